/*
 * Builds and wires the app's object graph with Dagger. A Builder collects five modules, and
 * AppComponentImpl turns them into a chain of providers: preferences, database and DAO, HTTP
 * client, Retrofit service, local and remote data sources, and repositories.
 * AppComponentImpl.plus(PresenterModule) creates a ConfigPersistentComponentImpl that owns cached
 * presenter providers, and its two plus methods create ActivityComponentImpl or
 * FragmentComponentImpl objects that read from both parents. Every inject method writes values
 * into public fields of the object it is given. Providers wrapped in DoubleCheck build their value
 * once per owning component, while the others call their module method again on each request.
 */
package com.calvenex.android.injection;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.polidea.rxandroidble2.RxBleClient;
import com.calvenex.android.CalvenexApplication;
import com.calvenex.android.data.api.HeaderInterceptor;
import com.calvenex.android.data.api.CalvenexService;
import com.calvenex.android.data.database.CalvenexDao;
import com.calvenex.android.data.database.CalvenexDb;
import com.calvenex.android.data.preferences.AppPreferences;
import com.calvenex.android.data.repository.CalvenexDataSource;
import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.data.repository.CalvenexRepository_Factory;
import com.calvenex.android.data.repository.local.CalvenexLocalDataSource;
import com.calvenex.android.data.repository.local.CalvenexLocalDataSource_Factory;
import com.calvenex.android.data.repository.remote.CalvenexRemoteDataSource;
import com.calvenex.android.data.repository.remote.CalvenexRemoteDataSource_Factory;
import com.calvenex.android.injection.module.ActivityModule;
import com.calvenex.android.injection.module.ApiServiceModule;
import com.calvenex.android.injection.module.ApiServiceModule_ProvideBaseUrl$app_calvenexProductionReleaseFactory;
import com.calvenex.android.injection.module.ApiServiceModule_ProvideGsonConverterFactory$app_calvenexProductionReleaseFactory;
import com.calvenex.android.injection.module.ApiServiceModule_ProvideHeaderInterceptor$app_calvenexProductionReleaseFactory;
import com.calvenex.android.injection.module.ApiServiceModule_ProvideHttpClient$app_calvenexProductionReleaseFactory;
import com.calvenex.android.injection.module.ApiServiceModule_ProvideHttpLoggingInterceptor$app_calvenexProductionReleaseFactory;
import com.calvenex.android.injection.module.ApiServiceModule_ProvideRetrofit$app_calvenexProductionReleaseFactory;
import com.calvenex.android.injection.module.ApiServiceModule_ProvideRxJavaAdapterFactory$app_calvenexProductionReleaseFactory;
import com.calvenex.android.injection.module.ApiServiceModule_ProvideCalvenexServiceFactory;
import com.calvenex.android.injection.module.AppModule;
import com.calvenex.android.injection.module.AppModule_ProvideTapTargetPromptHelperFactory;
import com.calvenex.android.injection.module.AppModule_ProvidesAppPreferencesFactory;
import com.calvenex.android.injection.module.AppModule_ProvidesApplicationContextFactory;
import com.calvenex.android.injection.module.AppModule_ProvidesApplicationFactory;
import com.calvenex.android.injection.module.AppModule_ProvidesRxBleClientFactory;
import com.calvenex.android.injection.module.DatabaseModule;
import com.calvenex.android.injection.module.DatabaseModule_ProvideDatabaseNameFactory;
import com.calvenex.android.injection.module.DatabaseModule_ProvideCalvenexDaoFactory;
import com.calvenex.android.injection.module.DatabaseModule_ProvideCalvenexDbFactory;
import com.calvenex.android.injection.module.FragmentModule;
import com.calvenex.android.injection.module.PresenterModule;
import com.calvenex.android.injection.module.PresenterModule_ProvidesAddExpensePresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesAddRefuelPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesAddReminderActivityPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesAddServicesPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesEditReminderPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesExpenseDetailsPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesForgotPasswordActivityPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesHistoryFragmentPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesHomeScreenActivityPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesLoginActivityPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesQRCodeScanActivityPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesRefuelingDetailsPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesReminderDetailsPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesSendPairingInfoPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesSensorScanPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesServicesDetailsPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesViewExpensePresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesViewRefuelingPresenterFactory;
import com.calvenex.android.injection.module.PresenterModule_ProvidesViewServicesPresenterFactory;
import com.calvenex.android.injection.module.SchedulerModule;
import com.calvenex.android.injection.module.SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory;
import com.calvenex.android.injection.module.SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory;
import com.calvenex.android.injection.module.CalvenexRepositoryModule;
import com.calvenex.android.injection.module.CalvenexRepositoryModule_ProvidesLocalDataSourceFactory;
import com.calvenex.android.injection.module.CalvenexRepositoryModule_ProvidesRemoteDataSourceFactory;
import com.calvenex.android.pushNotification.CalvenexFirebaseMessagingService;
import com.calvenex.android.receiver.ReminderAlarmReceiver;
import com.calvenex.android.service.AppWidgetUpdateTPMSDataService;
import com.calvenex.android.service.FloatingWidgetNotificationService;
import com.calvenex.android.service.CalvenexBackgroundMonitorService;
import com.calvenex.android.ui.addTpms.AddTPMSFragment;
import com.calvenex.android.ui.addvehicles.AddVehicleActivity;
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseActivity;
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseContract;
import com.calvenex.android.ui.carCare.expense.expenses.ExpenseDetailsContract;
import com.calvenex.android.ui.carCare.expense.expenses.ExpensesDetailsFragment;
import com.calvenex.android.ui.carCare.expense.viewexpenses.EditExpenseActivity;
import com.calvenex.android.ui.carCare.expense.viewexpenses.ViewExpenseContract;
import com.calvenex.android.ui.carCare.expense.viewexpenses.ViewExpensesActivity;
import com.calvenex.android.ui.carCare.history.HistoryActivity;
import com.calvenex.android.ui.carCare.history.HistoryFragmentContract;
import com.calvenex.android.ui.carCare.refueling.addrefuel.AddRefuelActivity;
import com.calvenex.android.ui.carCare.refueling.addrefuel.AddRefuelContract;
import com.calvenex.android.ui.carCare.refueling.refuelingdetails.RefuelingDetailsContract;
import com.calvenex.android.ui.carCare.refueling.refuelingdetails.RefuelingDetailsFragment;
import com.calvenex.android.ui.carCare.refueling.viewrefueling.EditRefuelingActivity;
import com.calvenex.android.ui.carCare.refueling.viewrefueling.ViewRefuelingActivity;
import com.calvenex.android.ui.carCare.refueling.viewrefueling.ViewRefuelingContract;
import com.calvenex.android.ui.carCare.reminder.addreminder.AddReminderActivity;
import com.calvenex.android.ui.carCare.reminder.addreminder.AddReminderContract;
import com.calvenex.android.ui.carCare.reminder.editreminder.EditReminderActivity;
import com.calvenex.android.ui.carCare.reminder.editreminder.EditReminderContract;
import com.calvenex.android.ui.carCare.reminder.reminders.ReminderDetailsActivity;
import com.calvenex.android.ui.carCare.reminder.reminders.ReminderDetailsContract;
import com.calvenex.android.ui.carCare.reminder.viewreminder.ViewReminderActivity;
import com.calvenex.android.ui.carCare.services.addservices.AddServicesActivity;
import com.calvenex.android.ui.carCare.services.addservices.AddServicesContract;
import com.calvenex.android.ui.carCare.services.servicesdetails.ServicesDetailsContract;
import com.calvenex.android.ui.carCare.services.servicesdetails.ServicesDetailsFragment;
import com.calvenex.android.ui.carCare.services.viewservices.EditServicesActivity;
import com.calvenex.android.ui.carCare.services.viewservices.ViewServicesActivity;
import com.calvenex.android.ui.carCare.services.viewservices.ViewServicesContract;
import com.calvenex.android.ui.configureVehicle.ConfigureTireActivity;
import com.calvenex.android.ui.forgotPassword.ForgotPasswordActivity;
import com.calvenex.android.ui.forgotPassword.ForgotPasswordActivityContract;
import com.calvenex.android.ui.homeScreen.AlertsActivity;
import com.calvenex.android.ui.homeScreen.HomeFragment;
import com.calvenex.android.ui.homeScreen.HomeScreenActivity;
import com.calvenex.android.ui.homeScreen.HomeScreenActivityContract;
import com.calvenex.android.ui.homeScreen.ProfileActivity;
import com.calvenex.android.ui.homeScreen.VehiclesFragment;
import com.calvenex.android.ui.homeScreen.ViewVehicleFragment;
import com.calvenex.android.ui.hud.SendPairingInfoContract;
import com.calvenex.android.ui.hudConfig.SendPairingInfoActivity;
import com.calvenex.android.ui.hudConfig.SyncHUDFragment;
import com.calvenex.android.ui.hudConfig.dfu.DfuActivity;
import com.calvenex.android.ui.login.LoginActivity;
import com.calvenex.android.ui.login.LoginActivityContract;
import com.calvenex.android.ui.manageVehicle.ManageVehicleActivity;
import com.calvenex.android.ui.manageVehicle.sharedUsers.SharedUsersActivity;
import com.calvenex.android.ui.overspeed.OverSpeedActivity;
import com.calvenex.android.ui.qrScan.CameraXLivePreviewActivity;
import com.calvenex.android.ui.qrScan.QRCodeScanActivity;
import com.calvenex.android.ui.qrScan.QRCodeScanActivityContract;
import com.calvenex.android.ui.sensorDebug.sensorScan.SensorScanActivity;
import com.calvenex.android.ui.sensorDebug.sensorScan.SensorScanContract;
import com.calvenex.android.ui.settings.HudIntervalActivity;
import com.calvenex.android.ui.settings.RingtoneActivity;
import com.calvenex.android.ui.settings.SettingsActivity;
import com.calvenex.android.ui.settings.TermsAndPoliciesActivity;
import com.calvenex.android.ui.splash.SplashActivity;
import com.calvenex.android.ui.treelobd.currentLocation.VehicleCurrentLocationFragment;
import com.calvenex.android.ui.treelobd.hdbDetails.HDBDetailsFragment;
import com.calvenex.android.ui.treelobd.obdDetails.OBDDetailsFragment;
import com.calvenex.android.ui.treelobd.tripDetails.DailyDistanceFragment;
import com.calvenex.android.ui.treelobd.tripDetails.TripDetailsActivity;
import com.calvenex.android.ui.trend.TpmsTrendActivity;
import com.calvenex.android.ui.widgetNotification.FloatingNotificationActivity;
import com.calvenex.android.ui.widgets.AppWidget;
import com.calvenex.android.ui.widgets.VehicleListRemoteService;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.reactivex.Scheduler;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Holds no state of its own. The static builder() is the entry point, and the nested classes carry
 * the whole graph: one app component, any number of config-persistent components under it, and
 * activity and fragment components under each of those.
 */
@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Returns a new, empty Builder on each call, so two callers never share module settings. The
   * caller must supply an AppModule before build(). The other four modules are optional.
   */
  public static Builder builder() {
    // Both Builder constructors behave the same way. Each leaves all five module fields null until
    // a setter or build() fills them.
    return new Builder(null);
  }

  /**
   * Collects module instances through chained setters. build() then fills any optional module
   * still missing and hands all five to a new AppComponentImpl. The fields are public, so their
   * values can be read or assigned directly as well as through the setters.
   */
  public static final class Builder {
    /**
     * Each of the five module slots starts as null. build() reads them once and passes them to the
     * component constructor.
     */
    public CalvenexRepositoryModule calvenexRepositoryModule;

    public DatabaseModule databaseModule;

    public AppModule appModule;

    public ApiServiceModule apiServiceModule;

    public SchedulerModule schedulerModule;

    /**
     * Creates an empty builder, the same as the marker constructor that builder() uses.
     */
    public Builder() {
    }

    // The marker argument only selects this overload; it is always null.
    public Builder(DaggerAppComponent$Builder_IA ia) {
    }

    /**
     * Required before build(). Preconditions.checkNotNull throws NullPointerException for a null
     * argument, so a null can never be stored through this setter. The method returns this for
     * chaining. If it is called twice, the last module wins.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional. If left unset, build() substitutes new SchedulerModule(). This is one of only two
     * modules that AppComponentImpl keeps as a field, because presenterN methods call its
     * scheduler methods directly long after construction.
     */
    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }

    /**
     * Optional. The database module is only handed to AppComponentImpl.initialize, which uses it
     * to build the database-name, database and DAO factories. No component keeps it as a field
     * afterwards.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Optional. The repository module is used only in AppComponentImpl.initialize, where it backs
     * the cached providers that wrap the local and remote data sources.
     */
    public Builder calvenexRepositoryModule(CalvenexRepositoryModule calvenexRepositoryModule) {
      this.calvenexRepositoryModule = Preconditions.checkNotNull(calvenexRepositoryModule);
      return this;
    }

    /**
     * Optional. The API module feeds every factory in the HTTP chain: header interceptor, logging
     * interceptor, client, base URL, converter, call adapter, Retrofit and the service. Like the
     * database module, it is not stored after initialize returns.
     */
    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }

    /**
     * AppModule is the only required module. Preconditions.checkBuilderRequirement throws
     * IllegalStateException when it is null, before any default is created. The other four fall
     * back to no-argument instances, which are written back into the builder fields. A second
     * build() on the same builder therefore reuses those module objects but returns a separate
     * AppComponentImpl with its own empty provider caches.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (calvenexRepositoryModule == null) {
        this.calvenexRepositoryModule = new CalvenexRepositoryModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      // The argument order must match the AppComponentImpl constructor: app, repository, database,
      // API, scheduler. The database and API modules share no type, so a mismatch there would fail
      // to compile, but the order should still be kept.
      return new AppComponentImpl(appModule, calvenexRepositoryModule, databaseModule, apiServiceModule, schedulerModule);
    }
  }

  /**
   * Populates fragments, plus two activity types, from its parent components. It owns no
   * providers. App-wide values come through appComponentImpl. Detail-screen presenters come from
   * the uncached presenterN methods of configPersistentComponentImpl, so the module method runs
   * again for every fragment injected.
   */
  public static final class FragmentComponentImpl implements FragmentComponent {
    /**
     * Both parent references are fixed at construction, and every inject method reads through
     * them. Values cached in the parents, such as preferences and the data sources, are therefore
     * the same objects that the parents and sibling components hand out.
     */
    public final AppComponentImpl appComponentImpl;

    public final ConfigPersistentComponentImpl configPersistentComponentImpl;

    public final FragmentComponentImpl fragmentComponentImpl = this;

    /**
     * Called only from ConfigPersistentComponentImpl.plus(FragmentModule), which has already
     * rejected a null module with Preconditions.checkNotNull.
     */
    public FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ConfigPersistentComponentImpl configPersistentComponentImpl, FragmentModule fragmentModule) {
      this.appComponentImpl = appComponentImpl;
      this.configPersistentComponentImpl = configPersistentComponentImpl;
    }

    @Override
    public void inject(ViewVehicleFragment viewVehicleFragment) {
      injectViewVehicleFragment(viewVehicleFragment);
    }

    @Override
    public void inject(RefuelingDetailsFragment refuelingDetailsFragment) {
      injectRefuelingDetailsFragment(refuelingDetailsFragment);
    }

    @Override
    public void inject(ServicesDetailsFragment servicesDetailsFragment) {
      injectServicesDetailsFragment(servicesDetailsFragment);
    }

    @Override
    public void inject(ExpensesDetailsFragment expensesDetailsFragment) {
      injectExpensesDetailsFragment(expensesDetailsFragment);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(AddTPMSFragment addTPMSFragment) {
      injectAddTPMSFragment(addTPMSFragment);
    }

    /**
     * This component can also populate a SharedUsersActivity. Its injectSharedUsersActivity sets
     * the same three fields from the same sources as the ActivityComponentImpl method of that
     * name, so either component can be used.
     */
    @Override
    public void inject(SharedUsersActivity sharedUsersFragment) {
      injectSharedUsersActivity(sharedUsersFragment);
    }

    @Override
    public void inject(VehicleCurrentLocationFragment currentLocationFragment) {
      injectVehicleCurrentLocationFragment(currentLocationFragment);
    }

    @Override
    public void inject(HDBDetailsFragment hdbDetailsFragment) {
      injectHDBDetailsFragment(hdbDetailsFragment);
    }

    @Override
    public void inject(OBDDetailsFragment obdDetailsFragment) {
      injectOBDDetailsFragment(obdDetailsFragment);
    }

    @Override
    public void inject(DailyDistanceFragment dailyDistanceFragment) {
      injectDailyDistanceFragment(dailyDistanceFragment);
    }

    @Override
    public void inject(SyncHUDFragment syncHUDFragment) {
      injectSyncHUDFragment(syncHUDFragment);
    }

    @Override
    public void inject(VehiclesFragment vehiclesFragment) {
      injectVehiclesFragment(vehiclesFragment);
    }

    /**
     * As with SharedUsersActivity, a ConfigureTireActivity can be injected here as well as in the
     * activity component. The two methods assign identical fields from identical sources.
     */
    @Override
    public void inject(ConfigureTireActivity configureTireFragment) {
      injectConfigureTireActivity(configureTireFragment);
    }

    /**
     * Preferences come from a DoubleCheck provider, so every target shares one AppPreferences per
     * app component. The tap-target helper is produced by calling the AppModule method directly on
     * each injection, with no caching at this level. The repository is a fresh CalvenexRepository
     * from provideCalvenexRepository, built over the shared cached data sources.
     */
    @CanIgnoreReturnValue
    public final ViewVehicleFragment injectViewVehicleFragment(ViewVehicleFragment instance) {
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      // Re-injecting the same fragment replaces this field with another new repository. The old
      // one is no longer referenced by the fragment, but the data sources behind both are the same
      // objects.
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Mirrors ActivityComponentImpl.injectConfigureTireActivity field for field. A change to what
     * this activity needs must be made in both places.
     */
    @CanIgnoreReturnValue
    public final ConfigureTireActivity injectConfigureTireActivity(ConfigureTireActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * The presenter comes from presenter9, which calls PresenterModule again on every injection.
     * It passes a new repository and schedulers taken straight from SchedulerModule, so nothing
     * caches this presenter per config-persistent component.
     */
    @CanIgnoreReturnValue
    public final RefuelingDetailsFragment injectRefuelingDetailsFragment(
        RefuelingDetailsFragment instance) {
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.presenter9();
      return instance;
    }

    /**
     * Uses presenter10 in the same uncached way. Two ServicesDetailsFragment instances injected
     * from one component each trigger their own module call.
     */
    @CanIgnoreReturnValue
    public final ServicesDetailsFragment injectServicesDetailsFragment(ServicesDetailsFragment instance) {
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.presenter10();
      return instance;
    }

    /**
     * Uses presenter11, again uncached, so each injection triggers a separate PresenterModule call
     * for the expense-details presenter.
     */
    @CanIgnoreReturnValue
    public final ExpensesDetailsFragment injectExpensesDetailsFragment(
        ExpensesDetailsFragment instance) {
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.presenter11();
      return instance;
    }

    /**
     * Gets only preferences and the tap-target helper. This component gives it no repository or
     * presenter.
     */
    @CanIgnoreReturnValue
    public final HomeFragment injectHomeFragment(HomeFragment instance) {
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      return instance;
    }

    /**
     * Like the other repository-backed fragments here, it gets preferences, a helper and a new
     * repository on each injection. Only the preferences object is shared across injections.
     */
    @CanIgnoreReturnValue
    public final AddTPMSFragment injectAddTPMSFragment(AddTPMSFragment instance) {
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Fills the helper first, then the repository, then preferences. The same order is used in the
     * activity component's version.
     */
    @CanIgnoreReturnValue
    public final SharedUsersActivity injectSharedUsersActivity(SharedUsersActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Same three fields as the other repository-backed fragments. The repository is still built
     * per injection, so the location fragment never shares a repository object with the screens
     * around it.
     */
    @CanIgnoreReturnValue
    public final VehicleCurrentLocationFragment injectVehicleCurrentLocationFragment(
        VehicleCurrentLocationFragment instance) {
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Same three fields and sources as the location and OBD fragments.
     */
    @CanIgnoreReturnValue
    public final HDBDetailsFragment injectHDBDetailsFragment(HDBDetailsFragment instance) {
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Same three fields. The repository again comes from provideCalvenexRepository, not from
     * calvenexRepositoryProvider.
     */
    @CanIgnoreReturnValue
    public final OBDDetailsFragment injectOBDDetailsFragment(OBDDetailsFragment instance) {
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Same three fields. The first of these injections in the app's life may be the one that
     * triggers creation of the cached data sources, database and HTTP stack, through the
     * provideCalvenexRepository call.
     */
    @CanIgnoreReturnValue
    public final DailyDistanceFragment injectDailyDistanceFragment(DailyDistanceFragment instance) {
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Same three fields as the other repository-backed fragments.
     */
    @CanIgnoreReturnValue
    public final SyncHUDFragment injectSyncHUDFragment(SyncHUDFragment instance) {
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Same three fields. Preferences are read first, so AppPreferences is created before the
     * repository chain if this is the first injection.
     */
    @CanIgnoreReturnValue
    public final VehiclesFragment injectVehiclesFragment(VehiclesFragment instance) {
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }
  }

  /**
   * Populates activities. Presenters come from two kinds of source in
   * configPersistentComponentImpl. Eight cached providers (login, forgot password, home screen,
   * add reminder, QR scan, send pairing info, reminder details, sensor scan) return one presenter
   * per config-persistent component. presenter() and presenter2 through presenter8 call the module
   * each time.
   */
  public static final class ActivityComponentImpl implements ActivityComponent {
    public final AppComponentImpl appComponentImpl;

    public final ConfigPersistentComponentImpl configPersistentComponentImpl;

    public final ActivityComponentImpl activityComponentImpl = this;

    public ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ConfigPersistentComponentImpl configPersistentComponentImpl, ActivityModule activityModule) {
      this.appComponentImpl = appComponentImpl;
      this.configPersistentComponentImpl = configPersistentComponentImpl;
    }

    /**
     * The override that runs is chosen at compile time from the argument's static type, so each
     * screen must be passed as its own class.
     */
    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(ForgotPasswordActivity forgotPasswordActivity) {
      injectForgotPasswordActivity(forgotPasswordActivity);
    }

    @Override
    public void inject(HomeScreenActivity homeScreenActivity) {
      injectHomeScreenActivity(homeScreenActivity);
    }

    @Override
    public void inject(AddRefuelActivity addRefuelActivity) {
      injectAddRefuelActivity(addRefuelActivity);
    }

    @Override
    public void inject(EditRefuelingActivity editRefuelingActivity) {
      injectEditRefuelingActivity(editRefuelingActivity);
    }

    @Override
    public void inject(ViewRefuelingActivity viewRefuelingActivity) {
      injectViewRefuelingActivity(viewRefuelingActivity);
    }

    @Override
    public void inject(AddServicesActivity addServicesActivity) {
      injectAddServicesActivity(addServicesActivity);
    }

    @Override
    public void inject(EditServicesActivity editServicesActivity) {
      injectEditServicesActivity(editServicesActivity);
    }

    @Override
    public void inject(ViewServicesActivity viewServicesActivity) {
      injectViewServicesActivity(viewServicesActivity);
    }

    @Override
    public void inject(AddExpenseActivity addExpenseActivity) {
      injectAddExpenseActivity(addExpenseActivity);
    }

    @Override
    public void inject(EditExpenseActivity editExpenseActivity) {
      injectEditExpenseActivity(editExpenseActivity);
    }

    @Override
    public void inject(ViewExpensesActivity viewExpensesActivity) {
      injectViewExpensesActivity(viewExpensesActivity);
    }

    @Override
    public void inject(AddReminderActivity addReminderActivity) {
      injectAddReminderActivity(addReminderActivity);
    }

    @Override
    public void inject(EditReminderActivity editReminderActivity) {
      injectEditReminderActivity(editReminderActivity);
    }

    @Override
    public void inject(ViewReminderActivity viewReminderActivity) {
      injectViewReminderActivity(viewReminderActivity);
    }

    @Override
    public void inject(SharedUsersActivity sharedUsersActivity) {
      injectSharedUsersActivity(sharedUsersActivity);
    }

    @Override
    public void inject(AddVehicleActivity addVehicleActivity) {
      injectAddVehicleActivity(addVehicleActivity);
    }

    @Override
    public void inject(ConfigureTireActivity configureTireActivity) {
      injectConfigureTireActivity(configureTireActivity);
    }

    @Override
    public void inject(RingtoneActivity ringtoneActivity) {
      injectRingtoneActivity(ringtoneActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
      injectSettingsActivity(settingsActivity);
    }

    @Override
    public void inject(OverSpeedActivity overSpeedActivity) {
      injectOverSpeedActivity(overSpeedActivity);
    }

    @Override
    public void inject(TripDetailsActivity tripDetailsActivity) {
      injectTripDetailsActivity(tripDetailsActivity);
    }

    @Override
    public void inject(SendPairingInfoActivity sendPairingInfoActivity) {
      injectSendPairingInfoActivity(sendPairingInfoActivity);
    }

    @Override
    public void inject(DfuActivity dfuActivity) {
      injectDfuActivity(dfuActivity);
    }

    @Override
    public void inject(FloatingNotificationActivity floatingNotificationActivity) {
      injectFloatingNotificationActivity(floatingNotificationActivity);
    }

    @Override
    public void inject(HudIntervalActivity hudIntervalActivity) {
      injectHudIntervalActivity(hudIntervalActivity);
    }

    @Override
    public void inject(ManageVehicleActivity manageVehicleActivity) {
      injectManageVehicleActivity(manageVehicleActivity);
    }

    @Override
    public void inject(AlertsActivity alertActivity) {
      injectAlertsActivity(alertActivity);
    }

    @Override
    public void inject(TpmsTrendActivity tpmsTrendActivity) {
      injectTpmsTrendActivity(tpmsTrendActivity);
    }

    @Override
    public void inject(ReminderDetailsActivity reminderDetailsActivity) {
      injectReminderDetailsActivity(reminderDetailsActivity);
    }

    @Override
    public void inject(HistoryActivity historyActivity) {
      injectHistoryActivity(historyActivity);
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectProfileActivity(profileActivity);
    }

    @Override
    public void inject(QRCodeScanActivity qrCodeScanActivity) {
      injectQRCodeScanActivity(qrCodeScanActivity);
    }

    @Override
    public void inject(SensorScanActivity sensorScanActivity) {
      injectSensorScanActivity(sensorScanActivity);
    }

    @Override
    public void inject(TermsAndPoliciesActivity termsAndPoliciesActivity) {
      injectTermsAndPoliciesActivity(termsAndPoliciesActivity);
    }

    @Override
    public void inject(CameraXLivePreviewActivity cameraXLivePreviewActivity) {
      injectCameraXLivePreviewActivity(cameraXLivePreviewActivity);
    }

    /**
     * Takes the cached login presenter. A LoginActivity re-created and injected through an
     * activity component of the same config-persistent component gets the very same presenter
     * object back, so any state that object holds carries over.
     */
    @CanIgnoreReturnValue
    public final LoginActivity injectLoginActivity(LoginActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.presenter = configPersistentComponentImpl.providesLoginActivityPresenterProvider.get();
      return instance;
    }

    /**
     * Gets no presenter. The repository is a new instance over the shared data sources.
     */
    @CanIgnoreReturnValue
    public final SplashActivity injectSplashActivity(SplashActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Like login, the presenter comes from a cached provider. Repeated injections through one
     * config-persistent component return the same presenter object.
     */
    @CanIgnoreReturnValue
    public final ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.providesForgotPasswordActivityPresenterProvider.get();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Receives five fields, the most of any activity here, including the only read of the cached
     * BLE client provider in this class. The first HomeScreenActivity injection creates the
     * RxBleClient, and later ones reuse it for the life of the app component.
     */
    @CanIgnoreReturnValue
    public final HomeScreenActivity injectHomeScreenActivity(HomeScreenActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.presenter = configPersistentComponentImpl.providesHomeScreenActivityPresenterProvider.get();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.rxBleClient = appComponentImpl.providesRxBleClientProvider.get();
      return instance;
    }

    /**
     * Uses presenter(), which is uncached. Each AddRefuelActivity injection makes a fresh
     * PresenterModule call and builds another repository for it, separate from the repository
     * assigned to the activity's own field.
     */
    @CanIgnoreReturnValue
    public final AddRefuelActivity injectAddRefuelActivity(AddRefuelActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.presenter = configPersistentComponentImpl.presenter();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Both the edit and the view refueling screens take a ViewRefuelingContract presenter from
     * presenter2. Each injection makes its own module call, so the two screens do not share a
     * presenter object through this component.
     */
    @CanIgnoreReturnValue
    public final EditRefuelingActivity injectEditRefuelingActivity(EditRefuelingActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.presenter = configPersistentComponentImpl.presenter2();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Gets only the helper and a presenter2 result. It receives no preferences or repository
     * field.
     */
    @CanIgnoreReturnValue
    public final ViewRefuelingActivity injectViewRefuelingActivity(ViewRefuelingActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.presenter2();
      return instance;
    }

    /**
     * Uses presenter3, which is uncached. The activity receives no repository field of its own,
     * only the one inside its presenter.
     */
    @CanIgnoreReturnValue
    public final AddServicesActivity injectAddServicesActivity(AddServicesActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.presenter = configPersistentComponentImpl.presenter3();
      return instance;
    }

    /**
     * The edit and view services screens both use presenter4, which returns a ViewServicesContract
     * presenter. Each screen gets the result of its own module call.
     */
    @CanIgnoreReturnValue
    public final EditServicesActivity injectEditServicesActivity(EditServicesActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.presenter4();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Helper and presenter only, like the other view screens.
     */
    @CanIgnoreReturnValue
    public final ViewServicesActivity injectViewServicesActivity(ViewServicesActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.presenter4();
      return instance;
    }

    /**
     * Uses presenter5. The activity's own repository and the presenter's repository come from two
     * separate provideCalvenexRepository calls.
     */
    @CanIgnoreReturnValue
    public final AddExpenseActivity injectAddExpenseActivity(AddExpenseActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.presenter = configPersistentComponentImpl.presenter5();
      return instance;
    }

    /**
     * The edit and view expense screens both take presenter6, a ViewExpenseContract presenter,
     * each from a separate module call.
     */
    @CanIgnoreReturnValue
    public final EditExpenseActivity injectEditExpenseActivity(EditExpenseActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.presenter = configPersistentComponentImpl.presenter6();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Helper and presenter only.
     */
    @CanIgnoreReturnValue
    public final ViewExpensesActivity injectViewExpensesActivity(ViewExpensesActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.presenter6();
      return instance;
    }

    /**
     * Unlike the other add screens, add reminder uses a cached provider. Re-created
     * AddReminderActivity instances under the same config-persistent component share one
     * presenter.
     */
    @CanIgnoreReturnValue
    public final AddReminderActivity injectAddReminderActivity(AddReminderActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.providesAddReminderActivityPresenterProvider.get();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * The edit and view reminder screens both take presenter7, an EditReminderContract presenter,
     * each from its own module call.
     */
    @CanIgnoreReturnValue
    public final EditReminderActivity injectEditReminderActivity(EditReminderActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.presenter7();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Helper and presenter only.
     */
    @CanIgnoreReturnValue
    public final ViewReminderActivity injectViewReminderActivity(ViewReminderActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.presenter7();
      return instance;
    }

    /**
     * Helper, new repository and shared preferences. This matches the fragment component's method
     * of the same name.
     */
    @CanIgnoreReturnValue
    public final SharedUsersActivity injectSharedUsersActivity(SharedUsersActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Helper, new repository and shared preferences. There is no presenter.
     */
    @CanIgnoreReturnValue
    public final AddVehicleActivity injectAddVehicleActivity(AddVehicleActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Must stay in step with FragmentComponentImpl.injectConfigureTireActivity, which assigns the
     * same three fields.
     */
    @CanIgnoreReturnValue
    public final ConfigureTireActivity injectConfigureTireActivity(ConfigureTireActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Helper, preferences and a new repository. There is no presenter.
     */
    @CanIgnoreReturnValue
    public final RingtoneActivity injectRingtoneActivity(RingtoneActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Same three fields as the ringtone screen, in the same order.
     */
    @CanIgnoreReturnValue
    public final SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Helper, new repository and shared preferences.
     */
    @CanIgnoreReturnValue
    public final OverSpeedActivity injectOverSpeedActivity(OverSpeedActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Helper, shared preferences and a new repository.
     */
    @CanIgnoreReturnValue
    public final TripDetailsActivity injectTripDetailsActivity(TripDetailsActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Reads the cached send-pairing presenter provider. Example: a SendPairingInfoActivity and a
     * DfuActivity injected through activity components of one config-persistent component hold the
     * same presenter object.
     */
    @CanIgnoreReturnValue
    public final SendPairingInfoActivity injectSendPairingInfoActivity(SendPairingInfoActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.presenter = configPersistentComponentImpl.providesSendPairingInfoPresenterProvider.get();
      return instance;
    }

    /**
     * Takes its presenter from the same cached provider as SendPairingInfoActivity, so the
     * presenter field type must stay compatible with SendPairingInfoContract.Presenter.
     */
    @CanIgnoreReturnValue
    public final DfuActivity injectDfuActivity(DfuActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.presenter = configPersistentComponentImpl.providesSendPairingInfoPresenterProvider.get();
      return instance;
    }

    /**
     * Helper, preferences and a new repository.
     */
    @CanIgnoreReturnValue
    public final FloatingNotificationActivity injectFloatingNotificationActivity(
        FloatingNotificationActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Helper, new repository and preferences.
     */
    @CanIgnoreReturnValue
    public final HudIntervalActivity injectHudIntervalActivity(HudIntervalActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Helper, new repository and preferences.
     */
    @CanIgnoreReturnValue
    public final ManageVehicleActivity injectManageVehicleActivity(ManageVehicleActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Gets the helper and a repository but no preferences field.
     */
    @CanIgnoreReturnValue
    public final AlertsActivity injectAlertsActivity(AlertsActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Helper, preferences and a new repository.
     */
    @CanIgnoreReturnValue
    public final TpmsTrendActivity injectTpmsTrendActivity(TpmsTrendActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * The presenter is cached per config-persistent component. The repository field is a separate,
     * fresh instance.
     */
    @CanIgnoreReturnValue
    public final ReminderDetailsActivity injectReminderDetailsActivity(
        ReminderDetailsActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.providesReminderDetailsPresenterProvider.get();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Uses presenter8, which returns a HistoryFragmentContract presenter even though the target is
     * an activity. Each injection makes a new module call.
     */
    @CanIgnoreReturnValue
    public final HistoryActivity injectHistoryActivity(HistoryActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.presenter8();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    @CanIgnoreReturnValue
    public final ProfileActivity injectProfileActivity(ProfileActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.repository = appComponentImpl.provideCalvenexRepository();
      instance.appPreferences = appComponentImpl.providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Takes the cached QR-scan presenter. It gets no preferences or repository field.
     */
    @CanIgnoreReturnValue
    public final QRCodeScanActivity injectQRCodeScanActivity(QRCodeScanActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.providesQRCodeScanActivityPresenterProvider.get();
      return instance;
    }

    /**
     * The presenter is cached, and the repository is new on every injection.
     */
    @CanIgnoreReturnValue
    public final SensorScanActivity injectSensorScanActivity(SensorScanActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.providesSensorScanPresenterProvider.get();
      instance.repository = appComponentImpl.provideCalvenexRepository();
      return instance;
    }

    /**
     * Receives only the tap-target helper.
     */
    @CanIgnoreReturnValue
    public final TermsAndPoliciesActivity injectTermsAndPoliciesActivity(
        TermsAndPoliciesActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      return instance;
    }

    /**
     * Shares the cached QR-scan presenter with QRCodeScanActivity. Both screens injected under one
     * config-persistent component hold one presenter object.
     */
    @CanIgnoreReturnValue
    public final CameraXLivePreviewActivity injectCameraXLivePreviewActivity(
        CameraXLivePreviewActivity instance) {
      instance.tapTargetPromptHelper = AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule);
      instance.presenter = configPersistentComponentImpl.providesQRCodeScanActivityPresenterProvider.get();
      return instance;
    }
  }

  /**
   * Sits between the app component and the per-screen components and owns eight cached presenter
   * providers. Each instance from AppComponentImpl.plus starts with empty caches, so cached
   * presenters live only as long as the caller keeps the same ConfigPersistentComponentImpl. All
   * activity and fragment components created from it share those caches.
   */
  public static final class ConfigPersistentComponentImpl implements ConfigPersistentComponent {
    public final AppComponentImpl appComponentImpl;

    /**
     * Kept as a field because the presenterN methods pass it to PresenterModule on every call. The
     * cached providers instead captured it when initialize ran.
     */
    public final PresenterModule presenterModule;

    public final ConfigPersistentComponentImpl configPersistentComponentImpl = this;

    /**
     * These eight provider fields are assigned once in initialize during construction and are not
     * reassigned anywhere in this class.
     */
    public Provider<LoginActivityContract.Presenter> providesLoginActivityPresenterProvider;

    public Provider<ForgotPasswordActivityContract.Presenter> providesForgotPasswordActivityPresenterProvider;

    public Provider<HomeScreenActivityContract.Presenter> providesHomeScreenActivityPresenterProvider;

    public Provider<AddReminderContract.Presenter> providesAddReminderActivityPresenterProvider;

    public Provider<QRCodeScanActivityContract.Presenter> providesQRCodeScanActivityPresenterProvider;

    public Provider<SendPairingInfoContract.Presenter> providesSendPairingInfoPresenterProvider;

    public Provider<ReminderDetailsContract.Presenter> providesReminderDetailsPresenterProvider;

    public Provider<SensorScanContract.Presenter> providesSensorScanPresenterProvider;

    /**
     * appComponentImpl must be assigned before initialize runs, because initialize reads its
     * repository and scheduler providers. With the order reversed, those reads would throw
     * NullPointerException.
     */
    public ConfigPersistentComponentImpl(AppComponentImpl appComponentImpl,
        PresenterModule presenterModule) {
      this.appComponentImpl = appComponentImpl;
      this.presenterModule = presenterModule;
      initialize(presenterModule);

    }

    /**
     * Each presenter provider wraps, in DoubleCheck, a factory holding the uncached repository
     * provider and both uncached scheduler providers. These presenters therefore obtain their
     * repository and schedulers through provider fields, while the presenterN methods call
     * provideCalvenexRepository and SchedulerModule directly.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final PresenterModule presenterModule) {
      // Example: the first injection of a LoginActivity runs this factory once. That pulls a new
      // repository and both schedulers into one presenter. Later LoginActivity injections from
      // this component return that presenter without running the factory again.
      this.providesLoginActivityPresenterProvider = DoubleCheck.provider(new PresenterModule_ProvidesLoginActivityPresenterFactory(presenterModule, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
      this.providesForgotPasswordActivityPresenterProvider = DoubleCheck.provider(new PresenterModule_ProvidesForgotPasswordActivityPresenterFactory(presenterModule, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
      this.providesHomeScreenActivityPresenterProvider = DoubleCheck.provider(new PresenterModule_ProvidesHomeScreenActivityPresenterFactory(presenterModule, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
      this.providesAddReminderActivityPresenterProvider = DoubleCheck.provider(new PresenterModule_ProvidesAddReminderActivityPresenterFactory(presenterModule, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
      this.providesQRCodeScanActivityPresenterProvider = DoubleCheck.provider(new PresenterModule_ProvidesQRCodeScanActivityPresenterFactory(presenterModule, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
      this.providesSendPairingInfoPresenterProvider = DoubleCheck.provider(new PresenterModule_ProvidesSendPairingInfoPresenterFactory(presenterModule, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
      this.providesReminderDetailsPresenterProvider = DoubleCheck.provider(new PresenterModule_ProvidesReminderDetailsPresenterFactory(presenterModule, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
      this.providesSensorScanPresenterProvider = DoubleCheck.provider(new PresenterModule_ProvidesSensorScanPresenterFactory(presenterModule, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
    }

    /**
     * Rejects a null module with NullPointerException. Each call returns a new
     * ActivityComponentImpl, but all of them share this component's eight presenter caches and the
     * app component's caches.
     */
    @Override
    public ActivityComponent plus(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return new ActivityComponentImpl(appComponentImpl, configPersistentComponentImpl, activityModule);
    }

    /**
     * Same null check. Each call returns a new FragmentComponentImpl bound to this component and
     * the app component.
     */
    @Override
    public FragmentComponent plus(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return new FragmentComponentImpl(appComponentImpl, configPersistentComponentImpl, fragmentModule);
    }

    /**
     * Uncached. Each call builds a new repository through provideCalvenexRepository and fetches
     * the computation and UI schedulers by calling the SchedulerModule methods directly, without
     * going through the scheduler provider fields. Used by AddExpenseActivity.
     */
    public final AddExpenseContract.Presenter presenter5() {
      return PresenterModule_ProvidesAddExpensePresenterFactory.providesAddExpensePresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Uncached, built the same way as presenter5. Used by both EditExpenseActivity and
     * ViewExpensesActivity.
     */
    public final ViewExpenseContract.Presenter presenter6() {
      return PresenterModule_ProvidesViewExpensePresenterFactory.providesViewExpensePresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Uncached. Used by both EditReminderActivity and ViewReminderActivity.
     */
    public final EditReminderContract.Presenter presenter7() {
      return PresenterModule_ProvidesEditReminderPresenterFactory.providesEditReminderPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Uncached. Used by HistoryActivity.
     */
    public final HistoryFragmentContract.Presenter presenter8() {
      return PresenterModule_ProvidesHistoryFragmentPresenterFactory.providesHistoryFragmentPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Uncached. Used by AddRefuelActivity.
     */
    public final AddRefuelContract.Presenter presenter() {
      return PresenterModule_ProvidesAddRefuelPresenterFactory.providesAddRefuelPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Uncached. Used by RefuelingDetailsFragment in the fragment component.
     */
    public final RefuelingDetailsContract.Presenter presenter9() {
      return PresenterModule_ProvidesRefuelingDetailsPresenterFactory.providesRefuelingDetailsPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Uncached. Used by both EditRefuelingActivity and ViewRefuelingActivity.
     */
    public final ViewRefuelingContract.Presenter presenter2() {
      return PresenterModule_ProvidesViewRefuelingPresenterFactory.providesViewRefuelingPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Uncached. Used by AddServicesActivity.
     */
    public final AddServicesContract.Presenter presenter3() {
      return PresenterModule_ProvidesAddServicesPresenterFactory.providesAddServicesPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Uncached. Used by both EditServicesActivity and ViewServicesActivity.
     */
    public final ViewServicesContract.Presenter presenter4() {
      return PresenterModule_ProvidesViewServicesPresenterFactory.providesViewServicesPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Uncached. Used by ServicesDetailsFragment in the fragment component.
     */
    public final ServicesDetailsContract.Presenter presenter10() {
      return PresenterModule_ProvidesServicesDetailsPresenterFactory.providesServicesDetailsPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Uncached. Used by ExpensesDetailsFragment in the fragment component.
     */
    public final ExpenseDetailsContract.Presenter presenter11() {
      return PresenterModule_ProvidesExpenseDetailsPresenterFactory.providesExpenseDetailsPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }
  }

  /**
   * Root of the graph. It owns every app-wide provider and is shared by every child component
   * created through plus. It keeps only appModule and schedulerModule as fields, because inject
   * methods and presenterN calls use them after construction. The other three modules survive only
   * inside the factories built in initialize.
   */
  public static final class AppComponentImpl implements AppComponent {
    public final AppModule appModule;

    public final SchedulerModule schedulerModule;

    /**
     * plus passes this reference to each ConfigPersistentComponentImpl it creates, and those pass
     * it on to their activity and fragment components.
     */
    public final AppComponentImpl appComponentImpl = this;

    /**
     * Cached. Within this class it is read only by the HTTP client factory.
     */
    public Provider<CalvenexApplication> providesApplicationProvider;

    /**
     * Not cached: every get() calls the SchedulerModule method again. The cached presenter
     * providers hold this provider itself, not a scheduler value.
     */
    public Provider<Scheduler> provideComputation$app_calvenexProductionReleaseProvider;

    /**
     * Not cached, like the computation scheduler provider, and read by the same eight presenter
     * factories.
     */
    public Provider<Scheduler> provideUi$app_calvenexProductionReleaseProvider;

    /**
     * Cached, and the most widely read provider here. The first get(), from whichever injection or
     * factory runs first, creates the single AppPreferences for this component.
     */
    public Provider<AppPreferences> providesAppPreferencesProvider;

    /**
     * Cached and built on the cached database. Both data-source factories read it, so local and
     * remote data sources use the same DAO object.
     */
    public Provider<CalvenexDao> provideCalvenexDaoProvider;

    /**
     * Not cached, but its only reader in this class is the cached database provider. The name is
     * therefore requested once per component, when the database is first built.
     */
    public Provider<String> provideDatabaseNameProvider;

    /**
     * Cached. Within this class only the database factory reads it.
     */
    public Provider<Context> providesApplicationContextProvider;

    public Provider<CalvenexDb> provideCalvenexDbProvider;

    /**
     * Interface-typed and cached. This is the local source every repository receives. It wraps
     * calvenexLocalDataSourceProvider, the concrete, uncached provider.
     */
    public Provider<CalvenexDataSource> providesLocalDataSourceProvider;

    /**
     * Cached, and consumed only by the HTTP client factory.
     */
    public Provider<HeaderInterceptor> provideHeaderInterceptor$app_calvenexProductionReleaseProvider;

    public Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptor$app_calvenexProductionReleaseProvider;

    /**
     * Cached. It combines the header interceptor, the logging interceptor and the application, and
     * is read only by the Retrofit factory.
     */
    public Provider<OkHttpClient> provideHttpClient$app_calvenexProductionReleaseProvider;

    /**
     * Not cached, but the cached Retrofit provider is its only reader here, so the base URL is
     * requested once per component.
     */
    public Provider<String> provideBaseUrl$app_calvenexProductionReleaseProvider;

    public Provider<Converter.Factory> provideGsonConverterFactory$app_calvenexProductionReleaseProvider;

    public Provider<CallAdapter.Factory> provideRxJavaAdapterFactory$app_calvenexProductionReleaseProvider;

    /**
     * Cached. The service factory is its only reader here.
     */
    public Provider<Retrofit> provideRetrofit$app_calvenexProductionReleaseProvider;

    public Provider<CalvenexService> provideCalvenexServiceProvider;

    public Provider<CalvenexLocalDataSource> calvenexLocalDataSourceProvider;

    /**
     * Remote counterpart of providesLocalDataSourceProvider: an interface-typed, cached wrapper
     * over the uncached concrete provider in calvenexRemoteDataSourceProvider.
     */
    public Provider<CalvenexDataSource> providesRemoteDataSourceProvider;

    public Provider<CalvenexRemoteDataSource> calvenexRemoteDataSourceProvider;

    public Provider<CalvenexRepository> calvenexRepositoryProvider;

    /**
     * Cached. The first HomeScreenActivity injection creates the client.
     */
    public Provider<RxBleClient> providesRxBleClientProvider;

    /**
     * appModule and schedulerModule are stored before initialize runs. initialize itself works
     * from its parameters, but every later inject method and presenterN call reads these two
     * fields.
     */
    public AppComponentImpl(AppModule appModule, CalvenexRepositoryModule calvenexRepositoryModule,
        DatabaseModule databaseModule, ApiServiceModule apiServiceModule,
        SchedulerModule schedulerModule) {
      this.appModule = appModule;
      this.schedulerModule = schedulerModule;
      initialize(appModule, calvenexRepositoryModule, databaseModule, apiServiceModule, schedulerModule);

    }

    // Providers are created after the providers they depend on.
    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule appModule, final CalvenexRepositoryModule calvenexRepositoryModule,
        final DatabaseModule databaseModule, final ApiServiceModule apiServiceModule,
        final SchedulerModule schedulerModule) {
      this.providesApplicationProvider = DoubleCheck.provider(new AppModule_ProvidesApplicationFactory(appModule));
      // The two scheduler factories are not wrapped in DoubleCheck, so each get() reaches
      // SchedulerModule again.
      this.provideComputation$app_calvenexProductionReleaseProvider = new SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory(schedulerModule);
      this.provideUi$app_calvenexProductionReleaseProvider = new SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory(schedulerModule);
      this.providesAppPreferencesProvider = DoubleCheck.provider(new AppModule_ProvidesAppPreferencesFactory(appModule));
      // The database name is left unwrapped. The cached database provider below consumes it once.
      this.provideDatabaseNameProvider = new DatabaseModule_ProvideDatabaseNameFactory(databaseModule);
      this.providesApplicationContextProvider = DoubleCheck.provider(new AppModule_ProvidesApplicationContextFactory(appModule));
      // The database depends on the application context and on the name. It is cached, so there is
      // one CalvenexDb per AppComponentImpl, and the DAO below is cached on top of it.
      this.provideCalvenexDbProvider = DoubleCheck.provider(new DatabaseModule_ProvideCalvenexDbFactory(databaseModule, providesApplicationContextProvider, provideDatabaseNameProvider));
      this.provideCalvenexDaoProvider = DoubleCheck.provider(new DatabaseModule_ProvideCalvenexDaoFactory(databaseModule, provideCalvenexDbProvider));
      // This provider is not cached on its own. It is only reached through the cached
      // providesLocalDataSourceProvider below, so only one CalvenexLocalDataSource is created.
      this.calvenexLocalDataSourceProvider = new CalvenexLocalDataSource_Factory(provideCalvenexDaoProvider, providesAppPreferencesProvider);
      this.providesLocalDataSourceProvider = DoubleCheck.provider(new CalvenexRepositoryModule_ProvidesLocalDataSourceFactory(calvenexRepositoryModule, calvenexLocalDataSourceProvider));
      // Both interceptors are cached and must exist before the client factory below, which
      // receives their providers.
      this.provideHeaderInterceptor$app_calvenexProductionReleaseProvider = DoubleCheck.provider(new ApiServiceModule_ProvideHeaderInterceptor$app_calvenexProductionReleaseFactory(apiServiceModule));
      this.provideHttpLoggingInterceptor$app_calvenexProductionReleaseProvider = DoubleCheck.provider(new ApiServiceModule_ProvideHttpLoggingInterceptor$app_calvenexProductionReleaseFactory(apiServiceModule));
      // The client needs the header interceptor, the logging interceptor and the application
      // provider, all of which are assigned above.
      this.provideHttpClient$app_calvenexProductionReleaseProvider = DoubleCheck.provider(new ApiServiceModule_ProvideHttpClient$app_calvenexProductionReleaseFactory(apiServiceModule, provideHeaderInterceptor$app_calvenexProductionReleaseProvider, provideHttpLoggingInterceptor$app_calvenexProductionReleaseProvider, providesApplicationProvider));
      this.provideBaseUrl$app_calvenexProductionReleaseProvider = new ApiServiceModule_ProvideBaseUrl$app_calvenexProductionReleaseFactory(apiServiceModule);
      this.provideGsonConverterFactory$app_calvenexProductionReleaseProvider = DoubleCheck.provider(new ApiServiceModule_ProvideGsonConverterFactory$app_calvenexProductionReleaseFactory(apiServiceModule));
      this.provideRxJavaAdapterFactory$app_calvenexProductionReleaseProvider = DoubleCheck.provider(new ApiServiceModule_ProvideRxJavaAdapterFactory$app_calvenexProductionReleaseFactory(apiServiceModule));
      // Retrofit is obtained through the factory's static create method instead of its
      // constructor. It takes the base URL, converter, call adapter and client providers, all
      // assigned above, and DoubleCheck builds it once.
      this.provideRetrofit$app_calvenexProductionReleaseProvider = DoubleCheck.provider(ApiServiceModule_ProvideRetrofit$app_calvenexProductionReleaseFactory.create(apiServiceModule, provideBaseUrl$app_calvenexProductionReleaseProvider, provideGsonConverterFactory$app_calvenexProductionReleaseProvider, provideRxJavaAdapterFactory$app_calvenexProductionReleaseProvider, provideHttpClient$app_calvenexProductionReleaseProvider));
      // Cached. One service object per app component, created from the single Retrofit instance.
      this.provideCalvenexServiceProvider = DoubleCheck.provider(new ApiServiceModule_ProvideCalvenexServiceFactory(apiServiceModule, provideRetrofit$app_calvenexProductionReleaseProvider));
      // The remote data source needs the service, the DAO and preferences, which is why this line
      // comes after all three providers exist.
      this.calvenexRemoteDataSourceProvider = new CalvenexRemoteDataSource_Factory(provideCalvenexServiceProvider, provideCalvenexDaoProvider, providesAppPreferencesProvider);
      // Example trace: the first provideCalvenexRepository call runs get() here. That pulls the
      // service, which pulls Retrofit, which pulls the base URL, converter, adapter and client,
      // which pulls both interceptors and the application. Each wrapped value is built once along
      // the way and reused afterwards.
      this.providesRemoteDataSourceProvider = DoubleCheck.provider(new CalvenexRepositoryModule_ProvidesRemoteDataSourceFactory(calvenexRepositoryModule, calvenexRemoteDataSourceProvider));
      // This factory takes preferences as a third dependency, unlike the two-argument construction
      // in provideCalvenexRepository. It is not cached, so each get() returns a new repository. The
      // presenter providers built per config-persistent component use this provider.
      this.calvenexRepositoryProvider = new CalvenexRepository_Factory(providesLocalDataSourceProvider, providesRemoteDataSourceProvider, providesAppPreferencesProvider);
      // Depends only on appModule, so its position at the end of initialize does not affect any
      // other provider.
      this.providesRxBleClientProvider = DoubleCheck.provider(new AppModule_ProvidesRxBleClientFactory(appModule));
    }

    /**
     * The app-level overrides delegate to injectX methods, as in the child components.
     */
    @Override
    public void inject(CalvenexApplication calvenexApplication) {
      injectCalvenexApplication(calvenexApplication);
    }

    @Override
    public void inject(CalvenexFirebaseMessagingService calvenexFirebaseMessagingService) {
      injectCalvenexFirebaseMessagingService(calvenexFirebaseMessagingService);
    }

    @Override
    public void inject(VehicleListRemoteService sampleRemoteService) {
      injectVehicleListRemoteService(sampleRemoteService);
    }

    @Override
    public void inject(AppWidget appWidget) {
      injectAppWidget(appWidget);
    }

    @Override
    public void inject(FloatingWidgetNotificationService floatingWidgetNotificationService) {
      injectFloatingWidgetNotificationService(floatingWidgetNotificationService);
    }

    @Override
    public void inject(ReminderAlarmReceiver reminderAlarmReceiver) {
      injectReminderAlarmReceiver(reminderAlarmReceiver);
    }

    @Override
    public void inject(AppWidgetUpdateTPMSDataService appWidgetUpdateTPMSDataService) {
      injectAppWidgetUpdateTPMSDataService(appWidgetUpdateTPMSDataService);
    }

    @Override
    public void inject(CalvenexBackgroundMonitorService calvenexBackgroundMonitorService) {
      injectCalvenexBackgroundMonitorService(calvenexBackgroundMonitorService);
    }

    /**
     * Rejects a null module with NullPointerException. Every call returns a new
     * ConfigPersistentComponentImpl with empty presenter caches. Example: two plus calls give two
     * distinct cached login presenters, one per returned component.
     */
    @Override
    public ConfigPersistentComponent plus(PresenterModule presenterModule) {
      Preconditions.checkNotNull(presenterModule);
      return new ConfigPersistentComponentImpl(appComponentImpl, presenterModule);
    }

    /**
     * Exposed through AppComponent, so callers holding the component can request a repository
     * directly. Before it is returned, injectCalvenexRepository fills the repository's
     * appPreferences field.
     */
    @Override
    public CalvenexRepository provideCalvenexRepository() {
      // This builds a new CalvenexRepository on every call and does not go through
      // calvenexRepositoryProvider. Repositories made here still share the one cached local data
      // source and the one cached remote data source, because both of those providers are wrapped
      // in DoubleCheck.
      return injectCalvenexRepository(new CalvenexRepository(providesLocalDataSourceProvider.get(), providesRemoteDataSourceProvider.get()));
    }

    /**
     * The application object gets its own repository from provideCalvenexRepository, separate from
     * those given to screens and services, though all of them share the cached data sources and
     * preferences.
     */
    @CanIgnoreReturnValue
    public final CalvenexApplication injectCalvenexApplication(CalvenexApplication instance) {
      instance.repository = provideCalvenexRepository();
      instance.appPreferences = providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Sets appPreferences after construction. provideCalvenexRepository depends on this, because
     * its two-argument constructor call passes no preferences.
     */
    @CanIgnoreReturnValue
    public final CalvenexRepository injectCalvenexRepository(CalvenexRepository instance) {
      instance.appPreferences = providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * A new repository and the shared preferences on each injection.
     */
    @CanIgnoreReturnValue
    public final CalvenexFirebaseMessagingService injectCalvenexFirebaseMessagingService(
        CalvenexFirebaseMessagingService instance) {
      instance.repository = provideCalvenexRepository();
      instance.appPreferences = providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * Receives only a repository, built fresh on each injection.
     */
    @CanIgnoreReturnValue
    public final VehicleListRemoteService injectVehicleListRemoteService(
        VehicleListRemoteService instance) {
      instance.repository = provideCalvenexRepository();
      return instance;
    }

    /**
     * Receives only a repository. Each injection of the widget builds another one over the shared
     * data sources.
     */
    @CanIgnoreReturnValue
    public final AppWidget injectAppWidget(AppWidget instance) {
      instance.repository = provideCalvenexRepository();
      return instance;
    }

    /**
     * A new repository and the shared preferences.
     */
    @CanIgnoreReturnValue
    public final FloatingWidgetNotificationService injectFloatingWidgetNotificationService(
        FloatingWidgetNotificationService instance) {
      instance.repository = provideCalvenexRepository();
      instance.appPreferences = providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * A new repository and the shared preferences on each injection of a receiver instance.
     */
    @CanIgnoreReturnValue
    public final ReminderAlarmReceiver injectReminderAlarmReceiver(ReminderAlarmReceiver instance) {
      instance.repository = provideCalvenexRepository();
      instance.appPreferences = providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * A new repository and the shared preferences.
     */
    @CanIgnoreReturnValue
    public final AppWidgetUpdateTPMSDataService injectAppWidgetUpdateTPMSDataService(
        AppWidgetUpdateTPMSDataService instance) {
      instance.repository = provideCalvenexRepository();
      instance.appPreferences = providesAppPreferencesProvider.get();
      return instance;
    }

    /**
     * A new repository and the shared preferences. Any state the service keeps in its repository
     * object does not carry over to repositories given to other targets, although the data sources
     * underneath are shared.
     */
    @CanIgnoreReturnValue
    public final CalvenexBackgroundMonitorService injectCalvenexBackgroundMonitorService(
        CalvenexBackgroundMonitorService instance) {
      instance.repository = provideCalvenexRepository();
      instance.appPreferences = providesAppPreferencesProvider.get();
      return instance;
    }
  }
}
