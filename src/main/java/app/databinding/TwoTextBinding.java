/*
 * Base for a binding over a relative layout holding a title text view and a subtitle text view,
 * each stored once as a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout layout;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    /**
     * Subtitle comes before title (generated order), as TwoLineItemBinding passes them.
     */
    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout Layout
        , androidx.appcompat.widget.AppCompatTextView SubtitleText
        , androidx.appcompat.widget.AppCompatTextView TitleText
    ) {
        // Assignment goes by name, so titleText receives the third argument even though it is
        // declared before subtitleText.
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = Layout;
        this.titleText = TitleText;
        this.subtitleText = SubtitleText;
    }

}
