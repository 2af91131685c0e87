/*
 * Shows a report's media items in a swipeable pager, with a details panel for the page in view:
 * address, category, report time and, for public reports, the reporter. In read-only mode an
 * action button and an exit title are shown, and the details container is hidden. The view model's
 * success callback opens a bottom sheet of violation tags, loading the tags first if needed.
 * Picking one tag and pressing the sheet's button submits it; on success the current item is
 * removed and a ReportUpdateEvent is posted. A SaveImageEvent, which comes back after editing,
 * replaces the media at its position.
 */
package com.elnefen.alert2me.ui.reports.picturepreview

import app.date.DateFormatter
import app.date.DateParser
import java.util.Locale
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.model.ReportMediaModel
import com.elnefen.alert2me.data.remote.response.ReportCategory
import com.elnefen.alert2me.ui.reports.AddReportActivity
import com.elnefen.alert2me.ui.reports.takephoto.TakePhotoActivity
import app.ui.base.BaseFragment
import app.util.DialogHelper
import app.util.ResourceHelper2
import app.util.UiUtils
import app.event.EventBus
import app.event.ReportUpdateEvent
import app.event.SaveImageEvent
import app.image.load as loadImage
import database.queryFirst
import app.textcolor.PhotoEditorFragment
import app.model.media.MediaPagerAdapter
import app.model.media.ViolationViewModel
import app.report3.AddReportFragment
import app.view.ScalingPageListener
import app.databinding.BaseFlexBinding
import app.databinding.CardTextBaseBinding
import app.databinding.PagerHeaderBinding
import app.preferences.PreferencesHelper
import java.util.ArrayList

class PicturePreviewFragment : BaseFragment<ViolationViewModel, PagerHeaderBinding>() {

    /**
     * Index of the page in view. It is set from the constructor argument, updated on every page
     * change and read by edit, tag submission and deletion.
     */
    private var currentPosition: Int = 0
    lateinit var adapter: MediaPagerAdapter
    /**
     * List shared by the pager pages and the delete and replace paths. It is non-null when built
     * through newInstance.
     */
    private var images: ArrayList<ReportMediaModel>? = null

    private var isReadOnly: Boolean = false

    /**
     * Neither this nor isDeletable affects the screen; both are only forwarded in the
     * ReportUpdateEvent after a deletion.
     */
    private var reportIndex = 0
    private var isDeletable: Boolean = false

    companion object {

        fun newInstance(
            currentPosition: Int,
            images: ArrayList<ReportMediaModel>?,
            isReadOnly: Boolean,
            reportIndex: Int = 0,
            isDeletable: Boolean = false
        ): PicturePreviewFragment {
            return PicturePreviewFragment().apply {
                this.currentPosition = currentPosition
                // A null list is replaced by an empty one, so later null checks only matter if the
                // fragment is built another way.
                this.images = images ?: ArrayList()
                this.isReadOnly = isReadOnly
                this.reportIndex = reportIndex
                this.isDeletable = isDeletable
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_picture_preview

    override fun getViewModelClass(): Class<ViolationViewModel> = ViolationViewModel::class.java

    /**
     * setupViewPager runs before setupEditButton, and setupEditButton sets the action button
     * visible in read-only mode. Only the 100 ms delayed post in setupViewPager can hide it again
     * for an initial video page.
     */
    override fun onInitView() {
        super.onInitView()
        setupViewModel()
        setupViewPager()
        observeEvents()
        setupEditButton()
        viewModel.setContext(requireContext())
    }

    private fun setupViewPager() {
        // Sizes the pager from the screen width before the adapter is attached.
        updateImageSize()

        adapter = MediaPagerAdapter(baseActivity, images ?: ArrayList())
        with(binding.pager) {
            adapter = this@PicturePreviewFragment.adapter
            currentItem = currentPosition
            pageMargin = resources.getDimensionPixelOffset(R.dimen.dimen_10)
            // Keeps every page alive, using the item count as it is at setup time.
            offscreenPageLimit = this@PicturePreviewFragment.adapter.count
            setPageTransformer(false, ScalingPageListener(this, this@PicturePreviewFragment.adapter).apply { setActive(true) })
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Details are rebound even in read-only mode, where the bottom container is
                // hidden. In read-only mode the action button is also hidden for video items.
                override fun onPageSelected(position: Int) {
                    bindReportDetails(position)
                    currentPosition = position
                    if (isReadOnly) {
                        val type = images?.get(currentPosition)?.isVideo
                        setPlayButtonVisibility(type)
                    }
                }
            })
        }

        binding.pageIndicator.setViewPager(binding.pager)
        binding.actionBar.iconRight.visibility = if (isReadOnly) View.VISIBLE else View.GONE
        binding.bottomContainer.visibility = if (isReadOnly) View.GONE else View.VISIBLE
        // The page listener is added after currentItem is set, so the first page gets no
        // onPageSelected call. Its details, or its video button state, are handled here instead.
        if (!isReadOnly) bindReportDetails(currentPosition)
        else if (images?.get(currentPosition)?.isVideo == true) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    setPlayButtonVisibility(true)
                },
                100
            )
        }
        // Theme id 0 picks the solid bottom background; any other id picks the translucent one.
        if (PreferencesHelper.get(
                context,
                "THEME_ID_KEY",
                0
            ) == 0
        ) {
            binding.bottomContainer.setBackgroundResource(R.drawable.conv_rec_white_solid_bottom)
        } else {
            binding.bottomContainer.setBackgroundResource(R.drawable.conv_rec_white_alpha_bottom)
        }
        binding.titleText.visibility = if (isReadOnly) View.VISIBLE else View.GONE
        // Exiting needs a confirmation, after which both this activity and the photo screen are
        // finished.
        binding.titleText.setOnClickListener {
            showConfirmDialog(
                context?.resources?.getString(R.string.confirm_exit_title),
                context?.resources?.getString(R.string.confirm_exit_message)
            ) { onFinishConfirmed() }
        }
    }

    /**
     * Back navigates back and next opens the add-report form. The view model's success callback
     * starts the tag sheet flow. Outside read-only mode the action bar's button model is hidden
     * and the message field shown.
     */
    private fun setupViewModel() {
        with(viewModel.buttonModel) {
            binding.actionBar.setItemModel(this)
            title.set(ResourceHelper2.getString(requireContext(), R.string.save_preview))
            subtitle.set(ResourceHelper2.getString(requireContext(), R.string.add_report_details))
            setOnBack { viewModel.authRepository.navigateBack() }
            setOnNext { onAddReportClicked() }
        }
        viewModel.setSuccessCallback { onDeleteRequested() }
        if (!isReadOnly) {
            viewModel.buttonModel.visibility.set(View.GONE)
            viewModel.messageField.set(View.VISIBLE)
        }
    }

    /**
     * When tags are already loaded, the dialog built earlier is shown again. Otherwise the tags
     * are fetched, and the sheet is built and then shown.
     */
    private fun onDeleteRequested() {

        if (viewModel.violationTypes?.isNotEmpty() == true) {
            bottomSheetAlertActionDialog.show()
        } else {
            viewModel.fetchViolationTypes { showBottomSheetDialog() }
        }

    }

    private fun showBottomSheetDialog() {
        showBottomSheet()
        bottomSheetAlertActionDialog.show()
    }

    /**
     * Every form argument comes from static fields on AddReportActivity's companion; its
     * reportIndex is passed as minutesAgo.
     */
    private fun onAddReportClicked() {
        viewModel.authRepository.navigate(
            AddReportFragment.newInstance(
                reportType = AddReportActivity.Companion.reportType,
                minutesAgo = AddReportActivity.Companion.reportIndex,
                description = AddReportActivity.Companion.comment,
                location = AddReportActivity.Companion.latLng,
                category = AddReportActivity.Companion.reportCategory,
                address = AddReportActivity.Companion.currentLocationTxt
            )
        )
    }

    private fun setupEditButton() {
        binding.actionButton.visibility = if (isReadOnly) View.VISIBLE else View.GONE
        binding.actionButton.setOnClickListener(::onEditClicked)

    }

    /**
     * Opens the editor with the current item's uri and position. The edited result comes back
     * through SaveImageEvent.
     */
    private fun onEditClicked(ignored: View) {
        val imageUri = images?.get(currentPosition)?.uri
        viewModel.authRepository.navigate(
            PhotoEditorFragment.newInstance(
                imageUri,
                currentPosition
            )
        )
    }

    private fun bindReportDetails(position: Int) {
        viewModel.secondaryVisibility.set(View.VISIBLE)
        // A single location is used as is; with several, the first of locationType 2 is taken, and
        // none is found if no location has that type.
        val reportLocation =
            if (images?.get(position)?.report?.locations?.size == 1)
                images?.get(position)?.report?.locations?.getOrNull(0)
            else images?.get(position)?.report?.locations?.find { it.locationType == 2 }

        val description =
            "${context?.resources?.getString(R.string.address)}: ${reportLocation?.address}"
        binding.descriptionText.text = description
        val length = description.length
        // Below 60 characters the trim length is left unchanged. For 60 to 79, such as 70, it is
        // set to 80 so the whole text fits; from 80 up, such as 95, the text is cut at 60.
        if (length in 60..79) {
            binding.descriptionText.setTrimLength(80)
        } else if (length >= 80) {
            binding.descriptionText.setTrimLength(60)
        }

        // Looks up the category in the local database by the report type's categoryTypeId. When
        // nothing matches, nameText keeps whatever it showed before.
        val record = ReportCategory().queryFirst {
            equalTo("id", images?.get(position)?.report?.type?.categoryTypeId)
        }
        record?.let {
            binding.nameText.text = "${ResourceHelper2.getString(
                requireContext(),
                R.string.category
            )} ${it.name} - ${images?.get(position)?.report?.type?.name}"
        }

        // The stored timestamp is parsed with the ISO pattern and reformatted as weekday, month,
        // day, year and 12-hour time. A missing or unparsable value leaves an empty string after
        // the label.
        binding.countText.text =
            "${context?.resources?.getString(R.string.reported_on)}: ${
                images?.get(position)?.report?.createdAt?.let {
                    DateParser.parse(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault(), true)
                }
            ?.let { DateFormatter.format(it, "EEEE, MMM dd yyyy @ h:mm a", Locale.getDefault(), false) } ?: "" }"
        // The reporter's name and avatar are shown only for public reports; the avatar URL is the
        // configured imagePath followed by the user's image.
        if(images?.get(position)?.report?.isPublic == true){
            binding.statusText.visibility = View.VISIBLE
            binding.profileImage.visibility = View.VISIBLE
            binding.statusText.text = images?.get(position)?.report?.user?.firstName
                .orEmpty() + " " + images?.get(position)?.report?.user?.surname.orEmpty()
            binding.profileImage.loadImage(viewModel.preferenceStorage.appConfig.imagePath + images?.get(position)?.report?.user?.image)
        }else{
            binding.statusText.visibility = View.GONE
            binding.profileImage.visibility = View.GONE
        }

    }

    /**
     * The negative button only closes the alert.
     */
    private fun showConfirmDialog(titleId: String?, descriptionId: String?, confirmConsumer: () -> Unit) {
        DialogHelper.showAlert(
            baseActivity as Context,
            titleId.toString(),
            descriptionId.toString(),
            onPositiveClicked = { confirmConsumer() },
            onNegativeClicked = { }
        )
    }

    /**
     * height = maxPixel * pictureHeight / pictureWidth in integer math, and the smaller of it and
     * minimum_picture_height is kept. For example, with maxPixel 1000 and a 3:4 width to height,
     * the result is 1333, so a 900 px minimum caps it at 900.
     */
    private fun updateImageSize() {

        val layoutParams = binding.pager.layoutParams as RelativeLayout.LayoutParams
        val maxPixel = UiUtils.getScreenWidth() - resources.getDimensionPixelSize(R.dimen.dimen_70)

        val height =
            maxPixel * viewModel.preferenceStorage.pictureHeight / viewModel.preferenceStorage.pictureWidth
        layoutParams.height =
            if (height < resources.getDimensionPixelOffset(R.dimen.minimum_picture_height)) height else resources.getDimensionPixelOffset(
                R.dimen.minimum_picture_height
            )
        binding.pager.layoutParams = layoutParams
    }

    /**
     * Closes the host activity and asks the photo-taking screen to finish as well.
     */
    private fun onFinishConfirmed() {
        baseActivity?.finish()
        TakePhotoActivity.requestFinish()
    }

    /**
     * Both are created in showBottomSheet; onDeleteRequested and onDeleteConfirmed use them
     * afterwards.
     */
    private lateinit var bottomSheetAlertActionDialog: BottomSheetDialog
    private lateinit var mBottomSheetFragmentBinding: BaseFlexBinding
    /**
     * Builds a new sheet, clears the background of the view the dialog wraps the content in, and
     * fills it with one chip per tag.
     */
    private fun showBottomSheet() {
        mBottomSheetFragmentBinding = DataBindingUtil.inflate(
            LayoutInflater.from(baseActivity),
            R.layout.layout_media_preview_bottomsheet,
            null,
            false
        )

        bottomSheetAlertActionDialog = BottomSheetDialog(binding.root.context)


        bottomSheetAlertActionDialog.setContentView(mBottomSheetFragmentBinding.root)
        (mBottomSheetFragmentBinding.root.parent as? View)?.setBackgroundColor(
            ContextCompat.getColor(
                baseActivity as Context,
                R.color.color_transparent
            )
        )
        populateTags()
        mBottomSheetFragmentBinding.button.setOnClickListener(::onHiddenTagClicked)

    }

    /**
     * Every tag whose isHidden flag is set gets submitted against the current item's id, with
     * missing ids sent as 0. Taps in populateTags keep at most one tag flagged.
     */
    private fun onHiddenTagClicked(ignored: View) {
        viewModel.violationTypes?.forEach {
            if (it.isHidden == true) {
                viewModel.submitViolationReport(
                    images?.get(currentPosition)?.id ?: 0,
                    it.id ?: 0,
                    consumer = { onDeleteConfirmed() })
            }
        }

    }

    /**
     * Restores a chip's unselected colours for the active theme.
     */
    private fun applyTagStyle(binding: AppCompatTextView?) {
        if (PreferencesHelper.get(
                requireContext(),
                "THEME_ID_KEY",
                0
            ) == 0
        ) {
            binding?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dark_card))
            binding?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_strong_text))
        } else {
            binding?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white_card))
            binding?.setTextColor(ContextCompat.getColor(requireContext(), R.color.strong_text))
        }
    }

    /**
     * isHidden serves as the selection flag. Tapping the flagged chip unflags it and disables the
     * button. Tapping another chip first unflags and restyles any flagged chip, then highlights
     * and flags itself and enables the button. Chips are matched to tags by name, so tags sharing
     * a name share a flag.
     */
    private fun populateTags() {
        // One LayoutParams instance is shared by every chip.
        val params = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(
            0,
            0,
            resources.getDimension(R.dimen.tag_spacing).toInt(),
            resources.getDimension(R.dimen.tag_spacing).toInt()
        )

        if (viewModel.violationTypes.isNullOrEmpty().not()) {

            viewModel.violationTypes?.toMutableList()?.forEach {
                val binding = DataBindingUtil.inflate<CardTextBaseBinding>(
                    LayoutInflater.from(baseActivity),
                    R.layout.layout_report_tag,
                    null,
                    false
                )
                binding.card.layoutParams = params
                binding.text.text = it.name
                mBottomSheetFragmentBinding.chipLayout.addView((binding.root))
                binding.root.setOnClickListener { item ->
                    val selectedItem = binding.text.text.toString()
                    val isHidden =
                        viewModel.violationTypes?.find { tag -> tag.name == selectedItem }?.isHidden
                            ?: false
                    if (isHidden) {
                        applyTagStyle(binding.text)
                        viewModel.violationTypes?.find { tag -> tag.name == selectedItem }
                            ?.isHidden = false
                        mBottomSheetFragmentBinding.button.isEnabled = false
                    } else {
                        // Only one tag can be selected at a time: reset the previously selected ones
                        viewModel.violationTypes?.filter { tag -> tag.isHidden ?: false }
                            ?.forEach { hidden ->
                                for (i in 0 until (viewModel.violationTypes?.size ?: 0)) {
                                    // Chips are found by child index, which assumes the chip order
                                    // follows the tag list order.
                                    val chipBinding =
                                        (mBottomSheetFragmentBinding.chipLayout.getChildAt(i))
                                            .findViewById<View>(
                                                R.id.summary_text
                                            ) as? AppCompatTextView
                                    if (hidden.name == chipBinding?.text.toString()) {
                                        applyTagStyle(chipBinding)
                                        viewModel.violationTypes?.find { tag -> tag.name == hidden.name }
                                            ?.isHidden = false
                                    }
                                }
                            }
                        binding.text.background =
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.dark_grey_view_rounded_7_dp
                            )
                        binding.text.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_white
                            )
                        )
                        viewModel.violationTypes?.find { tag -> tag.name == selectedItem }
                            ?.isHidden = true
                        mBottomSheetFragmentBinding.button.isEnabled = true
                    }
                }
            }
        }
    }

    private fun setPlayButtonVisibility(isVideo: Boolean?) {
        // The button is hidden only when the item is known to be a video; null counts as not a
        // video.
        binding.actionButton.visibility = if (isVideo == true) View.GONE else View.VISIBLE
    }

    /**
     * Hides the sheet, then drops the current item and rebinds the indicator to the changed pager.
     * It then announces the change, and leaves the screen once no items remain.
     */
    private fun onDeleteConfirmed() {
        bottomSheetAlertActionDialog.hide()
        images?.removeAt(currentPosition)
        binding.pager.adapter?.notifyDataSetChanged()
        binding.pageIndicator.setViewPager(binding.pager)
        EventBus.post(ReportUpdateEvent(reportIndex, isDeletable))
        if (images?.isEmpty() == true) {
            viewModel.authRepository.navigateBack()
        }
    }

    private fun observeEvents() {
        // The subscription is held in the view model's disposable set, so it lasts until that set
        // is cleared.
        viewModel.compositeDisposable.add(EventBus.listen(SaveImageEvent::class.java, ::onPhotoTaken))
    }

    private fun onPhotoTaken(event: SaveImageEvent) {
        // The same position is replaced in the local list, the photo screen's list and the
        // adapter. Each replacement is a new model that carries only the uri.
        images?.set(event.position, ReportMediaModel().apply { uri = event.uri })
        TakePhotoActivity.replaceMedia(
            event.position,
            ReportMediaModel().apply { uri = event.uri })
        adapter.setMedia(
            event.position,
            ReportMediaModel().apply { uri = event.uri })
    }
}
