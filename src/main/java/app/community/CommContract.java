/*
 * An empty injector contract, with a nested injector-factory type named Listener.
 */
package app.community;

import app.inject.AndroidInjector;

public interface CommContract extends AndroidInjector
{

  interface Listener extends AndroidInjector.AndroidInjectorFactory
  {

  }
}
