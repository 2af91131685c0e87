package app.account;

import app.inject.b_2;

/**
 * Module interface for storage binding
 */
public interface StorageModule extends b_2 {
    
    /**
     * Storage binding factory interface
     */
    interface StorageBinding extends b_2.b_3 {
    }
}
