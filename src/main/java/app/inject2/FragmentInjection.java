package app.inject2;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.inject.AndroidInjector;
import app.inject.HasAndroidInjector;

import dagger.internal.Preconditions;

/**
 * Injects a fragment with the injector of its nearest holder: a parent fragment first, then its
 * activity, then the application.
 */
public abstract class FragmentInjection {
  public static void inject(Fragment fragment) {
    Preconditions.checkNotNull(fragment, "fragment");
    HasAndroidInjector hasAndroidInjector = findHasAndroidInjector(fragment);
    AndroidInjector androidInjector = hasAndroidInjector.androidInjector();
    Preconditions.checkNotNull(androidInjector, "%s.androidInjector() returned null", hasAndroidInjector.getClass());
    androidInjector.inject(fragment);
  }

  /**
   * A holder whose injector is still null is passed over, so the search goes on outward.
   */
  private static HasAndroidInjector findHasAndroidInjector(Fragment fragment) {
    Fragment parentFragment = fragment;
    while ((parentFragment = parentFragment.getParentFragment()) != null) {
      if (parentFragment instanceof HasAndroidInjector && ((HasAndroidInjector) parentFragment).androidInjector() != null) {
        return (HasAndroidInjector) parentFragment;
      }
    }
    Activity activity = fragment.getActivity();
    if (activity instanceof HasAndroidInjector && ((HasAndroidInjector) activity).androidInjector() != null) {
      return (HasAndroidInjector) activity;
    }
    if (activity != null && activity.getApplication() instanceof HasAndroidInjector) {
      return (HasAndroidInjector) activity.getApplication();
    }
    throw new IllegalArgumentException(String.format("No injector was found for %s", fragment.getClass().getCanonicalName()));
  }
}
