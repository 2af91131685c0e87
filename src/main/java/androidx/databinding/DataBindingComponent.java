package androidx.databinding;

import app.image.ViewBindingAdapters;

/**
 * Generated into every app by the data-binding compiler: one getter per class whose binding
 * adapters are instance methods. The app's bindings call ViewBindingAdapters through it;
 * app.image.AppDataBindingComponent implements it.
 */
public interface DataBindingComponent {
    ViewBindingAdapters getViewBindingAdapters();
}
