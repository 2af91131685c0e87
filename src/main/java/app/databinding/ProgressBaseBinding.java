/*
 * Abstract base that keeps a progress bar reference and a SplashViewModel field for subclasses
 * such as ProgressOverlayBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import splash.SplashViewModel;

public abstract class ProgressBaseBinding extends ViewDataBinding {
    protected SplashViewModel viewModel;
    public final ProgressBar progressBar;

    protected ProgressBaseBinding(Object obj, View view, int i, ProgressBar progressBar) {
        super(obj, view, i);
        this.progressBar = progressBar;
    }
}
