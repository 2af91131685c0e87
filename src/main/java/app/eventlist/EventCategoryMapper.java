/*
 * Finds the view model's category whose name equals the event's category, ignoring case, and
 * copies display fields from that category's status whose code equals the event's status code. It
 * returns null when no category matches, and returns the event unchanged when a category matches
 * but none of its statuses does.
 */
package app.eventlist;

import com.elnefen.alert2me.data.model.Category;
import com.elnefen.alert2me.data.model.CategoryStatus;
import com.elnefen.alert2me.data.model.Event;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class EventCategoryMapper {
    // Copies the colours, name and icons of the event's matching category status onto the event.
    public static final Event applyCategoryStatus(EventListViewModel $this$applyCategoryStatus, Event event) {
        Intrinsics.checkNotNullParameter($this$applyCategoryStatus, "<this>");
        Intrinsics.checkNotNullParameter(event, "event");
        // Linear search that stops at the first match; when the iterator runs out, next is set to
        // null, which the check below turns into a null result.
        Iterator it = $this$applyCategoryStatus.getCategories().iterator();
        Object next;
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (!StringsKt.equals(((Category) next).getCategory(), event.getCategory(), true));
        Category matchingCategory = (Category) next;
        if (matchingCategory == null) {
            return null;
        }
        List<CategoryStatus> statuses = matchingCategory.getStatuses();
        // A null status list counts as zero statuses, so the event comes back without changes.
        int statusCount = statuses != null ? statuses.size() : 0;
        // The loop does not stop at a match, so when several statuses share the event's code, the
        // last one's values are the ones kept.
        for (int i = 0; i < statusCount; i++) {
            CategoryStatus categoryStatus = null;
            if (statuses != null) {
                categoryStatus = statuses.get(i);
            }
            CategoryStatus status = categoryStatus;
            // The comparison allows nulls: an event with a null status code also matches a status
            // whose code is null, or a null entry, which then sets all six fields to null.
            if (Intrinsics.areEqual(event.getStatusCode(), status != null ? status.getCode() : null)) {
                event.setPrimaryColor(status != null ? status.getIconColor() : null);
                event.setSecondaryColor(status != null ? status.getTextHeaderColor() : null);
                event.setTextColor(status != null ? status.getTextColor() : null);
                event.setName(status != null ? status.getName() : null);
                event.setIconLine(status != null ? status.getIconLine() : null);
                event.setIconInner(status != null ? status.getIconInner() : null);
            }
        }
        return event;
    }
}
