/*
 * Supplies the access token added to requests that carry none of their own.
 */
package com.elnefen.core.remote.interceptors;

public interface UserTokenProducer {
    String getUserToken();
}
