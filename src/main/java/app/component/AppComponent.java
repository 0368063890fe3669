/*
 * Builds and hands out the app's dependency graph by hand. The root keeps long-lived objects
 * behind provider fields set once in initialize, with SingletonProvider choosing what to construct
 * by an integer id, and it builds per-request helpers such as DAOs and use cases in create
 * methods. Nested builder and implementation pairs open service, activity-retained, activity,
 * view-model and fragment scopes, and each keeps a reference to the root and reads its providers
 * directly. Android classes call the inject methods, which resolve dependencies and pass them to
 * static setter helpers. Only Builder creates the root, and it requires an AppContextModule.
 */
package app.component;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.basket.ui.BasketFragment;
import app.basket.ui.BasketInjector;
import app.collect.ViewModelKeys;
import app.collect.ViewModelMap;
import app.context.ActivityContextModule;
import app.context.AppContextModule;
import app.context.ContextModule;
import app.copy.CopyPasteManager;
import app.db.dao.BasketDao;
import app.db.dao.TableDao;
import app.di.DoubleCheckProvider;
import app.di.Requirements;
import app.di.SingleCheckProvider;
import app.editor.EditListFragment;
import app.editor.EditListInjectors;
import app.editor.EditListPresenterFactory;
import app.google.DownloadAutoSaveUseCase;
import app.google.DriveLoadingState;
import app.google.GoogleRepository;
import app.google.GoogleRepositoryImpl;
import app.google.AutoSaveToGoogleDriveUseCase;
import app.google.LogoutUseCase;
import app.google.SaveToGoogleDriveUseCase;
import app.evvaria.ui.FragmentFieldSetters;
import app.evvaria.ui.EvvaRiaFragment;
import app.evvaria.ui.PresenterProvider;
import dagger.hilt.android.ActivityRetainedLifecycle;
import app.listoflist.ListOfListBinder;
import app.listoflist.ListOfListFragment;
import app.listoflist.PresenterFactory;
import app.lists.view.MainFragment;
import app.lists.view.MainViewInjectors;
import app.module.BasketDaoModule;
import app.module.ConnectivityModule;
import app.module.DataModule;
import app.module.DatabaseModule;
import app.module.NavigatorModule;
import app.module.RouterModule;
import app.module.StorageModule;
import app.module.TableDaoModule;
import app.network.DriveErrorHandler;
import app.network.ConnectionChecker;
import app.network.ConnectionCheckerImpl;
import app.repository.TableRepository;
import navigation.Router;
import app.settings.SettingsRepository;
import app.settings.SettingsStore;
import app.settings.SharedWidgetStore;
import app.settings.WidgetStore;
import app.settings2.FeedbackFragment;
import app.settings2.FontDialogInjector;
import app.settings2.SettingsInjector;
import app.settings2.SettingsMainFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.viewmodel.ViewModelFactoryBuilder;

import account.AccountFragment;
import account.AccountFragmentFieldInjector;
import account.AccountManager;

import com.github.terrakok.cicerone.NavigatorHolder;

import ui.time.NotificationReceiverInjector;
import ui.time.RestartAlarmsReceiverInjector;
import ui.time.TimeFragment;
import ui.time.TimeFragmentInjector;

import com.quaronix.listsformagazine.App;
import com.quaronix.listsformagazine.db.MainDatabase;
import com.quaronix.listsformagazine.interactor.ActivityProvider;
import com.quaronix.listsformagazine.interactor.GetEditListItemsUseCase;
import com.quaronix.listsformagazine.interactor.GetGoogleSignInVisibilityUseCase;
import com.quaronix.listsformagazine.interactor.GetListsForWidgetUseCase;
import com.quaronix.listsformagazine.interactor.MigrateEvvaRiaToDragAndDropUseCase;
import com.quaronix.listsformagazine.interactor.MigrateToDragAndDropUseCase;
import com.quaronix.listsformagazine.interactor.OldListsCleaner;
import com.quaronix.listsformagazine.interactor.PutTablesToBasketUseCase;
import com.quaronix.listsformagazine.interactor.ReviewCounter;
import com.quaronix.listsformagazine.interactor.SerializeManager;
import com.quaronix.listsformagazine.interactor.SettingsInteractor;
import com.quaronix.listsformagazine.interactor.TableCreator;
import com.quaronix.listsformagazine.interactor.ToastMessenger;
import com.quaronix.listsformagazine.interactor.UpdateEditListUseCase;
import com.quaronix.listsformagazine.ui.BaseActivityMembersInjector;
import com.quaronix.listsformagazine.ui.FontSettings;
import com.quaronix.listsformagazine.ui.MainActivity;
import com.quaronix.listsformagazine.ui.MainActivityMembersInjector;
import com.quaronix.listsformagazine.ui.screen.account.AccountPresenter;
import com.quaronix.listsformagazine.ui.screen.basket.BasketPresenter;
import com.quaronix.listsformagazine.ui.screen.config.ConfigActivity;
import com.quaronix.listsformagazine.ui.screen.config.ConfigActivityMembersInjector;
import com.quaronix.listsformagazine.ui.screen.config.ConfigPresenterFactory;
import com.quaronix.listsformagazine.ui.screen.edit.EditListPresenter;
import com.quaronix.listsformagazine.ui.screen.just_list.EvvaRiaPresenter;
import com.quaronix.listsformagazine.ui.screen.list_of_list.ListOfListPresenter;
import com.quaronix.listsformagazine.ui.screen.main.MainPresenter;
import com.quaronix.listsformagazine.ui.screen.settings.SettingsMainPresenter;
import com.quaronix.listsformagazine.ui.screen.time.NotificationReceiver;
import com.quaronix.listsformagazine.ui.screen.time.RestartAlarmsReceiver;
import com.quaronix.listsformagazine.widget.HomeScreenWidgetFieldSetter;
import com.quaronix.listsformagazine.widget.HomeScreenWidgetProvider;
import com.quaronix.listsformagazine.widget.HomeWidgetItemFactory;
import com.quaronix.listsformagazine.widget.HomeWidgetItemFactoryFactory;
import com.quaronix.listsformagazine.widget.HomeWidgetItemFactoryService;
import com.quaronix.listsformagazine.widget.HomeWidgetItemFactoryServiceFieldSetter;
import com.quaronix.listsformagazine.widget.RequestWidgetComponent;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Each public override only forwards to a private helper that does the work, so changes to what an
 * Android class receives belong in those helpers.
 */
public final class AppComponent extends AppComponentBase {
  private Provider<GoogleRepositoryImpl> googleRepositoryImplProvider;

  private Provider<ActivityProvider> activityProviderProvider;

  private Provider<DriveLoadingState> driveLoadingStateProvider;

  /**
   * Read by createBasketDao, createTableDao and SingletonProvider case 1, always at the moment
   * those objects are built rather than when initialize runs.
   */
  private Provider<MainDatabase> mainDatabaseProvider;

  private Provider<SharedWidgetStore> sharedWidgetStoreProvider;

  private Provider<NavigatorHolder> navigatorHolderProvider;

  private Provider<AccountManager> accountManagerProvider;

  private Provider<SerializeManager> serializeManagerProvider;

  private Provider<ConnectionCheckerImpl> connectionCheckerImplProvider;

  private Provider<SettingsInteractor> settingsInteractorProvider;

  private Provider<GoogleRepository> googleRepositoryProvider;

  private Provider<SettingsStore> settingsStoreProvider;

  /**
   * Backs TableRepository, which presenters, both receivers, the home-screen widget and the widget
   * item factory all read through this field.
   */
  private Provider<TableRepository> repositoryProvider;

  private Provider<Router> routerProvider;

  private Provider<WidgetStore> widgetStoreProvider;

  private Provider<ConnectionChecker> connectionCheckerProvider;

  /**
   * Settings binding read by most consumers; it wraps settingsStoreProvider, so what it hands out
   * comes from case 3, a SettingsStore built from the application context.
   */
  private Provider<SettingsRepository> userPrefsProvider;

  private Provider<ToastMessenger> toastMessengerProvider;

  /**
   * Read only by createBasketDao, createTableDao and SingletonProvider case 2.
   */
  private final DataModule dataModule;

  /**
   * Read only by SingletonProvider cases 5 and 6, for the router and the navigator holder.
   */
  private final StorageModule storageModule;

  /**
   * The same object as this, passed to providers and builders so they can reach the root's private
   * fields and create methods.
   */
  private final AppComponent self = this;

  /**
   * Source of the application Context for every ContextModule.provideContext call, including the
   * calls nested scopes make through appComponent.appContextModule.
   */
  private final AppContextModule appContextModule;

  private AppComponent(AppContextModule appContextModule, DataModule dataModule,
      StorageModule storageModule) {
    this.dataModule = dataModule;
    this.appContextModule = appContextModule;
    this.storageModule = storageModule;
    // initialize runs after the three module fields are assigned. Providers created there read
    // those fields only inside get(), and nothing in the constructor calls get().
    initialize(appContextModule, dataModule, storageModule);
  }

  /**
   * Not cached: each call asks BasketDaoModule for a new DAO over mainDatabaseProvider's database.
   * TableRepository construction calls it once, and every PutTablesToBasketUseCase calls it again.
   */
  private BasketDao createBasketDao() {
    return BasketDaoModule.provideBasketDao(dataModule, mainDatabaseProvider.get());
  }

  /**
   * The constructor is private, so every root component is created through this builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Built on demand for ConnectionCheckerImpl in SingletonProvider case 9; nothing here stores the
   * result.
   */
  private ConnectivityManager provideConnectivityManager() {
    return ConnectivityModule.provideConnectivityManager(ContextModule.provideContext(appContextModule));
  }

  /**
   * Returns a new DownloadAutoSaveUseCase on every call. MainPresenter, AccountPresenter and
   * AccountManager each get a separate instance, while the repositories inside it are
   * shared.
   */
  private DownloadAutoSaveUseCase createDownloadAutoSaveUseCase() {
    return new DownloadAutoSaveUseCase(ContextModule.provideContext(appContextModule), serializeManagerProvider.get(), googleRepositoryProvider.get(), driveLoadingStateProvider.get());
  }

  /**
   * A fresh handler per call. Its only caller is AccountManager construction in case 12, which
   * receives settingsInteractorProvider's object both here and as its own last argument.
   */
  private DriveErrorHandler createDriveErrorHandler() {
    return new DriveErrorHandler(settingsInteractorProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppContextModule appContextModule, final DataModule dataModule,
      final StorageModule storageModule) {
    // Order in this method matters only where a field wraps another, and each bare provider is
    // assigned before the statement that wraps it. Cross-dependencies, such as TableRepository
    // needing the database, are resolved later inside get() through the root's fields, so the
    // database provider need not precede the repository.
    this.mainDatabaseProvider = DoubleCheckProvider.wrapChecked(new SingletonProvider<>(self, 2));
    this.repositoryProvider = DoubleCheckProvider.wrapChecked(new SingletonProvider<>(self, 1));
    // The bare SingletonProvider runs `new SettingsStore` on every get(). The rest of the
    // component reads only userPrefsProvider, the wrapped form, so it sees one shared instance.
    // The same bare/wrapped pairing applies to sharedWidgetStoreProvider/widgetStoreProvider,
    // googleRepositoryImplProvider/googleRepositoryProvider,
    // connectionCheckerImplProvider/connectionCheckerProvider and
    // toastMessengerProvider/settingsInteractorProvider.
    this.settingsStoreProvider = new SingletonProvider<>(self, 3);
    this.userPrefsProvider = DoubleCheckProvider.wrapChecked(settingsStoreProvider);
    // Case 0 needs repositoryProvider and userPrefsProvider, both assigned above, though they are
    // read only when get() runs.
    this.serializeManagerProvider = DoubleCheckProvider.wrapChecked(new SingletonProvider<>(self, 0));
    this.sharedWidgetStoreProvider = new SingletonProvider<>(self, 4);
    this.widgetStoreProvider = DoubleCheckProvider.wrapChecked(sharedWidgetStoreProvider);
    this.routerProvider = DoubleCheckProvider.wrapChecked(new SingletonProvider<>(self, 5));
    this.navigatorHolderProvider = DoubleCheckProvider.wrapChecked(new SingletonProvider<>(self, 6));
    // MainActivity (fillMainActivity) and ToastMessenger (case 10) both read the ActivityProvider
    // through this field.
    this.activityProviderProvider = DoubleCheckProvider.wrapChecked(new SingletonProvider<>(self, 7));
    // The GoogleRepositoryImpl built here also serves the GoogleRepository binding through
    // googleRepositoryProvider. Reading googleRepositoryImplProvider directly would create a second
    // repository.
    this.googleRepositoryImplProvider = new SingletonProvider<>(self, 8);
    this.googleRepositoryProvider = DoubleCheckProvider.wrapChecked(googleRepositoryImplProvider);
    this.connectionCheckerImplProvider = new SingletonProvider<>(self, 9);
    this.connectionCheckerProvider = DoubleCheckProvider.wrapChecked(connectionCheckerImplProvider);
    this.toastMessengerProvider = new SingletonProvider<>(self, 10);
    this.settingsInteractorProvider = DoubleCheckProvider.wrapChecked(toastMessengerProvider);
    this.driveLoadingStateProvider = DoubleCheckProvider.wrapChecked(new SingletonProvider<>(self, 11));
    // AccountManager is wrapped here, while the use cases handed to it come from create methods
    // called inside case 12.
    this.accountManagerProvider = DoubleCheckProvider.wrapChecked(new SingletonProvider<>(self, 12));
  }

  /**
   * Resolving SerializeManager calls repositoryProvider and userPrefsProvider inside case 0, so
   * the first App injection also builds the repository, the database and the settings store.
   */
  private App injectApp(App instance) {
    AppInjector.injectSerializeManager(instance, serializeManagerProvider.get());
    AppInjector.injectSettingsRepository(instance, userPrefsProvider.get());
    return instance;
  }

  /**
   * Resolves all three dependencies again on every call, so each widget provider instance receives
   * whatever the root providers currently return.
   */
  private HomeScreenWidgetProvider injectWidgetProvider(HomeScreenWidgetProvider instance) {
    HomeScreenWidgetFieldSetter.setWidgetDao(instance, widgetStoreProvider.get());
    HomeScreenWidgetFieldSetter.setRepository(instance, repositoryProvider.get());
    HomeScreenWidgetFieldSetter.setPreferences(instance, userPrefsProvider.get());
    return instance;
  }

  /**
   * The notification receiver and the restart-alarms receiver need only TableRepository.
   */
  private NotificationReceiver injectNotificationReceiver(NotificationReceiver instance) {
    NotificationReceiverInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  private RestartAlarmsReceiver injectRestartAlarmsReceiver(RestartAlarmsReceiver instance) {
    RestartAlarmsReceiverInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  /**
   * New LogoutUseCase per call. It is used only when AccountManager is built.
   */
  private LogoutUseCase createLogoutUseCase() {
    return new LogoutUseCase(googleRepositoryProvider.get(), userPrefsProvider.get(), connectionCheckerProvider.get());
  }

  /**
   * New SaveToGoogleDriveUseCase per call. Each AutoSaveToGoogleDriveUseCase gets its own instance, and
   * AccountManager gets another.
   */
  private SaveToGoogleDriveUseCase createSaveToGoogleDriveUseCase() {
    return new SaveToGoogleDriveUseCase(ContextModule.provideContext(appContextModule), serializeManagerProvider.get(), googleRepositoryProvider.get(), driveLoadingStateProvider.get(), userPrefsProvider.get());
  }

  /**
   * A new DAO per call; SingletonProvider case 1 is its only caller.
   */
  private TableDao createTableDao() {
    return TableDaoModule.provideTableDao(dataModule, mainDatabaseProvider.get());
  }

  /**
   * The helper returns the instance for chaining; the result is dropped here.
   */
  @Override
  public void inject(NotificationReceiver notificationReceiver) {
    injectNotificationReceiver(notificationReceiver);
  }

  @Override
  public ServiceBuilder serviceComponentBuilder() {
    // A new builder per call; service(...) must be set on it before build().
    return new ServiceComponentBuilder(self);
  }

  @Override
  public void injectAppComponent(App app) {
    injectApp(app);
  }

  @Override
  public Set<Boolean> getLaunchedActivities() {
    return ViewModelKeys.keys();
  }

  @Override
  public void injectAlarmReceiver(RestartAlarmsReceiver restartAlarmReceiver) {
    // Forwards to the same repository-only injection used for the notification receiver pattern.
    injectRestartAlarmsReceiver(restartAlarmReceiver);
  }

  @Override
  public void injectWidget(HomeScreenWidgetProvider instance) {
    injectWidgetProvider(instance);
  }

  @Override
  public ActivityRetainedBuilder fragmentComponentBuilder() {
    // Each call returns a new activity-retained builder. That builder takes no input and creates a
    // fresh ActivityRetainedComponentImpl on every build().
    return new ActivityRetainedComponentBuilder(self);
  }

  /**
   * Middle scope between the root and each activity. It holds only its lifecycle provider and
   * creates activity builders bound to itself.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    private final ActivityRetainedComponentImpl self = this;

    /**
     * A raw Provider, so activityRetainedLifecycle() has to cast what get() returns.
     */
    private Provider lifecycleProvider;

    private final AppComponent appComponent;

    private ActivityRetainedComponentImpl(AppComponent appComponent) {

      this.appComponent = appComponent;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Each retained component gets its own lifecycle provider, so two retained scopes never read
      // through the same one.
      this.lifecycleProvider = DoubleCheckProvider.wrapChecked(new ActivityRetainedProvider<Object>(appComponent, self, 0));
    }

    @Override
    public ActivityBuilder activityBuilder() {
      // A new builder per call; the Activity must be supplied through activity(...) before
      // build().
      return new ActivityComponentBuilder(appComponent, self);
    }

    @Override
    public ActivityRetainedLifecycle activityRetainedLifecycle() {
      // The cast succeeds because case 0 is the only thing this provider builds.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * Uses the same id-switch pattern as SingletonProvider, but for this scope. Id 0 is the only
     * valid value; any other id throws AssertionError carrying that id when get() runs, not when
     * the provider is constructed.
     */
    private static final class ActivityRetainedProvider<T> implements Provider<T> {
      private final AppComponent appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      private ActivityRetainedProvider(AppComponent appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Builds the library's ActivityRetainedLifecycle implementation; the provider is created
          // with type Object, so the caller casts.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Stores the Service from service(...) and then builds the service scope. Calling build()
   * without service(...) passes null to Requirements.requireModule.
   */
  private static final class ServiceComponentBuilder implements ServiceBuilder {
    private final AppComponent appComponent;

    private Service service;

    private ServiceComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ServiceComponentBase build() {
      Requirements.requireModule(service, Service.class);
      return new ServiceComponentImpl(appComponent, service);
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Requirements.requireInstance(service);
      return this;
    }
  }

  /**
   * Its view-model map comes from the static ViewModelMap.viewModels(), not from anything this
   * scope builds.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponentBase {
    private final ViewModelComponentImpl self = this;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private ViewModelComponentImpl(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public Map<String, Provider<ViewModel>> viewModelProviders() {
      // Returns ViewModelMap's map on each call; the root's providers are not consulted here.
      return ViewModelMap.viewModels();
    }
  }

  /**
   * Service scope for the widget item service: it supplies the factory that turns each widget
   * intent into an item factory.
   */
  private static final class ServiceComponentImpl extends ServiceComponentBase {
    private final ServiceComponentImpl self = this;

    private Provider<HomeWidgetItemFactoryFactory> factoryProvider;

    private final AppComponent appComponent;

    private ServiceComponentImpl(AppComponent appComponent, Service service) {

      this.appComponent = appComponent;
      initialize(service);
    }

    /**
     * A fresh FontSettings from the application context for each widget item factory.
     */
    private FontSettings createFontSettings() {
      return new FontSettings(ContextModule.provideContext(appComponent.appContextModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Service service) {
      // Id 0 is the only case ServiceProvider handles.
      this.factoryProvider = SingleCheckProvider.of(new ServiceProvider<HomeWidgetItemFactoryFactory>(appComponent, self, 0));
    }

    /**
     * The service receives a factory rather than a finished item factory because each factory
     * needs the Intent and Context that only arrive at createFactory time.
     */
    private HomeWidgetItemFactoryService fillService(HomeWidgetItemFactoryService service) {
      HomeWidgetItemFactoryServiceFieldSetter.setFactory(service, factoryProvider.get());
      return service;
    }

    @Override
    public void injectService(HomeWidgetItemFactoryService service) {
      fillService(service);
    }

    private static final class ServiceProvider<T> implements Provider<T> {
      private final AppComponent appComponent;

      private final ServiceComponentImpl serviceComponent;

      private final int id;

      private ServiceProvider(AppComponent appComponent, ServiceComponentImpl serviceComponent,
          int id) {
        this.appComponent = appComponent;
        this.serviceComponent = serviceComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.quaronix.listsformagazine.widget.HomeWidgetItemFactoryFactory 
          // Holds no state of its own. Each createFactory call builds a new HomeWidgetItemFactory
          // from the caller's intent and context, a new FontSettings, and the root's widget store,
          // repository and settings read at that moment.
          return (T) new HomeWidgetItemFactoryFactory() {
            @Override public HomeWidgetItemFactory createFactory(Intent intent, Context context) {
              return new HomeWidgetItemFactory(
                  intent, 
                  context, 
                  appComponent.widgetStoreProvider.get(), 
                  serviceComponent.createFontSettings(), 
                  appComponent.repositoryProvider.get(), 
                  appComponent.userPrefsProvider.get()
                  );
            }
          };

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Created by ActivityComponentImpl.viewModelFactory() and passed to ViewModelFactoryBuilder.
   * savedStateHandle(...) must be called before build().
   */
  private static final class ViewModelComponentBuilder implements ViewModelBuilder {
    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBase build() {
      Requirements.requireModule(savedStateHandle, SavedStateHandle.class);
      return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Requirements.requireInstance(handle);
      return this;
    }
  }

  /**
   * Activity scope. It keeps the Activity so fragment scopes can reach it, and
   * RequestWidgetComponent uses it. It also injects MainActivity and ConfigActivity and opens
   * fragment scopes.
   */
  private static final class ActivityComponentImpl extends ActivityComponentBase {
    private final ActivityComponentImpl self = this;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final Activity activity;

    private ActivityComponentImpl(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {

      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activity = activity;
    }

    /**
     * A new factory per ConfigActivity injection, pairing the widget store with a fresh
     * GetListsForWidgetUseCase over the root repository.
     */
    private ConfigPresenterFactory createConfigPresenterFactory() {
      return new ConfigPresenterFactory(appComponent.widgetStoreProvider.get(), createGetListsForWidgetUseCase());
    }

    private GetListsForWidgetUseCase createGetListsForWidgetUseCase() {
      return new GetListsForWidgetUseCase(appComponent.repositoryProvider.get());
    }

    /**
     * BaseActivityMembersInjector sets the settings field that both activities share, then the
     * config-specific presenter factory.
     */
    private ConfigActivity fillConfigActivity(ConfigActivity instance) {
      BaseActivityMembersInjector.injectField(instance, appComponent.userPrefsProvider.get());
      ConfigActivityMembersInjector.setPresenterFactory(instance, createConfigPresenterFactory());
      return instance;
    }

    private MainActivity fillMainActivity(MainActivity instance) {
      BaseActivityMembersInjector.injectField(instance, appComponent.userPrefsProvider.get());
      MainActivityMembersInjector.setRouter(instance, appComponent.routerProvider.get());
      // The provider itself is passed, wrapped by DoubleCheckProvider.lazy, where the other
      // setters in this method receive resolved instances.
      MainActivityMembersInjector.setNavigatorHolder(instance, DoubleCheckProvider.lazy(appComponent.navigatorHolderProvider));
      MainActivityMembersInjector.setActivityProvider(instance, appComponent.activityProviderProvider.get());
      return instance;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory viewModelFactory() {
      // Builds a new internal factory per call, with the view-model keys and a new
      // ViewModelComponentBuilder tied to this activity's retained scope.
      // FragmentComponentImpl.viewModelFactory() delegates here, so a fragment gets the same kind
      // of factory as its activity.
      return ViewModelFactoryBuilder.build(ActivityContextModule.provideActivityContext(appComponent.appContextModule), ViewModelKeys.keys(), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      fillMainActivity(mainActivity);
    }

    @Override
    public void injectConfigActivity(ConfigActivity configActivity) {
      fillConfigActivity(configActivity);
    }

    @Override
    public FragmentBuilder fragmentBuilder() {
      // A new builder per call, carrying this activity scope so fragments can reach the Activity.
      return new FragmentComponentBuilder(appComponent, activityRetainedComponent, self);
    }
  }

  /**
   * Stores the Activity from activity(...). Calling build() without that call passes null to
   * Requirements.requireModule.
   */
  private static final class ActivityComponentBuilder implements ActivityBuilder {
    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Requirements.requireInstance(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      Requirements.requireModule(activity, Activity.class);
      return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Fragment scope. It injects nine fragment types, builds fresh presenters and use cases on each
   * injection, and keeps three presenter factories for presenters that need a runtime id.
   */
  private static final class FragmentComponentImpl extends FragmentComponentBase {
    private final FragmentComponentImpl self = this;

    /**
     * Presenters for the edit, EvvaRia and list-of-list screens need a table or folder id known
     * only at runtime, so the fragment receives a factory and passes the id to it.
     */
    private Provider<EditListPresenterFactory> editListPresenterFactoryProvider;

    private Provider<PresenterProvider> evvaRiaPresenterProvider;

    private Provider<PresenterFactory> listOfListPresenterFactoryProvider;

    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private FragmentComponentImpl(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragment) {

      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      initialize(fragment);
    }

    /**
     * Fresh per call; each EditListPresenter built by factory case 0 gets its own.
     */
    private GetEditListItemsUseCase createGetEditListItemsUseCase() {
      return new GetEditListItemsUseCase(appComponent.userPrefsProvider.get(), appComponent.repositoryProvider.get());
    }

    /**
     * Fresh per call; only createMainPresenter uses it.
     */
    private GetGoogleSignInVisibilityUseCase createGetGoogleSignInVisibilityUseCase() {
      return new GetGoogleSignInVisibilityUseCase(appComponent.googleRepositoryProvider.get(), appComponent.repositoryProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragment) {
      // Ids 0, 1 and 2 must match the cases in FragmentProvider.get(). A mismatched id would hand
      // a fragment an object of the wrong factory type, and the erased generic cast would then
      // fail with ClassCastException when the setter receives it.
      this.editListPresenterFactoryProvider = SingleCheckProvider.of(new FragmentProvider<EditListPresenterFactory>(appComponent, activityRetainedComponent, activityComponent, self, 0));
      this.evvaRiaPresenterProvider = SingleCheckProvider.of(new FragmentProvider<PresenterProvider>(appComponent, activityRetainedComponent, activityComponent, self, 1));
      this.listOfListPresenterFactoryProvider = SingleCheckProvider.of(new FragmentProvider<PresenterFactory>(appComponent, activityRetainedComponent, activityComponent, self, 2));
    }

    /**
     * Builds a new AccountPresenter on each injection, and the Google repository is also set
     * directly on the fragment.
     */
    private AccountFragment fillAccountFragment(AccountFragment instance) {
      AccountFragmentFieldInjector.injectAccountPresenter(instance, createAccountPresenter());
      AccountFragmentFieldInjector.injectGoogleRepository(instance, appComponent.googleRepositoryProvider.get());
      return instance;
    }

    /**
     * BasketPresenter is fresh per injection, while the router comes from the root.
     */
    private BasketFragment fillBasketFragment(BasketFragment instance) {
      BasketInjector.setRouter(instance, appComponent.routerProvider.get());
      BasketInjector.setPresenter(instance, createBasketPresenter());
      return instance;
    }

    /**
     * The fragment gets the factory, not a presenter, because EditListPresenter needs tableId and
     * folderId at creation.
     */
    private EditListFragment fillEditListFragment(EditListFragment instance) {
      EditListInjectors.setRouter(instance, appComponent.routerProvider.get());
      EditListInjectors.setPresenterFactory(instance, editListPresenterFactoryProvider.get());
      return instance;
    }

    /**
     * This fragment only needs the connection checker.
     */
    private FeedbackFragment fillFeedbackFragment(FeedbackFragment instance) {
      FontDialogInjector.injectConnectionChecker(instance, appComponent.connectionCheckerProvider.get());
      return instance;
    }

    /**
     * Sets a new ReviewCounter, the root router, then the presenter factory that takes a table id.
     */
    private EvvaRiaFragment fillEvvaRiaFragment(EvvaRiaFragment instance) {
      FragmentFieldSetters.setReviewManager(instance, createReviewCounter());
      FragmentFieldSetters.setRouter(instance, appComponent.routerProvider.get());
      FragmentFieldSetters.setPresenterFactory(instance, evvaRiaPresenterProvider.get());
      return instance;
    }

    /**
     * The factory creates each ListOfListPresenter from the folder id the fragment supplies.
     */
    private ListOfListFragment fillListOfListFragment(ListOfListFragment instance) {
      ListOfListBinder.setRouter(instance, appComponent.routerProvider.get());
      ListOfListBinder.setPresenterFactory(instance, listOfListPresenterFactoryProvider.get());
      return instance;
    }

    /**
     * The Google repository reaches this fragment directly and also through the presenter's
     * constructor.
     */
    private MainFragment fillMainFragment(MainFragment instance) {
      MainViewInjectors.setRouter(instance, appComponent.routerProvider.get());
      MainViewInjectors.setPresenter(instance, createMainPresenter());
      MainViewInjectors.setRepository(instance, appComponent.googleRepositoryProvider.get());
      return instance;
    }

    /**
     * A new SettingsMainPresenter with its own FontSettings on each injection; the other three
     * dependencies come from the root.
     */
    private SettingsMainFragment fillSettingsMainFragment(SettingsMainFragment instance) {
      SettingsInjector.injectRouter(instance, appComponent.routerProvider.get());
      SettingsInjector.injectSerializeManager(instance, appComponent.serializeManagerProvider.get());
      SettingsInjector.injectPreferences(instance, appComponent.userPrefsProvider.get());
      SettingsInjector.injectPresenter(instance, createSettingsMainPresenter());
      return instance;
    }

    /**
     * Needs only the router and TableRepository.
     */
    private TimeFragment fillTimeFragment(TimeFragment instance) {
      TimeFragmentInjector.setRouter(instance, appComponent.routerProvider.get());
      TimeFragmentInjector.setRepository(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    /**
     * Each call builds eight fresh arguments (cleaner, copy-paste manager, migration, table
     * creator, basket use case, sign-in visibility, download auto-save, auto-save) and reads five
     * from the root (settings, repository, widget store, Google repository, loading state). The
     * basket use case adds one new BasketDao and the auto-save adds one new
     * SaveToGoogleDriveUseCase, so one MainPresenter brings ten new objects with it.
     */
    private MainPresenter createMainPresenter() {
      return new MainPresenter(createOldListsCleaner(), appComponent.userPrefsProvider.get(), appComponent.repositoryProvider.get(), createCopyPasteManager(), appComponent.widgetStoreProvider.get(), createMigrateToDragAndDropUseCase(), createTableCreator(), createPutTablesToBasketUseCase(), appComponent.googleRepositoryProvider.get(), createGetGoogleSignInVisibilityUseCase(), appComponent.createDownloadAutoSaveUseCase(), createAutoSaveToGoogleDriveUseCase(), appComponent.driveLoadingStateProvider.get());
    }

    /**
     * Fresh per call; EvvaRia presenters from factory case 1 are its callers.
     */
    private MigrateEvvaRiaToDragAndDropUseCase createMigrateEvvaRiaUseCase() {
      return new MigrateEvvaRiaToDragAndDropUseCase(appComponent.repositoryProvider.get());
    }

    private MigrateToDragAndDropUseCase createMigrateToDragAndDropUseCase() {
      return new MigrateToDragAndDropUseCase(appComponent.repositoryProvider.get());
    }

    private PutTablesToBasketUseCase createPutTablesToBasketUseCase() {
      // Each use case gets its own BasketDao from createBasketDao(). All of those DAOs sit
      // on the single MainDatabase.
      return new PutTablesToBasketUseCase(appComponent.createBasketDao());
    }

    /**
     * Uses the Activity of the enclosing activity scope, so each presenter built here is tied to
     * the activity that hosts the fragment.
     */
    private RequestWidgetComponent createRequestWidgetComponent() {
      return new RequestWidgetComponent(activityComponent.activity, appComponent.repositoryProvider.get(), appComponent.widgetStoreProvider.get());
    }

    /**
     * Fresh per call; the EvvaRia fragment and every EditListPresenter each get their own counter
     * over the application context.
     */
    private ReviewCounter createReviewCounter() {
      return new ReviewCounter(ContextModule.provideContext(appComponent.appContextModule));
    }

    /**
     * Its only dependency is a fresh FontSettings built in this scope.
     */
    private SettingsMainPresenter createSettingsMainPresenter() {
      return new SettingsMainPresenter(createFontSettings());
    }

    /**
     * Fresh per call for each EditListPresenter.
     */
    private UpdateEditListUseCase createUpdateEditListUseCase() {
      return new UpdateEditListUseCase(appComponent.repositoryProvider.get(), appComponent.userPrefsProvider.get());
    }

    private AccountPresenter createAccountPresenter() {
      // The presenter and AccountManager each receive their own DownloadAutoSaveUseCase.
      // AccountManager itself is the app-wide shared instance.
      return new AccountPresenter(appComponent.googleRepositoryProvider.get(), appComponent.repositoryProvider.get(), appComponent.connectionCheckerProvider.get(), appComponent.settingsInteractorProvider.get(), appComponent.userPrefsProvider.get(), appComponent.driveLoadingStateProvider.get(), appComponent.accountManagerProvider.get(), appComponent.createDownloadAutoSaveUseCase());
    }

    /**
     * Fresh per call; MainPresenter and each ListOfListPresenter get separate creators over the
     * same repository field.
     */
    private TableCreator createTableCreator() {
      return new TableCreator(appComponent.repositoryProvider.get());
    }

    /**
     * Each auto-save use case wraps a SaveToGoogleDriveUseCase of its own from the root's create
     * method.
     */
    private AutoSaveToGoogleDriveUseCase createAutoSaveToGoogleDriveUseCase() {
      return new AutoSaveToGoogleDriveUseCase(appComponent.createSaveToGoogleDriveUseCase(), appComponent.userPrefsProvider.get(), appComponent.googleRepositoryProvider.get());
    }

    private BasketPresenter createBasketPresenter() {
      return new BasketPresenter(appComponent.repositoryProvider.get());
    }

    private OldListsCleaner createOldListsCleaner() {
      return new OldListsCleaner(appComponent.repositoryProvider.get());
    }

    /**
     * Fresh per call; MainPresenter, EvvaRia presenters and list-of-list presenters each receive
     * their own instance.
     */
    private CopyPasteManager createCopyPasteManager() {
      return new CopyPasteManager(ContextModule.provideContext(appComponent.appContextModule), appComponent.repositoryProvider.get());
    }

    /**
     * Same construction as ServiceComponentImpl.createFontSettings, kept separately for this
     * scope.
     */
    private FontSettings createFontSettings() {
      return new FontSettings(ContextModule.provideContext(appComponent.appContextModule));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory viewModelFactory() {
      // Fragments reuse the factory setup of the activity scope they were built under.
      return activityComponent.viewModelFactory();
    }

    @Override
    public void injectTimeFragment(TimeFragment timeFragment) {
      fillTimeFragment(timeFragment);
    }

    @Override
    public void injectEditListFragment(EditListFragment editListFragment) {
      fillEditListFragment(editListFragment);
    }

    @Override
    public void injectFeedbackFragment(FeedbackFragment feedbackFragment) {
      fillFeedbackFragment(feedbackFragment);
    }

    @Override
    public void injectAccountFragment(AccountFragment accountFragment) {
      fillAccountFragment(accountFragment);
    }

    @Override
    public void injectListOfListFragment(ListOfListFragment listOfListFragment) {
      fillListOfListFragment(listOfListFragment);
    }

    @Override
    public void injectEvvaRiaFragment(EvvaRiaFragment evvaRiaFragment) {
      fillEvvaRiaFragment(evvaRiaFragment);
    }

    @Override
    public void injectSettingsMainFragment(SettingsMainFragment settingsMainFragment) {
      fillSettingsMainFragment(settingsMainFragment);
    }

    @Override
    public void injectBasketFragment(BasketFragment basketFragment) {
      fillBasketFragment(basketFragment);
    }

    @Override
    public void injectMainFragment(MainFragment mainFragment) {
      fillMainFragment(mainFragment);
    }

    /**
     * Fragment-scope id switch. Each anonymous factory captures fragmentComponent, so presenters
     * it creates use this fragment scope's create methods and Activity.
     */
    private static final class FragmentProvider<T> implements Provider<T> {
      private final AppComponent appComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ActivityComponentImpl activityComponent;

      private final FragmentComponentImpl fragmentComponent;

      private final int id;

      private FragmentProvider(AppComponent appComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent,
          int id) {
        this.appComponent = appComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.activityComponent = activityComponent;
        this.fragmentComponent = fragmentComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // app.editor.EditListPresenterFactory 
          return (T) new EditListPresenterFactory() {
            // tableId is a primitive, but folderId is a boxed Long passed through unchanged, so a
            // null folder id reaches EditListPresenter as null.
            @Override public EditListPresenter create(long tableId, Long folderId) {
              return new EditListPresenter(
                  tableId, 
                  folderId, 
                  fragmentComponent.createGetEditListItemsUseCase(), 
                  fragmentComponent.createUpdateEditListUseCase(), 
                  fragmentComponent.createReviewCounter(), 
                  appComponent.userPrefsProvider.get(), 
                  appComponent.repositoryProvider.get()
                  );
            }
          };

          case 1: // app.evvaria.ui.PresenterProvider 
          return (T) new PresenterProvider() {
            // Each providePresenter call builds a new presenter with its own copy-paste manager,
            // migration use case and RequestWidgetComponent, while the repository and settings
            // come from the root.
            @Override public EvvaRiaPresenter providePresenter(long tableId) {
              return new EvvaRiaPresenter(
                  tableId, 
                  appComponent.repositoryProvider.get(), 
                  appComponent.userPrefsProvider.get(), 
                  fragmentComponent.createCopyPasteManager(), 
                  fragmentComponent.createMigrateEvvaRiaUseCase(), 
                  fragmentComponent.createRequestWidgetComponent()
                  );
            }
          };

          case 2: // app.listoflist.PresenterFactory 
          return (T) new PresenterFactory() {
            // Each create call builds a new presenter, and createPutTablesToBasketUseCase gives it
            // a BasketDao of its own.
            @Override public ListOfListPresenter create(long folderId) {
              return new ListOfListPresenter(
                  folderId, 
                  appComponent.repositoryProvider.get(), 
                  appComponent.userPrefsProvider.get(), 
                  fragmentComponent.createCopyPasteManager(), 
                  appComponent.widgetStoreProvider.get(), 
                  fragmentComponent.createMigrateToDragAndDropUseCase(), 
                  fragmentComponent.createTableCreator(), 
                  fragmentComponent.createPutTablesToBasketUseCase()
                  );
            }
          };

          // Only ids 0 to 2 are valid; initialize uses exactly those.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs no input, so build() can run right away; each call yields a new retained scope.
   */
  private static final class ActivityRetainedComponentBuilder implements ActivityRetainedBuilder {
    private final AppComponent appComponent;

    private ActivityRetainedComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      return new ActivityRetainedComponentImpl(appComponent);
    }
  }

  /**
   * Stores the Fragment from fragment(...). Calling build() without that call passes null to
   * Requirements.requireModule before FragmentComponentImpl is created.
   */
  private static final class FragmentComponentBuilder implements FragmentBuilder {
    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.appComponent = appComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBase build() {
      Requirements.requireModule(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Requirements.requireInstance(fragment);
      return this;
    }
  }

  /**
   * Root-level id switch. Each get() runs the case for its id: most cases call new, while cases 2,
   * 5 and 6 return what their module methods return. Ids 0 to 12 are all used in initialize, and
   * any other id throws AssertionError on get().
   */
  private static final class SingletonProvider<T> implements Provider<T> {
    private final AppComponent appComponent;

    private final int id;

    private SingletonProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0: // com.quaronix.listsformagazine.interactor.SerializeManager 
        // Reads two other root providers, so building SerializeManager first resolves
        // TableRepository and the settings store.
        return (T) new SerializeManager(appComponent.repositoryProvider.get(), appComponent.userPrefsProvider.get());

        case 1: // app.repository.TableRepository 
        // One repository build reads mainDatabaseProvider three times: once in createTableDao,
        // once in createBasketDao, and once as the last argument.
        return (T) new TableRepository(appComponent.createTableDao(), appComponent.createBasketDao(), appComponent.mainDatabaseProvider.get());

        case 2: // com.quaronix.listsformagazine.db.MainDatabase 
        // The only place the database is created, from dataModule and the application context.
        return (T) DatabaseModule.provideMainDatabase(appComponent.dataModule, ContextModule.provideContext(appComponent.appContextModule));

        case 3: // app.settings.SettingsStore 
        return (T) new SettingsStore(ContextModule.provideContext(appComponent.appContextModule));

        case 4: // app.settings.SharedWidgetStore 
        return (T) new SharedWidgetStore(ContextModule.provideContext(appComponent.appContextModule));

        case 5: // navigation.Router 
        // Router and NavigatorHolder (case 6) both come from storageModule, the same object for
        // the life of this root.
        return (T) RouterModule.provideRouter(appComponent.storageModule);

        case 6: // com.github.terrakok.cicerone.NavigatorHolder 
        return (T) NavigatorModule.provideNavigator(appComponent.storageModule);

        case 7: // com.quaronix.listsformagazine.interactor.ActivityProvider 
        return (T) new ActivityProvider();

        case 8: // app.google.GoogleRepositoryImpl 
        return (T) new GoogleRepositoryImpl(ContextModule.provideContext(appComponent.appContextModule));

        case 9: // app.network.ConnectionCheckerImpl 
        // The ConnectivityManager is looked up from the application context for each
        // ConnectionCheckerImpl built here.
        return (T) new ConnectionCheckerImpl(appComponent.provideConnectivityManager());

        case 10: // com.quaronix.listsformagazine.interactor.ToastMessenger 
        // Depends on activityProviderProvider, so the ActivityProvider is resolved before the
        // messenger is built.
        return (T) new ToastMessenger(appComponent.activityProviderProvider.get());

        case 11: // app.google.DriveLoadingState 
        return (T) new DriveLoadingState();

        case 12: // account.AccountManager 
        // Built once through accountManagerProvider. The interactors created here are fixed for
        // the app's lifetime, not recreated for each screen.
        return (T) new AccountManager(appComponent.createSaveToGoogleDriveUseCase(), appComponent.createDownloadAutoSaveUseCase(), appComponent.createLogoutUseCase(), appComponent.createDriveErrorHandler(), appComponent.settingsInteractorProvider.get());

        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * The only setter is appModule(...); dataModule and storageModule cannot be supplied from
   * outside.
   */
  public static final class Builder {
    private AppContextModule appContextModule;

    private DataModule dataModule;

    private StorageModule storageModule;

    private Builder() {
    }

    public Builder appModule(AppContextModule appModule) {
      // The AppContextModule supplies the Context for every later ContextModule.provideContext
      // call.
      this.appContextModule = Requirements.requireInstance(appModule);
      return this;
    }

    /**
     * An AppContextModule is required, since every Context-based binding depends on it.
     */
    public AppComponentBase build() {
      Requirements.requireModule(appContextModule, AppContextModule.class);
      // No setter fills dataModule or storageModule, so the first build() creates both with their
      // no-argument constructors, and a second build() on the same Builder reuses them.
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      if (storageModule == null) {
        this.storageModule = new StorageModule();
      }
      return new AppComponent(appContextModule, dataModule, storageModule);
    }
  }
}
