// Stand-in for androidx.room.RxRoom from androidx.room:room-rxjava2, which no reachable Maven
// repository serves (checked 2.1.0 to 2.7.0). Only createSingle, the one member the DAOs call.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * RxJava 2 helpers for Room DAOs.
 */
public final class RxRoom {
    private RxRoom() {
    }

    /**
     * A Single that runs the query callable on each subscription and emits its result; an
     * exception thrown by the callable reaches the subscriber as an error.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
    }
}
