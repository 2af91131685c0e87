/*
 * Runs a camera screen where the user captures up to three photos and one video, then passes the
 * collected media on to AddReportActivity. Startup runs from onLayoutReady: the wheel is filled
 * and wired, the ViewModel listeners are bound, and permissions are checked. The camera then opens
 * through setupCamera, either directly or after onRequestPermissionsResult. Photos become
 * screen-sized bitmaps saved to the MediaStore gallery, videos are written to app files, and both
 * are appended to the media list in the companion object, which outlives each activity instance
 * and must be cleared when a session ends. Counts and on-screen texts live in TakePhotoViewModel,
 * whose retake, close and next callbacks lead back here to dialogs or to the report screen.
 */
package com.elnefen.alert2me.ui.reports.takephoto

import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.Mode
import app.comment.WheelAdapter
import android.Manifest
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.base.BaseActivity
import app.callback.Callback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.VideoResult
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.model.Event
import com.elnefen.alert2me.data.model.ReportMediaModel
import com.elnefen.alert2me.data.model.WheelDataModel
import com.elnefen.alert2me.ui.reports.AddReportActivity
import app.databinding.CameraBaseBinding
import app.databinding.ThreeLabelBinding
import app.event.RefreshEvent
import app.util.ContextHelper
import java.io.File
import java.util.Calendar
import app.view.CaptureMode
import app.view.WheelItemView
import app.view.WheelSetting
import app.preferences.PreferencesHelper
import app.util.DialogHelper
import app.util.ResourceHelper
import app.util.UiUtils

/**
 * Implements WheelItemView.WheelListener so that the setting widgets added to the bottom sheet in
 * setupCamera report their changes through onValueChanged.
 */
class TakePhotoActivity : BaseActivity<TakePhotoViewModel, CameraBaseBinding>(), WheelItemView.WheelListener {
    /**
     * The JvmName keeps this typed getter from clashing on the JVM with the base class's
     * getViewModel(); the cast assumes getViewModelClass returns TakePhotoViewModel.
     */
    @get:JvmName("typedViewModel")
    private val viewModel: TakePhotoViewModel get() = getViewModel() as TakePhotoViewModel
    /**
     * Renamed on the JVM for the same reason as viewModel, so the getter does not collide with the
     * base getBinding().
     */
    @get:JvmName("typedBinding")
    private val binding: CameraBaseBinding get() = getBinding() as CameraBaseBinding


    /**
     * State held here is shared by every instance of the activity and by any class that calls
     * these functions, and it survives finish(). That is why clearMedia is called on back press,
     * on a pending finish and when the counters are reset.
     */
    companion object session {
        private var currentEvent: Event? = null
        /**
         * Declared nullable but starts as an empty list; addMedia recreates it if it has been set
         * to null.
         */
        private var mediaList: ArrayList<ReportMediaModel>? = arrayListOf()
        /**
         * While false, addMedia drops new models. onSaveConfirmed turns it off; takePicture,
         * startVideoRecording and bindViewModel turn it back on.
         */
        private var cameraEnabled = true
        /**
         * Set by requestFinish and consumed by the next onResume, which clears the shared media
         * and closes the screen.
         */
        private var finishPending = false

        fun getCurrentEvent(): Event? = currentEvent
        fun setCurrentEvent(event: Event?) {
            currentEvent = event
        }

        fun getMediaList(): ArrayList<ReportMediaModel>? = mediaList

        /**
         * Null models are ignored, and the model is appended only while cameraEnabled is true; the
         * same model can be added twice.
         */
        fun addMedia(model: ReportMediaModel?) {
            if (model == null) return
            if (mediaList == null) mediaList = arrayListOf()
            if (cameraEnabled) mediaList?.add(model)
        }

        /**
         * The index must lie inside the list, because ArrayList.set throws
         * IndexOutOfBoundsException otherwise; nothing happens if the list is null.
         */
        fun replaceMedia(index: Int, model: ReportMediaModel?) {
            if (model == null) return
            mediaList?.set(index, model)
        }

        fun clearMedia() {
            mediaList?.clear()
        }

        fun disableCamera() {
            cameraEnabled = false
        }

        fun enableCamera() {
            cameraEnabled = true
        }

        fun requestFinish() {
            finishPending = true
        }
    }

    /**
     * Used as the request code when AddReportActivity is opened, and matched again in
     * onActivityResult.
     */
    private var reportRequestCode = 9901
    private var countDownTimer: CountDownTimer? = null

    /**
     * Nine entries, filled by populateWheelItems, which must run before setupWheel reads this
     * list; otherwise the lateinit access throws.
     */
    private lateinit var wheelItemList: ArrayList<WheelDataModel>
    /**
     * Starts at 0, is applied through setSelection in setupWheel, and is updated by both wheel
     * listeners.
     */
    private var selectedWheelIndex = 0

    /**
     * There are exactly two entries; onRequestPermissionsResult compares its granted count against
     * 2 to match this array.
     */
    private var requiredPermissions: Array<String> =
        arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /**
     * checkPermissions only ever sets this to false, which it does when any required permission is
     * missing.
     */
    private var permissionsGranted: Boolean = true
    /**
     * Raised just before the settings screen is opened so that onResume re-runs checkPermissions
     * when the user comes back.
     */
    private var openingSettings: Boolean = false

    private var flashOn: Boolean = false

    /**
     * Raised after takePicture asks the camera for a picture. onPictureTaken handles a result only
     * while this is true and lowers it, so a single request is processed once.
     */
    private var capturing: Boolean = false


    override fun getLayoutId(): Int = R.layout.activity_take_photo

    override fun getViewModelClass(): Class<TakePhotoViewModel> {
        return TakePhotoViewModel::class.java
    }

    /**
     * Order matters: populateWheelItems must come before setupWheel, and checkPermissions may open
     * the camera right away, so the bindings and ViewModel have to be ready before it runs.
     */
    override fun onLayoutReady() {
        super.onLayoutReady()
        // The root is forced to the full screen height in pixels, as reported by UiUtils, and to
        // the parent's width.
        val heightParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            UiUtils.getScreenHeight()
        )
        binding.root.layoutParams = heightParams

        viewModel.init(this)

        populateWheelItems()
        setupWheel()
        bindViewModel()
        checkPermissions()
        applyTheme()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The location client is assigned only when location permission is already held; otherwise
        // it is left as the ViewModel has it.
        if (hasLocationPermission()) {
            viewModel.locationClient = ContextHelper.getContext(this)
        }
        viewModel.attachActivity(this) // Inject Activity reference into ViewModel
    }

    override fun onResume() {
        super.onResume()

        // Returning from the app settings page re-checks permissions, so granting them there opens
        // the camera without restarting the screen.
        if (openingSettings) {
            openingSettings = false
            checkPermissions()  // Re-check permissions
        }
        // A finish requested through the companion while this screen was in the background takes
        // effect here, and the shared media is discarded first.
        if (finishPending) {
            finishPending = false
            clearMedia()
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Releases the camera when the screen leaves the foreground; setLifecycleOwner in
        // setupCamera also ties the camera to the lifecycle.
        binding.cameraView.close()
    }


    /**
     * Results are counted by asking checkSelfPermission again for each requested permission rather
     * than by reading grantResults. For example, if CAMERA is granted and RECORD_AUDIO is denied,
     * grantedCount is 1, which is below 2, so the denied dialog is shown instead of the camera.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        println("===== onRequestPermissionsResult")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 2233 is the request code passed to requestPermissions in checkPermissions.
        if (requestCode == 2233) {

            var grantedCount = 0
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                    grantedCount++
                }
            }
            if (grantedCount < 2) {
                showPermissionDeniedDialog();
            }else{
                setupCamera()
            }
        }
    }


    /**
     * Opens the camera and wires the three buttons, the camera callbacks and the bottom sheet.
     * Each call attaches the listeners and adds the sheet widgets again.
     */
    private fun setupCamera() {

        binding.cameraView.open()

        // Tapping this button takes a photo through takePicture and returns the controls to their
        // idle layout.
        binding.flashButton.setOnClickListener {
            takePicture()
            setControlsVisible(false)
        }
        binding.switchCameraButton.setOnClickListener {
            // Only one video is allowed: with a count of 0 recording starts along with the
            // 20-second timer, and with a count of 1 or more the exit dialog appears instead.
            if (viewModel.getVideoCount() < 1){
                startVideoRecording()
                startCountdown()
                setControlsVisible(true)
            }else{
                showExitDialog()
            }
        }
        // Stops a manual recording and resets the timer label. The recorded file still arrives
        // afterwards through onVideoTaken and handleVideo.
        binding.captureButton.setOnClickListener {
            viewModel.setVideoStopped(true)
            binding.cameraView.stopVideo()
            setControlsVisible(false)
            stopCountdown()
            val messageStop = ResourceHelper.getString(this@TakePhotoActivity, R.string.capture_video_completed)
            viewModel.getMessenger().show(messageStop)
        }

        binding.cameraView.setLifecycleOwner(this) // camera auto start/pause with lifecycle
        binding.cameraView.addCameraListener(object : CameraListener() {
            override fun onCameraError(exception: CameraException) {
                clearCaptureError()
            }

            override fun onCameraOpened(options: CameraOptions) {
                applyCameraOptions(options)
            }

            // A picture that arrives while capturing is false is ignored. The photo count is
            // raised here, after handlePicture has started, and the take-picture button becomes
            // visible again.
            override fun onPictureTaken(result: PictureResult) {
                if (!capturing) return
                capturing = false
                handlePicture(result)
                viewModel.setPhotoCount(viewModel.getPhotoCount() + 1)
                binding.flashButton.visibility = View.VISIBLE
            }

            override fun onVideoTaken(result: VideoResult) {
                handleVideo(result)
            }

        })

        //--- Set up bottom sheet with widgets
        val sheetHolder = binding.scrollContainer.getChildAt(0) as ViewGroup
        // Adds one WheelItemView per WheelSetting value to the sheet's first child, each spanning
        // the full width (-1 is MATCH_PARENT) with a wrapped height.
        for (option in WheelSetting.values()) {
            val widget = WheelItemView(this, option, this)
            sheetHolder.addView(widget, -1, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // This listener removes itself, so it runs only on the first layout pass of the container.
        binding.scrollContainer.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                binding.scrollContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                //once the bottom sheet views are laid out, hide the sheet.
                expandBottomSheet(this@TakePhotoActivity)
            }
        })
        // This button toggles the flash and swaps its own icon through toggleFlash.
        binding.closeButton.setOnClickListener { view ->
            toggleFlash(this, view)

        }
    }

    /**
     * Opens the system details page for this app's package so the user can grant permissions by
     * hand.
     */
    private fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", packageName, null)
        }
        openingSettings = true
        startActivity(intent)
    }

    /**
     * Passing true switches to the recording layout: switchCameraButton is hidden, while
     * captureButton (stop) and labelHint (the timer) are shown. Passing false reverses all three.
     */
    private fun setControlsVisible(visible: Boolean) {
        binding.switchCameraButton.visibility = if (visible) View.GONE else View.VISIBLE
        binding.captureButton.visibility = if (visible) View.VISIBLE else View.GONE
        binding.labelHint.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The wheel holds nine items (photo, video, live, repeated three times), so the index is
     * reduced modulo 3 to pick the mode. For example, index 7 gives 1, so nextEnabledIndex is 2;
     * children 2, 5 and 8 are then enabled and children 1, 3, 4, 6 and 7 are disabled.
     */
    private fun selectWheelItem(newIndex: Int) {
        val normalizedIndex = newIndex % 3 // Ensure it fits within 0-2 values

        val enabledItems = ArrayList<View>()
        val disabledItems = ArrayList<View>()

        // Determine the next index to be enabled
        val nextEnabledIndex: Int = (normalizedIndex + 1) % 3

        setControlsVisible(false)

        showWheelMode(normalizedIndex)

        // Re-assign enabled/disabled views
        for (j in 1..8) { // Skipping first item
            if (j % 3 == nextEnabledIndex) {
                enabledItems.add(binding.wheelLayout.getChildAt(j))
            } else {
                disabledItems.add(binding.wheelLayout.getChildAt(j))
            }
        }

        // Apply changes
        binding.wheelLayout.updateSelection(enabledItems, disabledItems)
    }

    /**
     * The normalized index is matched against the CaptureMode values; an index that matches none
     * of them changes nothing here.
     */
    private fun showWheelMode(newIndex: Int) {
        if (newIndex == CaptureMode.TAKE_PHOTO.value) {
            binding.cardPreview.visibility = View.VISIBLE
            // The counter text is set 200 ms later on the main thread. Photo mode shows "count/3";
            // for example, 2 photos show "2/3".
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.getCounterText().set(viewModel.getPhotoCount().toString() + "/3")
            }, 200)
            binding.flashButton.visibility = View.VISIBLE
            binding.closeButton.visibility = View.VISIBLE
            binding.overlayLayout.visibility = View.GONE
            binding.cameraView.setMode(Mode.PICTURE)
            stopVideoIfRecording(this)
        } else if (newIndex == CaptureMode.RECORD_VIDEO.value) {
            binding.cardPreview.visibility = View.VISIBLE
            // Video mode shows "count/1", also after a 200 ms delay.
            Handler(Looper.getMainLooper()).postDelayed({
                viewModel.getCounterText().set(viewModel.getVideoCount().toString() + "/1")
            }, 200)
            binding.overlayLayout.visibility = View.VISIBLE
            binding.flashButton.visibility = View.GONE
            binding.closeButton.visibility = View.GONE
            binding.cameraView.setMode(Mode.VIDEO)
        } else if (newIndex == CaptureMode.LIVE_STREAM.value) {
            binding.cardPreview.visibility = View.GONE
            binding.flashButton.visibility = View.GONE
            binding.closeButton.visibility = View.GONE
            binding.overlayLayout.visibility = View.GONE
            viewModel.getMessenger().show(ResourceHelper.getString(this@TakePhotoActivity, R.string.alert))
            binding.cameraView.setMode(Mode.PICTURE)
            stopVideoIfRecording(this)
        }
    }

    /**
     * Does nothing unless a video is being recorded. When it does stop one, it marks the video as
     * stopped and shows the done control, the same as a finished recording.
     */
    private fun stopVideoIfRecording(activity: TakePhotoActivity) {
        if (activity.binding.cameraView.isTakingVideo) {
            activity.binding.cameraView.stopVideo()
            activity.viewModel.setVideoStopped(true)
            activity.viewModel.getDoneVisibility().set(View.VISIBLE)
        }
    }

    /**
     * A null title becomes an empty string. A "no" answer is discarded, and a "yes" answer is
     * forwarded to confirmConsumer through invokeConfirm.
     */
    private fun showDialog(
        title: String?, message: String, confirmConsumer: Callback<RefreshEvent>
    ) {
        DialogHelper.show(
            this,
            title = title ?: "",
            message = message,
            noConsumer = Callback { ignoreResult(it) },
            yesConsumer = Callback { invokeConfirm(confirmConsumer, it) }
            )

    }

    private fun invokeConfirm(confirmConsumer: Callback<RefreshEvent>, refreshEvent: RefreshEvent) {
        // The shared RefreshEvent instance is passed on, not the event received.
        confirmConsumer.accept(RefreshEvent.INSTANCE)
    }

    private fun ignoreResult(refreshEvent: RefreshEvent) {
        //nothing to do
    }

    /**
     * Both a scroll selection and a tap on an item set selectedWheelIndex and go through
     * selectWheelItem, so either gesture switches the capture mode the same way.
     */
    private fun setupWheel() {

        val adapter = WheelAdapter(this, wheelItemList)
        binding.wheelLayout.setAdapter(adapter)


        binding.wheelLayout.setOnMenuSelectedListener { positionOffset, selectedItem, selectedIndex ->
            selectedWheelIndex = selectedIndex
            selectWheelItem(selectedIndex)
        }

        binding.wheelLayout.setOnMenuItemClickListener { view, position ->
            selectedWheelIndex = position
            selectWheelItem(position)
        }

        binding.wheelLayout.setSelection(selectedWheelIndex)

    }

    /**
     * Fills the list with nine entries in the order photo, video, live, repeated three times, with
     * only the photo entries passing true. Position i has the type of position i % 3, which is
     * what selectWheelItem relies on.
     */
    private fun populateWheelItems() {
        wheelItemList = arrayListOf()

        wheelItemList.add(
            WheelDataModel(
                true,
                WheelDataModel.WheelType.PHOTO.value
            )
        )
        wheelItemList.add(
            WheelDataModel(
                false,
                WheelDataModel.WheelType.VIDEO.value
            )
        )
        wheelItemList.add(
            WheelDataModel(
                false,
                WheelDataModel.WheelType.LIVE.value
            )
        )

        wheelItemList.add(
            WheelDataModel(
                true,
                WheelDataModel.WheelType.PHOTO.value
            )
        )
        wheelItemList.add(
            WheelDataModel(
                false,
                WheelDataModel.WheelType.VIDEO.value
            )
        )
        wheelItemList.add(
            WheelDataModel(
                false,
                WheelDataModel.WheelType.LIVE.value
            )
        )

        wheelItemList.add(
            WheelDataModel(
                true,
                WheelDataModel.WheelType.PHOTO.value
            )
        )
        wheelItemList.add(
            WheelDataModel(
                false,
                WheelDataModel.WheelType.VIDEO.value
            )
        )
        wheelItemList.add(
            WheelDataModel(
                false,
                WheelDataModel.WheelType.LIVE.value
            )
        )

    }

    /**
     * Switches the camera back on so the coming photo is accepted by addMedia. The request is
     * refused in video mode or while a picture is already being taken. For example, with 2 photos
     * a third one is taken, and with 3 photos the exit dialog is shown instead.
     */
    private fun takePicture() {
        enableCamera()
        if (binding.cameraView.mode == Mode.VIDEO) {
            val message = "Can't take HQ pictures while in VIDEO mode."
            viewModel.getMessenger().show(message)
            return
        }
        if (binding.cameraView.isTakingPicture) return

        if (viewModel.getPhotoCount() < 3) {
            val messageTaking =  ResourceHelper.getString(this@TakePhotoActivity, R.string.taking_pictures)
            viewModel.getMessenger().show(messageTaking)

            binding.cameraView.takePicture() // takes a picture
            capturing = true

            binding.flashButton.visibility = View.GONE

        } else {
            showExitDialog()
        }
    }

    private fun clearCaptureError() {
        //nothing to do
    }

    /**
     * Runs each time the camera opens. It passes the supported options to every WheelItemView in
     * the sheet, and the safe cast skips any other child.
     */
    private fun applyCameraOptions(options: CameraOptions) {
        //apply view settings depending on supported options.
        val sheetHolder = binding.scrollContainer.getChildAt(0) as ViewGroup
        val N = sheetHolder.childCount
        for (i in 0 until N) {
            (sheetHolder.getChildAt(i) as? WheelItemView)?.applyOptions(binding.cameraView, options)
        }
    }

    /**
     * Converts the captured picture to a bitmap bounded by the screen size.
     */
    private fun handlePicture(result: PictureResult) {
        // A picture that arrives while a video is being recorded is only reported with its size
        // and is not saved.
        if (binding.cameraView.isTakingVideo) {
            val message = "Captured while taking video. Size=" + result.size
            viewModel.getMessenger().show(message)
            return
        }

        // The bitmap is built asynchronously by the library, bounded by the screen width and
        // height, and onPictureSaved runs in its callback.
        result.toBitmap(UiUtils.getScreenWidth(), UiUtils.getScreenHeight()) {
            onPictureSaved(
                this, it
            )
        }

    }


    /**
     * Saves the bitmap first, then shows the warning message in cyan and refreshes the "count/3"
     * counter from the ViewModel.
     */
    private fun onPictureSaved(context: Context, bitmap: Bitmap?) {
        saveBitmapToGallery(context, bitmap)
        viewModel.getMessageText().set(ResourceHelper.getString(this, R.string.do_not_take_extra_photo))
        binding.labelTop.setTextColor(ContextCompat.getColor(this, R.color.cyan))
        viewModel.getCounterText().set("${viewModel.getPhotoCount()}/3")
        viewModel.getMessageVisibility().set(View.VISIBLE)
    }

    /**
     * Used by both retake and save confirmation. It resets both counts to 0, shows "0/3" or "0/1"
     * depending on the current camera mode, hides the message, turns the label red and empties the
     * shared media list.
     */
    private fun updateCounters() {
        viewModel.setPhotoCount(0)
        viewModel.setVideoCount(0)

        if (binding.cameraView.mode == Mode.PICTURE) {
            viewModel.getCounterText().set("${viewModel.getPhotoCount()}/3")

        } else {
            viewModel.getCounterText().set("${viewModel.getVideoCount()}/1")
        }
        viewModel.getMessageText().set("")

        binding.labelTop.setTextColor(ContextCompat.getColor(this, R.color.red))
        viewModel.getMessageVisibility().set(View.GONE)

        clearMedia()
    }

    /**
     * Inserts a gallery row named with the current time in milliseconds, a JPEG MIME type and a
     * relative path under Pictures; the RELATIVE_PATH column exists from Android 10. The image is
     * then written at quality 100 to the returned stream.
     */
    private fun saveBitmapToGallery(context: Context, bitmap: Bitmap?) {
        try {
            val fineName = "Image-${System.currentTimeMillis()}.jpg"
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fineName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Alert2Me")
            }

            val resolver = context.contentResolver
            val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            // If the insert returns null, nothing is written or added. Otherwise the content Uri
            // is registered in the shared media list, and the picture size is stored in mediaInfo,
            // falling back to 0 when the bitmap is null.
            imageUri?.let {
                val outputStream = resolver.openOutputStream(it)
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream!!)
                }
                outputStream?.close()

                addMedia(ReportMediaModel().apply { setUri(it) })
                viewModel.getMediaInfo().setPictureWidth(bitmap?.width ?: 0)
                viewModel.getMediaInfo().setPictureHeight(bitmap?.height ?: 0)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Flips flashOn and applies it both to the button icon and to the camera flash. The two
     * parameters are not read.
     */
    private fun toggleFlash(activity: TakePhotoActivity, imageView: View?) {
        flashOn = !flashOn
        binding.closeButton.setImageResource(if (flashOn) R.drawable.ic_flash_on else R.drawable.ic_flash_off)
        binding.cameraView.setFlash( if (flashOn) Flash.ON else Flash.OFF )
    }


    /**
     * On a view without hardware acceleration, a positive WIDTH or HEIGHT is rejected with a
     * message and false. For those two options the value is cast to Int, so it must be a non-null
     * Int there. Any accepted change is applied to the camera view and then the sheet is hidden.
     */
    override fun onValueChanged(option: WheelSetting?, value: Any?, name: String?): Boolean {
        if (!binding.cameraView.isHardwareAccelerated) {
            if (option === WheelSetting.WIDTH || option === WheelSetting.HEIGHT) {
                if (value as Int > 0) {
                    val message =
                        "This device does not support hardware acceleration. In this case you can not change width or height. The view will act as WRAP_CONTENT by default."
                    viewModel.getMessenger().show(message)
                    return false
                }
            }
        }

        // apply on views.
        option?.applyTo(binding.cameraView, value)
        val behavior = BottomSheetBehavior.from(binding.scrollContainer)
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        return true
    }

    /**
     * Puts the camera in video mode and records to an app-private file in filesDir named after the
     * current time in milliseconds. During recording the done control and the message are hidden
     * through setRecordingUi(false).
     */
    private fun startVideoRecording() {
        enableCamera()
        binding.cameraView.setMode(Mode.VIDEO)
        val file = Calendar.getInstance().time.let { time ->
            val tempFile = File(filesDir, "video-" + time.time + ".mp4")
            tempFile
        }

        binding.cameraView.takeVideo(file, 20000) // starts recording, auto stops in 20 seconds or you can stop it manually
        setRecordingUi(false)
    }

    /**
     * Called through onVideoTaken both after a manual stop and after the 20-second limit. It
     * raises the count so the counter shows "1/1", adds the file Uri flagged as video, and
     * restores the idle UI.
     */
    private fun handleVideo(result: VideoResult) {
        viewModel.setVideoCount(viewModel.getVideoCount() + 1)

        viewModel.getCounterText().set("${viewModel.getVideoCount()}/1")
        addMedia(ReportMediaModel().apply {
            setUri(Uri.fromFile(result.file))
            setVideo(true)
        })
        setRecordingUi(true)

    }

    /**
     * Passing true restores the state after recording: the message appears if any photo or video
     * exists, the controls return to idle and the done control is shown. Passing false hides both
     * the done control and the message.
     */
    private fun setRecordingUi(defaultState: Boolean) {
        if (defaultState) {
            if (viewModel.getPhotoCount() > 0 || viewModel.getVideoCount() > 0) {
                outputMessage()
            }
            setControlsVisible(false)
            viewModel.getDoneVisibility().set(View.VISIBLE)
        } else {
            viewModel.getDoneVisibility().set(View.GONE)
            viewModel.getMessageVisibility().set(View.GONE)
        }
    }

    /**
     * Shows the same cyan warning text that onPictureSaved shows.
     */
    private fun outputMessage() {
        viewModel.getMessageVisibility().set(View.VISIBLE)

        viewModel.getMessageText().set(ResourceHelper.getString(this, R.string.do_not_take_extra_photo))
        binding.labelTop.setTextColor(ContextCompat.getColor(this, R.color.cyan))
    }


    /**
     * Puts the sheet in STATE_HIDDEN, the same state onValueChanged sets after a change.
     */
    private fun expandBottomSheet(activity: TakePhotoActivity) {
        val behavior = BottomSheetBehavior.from(activity.binding.scrollContainer)
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * clearSession is passed into AddReportActivity's intent, and the result comes back to
     * onActivityResult under reportRequestCode.
     */
    private fun openAddReport(clearSession: Boolean) {
        startActivityForResult(AddReportActivity.Companion.createIntent(this, clearSession), reportRequestCode)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches finish this screen on RESULT_OK, whatever the request code, and any other
        // result keeps the camera open.
        if (requestCode == reportRequestCode) {
            if (resultCode == RESULT_OK) {
                finish()
            }
        } else {
            if (resultCode == RESULT_OK) {
                finish()
            }
        }
    }

    /**
     * The shared media list is cleared after super, so a later camera session does not start with
     * stale entries.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        clearMedia()
    }

    /**
     * Shown once a limit is reached (three photos or one video). The "no" side is labeled OK and
     * does nothing, while the "yes" side calls onExitConfirmed on the ViewModel.
     */
    private fun showExitDialog() {

        val exitTitle = ResourceHelper.getString(this@TakePhotoActivity, R.string.exit_title)
        val exitMessage = ResourceHelper.getString(this@TakePhotoActivity, R.string.exit_message)
        val okLabel = ResourceHelper.getString(this@TakePhotoActivity, R.string.ok)
        DialogHelper.show(
            this,
            title = exitTitle,
            message = exitMessage,
            noLabel = okLabel,
            noConsumer = Callback { ignoreConfirm(it) },
            yesConsumer = Callback { clearSession(it) }
        )
    }

    private fun clearSession(refreshEvent: RefreshEvent) {
        viewModel.onExitConfirmed()
    }

    private fun ignoreConfirm(refreshEvent: RefreshEvent) {
        //nothing to do
    }

    /**
     * Counts up the elapsed seconds instead of down. counter starts at -1 because CountDownTimer
     * fires its first onTick as soon as it starts, so the label first shows 00:00. For example,
     * counter 7 gives "00:07" and 15 gives "00:15"; within 20 seconds the minutes stay at 0.
     */
    private fun startCountdown() {
        // 20 seconds in milliseconds
        countDownTimer = object : CountDownTimer(20 * 1000, 1000) {
            var counter = -1

            override fun onTick(millisUntilFinished: Long) {
                counter += 1
                val minutes = counter / 60 // Calculate minutes
                val seconds = counter % 60 // Calculate seconds
                binding.labelHint.setText(
                    if (seconds < 10) "0$minutes" + ":0" + seconds else "0$minutes" + ":" + seconds
                )
            }

            override fun onFinish() {
                binding.labelHint.text = String.format("00:00")
            }
        }.start() // Start the countdown timer
    }

    /**
     * Calls onFinish directly to reset the label and then cancels the ticks. If no timer was ever
     * started, only the label is reset.
     */
    private fun stopCountdown() {
        countDownTimer?.onFinish()
        countDownTimer?.cancel()
        binding.labelHint.text = String.format("00:00")
    }

    /**
     * Turns the camera on for new media and routes the ViewModel's retake, close and next
     * callbacks to the matching handlers below.
     */
    private fun bindViewModel() {
        enableCamera()

        viewModel.setRetakeListener { refreshEvent ->
            showRationale(
                this, refreshEvent
            )
        }

        viewModel.setCloseListener { refreshEvent ->
            onCloseRequested(
                this, refreshEvent
            )
        }

        viewModel.setNextListener { refreshEvent ->
            onAddReportRequested(
                this, refreshEvent
            )
        }
    }

    /**
     * The stored value is cast to Int with 0 as the default, and full-screen mode is used only
     * when the theme id is 0.
     */
    private fun applyTheme() {
        val themeId = PreferencesHelper.get(this, "THEME_ID_KEY", 0) as Int
        setFullScreen(themeId == 0)
    }

    /**
     * If either CAMERA or RECORD_AUDIO is missing, both are requested under code 2233 and the
     * camera waits for onRequestPermissionsResult; otherwise setupCamera runs at once.
     */
    private fun checkPermissions() {
        println("===== initCheckPermission")
        for (permission in requiredPermissions) {
            println(permission)
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsGranted = false
            }
        }

        if (!permissionsGranted) {
            // Request permissions
            ActivityCompat.requestPermissions(this, requiredPermissions, 2233)
        }else{
            setupCamera()
        }
    }

    /**
     * A cancelable dialog with a transparent background. labelOne closes the dialog and the screen
     * and shows a toast, while labelTwo opens the app settings so the check runs again in
     * onResume.
     */
    private fun showPermissionDeniedDialog() {
        val dialogBuilder = AlertDialog.Builder(this)
        val bind = DataBindingUtil.inflate<ThreeLabelBinding>(
            LayoutInflater.from(this), R.layout.layout_permission_warning_dialog, null, false
        )
        dialogBuilder.setView(bind.root)
        val alertDialog = dialogBuilder.show()

        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(true)
        val window = alertDialog.window
        window?.setBackgroundDrawableResource(R.color.transparent)

        // The same text is passed for both format arguments of permission_message.
        bind.labelThree.text = resources.getString(R.string.permission_message, "camera, microphone and storage","camera, microphone and storage")
        bind.labelOne.setOnClickListener { view ->
            alertDialog.dismiss()
            finish()
            Toast.makeText(this@TakePhotoActivity, "Need storage, microphone and camera permissions to use this function!", Toast.LENGTH_LONG).show()
        }
        bind.labelTwo.setOnClickListener { view ->
            openAppSettings()
            alertDialog.dismiss()
        }
    }

    /**
     * Asks whether to retake; on confirmation, onRetakeConfirmed resets the counters and the
     * shared media.
     */
    private fun showRationale(context: TakePhotoActivity, refreshEvent: RefreshEvent) {
        val title = ResourceHelper.getString(context, R.string.retake_dialog_title_photo)
        val message = ResourceHelper.getString(context, R.string.retake_dialog_message)
        context.showDialog(
            title,
            message ?: "",
            { confirmedEvent -> onRetakeConfirmed(context, confirmedEvent) })

    }

    private fun onRetakeConfirmed(cTX: TakePhotoActivity, confirmedEvent: RefreshEvent) {
        cTX.updateCounters()
    }

    /**
     * With nothing captured the screen just closes. Otherwise the user is asked to confirm, and a
     * "yes" answer goes to onSaveConfirmed.
     */
    private fun onCloseRequested(cTX: TakePhotoActivity, confirmedEvent: RefreshEvent) {
        if (cTX.viewModel.getPhotoCount() == 0 && cTX.viewModel.getVideoCount() == 0) {
            cTX.finish()
        } else {
            val message = ResourceHelper.getString(cTX, R.string.save_confirm_message)
            cTX.showDialog(null, message ?: "", { confirmedEvent ->
                onSaveConfirmed(
                    cTX,
                    confirmedEvent
                )
            }
            )
        }
    }

    /**
     * updateCounters runs first and also empties the shared list. The camera is then disabled so
     * later addMedia calls are dropped, and AddReportActivity opens with clearSession set to true.
     */
    private fun onSaveConfirmed(cTX: TakePhotoActivity, confirmedEvent: RefreshEvent) {
        cTX.updateCounters()
        disableCamera()
        cTX.openAddReport(true)
    }

    /**
     * Opens the report screen without clearing the session, but only when the ViewModel's
     * canProceed allows it.
     */
    private fun onAddReportRequested(cTX: TakePhotoActivity, refreshEvent: RefreshEvent) {
        if (cTX.viewModel.canProceed()) cTX.openAddReport(false)
    }

}
