/*
 * Holds typed references to a footer layout's button, message text and container, plus two nested
 * bindings for included item layouts. A ProfileEditViewModel and an item count are declared as
 * bindable variables. A concrete subclass hands every view to the protected constructor. The
 * constructor sets up ViewDataBinding with the root first, then stores each reference once in a
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile.edit.ProfileEditViewModel;

public abstract class ActionFooterBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton submitButton;

    /**
     * leftItem and rightItem hold child binding objects, not views, so their own fields reach the
     * included layouts' views.
     */
    @NonNull
    public final ItemHeaderBinding leftItem;

    @NonNull
    public final FormBinding rightItem;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final AppCompatTextView messageText;

    @Bindable
    protected ProfileEditViewModel mActionHandler;

    /**
     * A boxed Integer, so unlike an int it can be null before any count is bound.
     */
    @Bindable
    protected Integer mItemCount;

    protected ActionFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton submitButton, ItemHeaderBinding leftItem, FormBinding rightItem,
        LinearLayout footerLayout, AppCompatTextView messageText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.submitButton = submitButton;
      this.leftItem = leftItem;
      this.rightItem = rightItem;
      this.footerLayout = footerLayout;
      this.messageText = messageText;
    }
  }
