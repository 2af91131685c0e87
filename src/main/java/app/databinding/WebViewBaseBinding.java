/*
 * Base for a binding that holds an included action bar binding and a web view as public final
 * fields, with a SurveyViewModel slot for subclasses to assign.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    public final ItemHeaderBinding includedBar;
    public final android.webkit.WebView webView;

    protected survey.SurveyViewModel mViewModel;

    protected WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItemHeaderBinding IncludedBar
        , android.webkit.WebView WebView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedBar = IncludedBar;
        this.webView = WebView;
    }

}
