/*
 * Builds the object graph by hand and hands it to the application, activities and fragments.
 * initialize stores one provider per dependency in dependency order, and wraps most of them in
 * DoubleCheck so each is made once per component. The view-model creator map and the injector
 * factories are lambdas that read those providers only when they are asked. Every injection builds
 * a new dispatching injector from the same four base-type keys. Builder defaults any module not
 * given, and create is the only way in.
 */
package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.elnefen.alert2me.A2MApplication;
import com.elnefen.alert2me.data.AppRoomDatabase;
import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.Mapper;
import com.elnefen.alert2me.data.PreferenceStorage;
import com.elnefen.alert2me.data.database.DatabaseStorage;
import com.elnefen.alert2me.data.remote.ApiHelper;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import app.base.BaseViewModel;
import app.base.ui.BaseActivity;
import app.base.ui.ViewModelFactoryInjector;
import app.inject.AndroidInjector;
import app.inject.DaggerApplicationInjection;
import app.inject.DispatchingAndroidInjector;
import app.inject.DispatchingInjectorFactory;
import app.inject2.ActivityInjector;
import app.inject2.FragmentInjector;
import app.inject2.InjectableActivity;
import app.inject2.InjectableFragment;
import app.ui.base.BaseFragment;
import app.viewmodel2.ViewModelFactory;
import inject.ApplicationInjector;
import retrofit2.Retrofit;

/**
 * The application's component, written by hand in the form Dagger generates: the graph is built
 * from the module factories beside it, and the modules' singletons are kept by DoubleCheck.
 *
 * Activities and fragments are injected through the DispatchingAndroidInjector, which is bound
 * per base class: every BaseActivity gets the view-model factory and the injector for its
 * fragments, every BaseFragment the view-model factory and the injector for its child fragments,
 * any other InjectableActivity or InjectableFragment the injector only.
 * The view-model factory builds each screen's view model from the creators listed in
 * viewModelCreators, through the view model's own factory where the code has one.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ActivityComponent implements ApplicationInjector {
  // Passed to each nested injector factory, so those static classes can read the component's
  // private providers and build its dispatching injector.
  private final ActivityComponent activityComponent = this;

  private Provider<A2MApplication> applicationProvider;

  private Provider<Context> contextProvider;

  private Provider<Gson> gsonProvider;

  private Provider<PreferenceStorage> preferenceStorageProvider;

  private Provider<Interceptor> sessionProvider;

  private Provider<OkHttpClient> clientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<ApiHelper> apiHelperProvider;

  private Provider<AppRoomDatabase> databaseProvider;

  private Provider<Mapper> mapperProvider;

  private Provider<DatabaseStorage> databaseStorageProvider;

  private Provider<DataManager> dataManagerProvider;

  // Not cached: each get() builds a new creator map. Its only reader is the lambda cached by
  // viewModelFactoryProvider, so in practice the map is built once.
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelCreatorsProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  // These four providers build a new factory object on every get(); each factory holds nothing but
  // the component.
  private Provider<AndroidInjector.AndroidInjectorFactory> baseActivityInjectorFactoryProvider;

  private Provider<AndroidInjector.AndroidInjectorFactory> activityInjectorFactoryProvider;

  private Provider<AndroidInjector.AndroidInjectorFactory> baseFragmentInjectorFactoryProvider;

  private Provider<AndroidInjector.AndroidInjectorFactory> fragmentInjectorFactoryProvider;

  // Only Builder.create calls this, and it always passes non-null modules and a non-null
  // application.
  private ActivityComponent(AppModule appModule, NetworkModule networkModule,
      DataModule dataModule, A2MApplication application) {
    initialize(appModule, networkModule, dataModule, application);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(AppModule appModule, NetworkModule networkModule,
      DataModule dataModule, A2MApplication application) {
    // A fixed instance: get() returns the application passed to create, every time.
    this.applicationProvider = InstanceFactory.create(application);
    // Not wrapped in DoubleCheck, so every get() goes back to ContextFactory.
    this.contextProvider = ContextFactory.create(appModule, applicationProvider);
    // Order matters from here on. Each create call receives the provider objects already stored in
    // earlier fields, so moving a line above one it depends on would pass null. DoubleCheck caches
    // the first result, giving one Gson per component.
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(appModule));
    this.preferenceStorageProvider = DoubleCheck.provider(PreferenceStorageFactory.create(appModule, gsonProvider));
    // The session interceptor is built from the stored preferences, and the client below is built
    // from it and the context.
    this.sessionProvider = DoubleCheck.provider(SessionFactory.create(networkModule, preferenceStorageProvider));
    this.clientProvider = DoubleCheck.provider(ClientFactory.create(networkModule, contextProvider, sessionProvider));
    // Client, Retrofit and ApiHelper are each cached, so the chain yields one instance of each per
    // component.
    this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModule, clientProvider, gsonProvider));
    this.apiHelperProvider = DoubleCheck.provider(ApiHelperFactory.create(networkModule, retrofitProvider));
    this.databaseProvider = DoubleCheck.provider(DatabaseFactory.create(dataModule, contextProvider));
    // Mapper is not wrapped in DoubleCheck: each get() asks MapperFactory again, so whether
    // instances are shared is up to that factory.
    this.mapperProvider = MapperFactory.create(dataModule);
    this.databaseStorageProvider = DoubleCheck.provider(DatabaseStorageFactory.create(dataModule, databaseProvider, mapperProvider));
    // One cached DataManager, built from preferences, database storage and the API helper; every
    // view-model creator below reaches this same instance.
    this.dataManagerProvider = DoubleCheck.provider(DataManagerFactory.create(dataModule, preferenceStorageProvider, databaseStorageProvider, apiHelperProvider));
    // The lambda reads fields when it is called, not now. The creator map is built on the first
    // ViewModelFactory request, after all fields are set.
    this.viewModelCreatorsProvider = () -> viewModelCreators();
    // One ViewModelFactory per component, shared by every activity and fragment injected from it.
    this.viewModelFactoryProvider = DoubleCheck.provider((Provider<ViewModelFactory>) () -> new ViewModelFactory(viewModelCreatorsProvider.get()));
    // Each lambda passes the component itself, so the factories it builds can reach the providers
    // above.
    this.baseActivityInjectorFactoryProvider = () -> new BaseActivityInjectorFactory(activityComponent);
    this.activityInjectorFactoryProvider = () -> new InjectableActivityInjectorFactory(activityComponent);
    this.baseFragmentInjectorFactoryProvider = () -> new BaseFragmentInjectorFactory(activityComponent);
    this.fragmentInjectorFactoryProvider = () -> new InjectableFragmentInjectorFactory(activityComponent);
  }

  /**
   * One creator per view model a screen asks for. The factory takes the first key that is the
   * requested class or a subclass of it, so the base class comes first: a screen that asks for
   * BaseViewModel itself gets a plain one.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelCreators() {
    // Raw copies of the two cached providers. They are handed to the screens' own factory classes,
    // which get the dependencies from them.
    Provider dm = dataManagerProvider;
    Provider ps = preferenceStorageProvider;
    // LinkedHashMap keeps the put order, which the lookup described above depends on.
    Map map = new LinkedHashMap(56);
    // Lambda entries build a new view model on each get(). They pull DataManager and
    // PreferenceStorage from the cached providers, so all view models share those two instances.
    map.put(BaseViewModel.class, (Provider) () -> new BaseViewModel());
    map.put(splash.SplashViewModel.class, (Provider) () -> new splash.SplashViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(actions.ActionsViewModel.class, (Provider) () -> new actions.ActionsViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    // Factory entries receive the providers in the order each factory's create declares. For
    // example, SignInViewModelFactory and IconStyleViewModelFactory take preferences first.
    map.put(app.register.DeviceRegistrationViewModel.class, app.register.DeviceRegistrationViewModelFactory.create(dm, ps));
    map.put(app.register.LoginViewModel.class, app.register.AuthViewModelFactory.create(dm, ps));
    map.put(app.register.RegisterViewModel.class, app.register.SignInViewModelFactory.create(ps, dm));
    map.put(app.auth.AuthViewModel.class, app.auth.ViewModelFactory.create(dm, ps));
    map.put(app.otp.OtpViewModel.class, app.otp.PresenterFactory.create(dm, ps));
    map.put(app.password.PasswordViewModel.class, (Provider) () -> new app.password.PasswordViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(app.search.ForgotPasswordViewModel.class, (Provider) () -> new app.search.ForgotPasswordViewModel(preferenceStorageProvider.get()));
    map.put(app.viewmodel.HomeViewModel.class, app.viewmodel.HomeViewModelFactory.create(dm, ps));
    map.put(app.main.HomeViewModel.class, app.main.HomeViewModelFactory.create(ps));
    map.put(app.main.HelpViewModel.class, app.main.HelpViewModelFactory.create(ps));
    map.put(app.content.ContentViewModel.class, (Provider) () -> new app.content.ContentViewModel(dataManagerProvider.get()));
    map.put(app.alert.map.MapViewModel.class, (Provider) () -> new app.alert.map.MapViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(app.eventlist.EventListViewModel.class, app.eventlist.EventListViewModelFactory.create(dm, ps));
    map.put(alert.CategoryViewModel.class, alert.CategoryViewModelFactory.create(dm));
    map.put(defaultfilter.DefaultFilterViewModel.class, (Provider) () -> new defaultfilter.DefaultFilterViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(app.event.sections.EventDetailViewModel.class, app.event.sections.ViewModelFactory.create(dm, ps));
    map.put(survey.SurveyViewModel.class, (Provider) () -> new survey.SurveyViewModel());
    map.put(app.comments.CommentViewModel.class, (Provider) () -> new app.comments.CommentViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(app.report.EventReportViewModel.class, (Provider) () -> new app.report.EventReportViewModel());
    map.put(app.model.media.ViolationViewModel.class, (Provider) () -> new app.model.media.ViolationViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(reportcategory.ReportCategoryViewModel.class, (Provider) () -> new reportcategory.ReportCategoryViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(app.report3.ReviewReportViewModel.class, (Provider) () -> new app.report3.ReviewReportViewModel(preferenceStorageProvider.get()));
    map.put(app.addreport.AddReportViewModel.class, (Provider) () -> new app.addreport.AddReportViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(app.report2.FrameModel.class, (Provider) () -> new app.report2.FrameModel());
    // getInstance entries take nothing from this component; the shared factory object itself is
    // stored as the creator.
    map.put(app.reports.ui.ReportPresenter.class, app.reports.ui.ReportPresenterFactory.getInstance());
    map.put(com.elnefen.alert2me.ui.reports.takephoto.TakePhotoViewModel.class, (Provider) () -> new com.elnefen.alert2me.ui.reports.takephoto.TakePhotoViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(app.textcolor.VisibilityViewModel.class, app.textcolor.VisibilityViewModelProvider.getInstance());
    map.put(app.community.CommunityViewModel.class, (Provider) () -> new app.community.CommunityViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(app.notification.NotificationViewModel.class, (Provider) () -> new app.notification.NotificationViewModel());
    map.put(app.inbox.InboxViewModel.class, (Provider) () -> new app.inbox.InboxViewModel());
    map.put(inbox.InboxDetailViewModel.class, inbox.InboxDetailViewModelFactory.getInstance());
    map.put(app.user.ProfileViewModel.class, (Provider) () -> new app.user.ProfileViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(app.profile.edit.ProfileEditViewModel.class, app.profile.edit.ProfileEditViewModelFactory.create(dm, ps));
    map.put(app.address.search.AddressSearchViewModel.class, (Provider) () -> new app.address.search.AddressSearchViewModel(preferenceStorageProvider.get(), dataManagerProvider.get()));
    map.put(app.timezone.TimeZoneViewModel.class, (Provider) () -> new app.timezone.TimeZoneViewModel(preferenceStorageProvider.get(), dataManagerProvider.get()));
    map.put(com.elnefen.alert2me.ui.help.region.RegionViewModel.class, (Provider) () -> new com.elnefen.alert2me.ui.help.region.RegionViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(com.elnefen.alert2me.ui.help.region.RegionHelpViewModel.class, (Provider) () -> new com.elnefen.alert2me.ui.help.region.RegionHelpViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(app.settings2.SettingsViewModel.class, app.settings2.SettingsViewModelProvider.create(dm, ps));
    map.put(app.settings3.SettingsViewModel.class, app.settings3.SettingsViewModelFactory.create(ps));
    map.put(app.iconstyle.IconStyleViewModel.class, app.iconstyle.IconStyleViewModelFactory.create(ps, dm));
    map.put(app.feedback.FeedbackViewModel.class, (Provider) () -> new app.feedback.FeedbackViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(app.settings.SettingsViewModel.class, app.settings.SettingsViewModelFactory.create(ps));
    map.put(app.account.AccountViewModel.class, (Provider) () -> new app.account.AccountViewModel(preferenceStorageProvider.get()));
    map.put(app.privinia.PriviNiaViewModel.class, (Provider) () -> new app.privinia.PriviNiaViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaViewModel.class, (Provider) () -> new com.elnefen.alert2me.ui.privinia.addwatchzone.AddPriviNiaViewModel(dataManagerProvider.get(), preferenceStorageProvider.get()));
    map.put(alert.sound.SoundViewModel.class, alert.sound.SoundViewModelFactory.create(ps));
    // A read-only view, so nothing that receives the map can add or drop creators.
    return Collections.unmodifiableMap(map);
  }

  // Keys go in with each Base type before the Injectable type of the same kind. The values are the
  // providers themselves, not factory objects.
  private Map<Class<?>, Provider<AndroidInjector.AndroidInjectorFactory>> injectorFactories() {
    Map map = new LinkedHashMap(5);
    map.put(BaseActivity.class, baseActivityInjectorFactoryProvider);
    map.put(InjectableActivity.class, activityInjectorFactoryProvider);
    map.put(BaseFragment.class, baseFragmentInjectorFactoryProvider);
    map.put(InjectableFragment.class, fragmentInjectorFactoryProvider);
    return map;
  }

  // Builds a new dispatching injector, with a new key map, on every call. The application and
  // every injected activity and fragment each get their own, all backed by the same component
  // providers.
  private DispatchingAndroidInjector dispatchingAndroidInjector() {
    return DispatchingInjectorFactory.create(injectorFactories(), Collections.emptyMap());
  }

  @Override
  public void inject(Object instance) {
    // Only an A2MApplication is accepted; any other object fails the cast with ClassCastException.
    injectA2MApplication((A2MApplication) instance);
  }

  private A2MApplication injectA2MApplication(A2MApplication instance) {
    // Stores a new dispatching injector on the application and returns that same instance.
    DaggerApplicationInjection.injectDispatcher(instance, dispatchingAndroidInjector());
    return instance;
  }

  // Every module setter is optional, so create may be called with none of them set.
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private DataModule dataModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException on null, so a setter can never reset a module to
      // its default.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * Modules not given are created here.
     */
    public ActivityComponent create(A2MApplication application) {
      // The application has no default: a null here throws before any module is created.
      Preconditions.checkNotNull(application);
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // At this point all three modules are non-null: either given or created above.
      return new ActivityComponent(appModule, networkModule, dataModule, application);
    }
  }

  /**
   * Injects a BaseActivity: its view-model factory, then the injector its fragments use.
   */
  private static final class BaseActivityInjectorFactory implements AndroidInjector.AndroidInjectorFactory {
    private final ActivityComponent activityComponent;

    private BaseActivityInjectorFactory(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector inject(Object instance) {
      // The cast throws ClassCastException for anything but a BaseActivity, and checkNotNull
      // rejects null. The instance is only checked here, not stored.
      Preconditions.checkNotNull((BaseActivity) instance);
      return new BaseActivityInjector(activityComponent);
    }
  }

  private static final class BaseActivityInjector implements AndroidInjector {
    private final ActivityComponent activityComponent;

    private BaseActivityInjector(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public void inject(Object instance) {
      BaseActivity activity = (BaseActivity) instance;
      // The factory comes from the DoubleCheck provider, so every activity gets the same
      // ViewModelFactory instance.
      ViewModelFactoryInjector.setViewModelFactory(activity, activityComponent.viewModelFactoryProvider.get());
      // Built anew for this activity, from the same base-type keys the application's injector has.
      ActivityInjector.injectActivity(activity, activityComponent.dispatchingAndroidInjector());
    }
  }

  private static final class InjectableActivityInjectorFactory implements AndroidInjector.AndroidInjectorFactory {
    private final ActivityComponent activityComponent;

    private InjectableActivityInjectorFactory(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector inject(Object instance) {
      // Same checks as for BaseActivity, but the injector it returns sets no view-model factory.
      Preconditions.checkNotNull((InjectableActivity) instance);
      return new InjectableActivityInjector(activityComponent);
    }
  }

  private static final class InjectableActivityInjector implements AndroidInjector {
    private final ActivityComponent activityComponent;

    private InjectableActivityInjector(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public void inject(Object instance) {
      // Only the dispatching injector is stored; this activity gets no ViewModelFactory.
      ActivityInjector.injectActivity((InjectableActivity) instance, activityComponent.dispatchingAndroidInjector());
    }
  }

  /**
   * Injects a BaseFragment: its view-model factory, then the injector its child fragments use.
   */
  private static final class BaseFragmentInjectorFactory implements AndroidInjector.AndroidInjectorFactory {
    private final ActivityComponent activityComponent;

    private BaseFragmentInjectorFactory(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector inject(Object instance) {
      // The cast rejects anything but a BaseFragment, and checkNotNull rejects null.
      Preconditions.checkNotNull((BaseFragment) instance);
      return new BaseFragmentInjector(activityComponent);
    }
  }

  private static final class BaseFragmentInjector implements AndroidInjector {
    private final ActivityComponent activityComponent;

    private BaseFragmentInjector(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public void inject(Object instance) {
      BaseFragment fragment = (BaseFragment) instance;
      // The same shared ViewModelFactory that activities receive.
      fragment.setViewModelFactory(activityComponent.viewModelFactoryProvider.get());
      // Another new dispatching injector, built for this fragment alone.
      FragmentInjector.injectFragment(fragment, activityComponent.dispatchingAndroidInjector());
    }
  }

  private static final class InjectableFragmentInjectorFactory implements AndroidInjector.AndroidInjectorFactory {
    private final ActivityComponent activityComponent;

    private InjectableFragmentInjectorFactory(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector inject(Object instance) {
      // Checks only; the fragment is not stored by the factory.
      Preconditions.checkNotNull((InjectableFragment) instance);
      return new InjectableFragmentInjector(activityComponent);
    }
  }

  private static final class InjectableFragmentInjector implements AndroidInjector {
    private final ActivityComponent activityComponent;

    private InjectableFragmentInjector(ActivityComponent activityComponent) {
      this.activityComponent = activityComponent;
    }

    @Override
    public void inject(Object instance) {
      // Only the dispatching injector is stored; no view-model factory is set.
      FragmentInjector.injectFragment((InjectableFragment) instance, activityComponent.dispatchingAndroidInjector());
    }
  }
}
