package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with a layout holding a title and a subtitle text.
 */
public abstract class TwoTextBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout layout;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    /**
     * Title comes before subtitle, and both share a type, so swapping them still compiles.
     */
    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout Layout
        , androidx.appcompat.widget.AppCompatTextView TitleText
        , androidx.appcompat.widget.AppCompatTextView SubtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = Layout;
        this.titleText = TitleText;
        this.subtitleText = SubtitleText;
    }

}
