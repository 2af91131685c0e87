package app.di;

import com.google.gson.Gson;

/**
 * Supplies Gson from AppModule. It takes no other dependencies.
 */
public final class GsonFactory implements e8.c_2 {
  private final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(AppModule module) {
    // AppModule.provideGson builds a new Gson, with its adapters, on each call.
    return (Gson) e8.f_2.e(module.provideGson());
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }
}
