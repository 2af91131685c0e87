/*
 * Base for a binding that exposes a card and a text view as public final fields, each set once
 * from the values a subclass passes to the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardTextBaseBinding extends ViewDataBinding {

    public final androidx.cardview.widget.CardView card;
    public final androidx.appcompat.widget.AppCompatTextView text;

    protected CardTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView Card
        , androidx.appcompat.widget.AppCompatTextView Text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = Card;
        this.text = Text;
    }

}
