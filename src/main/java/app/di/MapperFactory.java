/*
 * Supplies a Mapper from DataModule.provideMapper, which constructs a new one per call, so each
 * get() returns a distinct Mapper. A null result throws NullPointerException.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.elnefen.alert2me.data.Mapper;

public final class MapperFactory implements Factory {
  private final DataModule module;

  public MapperFactory(DataModule module) {
    this.module = module;
  }

  public static MapperFactory create(DataModule module) {
    return new MapperFactory(module);
  }

  public static Mapper provideMapper(
      DataModule module) {
    return (Mapper) Preconditions.checkNotNullFromProvides(module.provideMapper());
  }

  @Override
  public Mapper get() {
    return provideMapper(module);
  }
}
