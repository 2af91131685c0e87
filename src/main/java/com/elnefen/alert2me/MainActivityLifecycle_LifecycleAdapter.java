/*
 * Dispatches lifecycle events to a MainActivityLifecycle without reflection: ON_START calls
 * onForeground, ON_STOP calls onBackground, and any other event does nothing.
 */
package com.elnefen.alert2me;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MainActivityLifecycle_LifecycleAdapter implements GeneratedAdapter {
  final MainActivityLifecycle lifecycle;

  MainActivityLifecycle_LifecycleAdapter(MainActivityLifecycle lifecycle) {
    this.lifecycle = lifecycle;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    // With no logger, each matching handler runs directly; with a logger, a handler runs only if
    // approveCall returns true.
    boolean hasLogger = logger != null;
    // This observer has no ON_ANY handlers, so the any-event pass returns without calling
    // anything.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onForeground", 1)) {
        lifecycle.onForeground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onBackground", 1)) {
        lifecycle.onBackground();
      }
      return;
    }
  }
}
