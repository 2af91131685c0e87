/*
 * Holds the countdown row's eight views as public final fields, set once by the constructor in the
 * order the subclass passes them. With no viewModel field or setter, the base offers nothing to
 * bind; it only keeps the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.customview.MRelativeTimeTextView;

/**
 * Base for the countdown row: day, minute and second blocks and a relative time text. It binds
 * no variable.
 */
public abstract class RelativeTimeItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final CardView daysValue;

    @NonNull
    public final RelativeLayout countdownContainer;

    @NonNull
    public final LinearLayout daysContainer;

    @NonNull
    public final LinearLayout secsContainer;

    /**
     * secsValue, daysValue and minValue are three different types (relative time view, card, text
     * view), so they cannot all be updated the same way.
     */
    @NonNull
    public final MRelativeTimeTextView secsValue;

    @NonNull
    public final AppCompatTextView minValue;

    @NonNull
    public final AppCompatTextView minContainer;

    protected RelativeTimeItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout container, CardView daysValue, RelativeLayout countdownContainer,
        LinearLayout daysContainer, LinearLayout secsContainer, MRelativeTimeTextView secsValue,
        AppCompatTextView minValue, AppCompatTextView minContainer) {
      // _localFieldCount sizes the observed-field table in ViewDataBinding.
      super(_bindingComponent, _root, _localFieldCount);
      this.container = container;
      this.daysValue = daysValue;
      this.countdownContainer = countdownContainer;
      this.daysContainer = daysContainer;
      this.secsContainer = secsContainer;
      this.secsValue = secsValue;
      this.minValue = minValue;
      this.minContainer = minContainer;
    }
}
