/*
 * Loads an image from a URI, writes a full-quality JPEG copy under external storage and shows it
 * in a PhotoEditor view for drawing, erasing, adding and editing text, undo and redo. On the
 * toolbar's next action it saves the edits to a PNG, deletes the earlier copy and the media-list
 * file at the stored position, shows the PNG and sends it to UCrop to be cropped in place. An
 * ImageSelectedEvent from the EventBus posts a SaveImageEvent with the current URI and position,
 * then navigates back. imageUri is shared state that the factory, restored state, saveBitmap, the
 * save callback and that event each overwrite in turn. onViewReady must build the palette before
 * the adapter, and must make the copy before the view is pointed at imageUri.
 */
package app.textcolor

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import app.preferences.PreferencesHelper
import app.util.ResourceHelper2
import app.event.EventBus
import app.event.ImageSelectedEvent
import app.event.SaveImageEvent
import app.databinding.EditorBindingBase
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elnefen.alert2me.R
import com.elnefen.alert2me.ui.reports.takephoto.TakePhotoActivity
import com.yalantis.ucrop.UCrop
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Random

/**
 * A photo editor fragment for editing an image.
 */

class PhotoEditorFragment : BaseFragment<VisibilityViewModel, EditorBindingBase>(),
    ColorAdapter.OnColorSelectedListener, OnPhotoEditorListener, SeekBar.OnSeekBarChangeListener {

    /**
     * toggleBottomSheet flips this between expanded and collapsed; while it is null, the safe
     * calls do nothing.
     */
    private var sheetBehavior: BottomSheetBehavior<*>? = null

    private var recyclerView: RecyclerView? = null

    /**
     * initColorPalette fills this, and it is then handed to ColorAdapter, so it must be built
     * before setupRecyclerViewAndSeekBars runs.
     */
    private var colors: ArrayList<Int>? = null

    /**
     * This is the image currently being worked on. It starts as the caller's URI and moves to the
     * JPEG copy, then to the saved PNG, or to the URI carried by an ImageSelectedEvent.
     */
    private var imageUri: Uri? = null

    /**
     * This is the index into TakePhotoActivity.getMediaList() whose file is deleted after a save,
     * and it is echoed back in SaveImageEvent.
     */
    private var position = 0

    /**
     * This is the tint for tool tabs that are not active; resolveThemeColor picks it from the
     * stored theme.
     */
    private var unselectedColor: Int = 0

    /**
     * This is the tint for the active tool tab, which resolveThemeColor sets as a side effect.
     */
    private var selectedColor: Int = 0

    /**
     * This is built in onViewReady; before then, every call through it is skipped by the safe
     * calls.
     */
    private var photoEditor: PhotoEditor? = null

    /**
     * This Bundle key stores imageUri as a string in onSaveInstanceState and is read back in
     * onCreate.
     */
    private val imageUrlKey: String = "IMAGE_URL_KEY"

    private val positionKey: String = "POSITION_KEY"

    companion object {
        /**
         * The fields are set directly instead of through fragment arguments. They therefore
         * outlive recreation only through retainInstance and the Bundle written in
         * onSaveInstanceState.
         */
        fun newInstance(path: Uri?, position: Int): PhotoEditorFragment {
            val photoEditorFragment = PhotoEditorFragment()
            photoEditorFragment.imageUri = path
            photoEditorFragment.position = position
            return photoEditorFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_photo_editor
    }

    override fun getViewModelClass(): Class<VisibilityViewModel> {
        return VisibilityViewModel::class.java;
    }

    override fun onViewReady() {
        super.onViewReady()
        getViewModel().setContext(requireContext())
        // resolveThemeColor returns the unselected tint and also assigns selectedColor, so both
        // tab colours are ready before any tab is updated.
        unselectedColor = resolveThemeColor()
        setupBindings()
        initColorPalette()
        setupRecyclerViewAndSeekBars()
        // Reads the bitmap behind the incoming URI and saves a JPEG copy. On success saveBitmap
        // repoints imageUri at that copy, so the editor view and later deletions use the copy
        // rather than the source.
        saveBitmap(
            MediaStore.Images.Media.getBitmap(
                getBaseActivity()?.contentResolver,
                imageUri
            )
        )
        photoEditor =
            PhotoEditor.Builder(getBaseActivity(), getBinding().photoEditorView)
                .setPinchTextScalable(true)
                .build()
        photoEditor?.setOnPhotoEditorListener(this)
        setupPhotoEditorListeners()

        // At this point imageUri already names the copy made above, if saveBitmap succeeded.
        getBinding().photoEditorView.source.setImageURI(imageUri);
        // The subscription is kept in the view model's disposables. A null uri in the event leaves
        // imageUri unchanged, and the image is published either way.
        getViewModel().disposables.add(EventBus.listen(ImageSelectedEvent::class.java) {
            it.uri?.let {
                imageUri = it
            }
            publishEditedImage()
        })
    }

    /**
     * Puts the title and subtitle strings into the view model's state holder, and the toolbar then
     * binds to that holder.
     */
    private fun setupBindings() {
        getViewModel().getStateHolder().getTitle().set(
            ResourceHelper2.getString(
                requireContext(),
                R.string.fragment_title_setting
            )
        )
        getViewModel().getStateHolder().getSubtitle().set(
            ResourceHelper2.getString(
                requireContext(),
                R.string.add_photo_tap_to_delete
            )
        )
        getBinding().toolbar.setItemModel(getViewModel().getStateHolder())
    }

    /**
     * The views are looked up in the activity's hierarchy rather than in the fragment's binding. A
     * view that is not found yields null and its setup is skipped.
     */
    private fun setupRecyclerViewAndSeekBars() {
        // looked up but not used
        getBaseActivity()?.findViewById<LinearLayout>(R.id.photo_editor_tools)
        val sbOpacity = getBaseActivity()?.findViewById<SeekBar>(R.id.sbOpacity)
        val sbBrightness = getBaseActivity()?.findViewById<SeekBar>(R.id.sbBrightness)

        val colorAdapter = ColorAdapter(colors, this)
        recyclerView = getBaseActivity()?.findViewById(R.id.recyclerViewColor)
        recyclerView?.layoutManager = LinearLayoutManager(
            getBaseActivity(), LinearLayoutManager.HORIZONTAL,
            false
        )
        recyclerView?.adapter = colorAdapter
        // Both bars share this fragment as their listener, and onProgressChanged tells them apart
        // by view id.
        sbOpacity?.setOnSeekBarChangeListener(this)
        sbBrightness?.setOnSeekBarChangeListener(this)
    }

    /**
     * Builds twelve palette colours in a fixed order, and ColorAdapter shows them in that order.
     */
    private fun initColorPalette() {
        colors = ArrayList()
        // Returning here leaves colors as an empty list rather than null, so the adapter still
        // receives a list.
        if (context == null) return
        colors?.add(ContextCompat.getColor(getBaseActivity()!!, R.color.black_color_picker))
        colors?.add(ContextCompat.getColor(getBaseActivity()!!, R.color.white_color_picker))
        colors?.add(ContextCompat.getColor(getBaseActivity()!!, R.color.green_color_picker))
        colors?.add(ContextCompat.getColor(getBaseActivity()!!, R.color.orange_color_picker))
        colors?.add(ContextCompat.getColor(getBaseActivity()!!, R.color.red_color_picker))
        colors?.add(ContextCompat.getColor(getBaseActivity()!!, R.color.add_button_ready))
        colors?.add(ContextCompat.getColor(getBaseActivity()!!, R.color.red_orange_color_picker))
        colors?.add(ContextCompat.getColor(getBaseActivity()!!, R.color.sky_blue_color_picker))
        colors?.add(ContextCompat.getColor(getBaseActivity()!!, R.color.violet_color_picker))
        colors?.add(ContextCompat.getColor(getBaseActivity()!!, R.color.add_button_loading))
        colors?.add(ContextCompat.getColor(getBaseActivity()!!, R.color.yellow_color_picker))
        colors?.add(ContextCompat.getColor(getBaseActivity()!!, R.color.yellow_green_color_picker))
    }

    /**
     * Any state other than expanded, whether collapsed, hidden or settling, leads to expanding the
     * sheet.
     */
    private fun toggleBottomSheet() {
        if (sheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        } else {
            sheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * Every exit except a successful save re-enables the toolbar's right icon. This covers no
     * context, permission not granted, an IOException and a failed save, and it undoes the disable
     * done in the setOnNext handler.
     */
    private fun saveEditedImage() {
        if (context == null) {
            return
        }
        if (ContextCompat.checkSelfPermission(
                getBaseActivity()!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            // The PNG goes in the root of external storage, named by the current time in
            // milliseconds, for example 1700000000000.png.
            val file = File(
                (Environment.getExternalStorageDirectory()
                        .toString() + File.separator + System.currentTimeMillis() + ".png")
            )
            try {
                file.createNewFile()
                val saveSettings = SaveSettings.Builder()
                    .setClearViewsEnabled(true)
                    .setTransparencyEnabled(true)
                    .build()

                photoEditor?.saveAsFile(
                    file.absolutePath,
                    saveSettings,
                    object : PhotoEditor.OnSaveListener {
                        // Once the PNG exists, this removes both the JPEG copy and the media-list
                        // file for this position. It then shows the PNG and crops it.
                        override fun onSuccess(imagePath: String) {
                            deleteImageFile(imageUri)
                            deleteImageFile(TakePhotoActivity.getMediaList()?.get(position)?.uri)
                            imageUri = Uri.fromFile(file)
                            getBinding().photoEditorView.source.setImageURI(imageUri);
                            startCrop()
                        }

                        override fun onFailure(exception: Exception) {
                            Log.e("PhotoEditorFragment", "saveAsFile failed", exception)
                            val iconRight = getBinding().toolbar.iconRight
                            // View.post queues the change onto the UI thread no matter which
                            // thread reports the failure.
                            iconRight.post { iconRight.setClickable(true) }
                        }
                    }
                )
            } catch (e: IOException) {
                e.printStackTrace()
                getBinding().toolbar.iconRight.setClickable(true)
            }
        } else {
            getBinding().toolbar.iconRight.setClickable(true)
        }
    }

    /**
     * Without a context the event is not posted and the fragment stays put. Otherwise the current
     * URI and position are broadcast before navigating back.
     */
    private fun publishEditedImage() {
        if (context == null) {
            return
        }
        EventBus.post(SaveImageEvent(imageUri, position))
        getViewModel().navigator.goBack()
    }

    private fun setupPhotoEditorListeners() {
        getBinding().layout4.setOnClickListener {
            // When redo reports nothing left to redo, the redo control layout4 is hidden;
            // onRemoveViewListener shows it again after the next removal.
            if (photoEditor?.redo() == false) {
                getBinding().layout4.setVisibility(View.GONE)
            }
        }
        getBinding().layout2.setOnClickListener {
            photoEditor?.brushEraser()
            updateToolSelection(getBinding().layout2)
        }
        // Choosing the brush opens or closes the colour sheet, turns on drawing mode and
        // highlights the brush tab.
        getBinding().layout1.setOnClickListener {
            toggleBottomSheet()
            photoEditor?.setBrushDrawingMode(true)
            updateToolSelection(getBinding().layout1)
        }
        // Back navigates away first and then deletes the working copy, so the edited file is
        // discarded.
        getViewModel().getStateHolder().setOnBack {
            getViewModel().navigator.goBack()
            deleteImageFile(imageUri)
        }
        getBinding().layout6.setOnClickListener {
            val textDialog = TextEditDialog()
            textDialog.show(getBaseActivity() as AppCompatActivity).setTextEditor(object :
                TextEditDialog.TextEditListener {
                override fun onTextSubmitted(inputText: String?, colorCode: Int?) {
                    val styleBuilder = TextStyleBuilder()
                    // A null colour from the dialog becomes 0.
                    styleBuilder.withTextColor(colorCode ?: 0)
                    photoEditor?.addText(inputText ?: "", styleBuilder)
                    updateToolSelection(getBinding().layout6)
                }
            })
        }

        getBinding().layout7.setOnClickListener {
            // The listener below shows or hides layout7 as views are added or removed.
            photoEditor?.undo()
        }
        getViewModel().getStateHolder().setOnNext {
            // The icon is disabled to block repeated saves. Only the failure paths in
            // saveEditedImage turn it back on, so it stays disabled after a successful save.
            getBinding().toolbar.iconRight.setClickable(false)
            saveEditedImage()
        }
        photoEditor?.setOnPhotoEditorListener(object : OnPhotoEditorListener {
            override fun onStartViewChangeListener(viewType: ViewType) {
                Log.d("PhotoEditorFragment", "onStartViewChangeListener")
            }

            override fun onStopViewChangeListener(viewType: ViewType) {
                Log.d("PhotoEditorFragment", "onStopViewChangeListener")
            }

            override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) {
                Log.d("PhotoEditorFragment", "onAddViewListener")
                // Adding any view gives undo something to act on, so the undo control layout7 is
                // shown.
                getBinding().layout7.setVisibility(View.VISIBLE)
            }

            override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) {
                Log.d("PhotoEditorFragment", "onRemoveViewListener")
                // A removal makes redo possible, so layout4 is shown. When the count of added
                // views reaches 0, undo has nothing left, so layout7 is hidden.
                getBinding().layout4.setVisibility(View.VISIBLE)
                if (numberOfAddedViews == 0) {
                    getBinding().layout7.setVisibility(View.GONE)
                }
            }

            override fun onEditTextChangeListener(view: View, text: String, colorCode: Int) {
                Log.d("PhotoEditorFragment", "onEditTextChangeListener")
                // Taps on existing text are forwarded to the fragment's own handler, which reopens
                // the text dialog for that view.
                this@PhotoEditorFragment.onEditTextChangeListener(view, text, colorCode)
            }

            override fun onTouchSourceImage(event: MotionEvent) {
            }
        })
    }

    private fun updateTextTab(selected: Boolean) {
        val tabColor = if (selected) selectedColor else unselectedColor
        getBinding().text4.setTextColor(tabColor)
        getBinding().image4.setColorFilter(tabColor)
    }

    private fun updateBrushTab(selected: Boolean) {
        val tabColor = if (selected) selectedColor else unselectedColor
        getBinding().text1.setTextColor(tabColor)
        getBinding().image1.setColorFilter(tabColor)
    }

    private fun updateEraserTab(selected: Boolean) {
        val tabColor = if (selected) selectedColor else unselectedColor
        getBinding().text2.setTextColor(tabColor)
        // The eraser tab's icon is image3, paired with the label text2.
        getBinding().image3.setColorFilter(tabColor)
    }

    /**
     * Exactly one of the brush, text and eraser tabs gets selectedColor. For example, layout6
     * tints text4 and image4 with selectedColor and the other two tabs with unselectedColor, while
     * any other view changes nothing.
     */
    private fun updateToolSelection(selectedLayout: View) {
        when (selectedLayout) {
            getBinding().layout1 -> {
                updateBrushTab(true)
                updateTextTab(false)
                updateEraserTab(false)
            }
            getBinding().layout6 -> {
                updateBrushTab(false)
                updateTextTab(true)
                updateEraserTab(false)
            }
            getBinding().layout2 -> {
                updateBrushTab(false)
                updateTextTab(false)
                updateEraserTab(true)
            }
        }
    }

    /**
     * Picking a colour opens or closes the sheet and sets the brush colour used for later strokes.
     */
    override fun onColorSelected(colorCode: Int) {
        toggleBottomSheet()
        photoEditor?.brushColor = colorCode
    }

    // sets the selected tab colour and returns the unselected one for the current theme
    private fun resolveThemeColor(): Int {
        // A stored theme id of 0, which is also the default when nothing is stored, gives black
        // unselected tabs. Any other id, such as 2, gives white.
        val theme = PreferencesHelper.get(requireContext(), "THEME_ID_KEY", 0)
        selectedColor = ContextCompat.getColor(requireContext(), R.color.brightGold)
        val unselectedColorRes =
            if (theme == 0) R.color.black else R.color.white
        return ContextCompat.getColor(requireContext(), unselectedColorRes)
    }

    /**
     * Source and destination are the same URI, so the crop overwrites the saved PNG, capped at
     * 1500 by 2000 pixels. Starting with the context as an Activity sends the crop result to the
     * activity rather than to this fragment.
     */
    private fun startCrop() {
        if (imageUri != null) {
            if (context != null) {
                val options = UCrop.Options()
                options.setFreeStyleCropEnabled(true)
                options.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.brightGold))
                options.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.brightGold))
                options.setActiveControlsWidgetColor(ContextCompat.getColor(requireContext(), R.color.brightGold))
                UCrop.of(
                    imageUri!!, imageUri!!
                )
                    .withMaxResultSize(1500, 2000)
                    .withOptions(options)
                    .start(context as Activity)
            }
        }
    }

    /**
     * Opens the dialog prefilled with the tapped view's text and colour. On submit it replaces
     * that view's text and colour, with a null colour becoming 0, and highlights the text tab.
     */
    override fun onEditTextChangeListener(view: View, s: String, i: Int) {
        val textDialog = TextEditDialog().showWithText(s, i, getBaseActivity() as AppCompatActivity)
        textDialog.setTextEditor(
            object : TextEditDialog.TextEditListener {
                override fun onTextSubmitted(inputText: String?, colorCode: Int?) {
                    if (view != null) {
                        val styleBuilder = TextStyleBuilder()
                        styleBuilder.withTextColor(colorCode ?: 0)
                        photoEditor?.editText(view, inputText ?: "", styleBuilder)
                        updateToolSelection(getBinding().layout6)
                    }
                }
            }
        )
    }

    /**
     * This listener logs only, and so do the other listener callbacks below it.
     */
    override fun onStartViewChangeListener(viewType: ViewType) {
        Log.d(
            getLogTag(),
            "onStartViewChangeListener() called with: viewType = [" + viewType + "]"
        )
    }

    override fun onStopViewChangeListener(viewType: ViewType) {
        Log.d(
            getLogTag(),
            "onStopViewChangeListener() called with: viewType = [" + viewType + "]"
        )
    }

    override fun onAddViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        Log.d(
            getLogTag(),
            "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]"
        )
    }

    override fun onRemoveViewListener(viewType: ViewType, numberOfAddedViews: Int) {
        Log.d(
            getLogTag(),
            "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]"
        )
    }

    /**
     * Touches on the source image are ignored.
     */
    override fun onTouchSourceImage(event: MotionEvent) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // retainInstance keeps this instance, with imageUri and position, across configuration
        // changes. The Bundle restore below covers recreation from saved state.
        retainInstance = true
        if (savedInstanceState != null) {
            imageUri = Uri.parse(savedInstanceState.getString(imageUrlKey))
            position = savedInstanceState.getInt(positionKey)
        }
    }

    /**
     * Writes a quality-100 JPEG to saved_images under external storage with a random name from
     * Image-0.jpg to Image-9999.jpg, replacing any file of that name. imageUri moves to the new
     * file only if every step succeeds. With a null bitmap, compress is skipped, so an empty file
     * is created and imageUri points to it.
     */
    private fun saveBitmap(bitmap: Bitmap?) {
        var fOut: FileOutputStream
        val filePath = Environment.getExternalStorageDirectory().toString()
        val file = File("$filePath/saved_images")
        file.mkdirs()
        val fileName = "Image-" + Random().nextInt(10000) + ".jpg"
        val outFile = File(file, fileName)
        if (outFile.exists()) {
            outFile.delete()
        }
        try {
            outFile.createNewFile()
            fOut = FileOutputStream(outFile)
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            fOut.flush()
            fOut.close()
            imageUri = Uri.fromFile(outFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteImageFile(uri: Uri?) {
        // A null URI, or a URI with no path, deletes nothing.
        val path = uri?.getPath() ?: return
        val file = File(path)
        if (file.exists()) {
            val canonicalFile = file.getCanonicalFile()
            canonicalFile.delete()
            // If the file is still there after deleting its canonical path, the call below removes
            // a file with the same name from the app's private files directory.
            if (file.exists()) {
                context?.deleteFile(file.name)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // imageUri is stored as a string and read back with Uri.parse in onCreate.
        outState.putString(imageUrlKey, imageUri.toString())
        outState.putInt(positionKey, position)
    }

    /**
     * The opacity bar feeds setOpacity, and the brightness bar sets the brush size. For example,
     * progress 25 on sbBrightness gives a brushSize of 25f.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (seekBar?.id) {
            R.id.sbOpacity -> photoEditor?.setOpacity(progress)
            R.id.sbBrightness -> photoEditor?.brushSize = progress.toFloat()
        }
    }

    /**
     * SeekBar.OnSeekBarChangeListener requires this callback, and nothing happens when a drag
     * starts.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Nothing happens when a drag ends, because onProgressChanged has already applied the value.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
