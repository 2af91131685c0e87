/*
 * Holds the views of one file row: a SmoothCheckBox and a radio button for choosing the row, plus
 * name, size and date text views inside a relative layout root. The class declares no bound
 * variable, so callers set these views directly through the public final fields that the protected
 * constructor fills.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import droidninja.filepicker.views.SmoothCheckBox;

public abstract class FileItemBinding extends ViewDataBinding {
  @NonNull
  public final SmoothCheckBox checkBox;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView sizeText;

  @NonNull
  public final AppCompatTextView dateText;

  protected FileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmoothCheckBox checkBox, AppCompatRadioButton radioButton, RelativeLayout rootLayout,
      AppCompatTextView nameText, AppCompatTextView sizeText, AppCompatTextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.radioButton = radioButton;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.dateText = dateText;
  }
}
