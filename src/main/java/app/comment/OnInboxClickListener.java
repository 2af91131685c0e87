/*
 * Callback for a tapped inbox row, given only the row's adapter position.
 */
package app.comment;

public interface OnInboxClickListener {
    void onItemClick(int i);
}
