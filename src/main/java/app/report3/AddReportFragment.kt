/*
 * Review screen for a new report: it shows the chosen category, place, back-dated time and
 * captured photos, then submits them through the view model and tracks the upload in a progress
 * dialog. newInstance fills the fields before display, and onInitView reads the current event and
 * the photo list from static holders on other activities, fills the views and wires the view model
 * callbacks. When the view model invokes dismissConsumer, submitReport sends the data and opens
 * the progress dialog. The progress, error and result callbacks then update or close that dialog.
 * A successful result shows either a media fragment for the failed image or a photo dialog that
 * comes with a posted update event.
 */
package app.report3

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import app.ui.base.BaseFragment
import app.model.media.MediaPagerAdapter
import app.reports.photo.PhotoFragment
import app.reports.ui.ReportMediaFragment
import app.util.ContextHelper
import app.callback.Callback
import app.util.DialogHelper
import app.util.ResourceHelper2
import app.view.ScalingPageListener
import app.databinding.ProfileBinding
import app.databinding.ProgressDialogBinding
import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.elnefen.alert2me.R
import com.elnefen.alert2me.data.model.Event
import com.elnefen.alert2me.data.model.EventCategory
import com.elnefen.alert2me.data.remote.response.CreateReportResponse
import com.elnefen.alert2me.data.remote.response.ReportCategory
import com.elnefen.alert2me.data.remote.response.ReportType
import com.elnefen.alert2me.data.remote.response.TranslationDataModel
import com.elnefen.alert2me.data.remote.response.TranslationDataType
import com.elnefen.alert2me.ui.reports.AddReportActivity
import com.elnefen.alert2me.ui.reports.takephoto.TakePhotoActivity
import com.elnefen.alert2me.data.model.ReportMediaModel
import app.util.ImageLoader
import app.event.ReportUpdateEvent
import app.event.EventBus
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class AddReportFragment : BaseFragment<ReviewReportViewModel, ProfileBinding>() {

    //Extras
    private var location: LatLng? = null
    private var description: String? = null
    private var reportType: ReportType?=null
    private var address: String = ""
    /**
     * Sets how many minutes back the report is dated: setupReviewViews subtracts it from the
     * current time, and submitReport sends it as subTypeId.
     */
    private var minutesAgo: Int = 0

    private var category: ReportCategory?=null
    /**
     * Becomes true when the location returned by requestLocation differs from the reverse-geocoded
     * starting location, and is sent with the report.
     */
    private var locationChanged: Boolean = false
    /**
     * Starts true and is always set to the inverse of the checkbox, so checking the box turns
     * notification off.
     */
    private var sendNotification: Boolean = true

    lateinit var adapter: MediaPagerAdapter
    private var photos: ArrayList<ReportMediaModel>? = null
    /**
     * Holds the index of the shown pager page; it starts at 0 and onPageSelected keeps it current.
     */
    private var imageIndex: Int=0
    private var progressDialog: AlertDialog? = null

    /**
     * These views come from the progress dialog and are replaced on every submit. They stay null
     * until the first submit, which is why the callbacks use safe calls.
     */
    private var progressBar: ProgressBar? = null
    private var progressText: AppCompatTextView? = null
    private var statusText: AppCompatTextView? = null

    /**
     * Holds the event fetched from the activity's static holder. Its category decides the eventId
     * sent and the isEnroute flag that is posted.
     */
    private var event: Event? = null
    override fun getLayoutRes(): Int {
        return R.layout.fragment_review_report
    }

    override fun onInitView() {
        super.onInitView()
        // The context is assigned first so that the later view model calls have one, and the event
        // and photos are loaded before the setup methods that read them.
        viewModel.context = requireContext()
        event= AddReportActivity.Companion.getEvent()
        setupToolbar()
        loadPhotos()

        //if user has location permission
        if(baseActivity?.hasLocationPermission() == true){
            // The location client is set only when the activity reports location permission;
            // otherwise it is left as is.
            viewModel.locationClient = ContextHelper.getContext(baseActivity as Context)
        }

        setupReviewViews()
        setupImagePager()
        bindViewModel()


    }

    override fun getViewModelClass(): Class<ReviewReportViewModel> {
        return ReviewReportViewModel::class.java
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes FLAG_LAYOUT_NO_LIMITS from the host window when this view goes away, so the
        // window no longer lays out beyond the screen bounds.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private fun loadPhotos() {
        photos = TakePhotoActivity.getMediaList()
    }


    private fun bindViewModel() {
        // Progress arrives as a number, is truncated to Int and shown as a percentage; for example
        // 42.7 becomes 42 and "42%".
        viewModel.progressConsumer=Callback {onUploadProgress(it.toInt())}
        viewModel.errorConsumer=Callback {onUploadReset(it)}
        viewModel.reportConsumer=Callback {onReportCreated(it)}
    }

    private fun onUploadProgress(progress: Int) {
        if (progressBar != null)
            progressBar?.progress = progress
        progressText?.text = "$progress%"
    }

    private fun onUploadReset(event: Any?) {
        progressDialog?.dismiss()
        progressBar?.progress = 0
        progressText?.text = "0"
        statusText?.text= ""
    }


    /**
     * The dialog is dismissed first. When the response succeeds but lists a failed image path, the
     * media fragment is shown with the report id (0 if null) and the method returns before posting
     * any event. Otherwise the photo dialog is shown and an update is posted, and a failed
     * response shows its error message.
     */
    private fun onReportCreated(response: CreateReportResponse) {
        progressDialog?.dismiss()
        if (response.success) {
            response.data?.let {
                if(!it.failedImagePath.isNullOrEmpty()){
                    viewModel.dialogEvents.showFailed(ReportMediaFragment.Companion.newInstance(it.id?:0,it.failedImagePath))
                    return
                }
            }
            viewModel.dialogEvents.showPhotoDialog(PhotoFragment())
            EventBus.post(
                ReportUpdateEvent(
                    eventId = event?.id?.toInt() ?: 0,
                    isEnroute = event?.category != EventCategory.REPORT.value
                )
            )

        } else {
            viewModel.dialogEvents.showError(response.errorMessage)
        }

    }

    private fun setupReviewViews() {
        binding.includedBinding.valueView.text =
            if(location == null) address else viewModel.reverseGeocode(location, false)
        viewModel.requestLocation(context) {
            if (it != viewModel.reverseGeocode(location, false)) locationChanged = true
        }
        val config = viewModel.mPreferenceStorage.appConfig
        // The icon URL is the configured image path joined directly to the category's iconUrl,
        // with no separator added.
        Glide.with(binding.root.context)
            .load(config.imagePath + category?.iconUrl)
            .centerCrop()
            .placeholder(R.drawable.empty_drawable)
            .into(binding.includedBinding.iconView)

        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            sendNotification = !isChecked
        }
        ImageLoader.clear(binding.avatarImage)
        binding.captionText.text = description
        binding.includedBinding.labelView.text =
            TranslationDataModel().trans(TranslationDataType.REPORT_CATEGORY_TYPE, reportType?.name)

        // The time is back-dated in milliseconds: minutesAgo 15 subtracts 900000 from the current
        // time before formatting.
        val din = DateFormat.format(
            "HH:mm - EEEE dd MMM yyyy", (Calendar.getInstance().timeInMillis
                    - (minutesAgo * 60000))
        ).toString()
        binding.includedBinding.hintView.text = din

        viewModel.dismissConsumer = Callback {
            submitReport(it)
        }
    }

    private fun submitReport(event: Any?) {
        val isReport=this.event?.category == EventCategory.REPORT.value
        // Reports are submitted with eventId 0, but parentId always carries the
        // event's own id.
        val eventId=if(isReport) 0L else this.event?.id ?: 0L
        // Note the mapping of fields: subTypeId carries minutesAgo, cardAddress carries the
        // description, and cardDescription is always "Passive".
        viewModel.submitReport(eventId = eventId,
            cardTypeId = reportType?.id,
            subTypeId = minutesAgo,
            cardDescription = "Passive",
            cardAddress = description,
            locationChanged,
            location,
            sendNotification, parentId = this.event?.id ?: 0L)
        // The previous dialog is passed in. The returned pair holds the dialog binding first and
        // the dialog second, and the progress views are taken from that binding.
        val result   = DialogHelper.showProgressDialog(context, progressDialog)
        todelete=Date().time
        val binding = result.first as ProgressDialogBinding?
        progressBar = binding?.progressBar
        progressText = binding?.messageText
        statusText = binding?.titleText
        progressDialog = result.second
    }

    private var todelete: Long=0


    private fun setupToolbar() {
        binding.headerBinding.setItemModel(viewModel.photoHolder)
        viewModel.photoHolder.title.set(ResourceHelper2.getString(requireContext(), R.string.title_review_report))
        viewModel.photoHolder.visibility.set(View.GONE)
        // Back on the toolbar dismisses through dialogEvents rather than popping the fragment
        // directly.
        viewModel.photoHolder.setOnBack {
            viewModel.dialogEvents.dismiss()
        }
    }

    private fun setupImagePager() {
        // An empty photo list hides the counter and leaves the pager without an adapter.
        if (photos?.isEmpty() == true) {
            binding.counterText.visibility = View.GONE
            return
        }
        // The counter is one-based over the static media list's size; for example, the first of
        // three photos shows "1/3".
        binding.counterText.text =
            String.format((imageIndex + 1).toString() + "/" + (TakePhotoActivity.getMediaList()?.size).toString())
        adapter = MediaPagerAdapter(baseActivity, photos)
        binding.pager.adapter = adapter

        binding.pager.currentItem = imageIndex
        binding.pager.pageMargin =resources.getDimensionPixelOffset(R.dimen.pager_margin)
        // Every page is kept alive offscreen; with three photos the limit is 3, so no page is
        // rebuilt while swiping.
        binding.pager.offscreenPageLimit = adapter.count

        // The same ScalingPageListener acts as the page transformer, with reverse drawing order
        // off.
        val listener = ScalingPageListener(binding.pager, adapter)
        listener.setActive(true)
        binding.pager.setPageTransformer(false, listener)

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(value: Int) {}

            // updates the page counter and remembers the shown image
            override fun onPageSelected(position: Int) {
                binding.counterText.text =
                    ((position + 1).toString() + "/" + (TakePhotoActivity.getMediaList()?.size).toString())
                imageIndex = position
            }
        })
    }

    companion object {
        /**
         * Each argument is copied straight into its field on the new instance, and onInitView
         * reads these fields.
         */
        fun newInstance(
            reportType: ReportType?,
            minutesAgo: Int,
            description: String?,
            location: LatLng?,
            category: ReportCategory?,
            address: String
        ): AddReportFragment {
            val fragment = AddReportFragment()
            fragment.minutesAgo = minutesAgo
            fragment.reportType = reportType
            fragment.description = description
            fragment.location = location
            fragment.category = category
            fragment.address = address
            return fragment
        }
    }
}
