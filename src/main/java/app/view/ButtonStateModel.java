/*
 * Backs a header bar through data binding: observable fields hold its title, subtitle, icon,
 * right-button text and visibilities, and three nullable callbacks hold the next, back and skip
 * actions. Setting the subtitle also drives textVisibility, and setOnNext drives visibility, so
 * bound views follow the data without extra calls. Each trigger method passes
 * RefreshEvent.INSTANCE to its callback and does nothing while that callback is null.
 */
package app.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.callback.Callback;
import app.event.RefreshEvent;

import com.elnefen.alert2me.R;

public final class ButtonStateModel extends BaseObservable {
    @NonNull
    private final ObservableField<String> title = new ObservableField<>("");
    /** The header's text slot, the view that fires onSkip: it shows only while it has a word. */
    @NonNull
    private final ObservableField<String> subtitle = new ObservableField<String>("") {
        @Override
        public void set(String value) {
            super.set(value);
            // Runs after super.set, so listeners on subtitle are notified before textVisibility
            // changes; for example set("") or set(null) gives GONE and set("Skip") gives VISIBLE.
            textVisibility.set(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
        }
    };
    /**
     * Starts GONE to match the empty initial subtitle; subtitle's set override keeps it in step
     * afterwards.
     */
    @NonNull
    private final ObservableInt textVisibility = new ObservableInt(View.GONE);
    /**
     * The header's right icon, the only view that fires onNext: it starts GONE and shows once a
     * next action is set.
     */
    @NonNull
    private final ObservableInt visibility = new ObservableInt(View.GONE);
    @NonNull
    private final ObservableInt iconRes = new ObservableInt(R.drawable.ic_chevron_right);
    /**
     * Starts VISIBLE and is not final; a value set through either getter reaches both the badge
     * and the navigation bindings.
     */
    @NonNull
    private ObservableInt badgeVisibility = new ObservableInt(View.VISIBLE);
    /** Text of the button on the right of the header bar. */
    @NonNull
    private final ObservableField<String> rightButtonTitle = new ObservableField<>("");
    @NonNull
    private final ObservableInt toolbarVisibility = new ObservableInt(View.VISIBLE);

    @Nullable
    private Callback onNext;
    @Nullable
    private Callback onBack;
    @Nullable
    private Callback onSkip;

    /**
     * Passing null hides the right icon again, and triggerNext then does nothing.
     */
    public final void setOnNext(@Nullable Callback onNext) {
        this.onNext = onNext;
        visibility.set(onNext != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike setOnNext, this and setOnSkip change no visibility.
     */
    public final void setOnBack(@Nullable Callback onBack) {
        this.onBack = onBack;
    }

    public final void setOnSkip(@Nullable Callback onSkip) {
        this.onSkip = onSkip;
    }

    @NonNull
    public final ObservableInt getIconRes() {
        return iconRes;
    }

    @NonNull
    public final ObservableField<String> getSubtitle() {
        return subtitle;
    }

    @NonNull
    public final ObservableInt getVisibility() {
        return visibility;
    }

    @NonNull
    public final ObservableInt getBadgeVisibility() {
        return badgeVisibility;
    }

    @NonNull
    public final ObservableInt getTextVisibility() {
        return textVisibility;
    }

    @NonNull
    public final ObservableField<String> getRightButtonTitle() {
        return rightButtonTitle;
    }

    @NonNull
    public final ObservableInt getToolbarVisibility() {
        return toolbarVisibility;
    }

    /** The header's navigation (left) icon: the same value as the badge visibility. */
    @NonNull
    public final ObservableInt getNavigationVisibility() {
        return badgeVisibility;
    }

    @NonNull
    public final ObservableField<String> getTitle() {
        return title;
    }

    public final void triggerNext() {
        // Copies the field to a local once, so the null check and the call use the same callback
        // even if a setter runs in between.
        Callback callback = this.onNext;
        if (callback != null) {
            callback.accept(RefreshEvent.INSTANCE);
        }
    }

    public final void triggerBack() {
        Callback callback = this.onBack;
        if (callback != null) {
            callback.accept(RefreshEvent.INSTANCE);
        }
    }

    public final void triggerSkip() {
        Callback callback = this.onSkip;
        if (callback != null) {
            callback.accept(RefreshEvent.INSTANCE);
        }
    }
}
