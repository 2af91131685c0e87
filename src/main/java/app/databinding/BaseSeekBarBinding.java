/*
 * Holds the views of a control strip: previous, next and play buttons, two side panels, a seek
 * bar, and elapsed and duration labels, plus a FeedItem model slot. SeekBarPanelBinding extends
 * it: it finds the views through mapBindings and passes them to the constructor in a fixed order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.event.sections.FeedItem;

public abstract class BaseSeekBarBinding extends ViewDataBinding {

    public final AppCompatImageView prevButton;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView playButton;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final RelativeLayout controlsRoot;
    public final SeekBar progressBar;
    public final AppCompatTextView elapsedText;
    public final AppCompatTextView durationText;

    /**
     * Written by SeekBarPanelBinding.setSeekBarModel. None of the binding code here reads it back
     * to update a view.
     */
    protected FeedItem seekBarModel;

    /**
     * The order of the parameters matters because subclasses pass positional casts. In
     * SeekBarPanelBinding the prev, next and play buttons come from binding slots 8, 7 and 6.
     */
    protected BaseSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppCompatImageView prevButton, AppCompatImageView nextButton,
                                 AppCompatImageView playButton, LinearLayout leftPanel,
                                 LinearLayout rightPanel, RelativeLayout controlsRoot,
                                 SeekBar progressBar, AppCompatTextView elapsedText,
                                 AppCompatTextView durationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.controlsRoot = controlsRoot;
        this.progressBar = progressBar;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
    }
}
