/*
 * Holds a label, a value and a unit text view for one row, plus a FeedItem as the bindable data
 * variable. The protected constructor sets up ViewDataBinding with the root and field count before
 * storing the three views in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.event.sections.FeedItem;

public abstract class LabelValueBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView unitText;

    @Bindable
    protected FeedItem mDataHandler;

    protected LabelValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView labelText, AppCompatTextView valueText, AppCompatTextView unitText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.labelText = labelText;
      this.valueText = valueText;
      this.unitText = unitText;
    }
  }
