/*
 * Holds typed references to an included toolbar binding, a content layout, a title, a hint label
 * and an editable input field, plus a SettingsViewModel slot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.settings.SettingsViewModel;

public abstract class SearchFieldBinding extends ViewDataBinding {

    public final ItemHeaderBinding toolbar;
    public final LinearLayout content;
    public final AppCompatTextView titleText;
    public final AppCompatTextView hintText;
    public final AppCompatEditText inputField;

    /**
     * Nothing in this class assigns it; a subclass has to.
     */
    protected SettingsViewModel viewModel;

    /**
     * The views are passed positionally and stored as given. The two AppCompatTextView parameters
     * are easy to swap by mistake.
     */
    protected SearchFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ItemHeaderBinding toolbar, LinearLayout content,
                                 AppCompatTextView titleText, AppCompatTextView hintText,
                                 AppCompatEditText inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.content = content;
        this.titleText = titleText;
        this.hintText = hintText;
        this.inputField = inputField;
    }
}
