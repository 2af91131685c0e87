package inbox;

import android.view.View;
import app.auth.AuthRepository;

import app.event.ConnectivityEvent;
import app.event.EventBus;

import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.date.DateFormatter;
import app.date.DateParser;
import app.base.BaseViewModel;
import app.util.UiUtils;

import com.elnefen.alert2me.data.model.Inbox;

import kotlin.text.StringsKt;

import java.util.Date;

/**
 * The URL row and the action both start hidden.
 */
public final class InboxDetailViewModel extends BaseViewModel {
    private final ObservableField<String> date = new ObservableField<>("");
    private final ObservableField<String> description;
    private final ObservableField<String> title = new ObservableField<>("");
    private final ObservableInt urlVisibility = new ObservableInt(View.GONE);
    private ObservableField<Integer> actionVisibility = new ObservableField<>(View.GONE);
    private Inbox inbox;

    public InboxDetailViewModel() {
        this.description = new ObservableField<>("");
        // Field initialisers have already run, so actionVisibility is non-null here, and the
        // subscription starts as soon as the view model is built, before any bind call.
        initActionVisibility();
    }

    private static final void onConnectivityChanged(InboxDetailViewModel this$0, ConnectivityEvent event) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Going online hides the action and going offline shows it. Either way this overrides the
        // starting choice made from isNetworkAvailable.
        if (event.isConnected()) {
            this$0.actionVisibility.set(View.GONE);
        } else {
            this$0.actionVisibility.set(View.VISIBLE);
        }
    }

    private final void initActionVisibility() {
        if (UiUtils.Companion.isNetworkAvailable()) {
            this.actionVisibility.set(View.GONE);
        } else {
            this.actionVisibility.set(View.VISIBLE);
        }
        getDisposables().add(EventBus.Companion.observe(ConnectivityEvent.class, event -> onConnectivityChanged(this, (ConnectivityEvent) event)));
    }

    public final ObservableField<String> getTitle() {
        return this.title;
    }

    public final ObservableField<String> getDate() {
        return this.date;
    }

    public final ObservableField<String> getDescription() {
        return this.description;
    }

    public final ObservableField<Integer> getActionVisibility() {
        return this.actionVisibility;
    }

    public final ObservableInt getUrlVisibility() {
        return this.urlVisibility;
    }

    public final void bind(Inbox inbox, boolean autoLoad) {
        this.inbox = inbox;
        ObservableField<String> titleField = this.title;
        Inbox titleInbox = this.inbox;
        titleField.set(titleInbox != null ? titleInbox.getTitle() : null);
        ObservableField<String> dateField = this.date;
        Inbox dateInbox = this.inbox;
        Date date = DateParser.parse(dateInbox != null ? dateInbox.getCreatedAt() : null, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", null, true, 2, null);
        // When the parse yields null, the date text is set to null rather than keeping its
        // previous value.
        dateField.set(date != null ? DateFormatter.format$default(date, "HH:mm, dd MMM yyyy", null, false, 6, null) : null);
        ObservableField<String> descriptionField = this.description;
        Inbox descriptionInbox = this.inbox;
        descriptionField.set(descriptionInbox != null ? descriptionInbox.getDescription() : null);
        ObservableInt visibilityField = this.urlVisibility;
        Inbox urlInbox = this.inbox;
        // The row is shown for any non-null URL, an empty one included, while the auto-launch
        // below also needs a non-empty URL: a URL of "" shows the row but launches nothing.
        visibilityField.set((urlInbox != null ? urlInbox.getUrl() : null) != null ? View.VISIBLE : View.GONE);
        Inbox checkedInbox = this.inbox;
        if (checkedInbox != null) {
            CharSequence url = checkedInbox.getUrl();
            // Opens the link right away when asked to and a URL is present
            if (!(url == null || url.length() == 0) && autoLoad && this.inbox != null) {
                AuthRepository authRepository = getAuthRepository();
                Inbox launchInbox = this.inbox;
                String target = launchInbox != null ? launchInbox.getUrl() : null;
                if (target == null) {
                    target = "";
                }
                if (!StringsKt.startsWith(target, "http", false)) {
                    target = "http://" + target;
                }
                authRepository.launchUrl(target);
            }
        }
    }

    /**
     * Delegates entirely to the repository's clear; no field of this view model is reset.
     */
    public final void clearState() {
        getAuthRepository().clear();
    }

    /**
     * Unlike bind, this writes the prefixed URL back into the Inbox through setUrl, so a second
     * call finds it already starting with http and does not prefix it again. With no Inbox or no
     * URL, launchUrl receives an empty string.
     */
    public final void openUrl() {
        String url;
        Inbox current = this.inbox;
        if (!(current == null || (url = current.getUrl()) == null)) {
            // Adds a scheme to links that lack one
            if (!StringsKt.startsWith(url, "http", false)) {
                Inbox target = this.inbox;
                if (target != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("http://");
                    Inbox source = this.inbox;
                    sb.append(source == null ? null : source.getUrl());
                    target.setUrl(sb.toString());
                }
            }
        }
        AuthRepository authRepository = getAuthRepository();
        Inbox launchInbox = this.inbox;
        String launchTarget = launchInbox != null ? launchInbox.getUrl() : null;
        if (launchTarget == null) {
            launchTarget = "";
        }
        authRepository.launchUrl(launchTarget);
    }
}
