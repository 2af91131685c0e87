/*
 * Application base that fills its dispatching injector at onCreate or on the first androidInjector
 * call, whichever comes first. Filling means calling applicationInjector2().inject(this), and that
 * call must set the injector field. If it does not, an IllegalStateException is thrown.
 */
package app.inject;

import android.app.Application;

public abstract class DaggerApplication extends Application implements HasAndroidInjector {
  /**
   * Volatile so that the unlocked null check in ensureInjected sees a value written under the
   * lock.
   */
  volatile DispatchingAndroidInjector injector;

  @Override
  public void onCreate() { 
    super.onCreate();
    ensureInjected();
  }

  // Lazily injects this application once, with double-checked locking
  private void ensureInjected() {
    if (this.injector == null)
      synchronized (this) {
        if (this.injector == null) {
          applicationInjector2().inject(this);
          if (this.injector == null)
            throw new IllegalStateException("The AndroidInjector returned from applicationInjector() did not inject the DaggerApplication"); 
        } 
      }  
  }

  protected abstract AndroidInjector applicationInjector2();

  @Override
  public AndroidInjector androidInjector()  {
    ensureInjected();
    return this.injector;
  }
}
