package app.di;

import dagger.internal.Factory;

/**
 * A provider of new objects for the view-model map: what the hand-written factories beside the
 * screens implement, the same contract as Dagger's Factory (get() gives the object).
 */
public interface ObjectProvider<T> extends Factory<T> {
}
