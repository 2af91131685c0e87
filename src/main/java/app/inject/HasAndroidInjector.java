/*
 * Implemented by objects, such as the application, that hand out an AndroidInjector.
 */
package app.inject;

public interface HasAndroidInjector {
  AndroidInjector androidInjector();
}
