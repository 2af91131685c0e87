/*
 * Builds and shows the app's dialogs: a two-button alert, a progress dialog and a permission
 * prompt, each inflated from a data-bound layout and shown on a transparent window. The alert
 * overloads, including show and the four-argument showPermissionDialog, pass their arguments by
 * name to the full showAlert, mapping their own parameter names onto the cancel, confirm and
 * dismiss callbacks and isCancelable. Label, callback or error-handling changes therefore belong
 * in that one method. showProgressDialog dismisses the dialog it is handed if that dialog is still
 * showing, so callers keep the returned pair and pass its dialog back on the next call.
 */
package app.util

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.Window

import androidx.databinding.DataBindingUtil

import app.callback.Callback
import app.event.RefreshEvent

import databinding.CustomDialogBinding
import app.databinding.ProgressDialogBinding
import app.databinding.ThreeLabelBinding

import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R

/**
 * Only the methods marked JvmStatic are static members for Java; Java code reaches the other
 * overloads through one of the two fields below.
 */
object DialogHelper {

    /** Java callers reach the helpers as DialogHelper.instance and DialogHelper.Companion. */
    @JvmField
    val instance: DialogHelper = this

    @JvmField
    val Companion: DialogHelper = this

    /**
     * A null context falls back to the application context. Any exception while building or
     * showing is printed and swallowed, so then no dialog appears and no callback runs.
     * A null label uses the cancel or yes string, a null callback does nothing, and isCancelable
     * defaults to false.
     */
    @JvmStatic
    @JvmOverloads
    fun showAlert(
        context: Context?,
        title: String?,
        message: String?,
        cancelButtonText: String? = null,
        confirmButtonText: String? = null,
        cancelCallback: Callback<Unit>? = null,
        confirmCallback: Callback<Unit>? = null,
        dismissCallback: Callback<Unit>? = null,
        isCancelable: Boolean = false
    ) {
        // These label lookups run before the try block, so an exception thrown here is not caught
        // by it.
        val cancelTitle = cancelButtonText ?: ResourceHelper2.getString(context, R.string.cancel)
        val acceptTitle = confirmButtonText ?: ResourceHelper2.getString(context, R.string.yes)
        // Null callbacks become empty ones, so the listeners below can call accept without null
        // checks.
        val cancelConsumer = cancelCallback ?: Callback { }
        val acceptConsumer = confirmCallback ?: Callback { }
        val dismissConsumer = dismissCallback ?: Callback { }
        try {
            // The application context is read even when a context is passed; it is used only where
            // context is null.
            val a2mApp: Context = A2MApplication.getInstance().applicationContext
            val alertDialog = AlertDialog.Builder(context ?: a2mApp)
            val alertLayoutBinding = DataBindingUtil.inflate<CustomDialogBinding>(LayoutInflater.from(context ?: a2mApp), R.layout.layout_custom_dialog, null, false)
            alertDialog.setView(alertLayoutBinding.root)
            // show() creates the dialog and puts it on screen before its texts and listeners are
            // set below.
            val dialog = alertDialog.show()
            // Whatever isCancelable says, Back can close this dialog and a touch outside it
            // cannot.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            val window: Window? = dialog.window
            if (window != null) {
                // With a transparent window background, only the custom layout's own background is
                // drawn.
                window.setBackgroundDrawableResource(R.color.colorTransparent)
            }
            alertLayoutBinding.titleText.text = title ?: ""
            alertLayoutBinding.messageText.text = message ?: ""
            alertLayoutBinding.cancelButton.text = cancelTitle
            alertLayoutBinding.acceptButton.text = acceptTitle
            // isCancelable only hides the cancel button, leaving the accept button alone; it does
            // not decide whether the dialog can be cancelled.
            if (isCancelable) {
                alertLayoutBinding.cancelButton.visibility = View.GONE
            }
            // This runs on every close, including Back. Each button runs its own consumer first
            // and then dismisses, so a click gives cancel or confirm followed by dismiss.
            dialog.setOnDismissListener { dismissConsumer.accept(Unit) }
            alertLayoutBinding.cancelButton.setOnClickListener {
                cancelConsumer.accept(Unit)
                dialog.dismiss()
            }
            alertLayoutBinding.acceptButton.setOnClickListener {
                acceptConsumer.accept(Unit)
                dialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // The same alert under the parameter names its callers use.

    fun showAlert(context: Context?, title: String?, message: String?, cancelable: Boolean) =
        showAlert(context, title, message, isCancelable = cancelable)

    /** success is isCancelable; callback3 runs when the dialog closes. */
    fun showAlert(
        context: Context?,
        title: String?,
        message: String?,
        callback3: Callback<Unit>? = null,
        success: Boolean
    ) = showAlert(context, title, message, dismissCallback = callback3, isCancelable = success)

    /**
     * The first callback cancels and the second confirms, the opposite order from the overload
     * below.
     */
    fun showAlert(
        context: Context?,
        title: String?,
        message: String?,
        onCancel: Callback<Unit>,
        onConfirm: Callback<Unit>
    ) = showAlert(context, title, message, cancelCallback = onCancel, confirmCallback = onConfirm)

    /**
     * The first callback confirms and the second cancels. A call with exactly five arguments
     * resolves to the overload above, which needs no default, so this one is reached only when
     * isCancelable is passed.
     */
    fun showAlert(
        context: Context?,
        title: String?,
        message: String?,
        onConfirmProcess: Callback<Unit>,
        onCancelProcess: Callback<Unit>,
        isCancelable: Boolean = false
    ) = showAlert(
        context, title, message,
        cancelCallback = onCancelProcess, confirmCallback = onConfirmProcess, isCancelable = isCancelable
    )

    /**
     * The lambdas are wrapped as Callbacks: positive confirms and negative cancels.
     */
    fun showAlert(
        context: Context?,
        title: String?,
        message: String?,
        onPositiveClicked: (Unit) -> Unit,
        onNegativeClicked: (Unit) -> Unit
    ) = showAlert(
        context, title, message,
        cancelCallback = Callback { onNegativeClicked(it) }, confirmCallback = Callback { onPositiveClicked(it) }
    )

    /**
     * Only the confirm action is given; unless isCancelable hides it, the cancel button just
     * closes the dialog.
     */
    fun showAlert(
        context: Context?,
        title: String?,
        message: String?,
        btnPosClickListener: (Unit) -> Unit,
        isCancelable: Boolean = false
    ) = showAlert(
        context, title, message,
        confirmCallback = Callback { btnPosClickListener(it) }, isCancelable = isCancelable
    )

    fun showAlertDialog(context: Context?, title: String?, message: String?, cancelable: Boolean = false) =
        showAlert(context, title, message, isCancelable = cancelable)

    /**
     * Has the same parameters and defaults as the full showAlert, and JvmOverloads gives Java
     * callers the shorter forms too.
     */
    @JvmStatic
    @JvmOverloads
    fun showDialog(
        context: Context?,
        title: String?,
        message: String?,
        cancelButtonText: String? = null,
        confirmButtonText: String? = null,
        cancelCallback: Callback<Unit>? = null,
        confirmCallback: Callback<Unit>? = null,
        dismissCallback: Callback<Unit>? = null,
        isCancelable: Boolean = false
    ) = showAlert(
        context, title, message, cancelButtonText, confirmButtonText,
        cancelCallback, confirmCallback, dismissCallback, isCancelable
    )

    fun showDialog(context: Context?, title: String?, message: String?, cancelable: Boolean) =
        showAlert(context, title, message, isCancelable = cancelable)

    /**
     * Takes the positive callback first, like the lambda overload, unlike the Callback overload of
     * showAlert.
     */
    fun showDialog(
        context: Context?,
        title: String?,
        message: String?,
        onPositive: Callback<Unit>,
        onNegative: Callback<Unit>
    ) = showAlert(context, title, message, cancelCallback = onNegative, confirmCallback = onPositive)

    /**
     * All nine arguments are required, since this form has no defaults.
     */
    @JvmStatic
    fun showMessageDialog(
        context: Context?,
        title: String?,
        message: String?,
        cancelButtonText: String?,
        confirmButtonText: String?,
        cancelCallback: Callback<Unit>?,
        confirmCallback: Callback<Unit>?,
        dismissCallback: Callback<Unit>?,
        isCancelable: Boolean
    ) = showAlert(
        context, title, message, cancelButtonText, confirmButtonText,
        cancelCallback, confirmCallback, dismissCallback, isCancelable
    )

    /** A yes/no question; each button hands its consumer a RefreshEvent. */
    fun show(
        context: Context?,
        title: String?,
        message: String?,
        noLabel: String? = null,
        noConsumer: Callback<RefreshEvent>,
        yesConsumer: Callback<RefreshEvent>
    ) = showAlert(
        context, title, message, cancelButtonText = noLabel,
        cancelCallback = Callback { noConsumer.accept(RefreshEvent()) },
        confirmCallback = Callback { yesConsumer.accept(RefreshEvent()) }
    )

    /**
     * Returns the inflated binding together with the dialog now in use, so the caller can update
     * the progress bar and later pass the dialog back.
     */
    @JvmStatic
    fun showProgressDialog(context: Context?, dialog: androidx.appcompat.app.AlertDialog?): Pair<ProgressDialogBinding, androidx.appcompat.app.AlertDialog?> {
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }

        // The layout is inflated even without a context, so the caller always receives a binding.
        val layoutBinding = DataBindingUtil.inflate<ProgressDialogBinding>(LayoutInflater.from(context ?: A2MApplication.getInstance().applicationContext), R.layout.progress_dialog, null, false)

        if (context == null) {
            // Without a context no new dialog is built; the dialog passed in is returned,
            // dismissed above if it was showing.
            return Pair(layoutBinding, dialog)
        }

        val builder = androidx.appcompat.app.AlertDialog.Builder(context, R.style.ShapeAppearanceOverlay_Alert_DialogCornerSize)
        // The bar starts at 1, not 0.
        layoutBinding.progressBar.progress = 1
        builder.setView(layoutBinding.root)

        val progressLayoutDialog = builder.create()
        // Neither Back nor an outside touch closes this dialog; only the caller can dismiss it.
        progressLayoutDialog.setCancelable(false)
        val window = progressLayoutDialog.window
        window?.setBackgroundDrawableResource(R.color.colorTransparent)

        try {
            // If show() throws, the error is printed and the pair is still returned, holding a
            // dialog that may not be on screen.
            progressLayoutDialog.dismiss()
            progressLayoutDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return Pair(layoutBinding, progressLayoutDialog)
    }

    /**
     * When isUserDisclosed is true, the second label requests the permission. When it is false,
     * the label routes to settings, but only for "camera" or "gallery"; any other permission just
     * closes the dialog. isUserDisclosed defaults to false and requestPermission to a no-op.
     */
    @JvmStatic
    @JvmOverloads
    fun showPermissionDialog(
        context: Context?,
        permission: String,
        onGotoSettingClicked: Callback<String>,
        isUserDisclosed: Boolean = false,
        requestPermission: Callback<String> = Callback { }
    ) {
        // With no context, nothing is shown and no callback runs.
        if (context == null) {
            return
        }
        val alertDialog = AlertDialog.Builder(context)
        val alertLayoutBinding = DataBindingUtil.inflate<ThreeLabelBinding>(LayoutInflater.from(context), R.layout.three_label, null, false)
        alertDialog.setView(alertLayoutBinding.root)

        val dialog = alertDialog.show()
        dialog.setCancelable(true)
        // Unlike showAlert, a touch outside closes this dialog.
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        window?.setBackgroundDrawableResource(R.color.colorTransparent)

        // The permission fills both placeholders.
        val string = context.resources.getString(R.string.permission_description, permission, permission)

        alertLayoutBinding.labelThree.text = string
        // These two labels are fixed English strings, while the description comes from resources.
        alertLayoutBinding.labelTwo.text = if (isUserDisclosed) "Request permission" else "Go to setting"

        // The first label only closes the dialog.
        alertLayoutBinding.labelOne.setOnClickListener { dialog.dismiss() }

        alertLayoutBinding.labelTwo.setOnClickListener {
            if (!isUserDisclosed) {
                if (permission == "camera") {
                    onGotoSettingClicked.accept("camera")
                } else if (permission == "gallery") {
                    onGotoSettingClicked.accept("gallery")
                }
            } else {
                requestPermission.accept(permission)
            }
            // The dialog is dismissed after whichever callback ran, and also when none ran.
            dialog.dismiss()
        }
    }

    /** An error alert under the name some callers use. */
    fun showPermissionDialog(context: Context?, title: String?, message: String?, cancelable: Boolean) =
        showAlert(context, title, message, isCancelable = cancelable)
}
