/*
 * Holds a protected FooterViewModel reference and passes the view and observer count to
 * ViewDataBinding; it binds nothing itself.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.footer.FooterViewModel;

public abstract class FooterBinding extends ViewDataBinding {
    protected FooterViewModel footerViewModel;

    protected FooterBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
