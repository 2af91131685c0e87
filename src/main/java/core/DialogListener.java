package core;

import androidx.appcompat.app.AlertDialog;

/**
 * Interface for dialog button click callbacks
 */
public interface DialogListener {
    /**
     * Called when positive button is clicked
     *
     * @param dialog Dialog that received the click
     */
    void onPositiveButtonClicked(AlertDialog dialog);

    /**
     * Called when negative button is clicked
     *
     * @param dialog Dialog that received the click
     */
    void onNegativeButtonClicked(AlertDialog dialog);
}
