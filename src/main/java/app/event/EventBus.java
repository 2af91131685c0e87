package app.event;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's one event bus. Every posted object goes to the subscribers of its class, on the
 * thread that posts it. Subscribers keep the returned Disposable and dispose it when done.
 */
public final class EventBus {
    /** The bus is reached as EventBus.INSTANCE, EventBus.Companion and EventBus.instance too. */
    public static final EventBus INSTANCE = new EventBus();
    public static final EventBus Companion = INSTANCE;
    public static final EventBus instance = INSTANCE;

    private static final Subject<Object> PUBLISHER = PublishSubject.create().toSerialized();

    private EventBus() {
    }

    public static void post(Object event) {
        PUBLISHER.onNext(event);
    }

    public static void publish(Object event) {
        post(event);
    }

    /** The events of the given class, as a stream. */
    public static <T> Observable<T> listen(Class<T> eventType) {
        return PUBLISHER.ofType(eventType);
    }

    public static <T> Disposable subscribe(Class<T> eventType, Consumer<? super T> consumer) {
        return listen(eventType).subscribe(consumer);
    }

    public static <T> Disposable listen(Class<T> eventType, Consumer<? super T> consumer) {
        return subscribe(eventType, consumer);
    }

    public static <T> Disposable observe(Class<T> eventType, Consumer<? super T> consumer) {
        return subscribe(eventType, consumer);
    }
}
