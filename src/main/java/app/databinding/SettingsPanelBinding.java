/*
 * Holds the views of a settings panel together with the SettingsViewModel bound to them. The views
 * are an included header exposed as its own ItemHeaderBinding, a content layout, a footer layout,
 * a switch and four text views. A subclass finds each view and passes it to the protected
 * constructor, which stores it once in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.settings3.SettingsViewModel;

public abstract class SettingsPanelBinding extends ViewDataBinding {
  @NonNull
  public final ItemHeaderBinding headerInclude;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final SwitchCompat enableSwitch;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * Stays null until a subclass sets it, because this class declares no setter; subclasses read it
   * when they rebind.
   */
  @Bindable
  protected SettingsViewModel viewModel;

  protected SettingsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemHeaderBinding headerInclude, LinearLayout contentLayout, RelativeLayout footerLayout,
      SwitchCompat enableSwitch, AppCompatTextView titleText, AppCompatTextView subtitleText,
      AppCompatTextView statusText, AppCompatTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerInclude = headerInclude;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.enableSwitch = enableSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.hintText = hintText;
  }
}
