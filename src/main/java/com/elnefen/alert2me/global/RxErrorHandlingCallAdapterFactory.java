/*
 * Wraps Retrofit's stock RxJava 2 call adapter so the streams it builds fail with a
 * RetrofitException rather than the raw Throwable. get() asks the stock factory for an adapter and
 * wraps any adapter it returns. adapt() then attaches onErrorResumeNext to whichever reactive type
 * comes back. The mapping sorts HTTP errors, I/O failures and everything else into
 * RetrofitException's factory methods.
 */
package com.elnefen.alert2me.global;

import com.elnefen.core.remote.error.RetrofitException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava 2 call adapter whose streams fail with a RetrofitException (kind NETWORK, HTTP, HTTP_403
 * or UNEXPECTED) instead of the raw error.
 */
public final class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    /**
     * The stock factory from create(), which sets no default scheduler; all adapter lookups are
     * delegated to it.
     */
    private final RxJava2CallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory() {
        original = RxJava2CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A null adapter means the stock factory does not handle this return type, and returning
        // null lets Retrofit try its next factory.
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        if (adapter == null) {
            return null;
        }
        return new RxCallAdapterWrapper<>(retrofit, adapter);
    }

    private static final class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, ?> wrapped;

        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            // Delegated so the converter decodes the same body type the stock adapter expects, for
            // example the response type T of a Single<T>.
            return wrapped.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object adapt(Call<R> call) {
            // The stock adapter builds the stream first, so any HttpException it raises for a
            // non-2xx status reaches the mapping below.
            Object result = wrapped.adapt(call);
            if (result instanceof Observable) {
                return ((Observable<Object>) result).onErrorResumeNext(
                        (Throwable t) -> Observable.error(asRetrofitException(t)));
            }
            if (result instanceof Single) {
                return ((Single<Object>) result).onErrorResumeNext(
                        (Throwable t) -> Single.error(asRetrofitException(t)));
            }
            if (result instanceof Completable) {
                return ((Completable) result).onErrorResumeNext(
                        (Throwable t) -> Completable.error(asRetrofitException(t)));
            }
            if (result instanceof Maybe) {
                return ((Maybe<Object>) result).onErrorResumeNext(
                        (Throwable t) -> Maybe.error(asRetrofitException(t)));
            }
            // Any other result, such as a Flowable, is returned as the stock adapter built it,
            // with no error mapping.
            return result;
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            // An error that is already a RetrofitException passes through unchanged, so it is
            // never wrapped twice.
            if (throwable instanceof RetrofitException) {
                return (RetrofitException) throwable;
            }
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                retrofit2.Response<?> response = httpException.response();
                // The URL comes from the raw request behind the response; it is null when the
                // HttpException carries no response.
                String url = response != null ? response.raw().request().url().toString() : null;
                return RetrofitException.httpError(url, response, retrofit);
            }
            if (throwable instanceof IOException) {
                // I/O failures, such as a timeout or no connection, become network errors.
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
