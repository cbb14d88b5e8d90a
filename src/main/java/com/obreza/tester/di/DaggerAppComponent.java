/*
 * Builds the application's object graph and injects the application, two services, MainActivity,
 * IxTestFragment and four dialogs. Builder.build() fills in default modules and requires an
 * Application. The constructor then calls initialize(), which wires the module providers in
 * dependency order and wraps many of them in DoubleCheck so that one instance is kept for the
 * component's life. Injecting the application assigns values built from per-class maps whose
 * entries are providers of fresh builders. Each builder is seeded with a(Object), and its a() then
 * returns an injector whose a(Object) assigns fields. The inner classes read the outer component's
 * providers, so every injected object receives the same memoized instances.
 */
package com.obreza.tester.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;

import androidx.lifecycle.ViewModelProvider;

import c.m;

import com.obreza.tester.App.AppPreferences;
import com.obreza.tester.DataBase.dao.IxDao;
import com.obreza.tester.DataBase.database.AppDataBase;
import com.obreza.tester.application.ApiApplication;
import com.obreza.tester.di.activity.MainActivityInjection;
import com.obreza.tester.di.ixtest.AdapterProvidersHolder;
import com.obreza.tester.di.ixtest.IxAdapterProvider;
import com.obreza.tester.di.ixtest.IxListProvider;
import com.obreza.tester.di.main.FragmentAdapterProvider;
import com.obreza.tester.di.main.FragmentListProvider;
import com.obreza.tester.di.main.ProvidersHolder;
import com.obreza.tester.di.main.StringListProvider;
import com.obreza.tester.di.main.TypeListProvider;
import com.obreza.tester.injection.members.AddIXServerDialogInjectors;
import com.obreza.tester.injection.members.HowToInjectors;
import com.obreza.tester.injection.members.MainFragmentInjectors;
import com.obreza.tester.injection.members.RateUsInjectors;
import com.obreza.tester.injection.members.TesDoneInjectors;
import com.obreza.tester.injection.modules.ApiServiceProvider;
import com.obreza.tester.injection.modules.AppComponentProvider;
import com.obreza.tester.injection.modules.AuthInterceptorProvider;
import com.obreza.tester.injection.modules.CacheProvider;
import com.obreza.tester.injection.modules.ConfigModule;
import com.obreza.tester.injection.modules.DaoProvider;
import com.obreza.tester.injection.modules.DataRepositoryProvider;
import com.obreza.tester.injection.modules.DatabaseModule;
import com.obreza.tester.injection.modules.DatabaseProvider;
import com.obreza.tester.injection.modules.DefaultValuesProvider;
import com.obreza.tester.injection.modules.GsonConverterFactoryProvider;
import com.obreza.tester.injection.modules.GsonProvider;
import com.obreza.tester.injection.modules.HelperProvider;
import com.obreza.tester.injection.modules.HttpCacheFileProvider;
import com.obreza.tester.injection.modules.LoggingInterceptorProvider;
import com.obreza.tester.injection.modules.OkHttpClientProvider;
import com.obreza.tester.injection.modules.OkHttpModule;
import com.obreza.tester.injection.modules.PreferencesProvider;
import com.obreza.tester.injection.modules.RemoteConfigProvider;
import com.obreza.tester.injection.modules.RemoteConfigSettingsProvider;
import com.obreza.tester.injection.modules.RetrofitProvider;
import com.obreza.tester.injection.modules.ViewModelFactoryProvider;
import com.obreza.tester.di.service.InstanceIdServiceInjection;
import com.obreza.tester.di.service.MessagingServiceInjection;
import com.obreza.tester.network.ApiService;
import com.obreza.tester.service.MyFirebaseInstanceIDService;
import com.obreza.tester.service.MyFirebaseMessagingService;
import com.obreza.tester.ui.activity.MainActivity.MainActivity;
import com.obreza.tester.ui.activity.MainActivity.fragments.IxTestFragment;
import com.obreza.tester.ui.activity.MainActivity.fragments.ixlist.IxListPresenter;
import com.obreza.tester.ui.activity.MainActivity.viewmodel.MainActivityViewModel;
import com.obreza.tester.ui.widgets.AddIXServerDialog;
import com.obreza.tester.ui.widgets.HowTo;
import com.obreza.tester.ui.widgets.RateUs;
import com.obreza.tester.ui.widgets.TesDone;
import com.obreza.tester.util.DialogHelper;
import com.obreza.tester.util.LinkLauncher;
import com.obreza.tester.util.NotificationHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.io.File;
import java.util.Collections;
import java.util.Map;

// Application-wide dependency graph: builds the module providers and injects activities, services and dialogs.
public final class DaggerAppComponent implements AppComponent {
  /**
   * Field initializers run before the constructor body, so this and the other builder providers
   * already exist when initialize() reads subcomponentBuilderProvider. Each get() call returns a new
   * builder, so one injection's seed never carries into the next.
   */
  private Provider<MainActivityInjection.MainActivitySubcomponent.MainActivitySubcomponentBuilder> mainActivityInjectorBuilderProvider = new Provider<MainActivityInjection.MainActivitySubcomponent.MainActivitySubcomponentBuilder>() {
        @Override
        public MainActivityInjection.MainActivitySubcomponent.MainActivitySubcomponentBuilder get() {
          return new MainActivityInjectorBuilder();
        }
      };

  /**
   * Memoized in initialize(), so MainActivity and IxTestFragment both receive the same
   * ViewModelProvider.Factory for as long as this component lives.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stored under the MyFirebaseMessagingService key by serviceInjectors(). The builder it returns
   * must be seeded through a(Object) before its a() is called.
   */
  private Provider<MessagingServiceInjection.MessagingServiceSubcomponent.MessagingSubcomponentBuilder> messagingServiceInjectorBuilderProvider = new Provider<MessagingServiceInjection.MessagingServiceSubcomponent.MessagingSubcomponentBuilder>() {
        @Override
        public MessagingServiceInjection.MessagingServiceSubcomponent.MessagingSubcomponentBuilder get() {
          return new MyFirebaseMessagingServiceInjectorBuilder();
        }
      };

  /**
   * Set from InstanceFactory in initialize(), so every get() returns the one Application passed to
   * the builder. Providers built later take this field rather than the raw Application.
   */
  private Provider<Application> applicationProvider;
  /**
   * Stored under the MyFirebaseInstanceIDService key by serviceInjectors(), next to the
   * messaging-service entry.
   */
  private Provider<InstanceIdServiceInjection.InstanceIdServiceSubcomponent.InstanceIdSubcomponentBuilder> instanceIdServiceInjectorBuilderProvider = new Provider<InstanceIdServiceInjection.InstanceIdServiceSubcomponent.InstanceIdSubcomponentBuilder>() {
        @Override
        public InstanceIdServiceInjection.InstanceIdServiceSubcomponent.InstanceIdSubcomponentBuilder get() {
          return new MyFirebaseInstanceIDServiceInjectorBuilder();
        }
      };

  private ConfigModule appModule;
  /**
   * The same Application as applicationProvider, kept as a plain field for code that uses it
   * without a provider: the RateUs and TesDone injectors and both view-model getters.
   */
  private Application application;
  /**
   * Memoized cache directory from HttpCacheFileProvider. cacheProvider reads it, so the directory
   * is resolved once however often the cache is requested.
   */
  private Provider<File> cacheDirProvider;
  private CacheProvider cacheProvider;
  private LoggingInterceptorProvider loggingInterceptorProvider;
  private AuthInterceptorProvider authInterceptorProvider;
  /**
   * Not memoized here, so this class adds no caching to what its get() returns. Its inputs are the
   * cache, logging and auth providers declared just above.
   */
  private OkHttpClientProvider okHttpClientProvider;
  /**
   * AppPreferences come from AppComponentProvider and are memoized. The two services,
   * AddIXServerDialog and both view-model getters all share this one instance.
   */
  private Provider<AppPreferences> appPreferencesProvider;
  /**
   * Only the messaging-service injector reads this provider.
   */
  private Provider<NotificationHelper> notificationHelperProvider;
  /**
   * These five Gson and remote-config fields only feed retrofitProvider. The view-model and dialog
   * code instead calls the static methods of GsonProvider, RemoteConfigProvider,
   * RemoteConfigSettingsProvider and DefaultValuesProvider directly.
   */
  private GsonProvider gsonProvider;
  private GsonConverterFactoryProvider converterFactoryProvider;
  private RemoteConfigSettingsProvider remoteConfigSettingsProvider;
  private DefaultValuesProvider defaultValuesProvider;
  private RemoteConfigProvider remoteConfigProvider;
  /**
   * Memoized, and read only by ApiServiceProvider in initialize().
   */
  private Provider<m> retrofitProvider;
  /**
   * Memoized ApiService shared by both view-model getters.
   */
  private Provider<ApiService> apiServiceProvider;
  /**
   * The database is memoized and the DAO provider is built on it, also memoized, so both
   * view-model getters share one DAO.
   */
  private Provider<AppDataBase> appDatabaseProvider;
  private Provider<IxDao> appDaoProvider;

  /**
   * Handed to ViewModelFactoryProvider in initialize(). Each get() gives a new
   * ViewModelSubcomponentImpl builder, whose build() in turn gives a new subcomponent.
   */
  private Provider<ViewModelSubcomponent.ViewModelSubcomponentBuilder> subcomponentBuilderProvider = new Provider<ViewModelSubcomponent.ViewModelSubcomponentBuilder>() {
        @Override
        public ViewModelSubcomponent.ViewModelSubcomponentBuilder get() {
          return new ViewModelSubcomponentBuilderImpl();
        }
      };

  /**
   * LinkLauncher is shared by the messaging service, IxTestFragment's adapter and
   * MainActivityViewModel. DialogHelper is shared by the four dialogs and MainActivityViewModel.
   * Both are memoized.
   */
  private Provider<LinkLauncher> linkLauncherProvider;
  private Provider<DialogHelper> dialogHelperProvider;

  /**
   * Private, so instances come only from Builder.build(), which has already filled the module
   * defaults and checked the Application.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call gives a new Builder with nothing set. application(...) must be called before
   * build(), or build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only MainActivity has an activity injector. The raw cast lets the typed builder provider fit
   * the map's value type. Each call builds a new map.
   */
  private a.a.e<Activity> mainActivityInjectors() {
    return a.a.f.a(Collections.singletonMap(MainActivity.class, (Provider) mainActivityInjectorBuilderProvider));
  }

  /**
   * Maps each of the two service classes to the provider of its injector builder, with MapBuilder
   * sized for two entries. The raw Map cast plays the same role as in mainActivityInjectors(). A
   * new map is built on every call.
   */
  private a.a.e<Service> serviceInjectors() {
    return a.a.f.a((Map) MapBuilder.newMapBuilder(2)
    .put(MyFirebaseMessagingService.class, messagingServiceInjectorBuilderProvider)
    .put(MyFirebaseInstanceIDService.class, instanceIdServiceInjectorBuilderProvider)
    .build());
  }

  /**
   * Order matters. Each constructor takes fields assigned earlier, and a field not yet assigned is
   * still null. applicationProvider must precede every provider that takes it, and
   * okHttpClientProvider must precede both DataRepositoryProvider and RetrofitProvider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Needs only the config module and the field-initialized subcomponentBuilderProvider, so it
    // can run before applicationProvider exists.
    this.viewModelFactoryProvider = DoubleCheck.provider(new ViewModelFactoryProvider(builder.appModule, subcomponentBuilderProvider));
    // build() has already thrown when no Application was set, so builder.application is non-null
    // here.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // The LinkLauncher is produced by PreferencesProvider from the config module and the
    // Application.
    this.linkLauncherProvider = DoubleCheck.provider(new PreferencesProvider(builder.appModule, applicationProvider));
    this.dialogHelperProvider = DoubleCheck.provider(new HelperProvider(builder.appModule));
    // AppPreferences are produced by AppComponentProvider, again from the config module and the
    // Application.
    this.appPreferencesProvider = DoubleCheck.provider(new AppComponentProvider(builder.appModule, applicationProvider));
    this.appModule = builder.appModule;
    // Copied so the inner injectors and view-model getters can read the Application directly.
    this.application = builder.application;
    // The cache directory uses the OkHttp module and applicationProvider, and must be set before
    // cacheProvider reads it.
    this.cacheDirProvider = DoubleCheck.provider(new HttpCacheFileProvider(builder.okHttpModule, applicationProvider));
    // These four are kept as plain providers. They are not passed through DoubleCheck.provider
    // like the fields around them.
    this.cacheProvider = new CacheProvider(builder.okHttpModule, cacheDirProvider);
    this.loggingInterceptorProvider = new LoggingInterceptorProvider(builder.okHttpModule);
    this.authInterceptorProvider = new AuthInterceptorProvider(builder.okHttpModule);
    // Combines the cache, logging and auth providers, so all three must already be assigned.
    this.okHttpClientProvider = new OkHttpClientProvider(builder.okHttpModule, cacheProvider, loggingInterceptorProvider, authInterceptorProvider);
    // The NotificationHelper is built from okHttpClientProvider, so it must stay after that field
    // is set.
    this.notificationHelperProvider = DoubleCheck.provider(new DataRepositoryProvider(builder.appModule, applicationProvider, okHttpClientProvider));
    // The Gson and remote-config pieces feed RetrofitProvider below, together with the client from
    // okHttpClientProvider.
    this.gsonProvider = new GsonProvider(builder.appModule);
    // Built on gsonProvider, assigned on the line above.
    this.converterFactoryProvider = new GsonConverterFactoryProvider(builder.appModule, gsonProvider);
    this.remoteConfigSettingsProvider = new RemoteConfigSettingsProvider(builder.appModule);
    this.defaultValuesProvider = new DefaultValuesProvider(builder.appModule, applicationProvider);
    // Needs the settings and default-values providers from the two lines above. The defaults also
    // depend on applicationProvider.
    this.remoteConfigProvider = new RemoteConfigProvider(builder.appModule, remoteConfigSettingsProvider, defaultValuesProvider);
    this.retrofitProvider = DoubleCheck.provider(new RetrofitProvider(builder.appModule, okHttpClientProvider, converterFactoryProvider, remoteConfigProvider));
    // ApiService is built from the memoized Retrofit provider and is itself memoized.
    this.apiServiceProvider = DoubleCheck.provider(new ApiServiceProvider(builder.appModule, retrofitProvider));
    // Database and DAO both come from the database module. The DAO provider needs
    // appDatabaseProvider to be set first.
    this.appDatabaseProvider = DoubleCheck.provider(new DatabaseProvider(builder.databaseModule, applicationProvider));
    this.appDaoProvider = DoubleCheck.provider(new DaoProvider(builder.databaseModule, appDatabaseProvider));
  }

  /**
   * Casts the argument, so an object that is not an a.a.c_2 fails with ClassCastException. It puts
   * the mainActivityInjectors() result in b and the serviceInjectors() result in e. Each of c, d_4
   * and f gets an empty map passed through a.a.f.a, and g gets false.
   */
  @Override
  public void a(Object instance) {
    a.a.c_2 daggerApplication = (a.a.c_2) instance;
    daggerApplication.b = mainActivityInjectors();
    daggerApplication.c = a.a.f.a(Collections.emptyMap());
    daggerApplication.d_4 = a.a.f.a(Collections.emptyMap());
    daggerApplication.e = serviceInjectors();
    daggerApplication.f = a.a.f.a(Collections.emptyMap());
    daggerApplication.g = false;
  }

  /**
   * Makes the same assignments as a(Object), plus activityInjector. activityInjector gets its
   * own map from a second mainActivityInjectors() call instead of sharing b's. Keep the two
   * methods in step when injectors change.
   */
  @Override
  public void injectApplication(ApiApplication instance) {
    // No cast is needed here because the parameter is already ApiApplication. Each call rebuilds
    // every map it assigns.
    instance.b = mainActivityInjectors();
    instance.c = a.a.f.a(Collections.emptyMap());
    instance.d_4 = a.a.f.a(Collections.emptyMap());
    instance.e = serviceInjectors();
    instance.f = a.a.f.a(Collections.emptyMap());
    instance.g = false;
    instance.activityInjector = mainActivityInjectors();
  }

  /**
   * Collects inputs for the component. Only application(...) sets a value, and the three modules
   * have no setter here, so build() always supplies new default modules.
   */
  public static final class Builder implements AppComponent.AppComponentBuilder {
    private ConfigModule appModule;
    private OkHttpModule okHttpModule;
    private DatabaseModule databaseModule;
    private Application application;

    private Builder() {}

    @Override
    public AppComponent build() {
      // Each module slot left null gets a default built with its no-argument constructor.
      if (appModule == null) {
        this.appModule = new ConfigModule();
      }
      if (okHttpModule == null) {
        this.okHttpModule = new OkHttpModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // The Application has no default. Without a prior application(...) call, build() throws with
      // the message "android.app.Application must be set".
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Each build() yields a separate component with its own memoized providers, so two builds
      // would not share AppPreferences, the database or any other single instance.
      return new DaggerAppComponent(this);
    }

    @Override
    public AppComponent.AppComponentBuilder application(Application application) {
      // Preconditions.checkNotNull throws NullPointerException at once, so a null Application
      // fails here rather than in build(). Returns this for chaining.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Builder for one messaging-service injection. a(Object) must record the service first; a() then
   * checks it and returns an injector that reads the outer providers.
   */
  private class MyFirebaseMessagingServiceInjectorBuilder extends MessagingServiceInjection.MessagingServiceSubcomponent.MessagingSubcomponentBuilder {
    private MyFirebaseMessagingService seedInstance;

    private MyFirebaseMessagingServiceInjectorBuilder() {}

    @Override
    public a.a.b_2 a() {
      // Reached when a() runs before a(Object). The message names the service class.
      if (seedInstance == null) {
        throw new IllegalStateException(MyFirebaseMessagingService.class.getCanonicalName() + " must be set");
      }
      return new MyFirebaseMessagingServiceInjectorImpl();
    }

    @Override
    public void a(Object instance) {
      // A non-service argument fails the cast with ClassCastException, and null fails
      // checkNotNull.
      seedInstance = Preconditions.checkNotNull((MyFirebaseMessagingService) instance);
    }

  }

  /**
   * Assigns AppPreferences, the LinkLauncher and the NotificationHelper from the outer component's
   * memoized providers, so the service shares them with everything else injected.
   */
  private class MyFirebaseMessagingServiceInjectorImpl implements MessagingServiceInjection.MessagingServiceSubcomponent {
    private MyFirebaseMessagingServiceInjectorImpl() {}

    @Override
    public void a(Object instance) {
      MyFirebaseMessagingService service = (MyFirebaseMessagingService) instance;
      service.appPreferences = appPreferencesProvider.get();
      service.deepLinkHelper = linkLauncherProvider.get();
      service.notificationHelper = notificationHelperProvider.get();
    }

  }

  /**
   * Same protocol as the messaging builder: a(Object) seeds the service, and a() rejects a missing
   * seed before returning the injector.
   */
  private class MyFirebaseInstanceIDServiceInjectorBuilder extends InstanceIdServiceInjection.InstanceIdServiceSubcomponent.InstanceIdSubcomponentBuilder {
    private MyFirebaseInstanceIDService seedInstance;

    private MyFirebaseInstanceIDServiceInjectorBuilder() {}

    @Override
    public a.a.b_2 a() {
      if (seedInstance == null) {
        throw new IllegalStateException(MyFirebaseInstanceIDService.class.getCanonicalName() + " must be set");
      }
      return new MyFirebaseInstanceIDServiceInjectorImpl();
    }

    @Override
    public void a(Object instance) {
      seedInstance = Preconditions.checkNotNull((MyFirebaseInstanceIDService) instance);
    }

  }

  /**
   * Only AppPreferences is assigned for this service.
   */
  private class MyFirebaseInstanceIDServiceInjectorImpl implements InstanceIdServiceInjection.InstanceIdServiceSubcomponent {
    private MyFirebaseInstanceIDServiceInjectorImpl() {}

    @Override
    public void a(Object instance) {
      ((MyFirebaseInstanceIDService) instance).appPreferences = appPreferencesProvider.get();
    }

  }

  /**
   * Per-MainActivity injector. It keeps the activity recorded by its builder and owns five builder
   * providers, one per fragment or dialog class. The nested injectors reach both these fields and
   * the outer component's providers.
   */
  private class MainActivityInjectorFactory implements MainActivityInjection.MainActivitySubcomponent {
    private ProvidersHolder providersHolder;
    private MainActivity activity;
    /**
     * Keyed under IxTestFragment in supportFragmentInjectors(). The four providers below are keyed
     * in frameworkFragmentInjectors().
     */
    private Provider<MainFragmentInjectors.MainFragmentInjector.MainFragmentInjectorBase> mainFragmentInjectorBuilderProvider = new Provider<MainFragmentInjectors.MainFragmentInjector.MainFragmentInjectorBase>() {
          @Override
          public MainFragmentInjectors.MainFragmentInjector.MainFragmentInjectorBase get() {
            return new MainFragmentInjectorBuilder();
          }
        };

    private Provider<AddIXServerDialogInjectors.AddIXServerDialogInjector.AddIXServerDialogInjectorBase> addIxServerDialogInjectorBuilderProvider = new Provider<AddIXServerDialogInjectors.AddIXServerDialogInjector.AddIXServerDialogInjectorBase>() {
          @Override
          public AddIXServerDialogInjectors.AddIXServerDialogInjector.AddIXServerDialogInjectorBase get() {
            return new AddIXServerDialogInjectorBuilder();
          }
        };

    private Provider<HowToInjectors.HowToInjector.HowToInjectorBase> howToInjectorBuilderProvider = new Provider<HowToInjectors.HowToInjector.HowToInjectorBase>() {
          @Override
          public HowToInjectors.HowToInjector.HowToInjectorBase get() {
            return new HowToInjectorBuilder();
          }
        };

    private Provider<RateUsInjectors.RateUsInjector.RateUsInjectorBase> rateUsInjectorBuilderProvider = new Provider<RateUsInjectors.RateUsInjector.RateUsInjectorBase>() {
          @Override
          public RateUsInjectors.RateUsInjector.RateUsInjectorBase get() {
            return new RateUsInjectorBuilder();
          }
        };

    private Provider<TesDoneInjectors.TesDoneInjector.TesDoneInjectorBase> tesDoneInjectorBuilderProvider = new Provider<TesDoneInjectors.TesDoneInjector.TesDoneInjectorBase>() {
          @Override
          public TesDoneInjectors.TesDoneInjector.TesDoneInjectorBase get() {
            return new TesDoneInjectorBuilder();
          }
        };

    /**
     * The builder's a() has already ensured that activity is non-null before this runs.
     */
    private MainActivityInjectorFactory(MainActivityInjectorBuilder builder) {
      this.providersHolder = builder.providersHolder;
      this.activity = builder.activity;
    }

    @Override
    public void a(Object instance) {
      MainActivity mainActivity = (MainActivity) instance;
      // The support-fragment injector map goes to u and the framework-fragment map goes to v. Both
      // maps are rebuilt on each call.
      mainActivity.u = supportFragmentInjectors();
      mainActivity.v = frameworkFragmentInjectors();
      // The adapter takes the activity recorded by the builder rather than the cast argument,
      // together with the fragment and string lists from static providers.
      mainActivity.pagerAdapter = FragmentAdapterProvider.provideAdapter(FragmentListProvider.provideFragments(), StringListProvider.provideStrings(), activity);
      // types and defaultTypes come from two separate provideTypes() calls rather than from one
      // shared result.
      mainActivity.types = TypeListProvider.provideTypes();
      mainActivity.defaultTypes = TypeListProvider.provideTypes();
      // Memoized, so this is the same factory that IxTestFragment receives.
      mainActivity.viewModelFactory = viewModelFactoryProvider.get();
    }

    /**
     * Maps the four dialog classes to their builder providers, with MapBuilder sized for four
     * entries. Every dialog injector below calls this, so each dialog gets a freshly built map.
     */
    private a.a.e<Fragment> frameworkFragmentInjectors() {
      return a.a.f.a((Map) MapBuilder.newMapBuilder(4)
      .put(AddIXServerDialog.class, addIxServerDialogInjectorBuilderProvider)
      .put(HowTo.class, howToInjectorBuilderProvider)
      .put(RateUs.class, rateUsInjectorBuilderProvider)
      .put(TesDone.class, tesDoneInjectorBuilderProvider)
    .build());
    }

    /**
     * Only IxTestFragment has a support-fragment injector. MainActivity's injector and the
     * fragment's own injector both call this.
     */
    private a.a.e<androidx.fragment.app.Fragment> supportFragmentInjectors() {
      return a.a.f.a(Collections.singletonMap(IxTestFragment.class, (Provider) mainFragmentInjectorBuilderProvider));
    }

    /**
     * Dialog builders share one protocol. a(Object) records a non-null seed of the right class.
     * a() throws IllegalStateException naming that class when no seed was recorded, and otherwise
     * returns a new injector.
     */
    private class AddIXServerDialogInjectorBuilder extends AddIXServerDialogInjectors.AddIXServerDialogInjector.AddIXServerDialogInjectorBase {
      private AddIXServerDialog seedInstance;

      private AddIXServerDialogInjectorBuilder() {}

      @Override
      public a.a.b_2 a() {
        if (seedInstance == null) {
          throw new IllegalStateException(AddIXServerDialog.class.getCanonicalName() + " must be set");
        }
        return new AddIXServerDialogInjectorImpl();
      }

      @Override
      public void a(Object instance) {
        seedInstance = Preconditions.checkNotNull((AddIXServerDialog) instance);
      }

    }

    /**
     * Same protocol for HowTo.
     */
    private class HowToInjectorBuilder extends HowToInjectors.HowToInjector.HowToInjectorBase {
      private HowTo seedInstance;

      private HowToInjectorBuilder() {}

      @Override
      public a.a.b_2 a() {
        if (seedInstance == null) {
          throw new IllegalStateException(HowTo.class.getCanonicalName() + " must be set");
        }
        return new HowToInjectorImpl();
      }

      @Override
      public void a(Object instance) {
        seedInstance = Preconditions.checkNotNull((HowTo) instance);
      }

    }

    /**
     * Same protocol for RateUs.
     */
    private class RateUsInjectorBuilder extends RateUsInjectors.RateUsInjector.RateUsInjectorBase {
      private RateUs seedInstance;

      private RateUsInjectorBuilder() {}

      @Override
      public a.a.b_2 a() {
        if (seedInstance == null) {
          throw new IllegalStateException(RateUs.class.getCanonicalName() + " must be set");
        }
        return new RateUsInjectorImpl();
      }

      @Override
      public void a(Object instance) {
        seedInstance = Preconditions.checkNotNull((RateUs) instance);
      }

    }

    /**
     * Same protocol for TesDone.
     */
    private class TesDoneInjectorBuilder extends TesDoneInjectors.TesDoneInjector.TesDoneInjectorBase {
      private TesDone seedInstance;

      private TesDoneInjectorBuilder() {}

      @Override
      public a.a.b_2 a() {
        if (seedInstance == null) {
          throw new IllegalStateException(TesDone.class.getCanonicalName() + " must be set");
        }
        return new TesDoneInjectorImpl();
      }

      @Override
      public void a(Object instance) {
        seedInstance = Preconditions.checkNotNull((TesDone) instance);
      }

    }

    /**
     * All four dialog injectors assign a DialogHelper from dialogHelperProvider. Only this one also
     * receives AppPreferences.
     */
    private class AddIXServerDialogInjectorImpl implements AddIXServerDialogInjectors.AddIXServerDialogInjector {
      private AddIXServerDialogInjectorImpl() {}

      @Override
      public void a(Object instance) {
        AddIXServerDialog dialog = (AddIXServerDialog) instance;
        dialog.n = frameworkFragmentInjectors();
        dialog.dialogHelper = dialogHelperProvider.get();
        dialog.appPreferences = appPreferencesProvider.get();
      }

    }

    /**
     * HowTo gets the framework-fragment map and the DialogHelper only.
     */
    private class HowToInjectorImpl implements HowToInjectors.HowToInjector {
      private HowToInjectorImpl() {}

      @Override
      public void a(Object instance) {
        HowTo howTo = (HowTo) instance;
        howTo.n = frameworkFragmentInjectors();
        howTo.helper = dialogHelperProvider.get();
      }

    }

    /**
     * Assigns the map and the DialogHelper, then a remote config built for this injection.
     */
    private class RateUsInjectorImpl implements RateUsInjectors.RateUsInjector {
      private RateUsInjectorImpl() {}

      @Override
      public void a(Object instance) {
        RateUs rateUs = (RateUs) instance;
        rateUs.n = frameworkFragmentInjectors();
        rateUs.helper = dialogHelperProvider.get();
        // The remote config is built through the static providers on every injection, using the
        // application field. It does not come from the remoteConfigProvider field. TesDone does the same.
        rateUs.remoteConfig = RemoteConfigProvider.provideRemoteConfig(RemoteConfigSettingsProvider.provideRemoteConfigSettings(), DefaultValuesProvider.provideDefaultValues(application));
      }

    }

    /**
     * Makes the same three assignments as RateUs, including a remote config built on each
     * injection.
     */
    private class TesDoneInjectorImpl implements TesDoneInjectors.TesDoneInjector {
      private TesDoneInjectorImpl() {}

      @Override
      public void a(Object instance) {
        TesDone tesDone = (TesDone) instance;
        tesDone.n = frameworkFragmentInjectors();
        tesDone.helper = dialogHelperProvider.get();
        tesDone.remoteConfig = RemoteConfigProvider.provideRemoteConfig(RemoteConfigSettingsProvider.provideRemoteConfigSettings(), DefaultValuesProvider.provideDefaultValues(application));
      }

    }

    /**
     * Builder for IxTestFragment. a() fills in a default AdapterProvidersHolder when none is set
     * and requires the fragment from a(Object).
     */
    private class MainFragmentInjectorBuilder extends MainFragmentInjectors.MainFragmentInjector.MainFragmentInjectorBase {
      private AdapterProvidersHolder adapterProvidersHolder;
      private IxTestFragment fragment;

      private MainFragmentInjectorBuilder() {}

      @Override
      public a.a.b_2 a() {
        if (adapterProvidersHolder == null) {
          this.adapterProvidersHolder = new AdapterProvidersHolder();
        }
        // Thrown when a() runs before a(Object). The message names IxTestFragment.
        if (fragment == null) {
          throw new IllegalStateException(IxTestFragment.class.getCanonicalName() + " must be set");
        }
        return new MainFragmentInjectorImpl(this);
      }

      @Override
      public void a(Object instance) {
        fragment = Preconditions.checkNotNull((IxTestFragment) instance);
      }

    }

    /**
     * ixTestFragment is the fragment recorded by the builder. It is passed to IxAdapterProvider
     * along with the LinkLauncher from linkLauncherProvider.
     */
    private class MainFragmentInjectorImpl implements MainFragmentInjectors.MainFragmentInjector {
      private IxTestFragment ixTestFragment;
      private AdapterProvidersHolder adapterProvidersHolder;

      /**
       * Copies the fragment and holder the builder recorded. builder.a() has ensured the fragment
       * is non-null.
       */
      private MainFragmentInjectorImpl(MainFragmentInjectorBuilder builder) {
        this.ixTestFragment = builder.fragment;
        this.adapterProvidersHolder = builder.adapterProvidersHolder;
      }

      @Override
      public void a(Object instance) {
        IxTestFragment fragment = (IxTestFragment) instance;
        // i gets the support-fragment map from the enclosing MainActivity injector.
        fragment.i = supportFragmentInjectors();
        // models and lovedModels come from two separate provideIxList() calls.
        fragment.models = IxListProvider.provideIxList();
        fragment.lovedModels = IxListProvider.provideIxList();
        // The same memoized factory that MainActivity receives.
        fragment.viewModelFactory = viewModelFactoryProvider.get();
        fragment.ixAdapter = IxAdapterProvider.provideIxAdapter(ixTestFragment, linkLauncherProvider.get());
      }

    }

  }

  /**
   * Builder for MainActivity's injector, returned fresh by mainActivityInjectorBuilderProvider.
   * a(Object) records the activity. a() then fills in a default ProvidersHolder, requires the
   * activity and hands both to MainActivityInjectorFactory.
   */
  private class MainActivityInjectorBuilder extends MainActivityInjection.MainActivitySubcomponent.MainActivitySubcomponentBuilder {
    private ProvidersHolder providersHolder;
    private MainActivity activity;

    private MainActivityInjectorBuilder() {}

    @Override
    public a.a.b_2 a() {
      if (providersHolder == null) {
        this.providersHolder = new ProvidersHolder();
      }
      // Thrown when a() runs before a(Object).
      if (activity == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivityInjectorFactory(this);
    }

    @Override
    public void a(Object instance) {
      // A non-MainActivity argument fails the cast, and null fails checkNotNull.
      activity = Preconditions.checkNotNull((MainActivity) instance);
    }

  }

  /**
   * Takes no inputs. Each build() returns a new ViewModelSubcomponentImpl that reads the outer
   * component's providers.
   */
  private class ViewModelSubcomponentBuilderImpl implements ViewModelSubcomponent.ViewModelSubcomponentBuilder {
    private ViewModelSubcomponentBuilderImpl() {}

    @Override
    public ViewModelSubcomponent build() {
      return new ViewModelSubcomponentImpl();
    }

  }

  /**
   * Each getter constructs a new object on every call, combining the memoized shared services with
   * values built fresh per call.
   */
  private class ViewModelSubcomponentImpl implements ViewModelSubcomponent {
    private ViewModelSubcomponentImpl() {}

    @Override
    public MainActivityViewModel getMainPresenter() {
      // Gson and the remote config are built on each call from static provider methods, while
      // ApiService, AppPreferences, the DAO, the LinkLauncher and the DialogHelper are the shared
      // memoized instances. The argument order must match the MainActivityViewModel constructor.
      return new MainActivityViewModel(application, apiServiceProvider.get(), appPreferencesProvider.get(), GsonProvider.provideGson(), appDaoProvider.get(), linkLauncherProvider.get(), RemoteConfigProvider.provideRemoteConfig(RemoteConfigSettingsProvider.provideRemoteConfigSettings(), DefaultValuesProvider.provideDefaultValues(application)), dialogHelperProvider.get());
    }

    @Override
    public IxListPresenter getFragmentPresenter() {
      // Gets the Application field and the shared ApiService, AppPreferences and DAO.
      return new IxListPresenter(application, apiServiceProvider.get(), appPreferencesProvider.get(), appDaoProvider.get());
    }

  }

}
