/*
 * Holds final references to a card layout's button, card, location input, floating action button,
 * linear and relative layouts and two text views, passing the rest of the constructor arguments to
 * ViewDataBinding. It has no variables or bind logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnefen.alert2me.autocomplete.AutoCompleteLocation;

public abstract class PriviNiaCardBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public final CardView card;
    public final AppCompatTextView firstText;
    public final FloatingActionButton fab;
    public final LinearLayout layout;
    public final AutoCompleteLocation locationInput;
    public final RelativeLayout relativeLayout;
    public final AppCompatTextView secondText;

    /**
     * paramInt is the number of observed local fields. The first AppCompatTextView becomes
     * firstText and the second becomes secondText; the other views map by type.
     */
    protected PriviNiaCardBinding(Object paramObject, View paramView, int paramInt, AppCompatButton paramAppCompatButton,
                                   CardView paramCardView, AutoCompleteLocation paramAutoCompleteLocation, FloatingActionButton paramFloatingActionButton,
                                   LinearLayout paramLinearLayout, RelativeLayout paramRelativeLayout, AppCompatTextView paramAppCompatTextView1,
                                   AppCompatTextView paramAppCompatTextView2) {
      super(paramObject, paramView, paramInt);
      this.button = paramAppCompatButton;
      this.card = paramCardView;
      this.locationInput = paramAutoCompleteLocation;
      this.fab = paramFloatingActionButton;
      this.layout = paramLinearLayout;
      this.relativeLayout = paramRelativeLayout;
      this.firstText = paramAppCompatTextView1;
      this.secondText = paramAppCompatTextView2;
    }
  }
