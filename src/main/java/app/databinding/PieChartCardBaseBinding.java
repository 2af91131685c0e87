/*
 * Holds eighteen views of the community summary card as public final fields. The constructor
 * assigns each one once, in the order the subclass passes them, so callers reach them without
 * searching the view tree. Nothing is bound or observed here; the base only stores views and a
 * protected viewModel. The CommunityViewModel is handed over through the subclass's setViewModel.
 * @Bindable on viewModel gives it the BR.viewModel id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.community.CommunityViewModel;

import com.github.mikephil.charting.charts.PieChart;

/**
 * Base for the community summary card: the events pie chart with its placeholder and progress,
 * and the weather, air quality and radius blocks. Subclasses assign viewModel.
 */
public abstract class PieChartCardBaseBinding extends ViewDataBinding {
    /**
     * Both placeHolderCard and placeholderContainer exist and differ in case and in type (card
     * versus text view), so check which one a caller means.
     */
    @NonNull
    public final CardView placeHolderCard;

    @NonNull
    public final CardView aqiCard;

    @NonNull
    public final CardView locationCard;

    @NonNull
    public final CardView detailCard;

    @NonNull
    public final AppCompatImageView mapMarker;

    @NonNull
    public final AppCompatImageView conditionIcon;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final RelativeLayout radiusContainer;

    @NonNull
    public final RelativeLayout conditionContainer;

    @NonNull
    public final RelativeLayout temperatureLayout;

    @NonNull
    public final AppCompatTextView titleHolder;

    @NonNull
    public final AppCompatTextView progressText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView summaryText;

    /**
     * A text view, unlike radiusContainer and conditionContainer, which are layouts.
     */
    @NonNull
    public final AppCompatTextView placeholderContainer;

    @NonNull
    public final AppCompatTextView temperatureText;

    @Bindable
    protected CommunityViewModel viewModel;

    /**
     * Eighteen views arrive by position and many share a type, so swapping two text views or two
     * cards in the subclass's call still compiles but fills the wrong field.
     */
    protected PieChartCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView placeHolderCard, CardView aqiCard, CardView locationCard, CardView detailCard,
        AppCompatImageView mapMarker, AppCompatImageView conditionIcon, LinearLayout detailLayout,
        ProgressBar progressBar, PieChart pieChart, RelativeLayout radiusContainer,
        RelativeLayout conditionContainer, RelativeLayout temperatureLayout,
        AppCompatTextView titleHolder, AppCompatTextView progressText, AppCompatTextView titleText,
        AppCompatTextView summaryText, AppCompatTextView placeholderContainer,
        AppCompatTextView temperatureText) {
      // _localFieldCount reserves listener slots in ViewDataBinding for the fields the subclass
      // observes.
      super(_bindingComponent, _root, _localFieldCount);
      this.placeHolderCard = placeHolderCard;
      this.aqiCard = aqiCard;
      this.locationCard = locationCard;
      this.detailCard = detailCard;
      this.mapMarker = mapMarker;
      this.conditionIcon = conditionIcon;
      this.detailLayout = detailLayout;
      this.progressBar = progressBar;
      this.pieChart = pieChart;
      this.radiusContainer = radiusContainer;
      this.conditionContainer = conditionContainer;
      this.temperatureLayout = temperatureLayout;
      this.titleHolder = titleHolder;
      this.progressText = progressText;
      this.titleText = titleText;
      this.summaryText = summaryText;
      this.placeholderContainer = placeholderContainer;
      this.temperatureText = temperatureText;
    }

    public abstract void setViewModel(CommunityViewModel viewModel);
}
