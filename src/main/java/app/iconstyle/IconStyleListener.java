/*
 * Callback that a row uses to report its tapped adapter position.
 */
package app.iconstyle;

public interface IconStyleListener {
    void onIconStyleSelected(int position);
}
