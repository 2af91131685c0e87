/*
 * Injects an Activity through its Application, which must implement HasAndroidInjector. inject
 * checks the activity and the application's type. injectInternal then asks the application for its
 * injector, rejects a null one, and hands the activity to it.
 */
package app.inject;

import android.app.Activity;
import android.app.Application;

import dagger.internal.Preconditions;

public abstract class AndroidInjection{
  public static void inject(Activity activity) { 
    Preconditions.checkNotNull(activity, "activity");
    Application application = activity.getApplication();
    Object hasactivityinjector = application;
    // An application that is not an injector host fails at once, with a message naming both
    // classes.
    if (!(hasactivityinjector instanceof HasAndroidInjector)) throw new RuntimeException(String.format("%s does not implement %s", new Object[] { application.getClass().getCanonicalName(), HasAndroidInjector.class.getCanonicalName() })); 
    injectInternal(activity, (HasAndroidInjector)hasactivityinjector);
  }

  /**
   * Takes any object, though inject(Activity) is its only caller.
   */
  private static void injectInternal(Object object, HasAndroidInjector activityinjector) { 
    AndroidInjector androidinjector = activityinjector.androidInjector();
    Preconditions.checkNotNull(androidinjector, "%s.androidInjector() returned null", activityinjector.getClass());
    androidinjector.inject(object);
  }
}
