/*
 * Shows report categories as a staggered layout of tappable thumbnails and opens the add-report
 * screen for the one tapped. When the view is ready, it reads stored categories sorted by id. Only
 * when none are stored does it ask the view model to fetch them. Both paths end in showCategories,
 * which rebuilds the container one item at a time. addCategoryItem shares topOffset, marginLeft
 * and marginRight across calls, so items must be added in index order starting at 0, after
 * showCategories has reset topOffset.
 */
package reportcategory

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.elnefen.alert2me.R
import app.addreport.AddReportFragment
import app.databinding.ImageTextBinding
import app.databinding.ListHeaderBinding
import app.realm.RealmOperations
import app.ui.base.BaseFragment
import app.util.ResourceHelper2
import com.bumptech.glide.Glide
import com.elnefen.alert2me.data.remote.response.ReportCategoriesResponse
import com.elnefen.alert2me.data.remote.response.ReportCategory
import com.elnefen.alert2me.data.remote.response.TranslationDataModel
import com.elnefen.alert2me.data.remote.response.TranslationDataType

class ReportCategoriesFragment : BaseFragment<ReportCategoryViewModel, ListHeaderBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_report_type

    override fun getViewModelClass(): Class<ReportCategoryViewModel> = ReportCategoryViewModel::class.java

    /**
     * Running top margin for the next item: each item's top margin is the sum of the increments
     * added by all items before it in the current list.
     */
    private var topOffset = 0
    /**
     * Side margins carry over between items, because each layout case sets only one of them; for
     * example, item 1 reuses the marginLeft that item 0 set.
     */
    private var marginLeft = 0
    private var marginRight = 0

    override fun onViewReady() {
        super.onViewReady()
        val context =  requireContext()
        // The view model's context is lateinit, so it is assigned before loading can start any
        // request.
        viewModel.context = context
        loadCategories()
        setupBindings()
    }

    private fun showCategories(categories: List<ReportCategory>?) {
        // Clearing the views and resetting topOffset lets this run again with a fresh list,
        // without stacking items below the old ones.
        binding.categoryContainer.removeAllViews()
        topOffset = 0
        // A null list counts as zero items, which leaves the container empty.
        val total = categories?.size ?: 0
        for (i in 0 until total) {
            addCategoryItem(i, categories?.get(i))
        }
    }

    private fun loadCategories() {
        // Stored categories are sorted by id, so the staggered positions follow id order rather
        // than storage order.
        val categories = RealmOperations.findAllCopied(ReportCategory()).sortedWith(ReportCategoryComparator())
        if (!categories.isNullOrEmpty()) {
            showCategories(categories)
        } else {
            // Runs only when nothing is stored; the view model calls back only on a successful
            // response, so a failed fetch leaves the container untouched.
            viewModel.fetchCategories { response ->
                onCategoriesLoaded(response)
            }
        }
    }

    private fun onCategoriesLoaded(response: ReportCategoriesResponse) {
        val root = response.data
        showCategories(root?.data)
    }

    private fun addCategoryItem(index: Int, category: ReportCategory?) {
        // Inflated with no parent and not attached, so the item gets no layout params from a
        // parent; they are set explicitly before addView.
        val itemBinding: ImageTextBinding = DataBindingUtil.inflate(
                LayoutInflater.from(requireContext()),
                R.layout.item_report_categories,
                null,
                false
        )
        val thumbnailView = itemBinding.thumbnail
        thumbnailView.setOnClickListener { v -> onCategoryClicked(category, v) }
        itemBinding.caption.text = TranslationDataModel().trans(TranslationDataType.REPORT_TYPE, category?.name)
        // Reuses the translated caption as the thumbnail's accessibility text.
        thumbnailView.contentDescription = itemBinding.caption.text
        Glide.with(thumbnailView.context)
                .load(viewModel.preferenceStorage.appConfig.imagePath + category?.iconUrl)
                .centerCrop()
                .placeholder(R.drawable.ic_dummy_icon)
                .into(thumbnailView)

        val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // The cast requires the thumbnail's parent in the item layout to be a LinearLayout;
        // otherwise it throws ClassCastException.
        val thumbnailParams = thumbnailView.layoutParams as LinearLayout.LayoutParams
        // Thumbnails are laid out in a staggered pattern that repeats every six items
        when (index % 6) {
            0 -> {
                marginLeft = resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_first_left)
                thumbnailParams.width = resources.getDimensionPixelSize(R.dimen.thumbnail_report_size)
                thumbnailParams.height = resources.getDimensionPixelSize(R.dimen.thumbnail_report_size)
                layoutParams.setMargins(marginLeft, topOffset, marginRight, 0)
                topOffset += resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_first_end)
            }
            2 -> {
                marginLeft = resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_third_left)
                thumbnailParams.width = resources.getDimensionPixelSize(R.dimen.thumbnail_third_report_size)
                thumbnailParams.height = resources.getDimensionPixelSize(R.dimen.thumbnail_third_report_size)
                layoutParams.setMargins(marginLeft, topOffset, marginRight, 0)
                topOffset += resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_end)
            }
            1 -> {
                marginRight = resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_other_right)
                thumbnailParams.width = resources.getDimensionPixelSize(R.dimen.thumbnail_second_report_size)
                thumbnailParams.height = resources.getDimensionPixelSize(R.dimen.thumbnail_second_report_size)
                layoutParams.setMargins(marginLeft, topOffset, marginRight, 0)
                topOffset += resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_third_right)
            }
            3 -> {
                marginRight = resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_other_right)
                thumbnailParams.width = resources.getDimensionPixelSize(R.dimen.thumbnail_report_size)
                thumbnailParams.height = resources.getDimensionPixelSize(R.dimen.thumbnail_report_size)
                layoutParams.setMargins(marginLeft, topOffset, marginRight, 0)
                topOffset += resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_third_end)
            }
            4 -> {
                marginLeft = resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_default)
                thumbnailParams.width = resources.getDimensionPixelSize(R.dimen.thumbnail_second_report_size)
                thumbnailParams.height = resources.getDimensionPixelSize(R.dimen.thumbnail_second_report_size)
                layoutParams.setMargins(marginLeft, topOffset, marginRight, 0)
                topOffset += resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_end_up)
            }
            5 -> {
                marginRight = resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_second_right)
                thumbnailParams.width = resources.getDimensionPixelSize(R.dimen.thumbnail_report_size)
                thumbnailParams.height = resources.getDimensionPixelSize(R.dimen.thumbnail_report_size)
                layoutParams.setMargins(marginLeft, topOffset, marginRight, 0)
                topOffset += resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_end)
            }
            else -> {
                topOffset += resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_end)
                marginLeft = resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_default)
                marginRight = resources.getDimensionPixelSize(R.dimen.margin_report_thumbnail_default)
            }
        }
        // Odd indexes are pinned to the end edge and even ones stay at the start, so items
        // alternate sides; for example, index 7 (7 % 6 = 1) goes to the end.
        if (index % 2 != 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        }
        itemBinding.root.layoutParams = layoutParams
        binding.categoryContainer.addView(itemBinding.root)
    }

    private fun onCategoryClicked(category: ReportCategory?, v: View?) {
        // Navigation goes through the view model's errorHandler, passing the tapped category,
        // which may be null, to the add-report screen.
        viewModel.errorHandler.navigate(AddReportFragment.newInstance(category))
    }

    private fun setupBindings() {
        // The header's back action is wired to the retry action on the errorHandler.
        viewModel.loadingState.setOnBack { _ ->
            onRetryClicked()
        }
        viewModel.loadingState.title.set(ResourceHelper2.getString(requireContext(), R.string.label_select_report_category))
        // Hides the header's extra text and leaves only the title visible.
        viewModel.loadingState.textVisibility.set(View.GONE)
        binding.headerView.setItemModel(viewModel.loadingState)
    }

    private fun onRetryClicked() {
        viewModel.errorHandler.retry()
    }

    internal class ReportCategoryComparator : Comparator<ReportCategory> {
        override fun compare(o1: ReportCategory, o2: ReportCategory): Int {
            // compareValues orders a null id before any non-null id, so these comparisons do not
            // throw on null ids.
            return compareValues(o1.id, o2.id)
        }
    }
}
