/*
 * Splits an encoded query string into a map of decoded keys to decoded values, logging and
 * skipping pairs that fail to decode.
 */
package net.norvilor;

import logging.context.Logger;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.StringTokenizer;

public abstract class QueryParser {
    private static final String TAG = "a";

    public static HashMap parse(String str) {
        return parseWithDelimiter(str, "&");
    }

    /**
     * StringTokenizer skips empty tokens, as in "a=1&&b=2". Each token splits on "=": two parts
     * give a key and a value, and one part gives a key with the value "". Any other count leaves
     * the key null, so the pair is dropped. Blank keys are dropped, and a repeated key keeps its
     * last value. For example, "x=1&y&x=2" gives x=2 and y="". A null or blank input gives an
     * empty map.
     */
    static HashMap parseWithDelimiter(String str, String delimiter) {
        HashMap map = new HashMap();
        if (!UrlUtils.isBlank(str)) {
            StringTokenizer st = new StringTokenizer(str, delimiter);
            while (st.hasMoreTokens()) {
                String param = null;
                String value = null;
                String[] splitValues = st.nextToken().split("=");
                if (splitValues.length == 2) {
                    try {
                        param = UrlUtils.urlDecode(splitValues[0].trim());
                        value = UrlUtils.urlDecode(splitValues[1].trim());
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        Logger.logError(TAG + ":urlFormDecodeData", "Encoding format is not supported", e);
                        continue;
                    }
                } else if (splitValues.length == 1) {
                    try {
                        param = UrlUtils.urlDecode(splitValues[0].trim());
                        value = "";
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        Logger.logError(TAG + ":urlFormDecodeData", "Encoding format is not supported", e);
                        continue;
                    }
                }
                if (!UrlUtils.isBlank(param)) {
                    map.put(param, value);
                }
            }
        }
        return map;
    }
}
