package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import app.callback.Callback;

import app.databinding.AlertDialogBinding;
import app.databinding.ProgressDialogBinding;
import app.databinding.ThreeLabelBinding;

import com.elnefen.alert2me.A2MApplication;
import com.elnefen.alert2me.R;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog builders shared through the single instance.
 */
public final class DialogHelper {

    public static final DialogHelper instance = new DialogHelper();

    private DialogHelper() {
        // Private constructor to prevent instantiation
    }

    /**
     * Bits of i choose defaults: 8 uses the cancel label, 16 the yes label, 32, 64 and 128 use
     * no-op callbacks, and 256 sets isCancelable to false. For example, i = 24 replaces both
     * button labels only.
     */
    public static void showAlert$default(DialogHelper dialogHelper, Context context, String str, String str2, String str3, String str4, Callback callback, Callback callback2, Callback callback3, boolean z, int i, Object obj) {
        dialogHelper.showAlert(context, str, str2, (i & 8) != 0 ? ResourceHelper2.Helper.getString(context, R.string.cancel) : str3, (i & 16) != 0 ? ResourceHelper2.Helper.getString(context, R.string.yes) : str4, (i & 32) != 0 ? (Callback<Unit>) DialogHelper::onCancelDefault : callback, (i & 64) != 0 ? (Callback<Unit>) DialogHelper::onAcceptDefault : callback2, (i & 128) != 0 ? (Callback<Unit>) DialogHelper::onDismissDefault : callback3, (i & 256) != 0 ? false : z);
    }

    private static void onCancelDefault(Unit unit) {}

    private static void onAcceptDefault(Unit unit) {}

    private static void onDismissDefault(Unit unit) {}

    /**
     * A null context falls back to the application context. Any exception while building or
     * showing is printed and swallowed, so then no dialog appears and no callback runs.
     */
    public final void showAlert(Context context, String title, String message, String cancelTitle, String acceptTitle, Callback<Unit> cancelConsumer, Callback<Unit> acceptConsumer, Callback<Unit> dismissConsumer, boolean isCancelable) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(cancelTitle, "cancelTitle");
        Intrinsics.checkNotNullParameter(acceptTitle, "acceptTitle");
        Intrinsics.checkNotNullParameter(cancelConsumer, "cancelConsumer");
        Intrinsics.checkNotNullParameter(acceptConsumer, "acceptConsumer");
        Intrinsics.checkNotNullParameter(dismissConsumer, "dismissConsumer");
        try {
            Context a2mApp = A2MApplication.Companion.getInstance().getApplicationContext();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context != null ? context : a2mApp);
            AlertDialogBinding alertLayoutBinding = (AlertDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(context != null ? context : a2mApp), R.layout.alert_dialog, null, false);
            alertDialog.setView(alertLayoutBinding.getRoot());
            // The dialog is shown before its content is filled, so texts and listeners are bound
            // on the live dialog.
            AlertDialog dialog = alertDialog.show();
            dialog.setCancelable(true);
            // The back key closes the dialog, but touching outside does not.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent window lets the layout's own background and shape show.
                window.setBackgroundDrawableResource(R.color.colorTransparent);
            }
            alertLayoutBinding.titleText.setText(title);
            alertLayoutBinding.messageText.setText(message);
            alertLayoutBinding.cancelButton.setText(cancelTitle);
            alertLayoutBinding.acceptButton.setText(acceptTitle);
            // When isCancelable is true, only the accept button is shown.
            if (isCancelable) {
                alertLayoutBinding.cancelButton.setVisibility(View.GONE);
            }
            // This fires on every dismissal: cancel, accept or back key. dismissConsumer therefore
            // runs in addition to any button callback.
            dialog.setOnDismissListener(dialog2 -> {
                dismissConsumer.accept(Unit.INSTANCE);
            });
            alertLayoutBinding.cancelButton.setOnClickListener(view -> {
                // The button callback runs before dismiss, so dismissConsumer always follows it.
                cancelConsumer.accept(Unit.INSTANCE);
                dialog.dismiss();
            });
            alertLayoutBinding.acceptButton.setOnClickListener(view -> {
                acceptConsumer.accept(Unit.INSTANCE);
                dialog.dismiss();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses a previous dialog if it is showing, then returns a new dialog paired with its
     * binding.
     */
    public final Pair<ProgressDialogBinding, androidx.appcompat.app.AlertDialog> showProgressDialog(Context context, androidx.appcompat.app.AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        ProgressDialogBinding layoutBinding = (ProgressDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.progress_dialog, null, false);

        if (context == null) {
            return new Pair<>(layoutBinding, dialog);
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.ShapeAppearanceOverlay_Alert_DialogCornerSize);
        layoutBinding.progressBar.setProgress(1);
        builder.setView(layoutBinding.getRoot());

        androidx.appcompat.app.AlertDialog progressLayoutDialog = builder.create();
        // The back key does not close this dialog. The caller must dismiss the returned dialog.
        progressLayoutDialog.setCancelable(false);
        Window window = progressLayoutDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.colorTransparent);
        }

        try {
            progressLayoutDialog.dismiss();
            progressLayoutDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new Pair<>(layoutBinding, progressLayoutDialog);
    }

    /**
     * Bit 8 defaults isUserDisclosed to false. Bit 16 defaults requestPermission to a no-op.
     */
    public static void showPermissionDialog$default(DialogHelper dialogHelper, Context context, String str, Callback callback, boolean z, Callback callback2, int i, Object obj) {
        if ((i & 8) != 0) {
            z = false;
        }
        if ((i & 16) != 0) {
            callback2 = (Callback<String>) DialogHelper::onRequestPermissionDefault;
        }
        dialogHelper.showPermissionDialog(context, str, callback, z, callback2);
    }

    private static void onRequestPermissionDefault(String permission) {}

    /**
     * When isUserDisclosed is true, the second label requests the permission. When it is false,
     * the label routes to settings, but only for "camera" or "gallery"; any other permission just
     * closes the dialog.
     */
    public final void showPermissionDialog(Context context, String permission, Callback<String> onGotoSettingClicked, boolean isUserDisclosed, Callback<String> requestPermission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        Intrinsics.checkNotNullParameter(onGotoSettingClicked, "onGotoSettingClicked");
        Intrinsics.checkNotNullParameter(requestPermission, "requestPermission");
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        ThreeLabelBinding alertLayoutBinding = (ThreeLabelBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.three_label, null, false);
        alertDialog.setView(alertLayoutBinding.getRoot());

        AlertDialog dialog = alertDialog.show();
        dialog.setCancelable(true);
        // Unlike showAlert, touching outside also closes this dialog.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.colorTransparent);
        }

        // The permission fills both placeholders. The text is null without a context or resources.
        String string = (context != null && context.getResources() != null) ? context.getResources().getString(R.string.permission_description, permission, permission) : null;

        alertLayoutBinding.labelThree.setText(string);
        alertLayoutBinding.labelTwo.setText(isUserDisclosed ? "Request permission" : "Go to setting");

        // The first label only closes the dialog.
        alertLayoutBinding.labelOne.setOnClickListener(view -> {
            dialog.dismiss();
        });

        alertLayoutBinding.labelTwo.setOnClickListener(view -> {
            if (!isUserDisclosed) {
                if (Intrinsics.areEqual(permission, "camera")) {
                    onGotoSettingClicked.accept("camera");
                } else if (Intrinsics.areEqual(permission, "gallery")) {
                    onGotoSettingClicked.accept("gallery");
                }
            } else {
                requestPermission.accept(permission);
            }
            dialog.dismiss();
        });
    }

}
