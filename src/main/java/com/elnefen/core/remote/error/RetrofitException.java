package com.elnefen.core.remote.error;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A failed request as RxErrorHandlingCallAdapterFactory hands it on: what kind of failure it was
 * and, for an HTTP error, the response and the server's error body.
 */
public class RetrofitException extends RuntimeException {

    /** What went wrong. */
    public enum Kind {
        /** An IOException while talking to the server. */
        NETWORK,
        /** A non-2xx HTTP status other than 403. */
        HTTP,
        /** HTTP 403: the session is no longer valid. */
        HTTP_403,
        /** Anything else, e.g. a body that could not be converted. */
        UNEXPECTED
    }

    private final String url;
    private final Response<?> response;
    private final Kind kind;
    private final Retrofit retrofit;
    private String errorBody;
    private boolean errorBodyRead;

    RetrofitException(String message, String url, Response<?> response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static RetrofitException httpError(String url, Response<?> response, Retrofit retrofit) {
        String message = response.code() + " " + response.message();
        Kind kind = response.code() == 403 ? Kind.HTTP_403 : Kind.HTTP;
        return new RetrofitException(message, url, response, kind, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    /** The request URL, for HTTP errors. */
    public String getUrl() {
        return url;
    }

    /** The response, for HTTP errors. */
    public Response<?> getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /** The error body text, read once; null when there is none. */
    private synchronized String errorBodyString() {
        if (!errorBodyRead) {
            errorBodyRead = true;
            ResponseBody body = response != null ? response.errorBody() : null;
            if (body != null) {
                try {
                    errorBody = body.string();
                } catch (IOException e) {
                    errorBody = null;
                }
            }
        }
        return errorBody;
    }

    /**
     * The HTTP error body parsed as the given type; null when there is no body.
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        String body = errorBodyString();
        if (body == null || body.isEmpty()) {
            return null;
        }
        try {
            return new Gson().fromJson(body, type);
        } catch (RuntimeException e) {
            throw new IOException("Cannot read the error body as " + type.getSimpleName(), e);
        }
    }

    /**
     * The server's error envelope (code, name, errorMessage, ...), or null when the body is
     * missing or not such an envelope.
     */
    public NetworkError getErrorData() {
        try {
            return getErrorBodyAs(NetworkError.class);
        } catch (IOException e) {
            return null;
        }
    }
}
