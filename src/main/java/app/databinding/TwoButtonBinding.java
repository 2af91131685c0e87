/*
 * Keeps final references to two image buttons and two linear layouts, and declares no bindable
 * variable. The protected constructor runs the ViewDataBinding setup with the root before storing
 * the four references.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

public abstract class TwoButtonBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton leftButton;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final AppCompatImageButton rightButton;

    @NonNull
    public final LinearLayout rightLayout;

    /**
     * Arguments alternate button then layout for each side. Both buttons share a type and so do
     * both layouts, so passing left and right the wrong way round compiles silently.
     */
    protected TwoButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageButton leftButton, LinearLayout leftLayout,
        AppCompatImageButton rightButton, LinearLayout rightLayout) {
      super(_bindingComponent, _root, _localFieldCount);
      this.leftButton = leftButton;
      this.leftLayout = leftLayout;
      this.rightButton = rightButton;
      this.rightLayout = rightLayout;
    }
  }
