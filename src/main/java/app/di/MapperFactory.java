package app.di;

import com.elnefen.alert2me.data.Mapper;

/**
 * Supplies a Mapper through the held DataModule, which is reused on every get call.
 */
public final class MapperFactory implements e8.c_2 {
  private final DataModule module;

  public MapperFactory(DataModule module) {
    this.module = module;
  }

  public static MapperFactory create(DataModule module) {
    return new MapperFactory(module);
  }

  public static Mapper provideMapper(
      DataModule module) {
    // DataModule.provideMapper constructs a new Mapper each time it is called.
    return (Mapper) e8.f_2.e(module.provideMapper());
  }

  @Override
  public Mapper get() {
    return provideMapper(module);
  }
}
