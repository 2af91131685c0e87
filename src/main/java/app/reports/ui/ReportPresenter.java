/*
 * Moves the report flow on after the media are accepted: it pushes a new PhotoFragment and then
 * posts a ReportUpdateEvent on the shared event bus.
 */
package app.reports.ui;

import app.event.EventBus;
import app.event.ReportUpdateEvent;
import app.reports.photo.PhotoFragment;
import app.base.BaseViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.elnefen.alert2me.data.model.Event;
import com.elnefen.alert2me.data.model.EventCategory;
import com.elnefen.alert2me.ui.reports.AddReportActivity;
import com.elnefen.alert2me.ui.reports.takephoto.TakePhotoActivity;

public final class ReportPresenter extends BaseViewModel {
    public final void submitReport() {
        this.getAuthRepository().pushFragment(new PhotoFragment());
        Event event = AddReportActivity.Companion.getEvent();
        int n = event != null ? (int) event.getId() : 0;
        Event takePhotoEvent = TakePhotoActivity.session.getCurrentEvent();
        // The flag is true only when the capture session's current event has the REPORT category.
        // The id is 0 when no event is set.
        boolean bl = Intrinsics.areEqual(takePhotoEvent != null ? takePhotoEvent.getCategory() : null, EventCategory.REPORT.getValue());
        EventBus.instance.post(new ReportUpdateEvent(n, bl));
    }
}
