/*
 * Exposes the views of the failed-media retry screen as public final fields. The constructor sets
 * each field once from views the subclass has already looked up, so callers never search the view
 * tree. Binding the ReportPresenter is left to the subclass's setViewModel, and the presenter is
 * kept in the protected viewModel field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.reports.ui.ReportPresenter;

/**
 * Base for the retry-failed-media screen: the pager of failed images, its page counter, a title,
 * a message and the submit button.
 */
public abstract class FragmentReportMediaBinding extends ViewDataBinding {
  public final AppCompatButton btnSubmit;

  public final AppCompatTextView titleText;

  public final AppCompatTextView counterTxt;

  public final AppCompatTextView titleTxt;

  public final ViewPager vpImages;

  protected ReportPresenter viewModel;

  protected FragmentReportMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnSubmit, AppCompatTextView titleText, AppCompatTextView counterTxt,
      AppCompatTextView titleTxt, ViewPager vpImages) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
    // listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.titleText = titleText;
    this.counterTxt = counterTxt;
    this.titleTxt = titleTxt;
    this.vpImages = vpImages;
  }

  public abstract void setViewModel(ReportPresenter viewModel);
}
