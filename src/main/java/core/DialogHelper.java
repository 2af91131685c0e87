/*
 * Shows three kinds of AlertDialog, each inflated from a layout resource: a non-cancelable
 * progress dialog, a network error dialog whose yes and no buttons report to a DialogListener, and
 * a small toast-like dialog that dismisses itself after 2.5 seconds. Each one goes through
 * createDialog, which already shows the dialog. Views are looked up only after that, and every
 * later step checks for null so that a null context quietly produces nothing.
 */
package core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.base.ui.ActivityBase;

import com.elnefen.alert2me.R;

/**
 * Helper class for showing various dialogs
 */
public final class DialogHelper {

    public static final DialogHelper instance = new DialogHelper();

    private DialogHelper() { }

    /**
     * Returns null for a null context. Otherwise adb.show() builds and displays the dialog at
     * once, so the inflated views exist when callers use findViewById afterwards.
     */
    private AlertDialog createDialog(Context context, int layoutResId) {
        if (context == null) return null;
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setView(layoutResId);
        return adb.show();
    }

    /**
     * Creates a progress dialog
     *
     * @param activity Activity context
     * @return Configured dialog
     */
    public Dialog createProgressDialog(ActivityBase activity) {
        Dialog dialog = createDialog(activity, R.layout.dialog_progress);
        if (dialog != null) {
            // The progress dialog cannot be closed with the back button; the caller that holds the
            // returned dialog has to dismiss it.
            dialog.setCancelable(false);
        }
        Window window = dialog != null ? dialog.getWindow() : null;
        
        // The transparent background lets the rounded shape of the layout show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        return dialog;
    }

    /**
     * Shows a network error dialog
     *
     * @param context Application context
     * @param message Error message
     * @param dialogListener Optional callback listener
     */
    public void showNetworkError(Context context, String message, DialogListener dialogListener) {
        if (context == null) {
            return;
        }

        AlertDialog dialog = createDialog(context, R.layout.dialog_network_error);
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        TextView tvMessage = dialog != null ? (TextView) dialog.findViewById(R.id.actv_message) : null;
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
        Button btnNo = dialog != null ? (Button) dialog.findViewById(R.id.acbtn_dialog_no) : null;
        Button btnYes = dialog != null ? (Button) dialog.findViewById(R.id.acbtn_dialog_yes) : null;
        // The user must choose a button; back presses do not close the dialog.
        if (dialog != null) {
            dialog.setCancelable(false);
        }
        if (btnYes != null) {
            // Both handlers dismiss the dialog first and then call the listener, if there is one,
            // with the dialog that was just closed.
            btnYes.setOnClickListener(view -> onPositiveClick(dialog, dialogListener, view));
        }
        if (btnNo != null) {
            btnNo.setOnClickListener(view -> onNegativeClick(dialog, dialogListener, view));
        }
    }

    /** Shows network error with default message */
    public static void showNetworkErrorDefault(DialogHelper helper, android.content.Context context, String message, DialogListener dialogListener, int mask, Object mark) {
        // Mask bits choose which defaults apply. Bit 2 replaces the message with the network error
        // string, and bit 4 drops the listener. For example, mask 6 shows the standard text and
        // the buttons only close the dialog.
        String msg = message;
        if ((mask & 2) != 0) {
            msg = context != null ? context.getString(R.string.error_network_dialog_message) : null;
        }
        helper.showNetworkError(context, msg, (mask & 4) != 0 ? null : dialogListener);
    }

    /**
     * Shows a toast-style message dialog
     *
     * @param context Application context
     * @param message Message to display
     */
    public void showToast(Context context, String message) {
        // A null message shows nothing. A null context also yields no dialog, because createDialog
        // returns null.
        if (message == null) {
            return;
        }
        AlertDialog dialog = createDialog(context, R.layout.layout_toast);
        TextView tvMessage = dialog != null ? (TextView) dialog.findViewById(R.id.tv_toast_message) : null;
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
        if (dialog != null) {
            // Unlike the other dialogs, this one can be dismissed early by a touch outside it or
            // by the back button.
            dialog.setCanceledOnTouchOutside(true);
        }
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (window != null) {
            // With FLAG_NOT_TOUCH_MODAL set, touches outside the dialog's bounds go to the windows
            // behind it, and clearing FLAG_DIM_BEHIND keeps the screen underneath undimmed, so the
            // dialog reads as a passing notice.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread. dismissDialog tolerates the null dialog case.
        new Handler().postDelayed(() -> dismissDialog(dialog), 2500L);
    }

    private static void onPositiveClick(AlertDialog dialog, DialogListener strategy, View view) {
        dialog.dismiss();
        if (strategy != null) {
            strategy.onPositiveButtonClicked(dialog);
        }
    }

    private static void onNegativeClick(AlertDialog dialog, DialogListener strategy, View view) {
        dialog.dismiss();
        if (strategy != null) {
            strategy.onNegativeButtonClicked(dialog);
        }
    }

    /**
     * The delayed dismiss may run after the user has already closed the dialog; it still calls
     * dismiss on it.
     */
    private static void dismissDialog(AlertDialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
