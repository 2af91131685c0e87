package app.account;

import app.inject.AndroidInjector;

/**
 * Module interface for storage binding
 */
public interface StorageModule extends AndroidInjector {
    
    /**
     * Storage binding factory interface
     */
    interface StorageBinding extends AndroidInjector.AndroidInjectorFactory {
    }
}
