/*
 * Small URL helpers for tokenizing, extracting the query map, checking for blanks, removing the
 * query and decoding UTF-8. parseQueryParams relies on QueryParser, which in turn calls isBlank
 * and urlDecode here.
 */
package net.norvilor;

import logging.context.Logger;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

public abstract class UrlUtils {
    private static final String TAG = "b";

    /**
     * Consecutive delimiters and tokens of only whitespace yield nothing, so "a,,b, " split on ","
     * gives [a, b].
     */
    public static List split(String input, String delimiter) {
        StringTokenizer tokenizer = new StringTokenizer(input, delimiter);
        List strings = new ArrayList();
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (!isBlank(token)) {
                strings.add(token);
            }
        }
        return strings;
    }

    public static HashMap parseQueryParams(String url) {
        Uri uri = Uri.parse(url);

        final String fragment = uri.getFragment();
        // The fragment is parsed only to warn about parameters found there; they are not returned.
        HashMap fragmentParams = QueryParser.parse(fragment);
        if (!fragmentParams.isEmpty()) {
            Logger.logWarning(TAG, "Received url contains unexpected fragment parameters.");
            Logger.logDebug(TAG, "Unexpected fragment: " + uri.getFragment());
        }

        // The query is kept encoded so QueryParser can split on & and = before decoding each part.
        // With no query the value is null and the result is an empty map.
        final String query = uri.getEncodedQuery();
        HashMap queryParams = QueryParser.parse(query);
        return queryParams;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String removeQuery(String urlWithQuery) throws URISyntaxException {
        URI uri = new URI(urlWithQuery);
        // The URI is rebuilt from its scheme, authority, path and fragment with a null query.
        // Malformed input throws URISyntaxException.
        URI trimmedUri = new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), null, uri.getFragment());
        return trimmedUri.toString();
    }

    public static String urlDecode(String value) throws UnsupportedEncodingException {
        // "+" becomes a space and %XX becomes bytes. A bad escape throws IllegalArgumentException,
        // which QueryParser catches.
        return URLDecoder.decode(value, "UTF-8");
    }
}
