/*
 * Holds the card, its two labels and its switch as public final views for code that uses the
 * binding, plus the CardViewModel that a subclass stores and reads when it binds.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.elnefen.alert2me.ui.widget.CollapsibleCard;

import defaultfilter.CardViewModel;

public abstract class CardSwitchBindingBase extends ViewDataBinding {

    public final CollapsibleCard card;

    public final AppCompatTextView leftLabel;

    public final SwitchCompat toggle;

    public final AppCompatTextView titleLabel;

    /**
     * Null until a model is set, because the constructor does not assign it.
     */
    protected CardViewModel viewModel;

    protected CardSwitchBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CollapsibleCard card, AppCompatTextView leftLabel, SwitchCompat toggle, AppCompatTextView titleLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.leftLabel = leftLabel;
        this.toggle = toggle;
        this.titleLabel = titleLabel;
    }
}
