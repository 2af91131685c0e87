/*
 * Volley JSON request whose headers carry an application id header and a JSON content type. The
 * response bytes are decoded with the charset the server declares and parsed with Gson into a
 * YahooWeatherResponse. Parse failures and unknown charsets both come back as a Volley ParseError
 * rather than being thrown, so they reach the error listener.
 */
package com.elnefen.alert2me.data.remote;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elnefen.alert2me.data.remote.response.YahooWeatherResponse;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

public final class YahooWeatherRequest<T> extends JsonRequest {

    private final String appId;

    private final String CONSUMER_KEY;

    private final String CONSUMER_SECRET;

    public YahooWeatherRequest(int method, String url, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.appId = "YOUR_APP_ID";
        this.CONSUMER_KEY = "YOUR_CONSUMER_KEY";
        this.CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
    }

    // Throws JsonSyntaxException when the body cannot be parsed.
    private final T parseResponse(String json) {
        Object parsed = null;
        try {
            // Any exception from Gson, including a JsonSyntaxException it throws itself, is
            // wrapped in a new JsonSyntaxException, so the caller catches only one type.
            parsed = new Gson().fromJson(json, YahooWeatherResponse.class);
        } catch (Exception e) {
            throw new JsonSyntaxException(e);
        }
        return (T) parsed;
    }

    @Override
    public Map<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Yahoo-App-Id", this.appId);
        headers.put("Content-Type", "application/json");
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        
        // The charset comes from the response Content-Type header, so the bytes are decoded as the
        // server declared, or as UTF-8 when none is declared.
        try {
            Charset charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            byte[] data = response.data;
            T parsedResponse = parseResponse(new String(data, charset));
            
            // parseCacheHeaders turns the response's cache headers into the cache entry Volley
            // stores with the result.
            result = Response.success(parsedResponse, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            result = Response.error(new ParseError(e));
        } catch (IllegalArgumentException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
