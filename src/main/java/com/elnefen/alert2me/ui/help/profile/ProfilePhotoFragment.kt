/*
 * Edits the user profile and lets the user replace the profile photo from the camera or the
 * gallery. `onViewReady` builds the bottom sheet, binds each input to a `ProfileViewModel` item,
 * and wires the view model's callback so the sheet is shown on request. The camera path checks or
 * requests CAMERA under code 1111, then writes a timestamped JPEG and waits for result 291. The
 * gallery path checks or requests READ_EXTERNAL_STORAGE under code 2945, then waits for pick
 * result 292. Results go to `viewModel.uploadImage`, whose callback posts the bitmap on the
 * `EventBus`; `currentPhotoPath` and `photoFile` carry the camera file across recreation.
 */
package com.elnefen.alert2me.ui.help.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elnefen.alert2me.A2MApplication
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.remote.response.LoginResponse
import app.ui.base.BaseFragment
import app.util.DialogHelper
import app.util.MediaHelper
import app.util.ResourceHelper2
import app.user.ProfileViewModel
import app.event.EmptyEvent
import app.event.EventBus
import app.event.UserEvent
import app.util.ImageLoader
import app.event.RefreshEvent
import app.databinding.EditTextsBindingBase
import app.databinding.ThumbnailGridBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProfilePhotoFragment : BaseFragment<ProfileViewModel, EditTextsBindingBase>() {

    /**
     * Created in `setupBottomSheet` from `onViewReady`; showing or dismissing it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var bottomSheetAlertActionDialog: BottomSheetDialog
    private lateinit var mBottomSheetFragmentBinding: ThumbnailGridBinding

    private var cameraPermissionGranted = false
    private var galleryPermissionGranted = false

    /**
     * Absolute path of the camera output file, set in `captureImage`. It is saved in
     * `onSaveInstanceState` and restored in `onCreate`, so the 291 result can still find it if the
     * fragment was recreated while the camera was open.
     */
    private var currentPhotoPath: String? = null
    /**
     * Same file as `currentPhotoPath`; `uploadPhotoFile` decodes its bitmap from here.
     */
    private var photoFile: File? = null

    companion object {
        fun newInstance(): ProfilePhotoFragment {
            return ProfilePhotoFragment()
        }
    }

    /**
     * Listeners are set again on every show, replacing the previous ones: the left pane starts the
     * camera flow and the right pane starts the gallery flow.
     */
    private fun showBottomSheet() {
        bottomSheetAlertActionDialog.show()
        mBottomSheetFragmentBinding.leftPane.setOnClickListener { view ->
            onCameraOptionClicked(view)
        }
        mBottomSheetFragmentBinding.rightPane.setOnClickListener { view ->
            onGalleryOptionClicked(view)
        }
    }

    private fun onCameraOptionClicked(view: View) {
        requestCameraAccess()
    }

    private fun onGalleryOptionClicked(view: View) {
        requestGalleryAccess()
    }

    /**
     * If CAMERA is already granted, the photo is taken at once. Otherwise the permission is
     * requested, and the answer arrives in `onRequestPermissionsResult` under the same code.
     */
    private fun requestCameraAccess() {
        when {
            ContextCompat.checkSelfPermission(
                activity as Context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                captureImage()
            }

            ContextCompat.checkSelfPermission(
                activity as Context,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED -> {
                // The code 1111 must match the check in `onRequestPermissionsResult`.
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    1111
                )
            }

            ContextCompat.checkSelfPermission(
                activity as Context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED -> {

                // Show Camera Permission Dialog
                DialogHelper.showPermissionDialog(
                    context,
                    "camera",
                    { permissionType -> onCameraPermissionResult(permissionType) },
                    false
                )
            }
        }
    }

    /**
     * Dialog callback that records the grant flag only for the "camera" type, then opens app
     * settings for any type.
     */
    private fun onCameraPermissionResult(permissionType: String) {
        if (permissionType == "camera") {
            this.cameraPermissionGranted = true
        }
        openAppSettings()
    }

    /**
     * Mirrors `requestCameraAccess` for READ_EXTERNAL_STORAGE, using code 2945.
     */
    private fun requestGalleryAccess() {
        when {
            ContextCompat.checkSelfPermission(
                activity as Context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED -> {
                openGallery()
            }

            ContextCompat.checkSelfPermission(
                activity as Context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED -> {
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    2945
                )
            }

            ContextCompat.checkSelfPermission(
                activity as Context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_DENIED -> {

                // Show Gallery Permission Dialog
                DialogHelper.showPermissionDialog(
                    context,
                    "gallery",
                    { permissionType -> onGalleryPermissionResult(permissionType) },
                    false
                )
            }
        }
    }

    private fun onGalleryPermissionResult(permissionType: String) {
        if (permissionType == "gallery") {
            this.galleryPermissionGranted = true
        }
        openAppSettings()
    }

    /**
     * Picks any image MIME type; the result comes back to `onActivityResult` as 292, and the sheet
     * is dismissed once the picker has been launched.
     */
    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, 292)
        bottomSheetAlertActionDialog.dismiss()
    }

    /**
     * Opens this app's system details screen through a "package:" Uri built from the host
     * activity's package name.
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", this.getHostActivity()?.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * The layout is inflated with no parent. It gets one only when `setContentView` places it in
     * the dialog's container.
     */
    private fun setupBottomSheet() {
        mBottomSheetFragmentBinding =
            DataBindingUtil.inflate(LayoutInflater.from(this.getHostActivity()), R.layout.layout_bottom_sheet_upload_avatar, null, false)
        bottomSheetAlertActionDialog = BottomSheetDialog(binding.root.context)
        bottomSheetAlertActionDialog.setContentView(mBottomSheetFragmentBinding.root)
        // Set bottomSheetDialog background color
        val frameLayout: View? = mBottomSheetFragmentBinding.root.parent as? View
        frameLayout?.setBackgroundColor(
            ContextCompat.getColor(
                this.getHostActivity() as Context, R.color.dialog1_background_color
            )
        )
    }

    /**
     * Each include is bound to the item shown in code, not the one its name suggests: for example,
     * `phoneInput` shows `firstNameItem` and `nameInput` shows `countryItem`.
     */
    private fun bindViews() {

        binding.phoneInput.setViewModel(viewModel.firstNameItem)
        binding.zipInput.setViewModel(viewModel.surnameItem)
        // `zipInput` shows no submit or clear button.
        binding.zipInput.submitText.visibility = View.GONE
        binding.zipInput.clearButton.visibility = View.GONE
        binding.emailInput.setViewModel(viewModel.emailItem)
        // Half alpha marks the email field visually.
        binding.emailInput.root.alpha = 0.5f
        binding.nameInput.setViewModel(viewModel.countryItem)
        // Places a drop-down arrow at the end side of the country field, with no other drawables.
        binding.nameInput.nameInput.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down, 0)
        binding.stateInput.setViewModel(viewModel.postcodeItem)
        binding.cityInput.setViewModel(viewModel.phoneItem)
        binding.countryInput.setViewModel(viewModel.timezoneItem)
        binding.addressInput.setViewModel(viewModel.regionItem)

    }

    /**
     * Upload callback for the camera path: it decodes a scaled bitmap from `photoFile`, posts it
     * wrapped in `EmptyEvent` for subscribers, and clears the icon view.
     */
    private fun uploadPhotoFile(response: LoginResponse?) {
        var bitmap: Bitmap? = null
        bitmap = MediaHelper.decodeScaledBitmap(photoFile)
        EventBus.post(EmptyEvent(bitmap))
        ImageLoader.clear(binding.iconView)
    }

    /**
     * Upload callback for the gallery path; it posts the bitmap decoded in `onActivityResult`
     * instead of reading a file.
     */
    private fun uploadBitmap(bitmap: Bitmap?, response: LoginResponse?) {
        EventBus.post(EmptyEvent(bitmap!!))
        ImageLoader.clear(binding.iconView)
    }


    private fun onGalleryChosen(permissionType: String) {
        if (permissionType == "gallery") {
            this.galleryPermissionGranted = true
        }
        openAppSettings()
    }

    /**
     * Asks again under the same code, so the answer comes back to `onRequestPermissionsResult` and
     * can repeat the dialog until access is granted or denied for good.
     */
    private fun requestGalleryPermission(permissionType: String) {
        requestPermissions(
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
            2945
        )
    }

    private fun onCameraDenied(permissionType: String) {
        if (permissionType == "camera") {
            this.cameraPermissionGranted = true
        }
        openAppSettings()
    }

    private fun onCameraRetry(permissionType: String) {
        if (permissionType == "camera") {
            this.cameraPermissionGranted = true
        }
        openAppSettings()
    }

    private fun requestCameraPermission(permissionType: String) {
        requestPermissions(arrayOf(Manifest.permission.CAMERA), 1111)
    }

    private fun onGalleryDenied(permissionType: String) {
        if (permissionType == "gallery") {
            this.galleryPermissionGranted = true
        }
        openAppSettings()
    }

    /**
     * A `UserEvent` replaces the view model's user and refills every field from it.
     */
    private fun onPhotoSelected(event: UserEvent) {
        viewModel.updateUser(event.user)
        viewModel.populateFields()
    }

    /**
     * Installed as the view model callback in `onViewReady`; the event argument is ignored.
     */
    private fun onSelectPhotoClicked(event: Any?) {
        showBottomSheet()
    }

    /**
     * When no app handles `ACTION_IMAGE_CAPTURE`, `resolveActivity` returns null and only the
     * dismiss below runs.
     */
    private fun captureImage() {
        // Open camera. Invoke activity.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        takePictureIntent.resolveActivity(this.binding.root.context.packageManager)?.also { comp ->
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            val folderPath = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}/picFolder/"
            File(folderPath).mkdirs()
            // The name has one-second resolution, so two captures in the same second target the
            // same file.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val file = File(folderPath + timeStamp + ".jpg")
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file))
            startActivityForResult(takePictureIntent, 291)
            // The camera result comes back later, so setting these after the launch still happens
            // before `onActivityResult` reads them.
            currentPhotoPath = file.absolutePath
            photoFile = file
        }
        // Runs whether or not a camera app was found.
        bottomSheetAlertActionDialog.dismiss()
    }

    override fun getLayoutId(): Int = R.layout.fragment_profile

    /**
     * The bottom sheet is built before the callback that can show it is installed. Fields are
     * bound before they are populated, and the `UserEvent` subscription is kept in the view
     * model's disposables.
     */
    override fun onViewReady() {
        super.onViewReady()
        viewModel.mContext = this.requireContext()
        ImageLoader.clear(binding.iconView)
        setupBottomSheet()
        bindViews()
        viewModel.populateFields()
        viewModel.disposables.add(
            EventBus.subscribe(UserEvent::class.java) {
                onPhotoSelected(
                    it
                )
            })
        viewModel.setCallback {
            onSelectPhotoClicked(it)
        }
    }

    override fun getViewModelClass(): Class<ProfileViewModel> {
        return ProfileViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the camera file only when a path was saved; `photoFile` is rebuilt from that
        // path.
        savedInstanceState?.getString("current_photo_path")?.let { path ->
            currentPhotoPath = path
            photoFile = File(path)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null path is stored as null, and `onCreate` then skips the restore.
        outState.putString("current_photo_path", currentPhotoPath)
    }

    /**
     * Results other than RESULT_OK, such as a cancel, do nothing. For 291 the saved path is
     * uploaded. For 292 the bitmap is read through the content resolver and the path is derived
     * from the returned Uri, and any exception from those steps shows the photo error.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 291) {
            if(resultCode == Activity.RESULT_OK) {
                viewModel.uploadImage(currentPhotoPath) { uploadPhotoFile(it) }
            }
        } else if (requestCode == 292) {
            if (resultCode == Activity.RESULT_OK ) {
                try {
                    val bitmap = MediaStore.Images.Media.getBitmap(A2MApplication.getInstance().applicationContext.contentResolver, data?.data)
                    viewModel.uploadImage(
                        MediaHelper.getPathFromUri(data?.data)) { uploadBitmap(bitmap, it) }

                } catch (e: Exception) {
                    viewModel.navigator().showError(ResourceHelper2.getString(requireContext(), R.string.profile_photo_error))
                }
            }
        }
    }

    /**
     * Rechecks the live permission state instead of reading `grantResults`. When access is denied
     * and no rationale should be shown, which is the state after a permanent denial, the dialog
     * leads to settings. Otherwise the dialog is shown with true and a second callback that
     * requests the permission again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1111) {
            when {
                ContextCompat.checkSelfPermission(
                    this.getHostActivity() as Context, Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED -> {
                    captureImage()
                }

                ContextCompat.checkSelfPermission(
                    this.getHostActivity() as Context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                    DialogHelper.showPermissionDialog(
                        context, "camera",
                        { permissionType -> onCameraDenied(permissionType) },
                        false
                    )
                }

                else -> {
                    DialogHelper.showPermissionDialog(
                        context, "camera",
                        { permissionType -> onCameraRetry(permissionType) },
                        true,
                        { permissionType -> requestCameraPermission(permissionType) }
                    )
                }
            }
        }

        // Same decision for storage access, ending in `openGallery` when it is granted.
        if (requestCode == 2945) {
            when {
                ContextCompat.checkSelfPermission(
                    this.getHostActivity() as Context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED -> {
                    openGallery()
                }

                ContextCompat.checkSelfPermission(
                    this.getHostActivity() as Context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_DENIED && !shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) -> {
                    DialogHelper.showPermissionDialog(
                        context,
                        "gallery",
                        { permissionType -> onGalleryDenied(permissionType) },
                        false
                    )
                }

                else -> {
                    DialogHelper.showPermissionDialog(context,
                        "gallery",
                        { permissionType -> onGalleryChosen(permissionType) },
                        true,
                        { permissionType -> requestGalleryPermission(permissionType) }
                    )
                }
            }
        }
    }

}
