/*
 * Dagger factory that builds a new VisibilityViewModel on every get; the factory itself is a
 * single instance, created lazily inside the nested holder class.
 */
package app.textcolor;

import dagger.internal.Factory;

public final class VisibilityViewModelProvider implements Factory {

    private abstract static class InstanceHolder {
        private static final VisibilityViewModelProvider instance = new VisibilityViewModelProvider();

        static VisibilityViewModelProvider getInstance() {
            return instance;
        }
    }

    public static VisibilityViewModelProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The view model is built with no injected dependencies.
     */
    public static VisibilityViewModel createViewModel() {
        return new VisibilityViewModel();
    }

    @Override
    public VisibilityViewModel get() {
        return createViewModel();
    }
}
