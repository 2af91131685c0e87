/*
 * Binds a form layout made of an action button, a status text, a button container, one nested
 * ItemHeaderBinding and four nested FormBinding children. A RegisterViewModel is declared as the
 * bindable state holder. A subclass supplies every view and child binding to the protected
 * constructor. The constructor sets up ViewDataBinding first, then stores each one in a final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.register.RegisterViewModel;

public abstract class ItemGridBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ItemHeaderBinding firstItem;

    /**
     * itemA to itemD share the FormBinding type, so only the constructor's argument order decides
     * which included form each field refers to; swapping two compiles without error.
     */
    @NonNull
    public final FormBinding itemA;

    @NonNull
    public final FormBinding itemB;

    @NonNull
    public final FormBinding itemC;

    @NonNull
    public final FormBinding itemD;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final AppCompatTextView statusText;

    @Bindable
    protected RegisterViewModel mStateHandler;

    protected ItemGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton actionButton, ItemHeaderBinding firstItem, FormBinding itemA,
        FormBinding itemB, FormBinding itemC, FormBinding itemD, LinearLayout buttonLayout,
        AppCompatTextView statusText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.actionButton = actionButton;
      this.firstItem = firstItem;
      this.itemA = itemA;
      this.itemB = itemB;
      this.itemC = itemC;
      this.itemD = itemD;
      this.buttonLayout = buttonLayout;
      this.statusText = statusText;
    }
  }
