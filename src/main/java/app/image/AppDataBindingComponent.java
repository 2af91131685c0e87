/*
 * Supplies data binding with its adapters, creating a new ViewBindingAdapters object on every
 * call.
 */
package app.image;

import androidx.databinding.DataBindingComponent;

public final class AppDataBindingComponent implements DataBindingComponent {
    @Override
    public ViewBindingAdapters getViewBindingAdapters() {
        return new ViewBindingAdapters();
    }
}
