/*
 * Supplies the value sent as the Accept-Language header on each request.
 */
package com.elnefen.core.remote.interceptors;

public interface LanguageProducer {
    String getLanguage();
}
