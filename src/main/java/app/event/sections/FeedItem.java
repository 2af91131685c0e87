/*
 * Holds one section row as observable fields, built by one of four constructors that each fill a
 * different subset of fields and set the row's section type. The list-and-event constructor marks
 * the row as media, the two-date one takes the type found for key "date", and both entry
 * constructors take the type from the entry's own type key. Fields the chosen constructor does not
 * set stay null, and html stays false, so readers use only the fields that match getType().
 */
package app.event.sections;

import android.graphics.Color;

import androidx.databinding.ObservableField;

import app.base.BaseViewModel;

import com.elnefen.alert2me.data.model.Entry;
import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.model.Section;
import com.elnefen.alert2me.data.model.Widget;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FeedItem extends BaseViewModel {
    private ObservableField<String> title = new ObservableField<>();
    private ObservableField<String> value = new ObservableField<>();
    private ObservableField<String> link = new ObservableField<>();
    private ObservableField<Integer> color = new ObservableField<>();
    private ObservableField<String> audio = new ObservableField<>();
    private ObservableField<Date> updated = new ObservableField<>();
    private ObservableField<Date> created = new ObservableField<>();
    /**
     * Pairs the media list with its event; only the media constructor sets it.
     */
    private ObservableField<Pair<ArrayList, Event>> media = new ObservableField<>();
    private AlertItem.SectionType type;
    private boolean html;
    private Widget widget;

    public final ObservableField<String> getTitle() {
        return this.title;
    }

    public final ObservableField<String> getValue() {
        return this.value;
    }

    public final ObservableField<String> getLink() {
        return this.link;
    }

    public final ObservableField<Date> getUpdated() {
        return this.updated;
    }

    public final ObservableField<Pair<ArrayList, Event>> getMedia() {
        return this.media;
    }

    public final Widget getWidget() {
        return this.widget;
    }

    public final AlertItem.SectionType getType() {
        return this.type;
    }

    public final boolean isHtml() {
        return this.html;
    }

    public final ObservableField<String> getAudio() {
        return this.audio;
    }

    /**
     * Throws if event is null; list may be null and is stored as given.
     */
    public FeedItem(ArrayList list, Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.media.set(new Pair<>(list, event));
        this.type = AlertItem.SectionType.MEDIA;
    }

    public FeedItem(Date updated2, Date created) {
        Intrinsics.checkNotNullParameter(updated2, "updated");
        Intrinsics.checkNotNullParameter(created, "created");
        this.updated.set(updated2);
        this.created.set(created);
        this.type = AlertItem.SectionType.Companion.fromKey("date");
    }

    /**
     * A null entry leaves title, value, link and widget null and html false, but hex is still
     * parsed, so it must be a color string Color.parseColor accepts, such as "#FF0000", or
     * construction throws.
     */
    public FeedItem(Entry entry, String hex) {
        this.title.set(entry != null ? entry.getTitle() : null);
        this.value.set(entry != null ? entry.getValue() : null);
        this.link.set(entry != null ? entry.getLink() : null);
        this.color.set(Color.parseColor(hex));
        this.type = AlertItem.SectionType.Companion.fromKey(entry != null ? entry.getType() : null);
        this.html = entry != null ? entry.isHtml() : false;
        this.widget = entry != null ? entry.getWidget() : null;
    }

    /**
     * Takes only title and type from the entry; audio comes from the event instead.
     */
    public FeedItem(Entry entry, Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        String audioUrl = null;
        this.title.set(entry != null ? entry.getTitle() : null);
        this.type = AlertItem.SectionType.Companion.fromKey(entry != null ? entry.getType() : null);
        // Audio is the first section's audio URL; it stays null when the event has no section
        // list, the list is empty or its first item is null.
        List<Section> section = event.getSection();
        if (section != null) {
            Section firstSection = (Section) CollectionsKt.firstOrNull(section);
            if (firstSection != null) {
                audioUrl = firstSection.getAudioUrl();
            }
        }
        this.audio.set(audioUrl);
    }
}
