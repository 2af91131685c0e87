/*
 * Draws the community event summary as a donut pie chart inside a card, using the
 * CommunityViewModel shared with the parent fragment. onViewCreated applies the slice colors and
 * chart styling first. It then starts a fetch through two paths: the view model's refresh callback
 * and every loading-state emission. Each fetch ends in handleSummaryResponse, which refills
 * entries and total and then redraws. Those two fields are the state handed from the response
 * handler to updateChart. The loading subscription is dropped in onDestroyView so the longer-lived
 * view model stops calling into a destroyed view.
 */
package app.community

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.elnefen.alert2me.R
import app.date.DateFormatter
import app.databinding.PieChartCardBinding
import app.preferences.PreferencesHelper
import app.ui.base.BaseFragment
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.elnefen.alert2me.data.remote.response.SummaryResponse
import java.util.Date
import java.util.Locale

class SummaryFragment : BaseFragment<CommunityViewModel, PieChartCardBinding>() {
    /**
     * Taken from the response's own total rather than summed from the slices. It is shown as the
     * large number in the chart centre and reset to 0 before each response.
     */
    private var total = 0
    private var darkTheme: Boolean = false
    /**
     * One slice per event type, rebuilt on every response; the PieDataSet in updateChart wraps
     * this same list.
     */
    private  var entries:ArrayList<PieEntry> =  ArrayList()
    /**
     * Slice palette: entry i gets colors[i]. With more than 20 entries, MPAndroidChart reuses
     * colors by index modulo the list size.
     */
    private var colors: ArrayList<Int> = ArrayList()
    /**
     * Removes, and so disposes, the loading subscription from the view model's
     * CompositeDisposable; null when no subscription is held.
     */
    private var disposeLoadingSubscription: (() -> Unit)? = null
    override fun getLayoutId(): Int = R.layout.fragment_summary
    override fun getViewModelClass(): Class<CommunityViewModel> = CommunityViewModel::class.java
    /** The community tab's pages share its CommunityViewModel (location data, summary flag, events). */
    override fun getViewModelStoreOwner(): androidx.lifecycle.ViewModelStoreOwner = requireParentFragment()
    override fun onViewCreated() {
        super.onViewCreated()
        getViewModel().setContext(requireContext())
        loadColors()
        setupChart()
        // Set the callback to handle refresh requests from the ViewModel
        getViewModel().setCallback { x -> onRefreshRequested(x) }

        // Reload the summary whenever the loading state changes
        getViewModel().compositeDisposable.add(
            getViewModel().dataManager.getLoadingObservable().subscribe { value ->
                Log.d(tag, "on loading change with value $value")
                // Every emission, true or false, starts a fetch, so one loading cycle can request
                // the summary twice.
                refreshSummary()
            }.also { d -> disposeLoadingSubscription = { getViewModel().compositeDisposable.remove(d) } }
        )

        // Observe whether the card view should be shown
        getViewModel().getSummaryLiveData().observe(this) {
            // Only true shows the card; false leaves it as it is. The card slides down by its own
            // height, which is 0 if it has not been laid out yet.
            if (it) {
                binding.detailCard.visibility = View.VISIBLE
                binding.detailCard.animate().translationY(binding.detailCard.height.toFloat())
                    .setDuration(300).setListener(null)
            }
        }
    }

    override fun onDestroyView() {
        // The view model belongs to the parent fragment and outlives this view. Without removal,
        // later loading changes would keep calling into this fragment after its view is gone.
        disposeLoadingSubscription?.invoke()
        disposeLoadingSubscription = null
        super.onDestroyView()
    }

    /**
     * Refresh callback from the view model; its argument is not used.
     */
    private fun onRefreshRequested(ignored: Any?) {
        fetchSummary()
    }

    private fun refreshSummary() {
        fetchSummary()
    }

    private fun fetchSummary() {
        // The result is cast to SummaryResponse, so any other result type throws
        // ClassCastException here.
        getViewModel().loadCommunitySummary { response ->
            handleSummaryResponse(response as SummaryResponse)
        }
    }

    private fun handleSummaryResponse(response: SummaryResponse) {
        if (!isAdded) return // Ensure we only proceed if the fragment is still added to its context

        // Clearing first means a failed or empty response leaves an empty chart with 0 in the
        // centre rather than stale slices.
        entries.clear()
        total = 0

        if (response.getSuccess() == true) {
            val events = response.getData()?.getEvents()
            val eventsSize = events?.size ?: 0
            if (eventsSize > 0) {
                response.getData()?.getEvents()?.forEach {
                    // The value is the event count and the label is the type, which the legend
                    // lists since slice labels are hidden.
                    entries.add(PieEntry(it.getTotal().toFloat(), it.getType()))
                }
                total = response.getData()?.getTotal() ?: 0
                // Refresh stays enabled only when at least one event came back; an empty list or a
                // failure disables it.
                getViewModel().getRefreshEnabled().set(true)
            } else {
                getViewModel().getRefreshEnabled().set(false)
            }
        } else {
            getViewModel().getErrorHandler().showError(response.getErrorMessage())
            getViewModel().getRefreshEnabled().set(false)
        }

        updateChart()
    }

    private fun loadColors() {
        // Order matters: ev_type_1 through ev_type_20 become slice colors 0 through 19 in entry
        // order.
        colors = arrayListOf(
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_1),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_2),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_3),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_4),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_5),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_6),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_7),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_8),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_9),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_10),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_11),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_12),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_13),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_14),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_15),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_16),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_17),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_18),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_19),
            ContextCompat.getColor(getBaseActivity() as Context, R.color.ev_type_20)
        )
    }

    private fun updateChart() {
        val currentDate = Date()
        // Centre text is the total, a newline, then the current month as MMM/yyyy. For a total of
        // 42 the spans below cover indices 0 to 2, just "42".
        val s1 = SpannableString("${total}\n${DateFormatter.format(currentDate, "MMM/yyyy", Locale.getDefault(), false)}")
        s1.setSpan(RelativeSizeSpan(3.5f), 0, "${total}".length, 0)
        // This color overrides the btn_blue centre color from setupChart for the number only; the
        // date line keeps btn_blue.
        s1.setSpan(
            ForegroundColorSpan(
                if (darkTheme) Color.BLACK else Color.WHITE
            ), 0, "${total}".length, 0
        )
        binding.pieChart.setCenterText(s1)

        // Data set with the entries, colors and value formatter
        val dataSet = PieDataSet(entries, "").apply {
            setSliceSpace(0f)
            setSelectionShift(15f)
            setColors(colors)
            setValueFormatter(IntValueFormatter())
        }

        // Chart data holding the data set and its value text style
        val data = PieData(dataSet).apply {
            setValueTextSize(15f)
            setValueTextColor(Color.WHITE)
        }

        // Set the chart data
        binding.pieChart.setData(data)
        // Redraws the chart with the newly set data.
        binding.pieChart.invalidate()
    }

    private fun setupChart(){
        // A stored THEME_ID_KEY of 0, which is also the default when nothing is saved, sets
        // darkTheme; the hole, legend and card colors below follow that flag as coded.
        darkTheme = PreferencesHelper.getValue(getBaseActivity() as Context, "THEME_ID_KEY", 0) == 0
        binding.pieChart.description.setEnabled(true)
        binding.pieChart.setExtraOffsets(5f, 10f, 5f, 5f)

        binding.pieChart.setDragDecelerationFrictionCoef(0.95f)
        binding.pieChart.setDrawHoleEnabled(true)
        binding.pieChart.setHoleColor(if (darkTheme) Color.WHITE else Color.BLACK)

        binding.pieChart.setHoleRadius(75f)
        // A radius of 0 hides the translucent ring around the hole.
        binding.pieChart.setTransparentCircleRadius(0f)
        binding.pieChart.setCenterTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.btn_blue
            )
        )
        binding.pieChart.setCenterTextSize(18f)

        // The description is enabled above but given empty text, so nothing shows.
        binding.pieChart.description.setText("")

        // Configure the chart animation and appearance
        binding.pieChart.animateY(1000, Easing.EaseInOutQuad)
        binding.pieChart.setDrawEntryLabels(false) // Hide labels on the slices

        // Customize the legend
        binding.pieChart.legend.apply {
            setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT)
            setWordWrapEnabled(true)
            setTextSize(15f)
            setXEntrySpace(15f)
            setTextColor(if (darkTheme) Color.BLACK else Color.WHITE)
        }
        binding.detailCard.setCardBackgroundColor(
            if(darkTheme) Color.WHITE else ContextCompat.getColor(requireContext(), R.color.neutral_darker_gray)
        )
    }

    // Custom value formatter for displaying integer values
    inner class IntValueFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Truncates toward zero, so 12.9 shows as "12" and slice counts display without
            // decimals.
            return value.toInt().toString()
        }
    }
}
