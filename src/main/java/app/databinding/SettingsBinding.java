/*
 * Base for a settings screen binding that exposes its views as public final fields: twelve image
 * views, three layouts, five switches, an included header binding and twenty text views. Its only
 * behaviour is the constructor, which passes the binding component, root and observed field count
 * to ViewDataBinding and then stores each argument in the field of the same name. No field is
 * checked for null, so whatever a subclass passes, null included, is what callers later read. The
 * view model slot is protected and left unset, so any binding of it to the views must happen in a
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * The image views are numbered one to twelve, and the number in each name matches the
     * constructor parameter that fills it. Nothing here ties an image to a switch or a text, so
     * any pairing comes from the layout itself.
     */
    public final androidx.appcompat.widget.AppCompatImageView imageViewOne;
    public final androidx.appcompat.widget.AppCompatImageView imageViewTwo;
    public final androidx.appcompat.widget.AppCompatImageView imageViewThree;
    public final androidx.appcompat.widget.AppCompatImageView imageViewFour;
    public final androidx.appcompat.widget.AppCompatImageView imageViewFive;
    public final androidx.appcompat.widget.AppCompatImageView imageViewSix;
    public final androidx.appcompat.widget.AppCompatImageView imageViewSeven;
    public final androidx.appcompat.widget.AppCompatImageView imageViewEight;
    public final androidx.appcompat.widget.AppCompatImageView imageViewNine;
    public final androidx.appcompat.widget.AppCompatImageView imageViewTen;
    public final androidx.appcompat.widget.AppCompatImageView imageViewEleven;
    public final androidx.appcompat.widget.AppCompatImageView imageViewTwelve;
    /**
     * One linear layout and two relative layouts. They are held like the other views, so a
     * subclass or caller can change their visibility or children directly.
     */
    public final android.widget.LinearLayout rowLayout;
    public final android.widget.RelativeLayout startRelativeLayout;
    public final android.widget.RelativeLayout endRelativeLayout;
    /**
     * Five switch widgets. Their checked state is not bound here, so reading or changing it is
     * left to callers or subclasses.
     */
    public final androidx.appcompat.widget.SwitchCompat switchOne;
    public final androidx.appcompat.widget.SwitchCompat switchTwo;
    public final androidx.appcompat.widget.SwitchCompat switchThree;
    public final androidx.appcompat.widget.SwitchCompat switchFour;
    public final androidx.appcompat.widget.SwitchCompat switchFive;
    /**
     * Unlike the other fields this is a child binding, not a view. WebViewSettingsBinding shows
     * how such a child is attached with setContainedBinding and kept in step through
     * invalidateAll, hasPendingBindings and executeBindingsOn.
     */
    public final ItemHeaderBinding includedBar;
    /**
     * Twenty text views, numbered one to twenty. As with the images, each name's number matches
     * the parameter that fills it.
     */
    public final androidx.appcompat.widget.AppCompatTextView textOne;
    public final androidx.appcompat.widget.AppCompatTextView textTwo;
    public final androidx.appcompat.widget.AppCompatTextView textThree;
    public final androidx.appcompat.widget.AppCompatTextView textFour;
    public final androidx.appcompat.widget.AppCompatTextView textFive;
    public final androidx.appcompat.widget.AppCompatTextView textSix;
    public final androidx.appcompat.widget.AppCompatTextView textSeven;
    public final androidx.appcompat.widget.AppCompatTextView textEight;
    public final androidx.appcompat.widget.AppCompatTextView textNine;
    public final androidx.appcompat.widget.AppCompatTextView textTen;
    public final androidx.appcompat.widget.AppCompatTextView textEleven;
    public final androidx.appcompat.widget.AppCompatTextView textTwelve;
    public final androidx.appcompat.widget.AppCompatTextView textThirteen;
    public final androidx.appcompat.widget.AppCompatTextView textFourteen;
    public final androidx.appcompat.widget.AppCompatTextView textFifteen;
    public final androidx.appcompat.widget.AppCompatTextView textSixteen;
    public final androidx.appcompat.widget.AppCompatTextView textSeventeen;
    public final androidx.appcompat.widget.AppCompatTextView textEighteen;
    public final androidx.appcompat.widget.AppCompatTextView textNineteen;
    public final androidx.appcompat.widget.AppCompatTextView textTwenty;

    /**
     * Protected and unset in this class. It stays null until a subclass assigns it, so code
     * reading it must allow for null.
     */
    protected app.settings2.SettingsViewModel mViewModel;

    /**
     * Takes forty-one views in a fixed order. Each argument is assigned to a field by name, so a
     * subclass that swaps two arguments of the same type compiles but shows the wrong view in that
     * field.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView ImageViewOne
        , androidx.appcompat.widget.AppCompatImageView ImageViewTwo
        , androidx.appcompat.widget.AppCompatImageView ImageViewThree
        , androidx.appcompat.widget.AppCompatImageView ImageViewFour
        , androidx.appcompat.widget.AppCompatImageView ImageViewFive
        , androidx.appcompat.widget.AppCompatImageView ImageViewSix
        , androidx.appcompat.widget.AppCompatImageView ImageViewSeven
        , androidx.appcompat.widget.AppCompatImageView ImageViewEight
        , androidx.appcompat.widget.AppCompatImageView ImageViewNine
        , androidx.appcompat.widget.AppCompatImageView ImageViewTen
        , androidx.appcompat.widget.AppCompatImageView ImageViewEleven
        , androidx.appcompat.widget.AppCompatImageView ImageViewTwelve
        , android.widget.LinearLayout RowLayout
        , android.widget.RelativeLayout StartRelativeLayout
        , android.widget.RelativeLayout EndRelativeLayout
        , androidx.appcompat.widget.SwitchCompat SwitchOne
        , androidx.appcompat.widget.SwitchCompat SwitchTwo
        , androidx.appcompat.widget.SwitchCompat SwitchThree
        , androidx.appcompat.widget.SwitchCompat SwitchFour
        , androidx.appcompat.widget.SwitchCompat SwitchFive
        , ItemHeaderBinding IncludedBar
        , androidx.appcompat.widget.AppCompatTextView TextOne
        , androidx.appcompat.widget.AppCompatTextView TextTwo
        , androidx.appcompat.widget.AppCompatTextView TextThree
        , androidx.appcompat.widget.AppCompatTextView TextFour
        , androidx.appcompat.widget.AppCompatTextView TextFive
        , androidx.appcompat.widget.AppCompatTextView TextSix
        , androidx.appcompat.widget.AppCompatTextView TextSeven
        , androidx.appcompat.widget.AppCompatTextView TextEight
        , androidx.appcompat.widget.AppCompatTextView TextNine
        , androidx.appcompat.widget.AppCompatTextView TextTen
        , androidx.appcompat.widget.AppCompatTextView TextEleven
        , androidx.appcompat.widget.AppCompatTextView TextTwelve
        , androidx.appcompat.widget.AppCompatTextView TextThirteen
        , androidx.appcompat.widget.AppCompatTextView TextFourteen
        , androidx.appcompat.widget.AppCompatTextView TextFifteen
        , androidx.appcompat.widget.AppCompatTextView TextSixteen
        , androidx.appcompat.widget.AppCompatTextView TextSeventeen
        , androidx.appcompat.widget.AppCompatTextView TextEighteen
        , androidx.appcompat.widget.AppCompatTextView TextNineteen
        , androidx.appcompat.widget.AppCompatTextView TextTwenty
    ) {
        // The local field count goes to ViewDataBinding unchanged. It sizes the observed-field ids
        // a subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        // Plain assignments in declaration order. Each field is final, so it cannot be reassigned
        // after construction.
        this.imageViewOne = ImageViewOne;
        this.imageViewTwo = ImageViewTwo;
        this.imageViewThree = ImageViewThree;
        this.imageViewFour = ImageViewFour;
        this.imageViewFive = ImageViewFive;
        this.imageViewSix = ImageViewSix;
        this.imageViewSeven = ImageViewSeven;
        this.imageViewEight = ImageViewEight;
        this.imageViewNine = ImageViewNine;
        this.imageViewTen = ImageViewTen;
        this.imageViewEleven = ImageViewEleven;
        this.imageViewTwelve = ImageViewTwelve;
        this.rowLayout = RowLayout;
        this.startRelativeLayout = StartRelativeLayout;
        this.endRelativeLayout = EndRelativeLayout;
        this.switchOne = SwitchOne;
        this.switchTwo = SwitchTwo;
        this.switchThree = SwitchThree;
        this.switchFour = SwitchFour;
        this.switchFive = SwitchFive;
        this.includedBar = IncludedBar;
        this.textOne = TextOne;
        this.textTwo = TextTwo;
        this.textThree = TextThree;
        this.textFour = TextFour;
        this.textFive = TextFive;
        this.textSix = TextSix;
        this.textSeven = TextSeven;
        this.textEight = TextEight;
        this.textNine = TextNine;
        this.textTen = TextTen;
        this.textEleven = TextEleven;
        this.textTwelve = TextTwelve;
        this.textThirteen = TextThirteen;
        this.textFourteen = TextFourteen;
        this.textFifteen = TextFifteen;
        this.textSixteen = TextSixteen;
        this.textSeventeen = TextSeventeen;
        this.textEighteen = TextEighteen;
        this.textNineteen = TextNineteen;
        this.textTwenty = TextTwenty;
    }

}
