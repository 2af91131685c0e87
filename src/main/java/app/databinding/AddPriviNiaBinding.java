/*
 * Holds direct references to a frame, a content layout, an included action bar binding and a
 * footer text, plus a slot for an AddPriviNiaViewModel. Being abstract, it is used through a
 * subclass that finds these views and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaViewModel;

public abstract class AddPriviNiaBinding extends ViewDataBinding {

  public final FrameLayout frame;
  public final LinearLayout content;
  public final ItemHeaderBinding actionBar;
  public final AppCompatTextView footerText;
  /**
   * Protected so that a subclass can assign it and read it while binding. Nothing in this class
   * assigns it.
   */
  protected AddPriviNiaViewModel viewModel;

  protected AddPriviNiaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, LinearLayout content, ItemHeaderBinding actionBar,
      AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.content = content;
    this.actionBar = actionBar;
    this.footerText = footerText;
  }
}
