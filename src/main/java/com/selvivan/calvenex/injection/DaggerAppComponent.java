/*
 * Builds the app's object graph and injects it into Android classes by setting their fields. A
 * builder collects the module objects, and the app component wires providers that cache the
 * database, DAO, preferences, both data sources, the HTTP stack and the BLE client.
 * plus(PresenterModule) makes a config-persistent component that caches seven presenters and
 * builds the rest fresh on each request. Its plus(ActivityModule) and plus(FragmentModule) make
 * components that inject screens from both tiers. No CalvenexRepository is cached: each target
 * gets its own, wrapping the shared data sources and AppPreferences. Calls must go builder(),
 * build(), then the plus methods in that order.
 */
package com.selvivan.calvenex.injection;

import android.content.Context;

import com.selvivan.calvenex.CalvenexApplication;
import com.selvivan.calvenex.CalvenexApplication_MembersInjector;
import com.selvivan.calvenex.data.api.HeaderInterceptor;
import com.selvivan.calvenex.data.api.CalvenexService;
import com.selvivan.calvenex.data.database.CalvenexDao;
import com.selvivan.calvenex.data.database.CalvenexDb;
import com.selvivan.calvenex.data.preferences.AppPreferences;
import com.selvivan.calvenex.data.repository.CalvenexDataSource;
import com.selvivan.calvenex.data.repository.CalvenexRepository;
import com.selvivan.calvenex.data.repository.CalvenexRepository_Factory;
import com.selvivan.calvenex.data.repository.CalvenexRepository_MembersInjector;
import com.selvivan.calvenex.data.repository.local.CalvenexLocalDataSource;
import com.selvivan.calvenex.data.repository.local.CalvenexLocalDataSource_Factory;
import com.selvivan.calvenex.data.repository.remote.CalvenexRemoteDataSource;
import com.selvivan.calvenex.data.repository.remote.CalvenexRemoteDataSource_Factory;
import com.selvivan.calvenex.injection.module.ActivityModule;
import com.selvivan.calvenex.injection.module.ApiServiceModule;
import com.selvivan.calvenex.injection.module.ApiServiceModule_ProvideBaseUrl$app_calvenexProductionReleaseFactory;
import com.selvivan.calvenex.injection.module.ApiServiceModule_ProvideGsonConverterFactory$app_calvenexProductionReleaseFactory;
import com.selvivan.calvenex.injection.module.ApiServiceModule_ProvideHeaderInterceptor$app_calvenexProductionReleaseFactory;
import com.selvivan.calvenex.injection.module.ApiServiceModule_ProvideHttpClient$app_calvenexProductionReleaseFactory;
import com.selvivan.calvenex.injection.module.ApiServiceModule_ProvideHttpLoggingInterceptor$app_calvenexProductionReleaseFactory;
import com.selvivan.calvenex.injection.module.ApiServiceModule_ProvideRetrofit$app_calvenexProductionReleaseFactory;
import com.selvivan.calvenex.injection.module.ApiServiceModule_ProvideRxJavaAdapterFactory$app_calvenexProductionReleaseFactory;
import com.selvivan.calvenex.injection.module.ApiServiceModule_ProvideCalvenexServiceFactory;
import com.selvivan.calvenex.injection.module.AppModule;
import com.selvivan.calvenex.injection.module.AppModule_ProvideTapTargetPromptHelperFactory;
import com.selvivan.calvenex.injection.module.AppModule_ProvidesAppPreferencesFactory;
import com.selvivan.calvenex.injection.module.AppModule_ProvidesApplicationContextFactory;
import com.selvivan.calvenex.injection.module.AppModule_ProvidesApplicationFactory;
import com.selvivan.calvenex.injection.module.AppModule_ProvidesRxBleClientFactory;
import com.selvivan.calvenex.injection.module.DatabaseModule;
import com.selvivan.calvenex.injection.module.DatabaseModule_ProvideDatabaseNameFactory;
import com.selvivan.calvenex.injection.module.DatabaseModule_ProvideCalvenexDaoFactory;
import com.selvivan.calvenex.injection.module.DatabaseModule_ProvideCalvenexDbFactory;
import com.selvivan.calvenex.injection.module.FragmentModule;
import com.selvivan.calvenex.injection.module.PresenterModule;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesAddExpensePresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesAddRefuelPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesAddReminderActivityPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesAddServicesPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesEditReminderPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesExpenseDetailsPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesForgotPasswordActivityPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesHistoryFragmentPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesHomeScreenActivityPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesLoginActivityPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesQRCodeScanActivityPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesRefuelingDetailsPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesReminderDetailsPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesSendPairingInfoPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesServicesDetailsPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesViewExpensePresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesViewRefuelingPresenterFactory;
import com.selvivan.calvenex.injection.module.PresenterModule_ProvidesViewServicesPresenterFactory;
import com.selvivan.calvenex.injection.module.SchedulerModule;
import com.selvivan.calvenex.injection.module.SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory;
import com.selvivan.calvenex.injection.module.SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory;
import com.selvivan.calvenex.injection.module.ServiceModule;
import com.selvivan.calvenex.injection.module.CalvenexRepositoryModule;
import com.selvivan.calvenex.injection.module.CalvenexRepositoryModule_ProvidesLocalDataSourceFactory;
import com.selvivan.calvenex.injection.module.CalvenexRepositoryModule_ProvidesRemoteDataSourceFactory;
import com.selvivan.calvenex.pushNotification.CalvenexFirebaseMessagingService;
import com.selvivan.calvenex.pushNotification.CalvenexFirebaseMessagingService_MembersInjector;
import com.selvivan.calvenex.receiver.ReminderAlarmReceiver;
import com.selvivan.calvenex.receiver.ReminderAlarmReceiver_MembersInjector;
import com.selvivan.calvenex.service.AppWidgetUpdateTPMSDataService;
import com.selvivan.calvenex.service.AppWidgetUpdateTPMSDataService_MembersInjector;
import com.selvivan.calvenex.service.FloatingWidgetNotificationService;
import com.selvivan.calvenex.service.FloatingWidgetNotificationService_MembersInjector;
import com.selvivan.calvenex.service.CalvenexBackgroundMonitorService;
import com.selvivan.calvenex.service.CalvenexBackgroundMonitorService_MembersInjector;
import com.selvivan.calvenex.service.CalvenexBackgroundScanningService;
import com.selvivan.calvenex.service.CalvenexBackgroundScanningService_MembersInjector;
import com.selvivan.calvenex.ui.BaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.BaseFragment_MembersInjector;
import com.selvivan.calvenex.ui.addTpms.AddTPMSFragment;
import com.selvivan.calvenex.ui.addTpms.AddTPMSFragment_MembersInjector;
import com.selvivan.calvenex.ui.addvehicles.AddVehicleActivity;
import com.selvivan.calvenex.ui.addvehicles.AddVehicleActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.CarCareBaseActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.expense.addexpenses.AddExpenseActivity;
import com.selvivan.calvenex.ui.carCare.expense.addexpenses.AddExpenseActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.expense.expenses.ExpensesDetailsFragment;
import com.selvivan.calvenex.ui.carCare.expense.expenses.ExpensesDetailsFragment_MembersInjector;
import com.selvivan.calvenex.ui.carCare.expense.viewexpenses.EditExpenseActivity;
import com.selvivan.calvenex.ui.carCare.expense.viewexpenses.EditExpenseActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.history.HistoryActivity;
import com.selvivan.calvenex.ui.carCare.history.HistoryActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.history.HistoryFragment;
import com.selvivan.calvenex.ui.carCare.history.HistoryFragment_MembersInjector;
import com.selvivan.calvenex.ui.carCare.refueling.addrefuel.AddRefuelActivity;
import com.selvivan.calvenex.ui.carCare.refueling.addrefuel.AddRefuelActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.refueling.addrefuel.AddRefuelContract;
import com.selvivan.calvenex.ui.carCare.refueling.viewrefueling.EditRefuelingActivity;
import com.selvivan.calvenex.ui.carCare.refueling.viewrefueling.EditRefuelingActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.refueling.viewrefueling.ViewRefuelingActivity;
import com.selvivan.calvenex.ui.carCare.refueling.viewrefueling.ViewRefuelingActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.reminder.addreminder.AddReminderActivity;
import com.selvivan.calvenex.ui.carCare.reminder.addreminder.AddReminderActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.reminder.editreminder.EditReminderActivity;
import com.selvivan.calvenex.ui.carCare.reminder.editreminder.EditReminderActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.reminder.reminders.ReminderDetailsActivity;
import com.selvivan.calvenex.ui.carCare.reminder.reminders.ReminderDetailsActivity_MembersInjector;
import com.selvivan.calvenex.ui.carCare.reminder.reminders.ReminderDetailsFragment;
import com.selvivan.calvenex.ui.carCare.reminder.reminders.ReminderDetailsFragment_MembersInjector;
import com.selvivan.calvenex.ui.carCare.reminder.viewreminder.ViewReminderActivity;
import com.selvivan.calvenex.ui.carCare.reminder.viewreminder.ViewReminderActivity_MembersInjector;
import com.selvivan.calvenex.ui.configureVehicle.ConfigureTireActivity;
import com.selvivan.calvenex.ui.configureVehicle.ConfigureTireActivity_MembersInjector;
import com.selvivan.calvenex.ui.forgotPassword.ForgotPasswordActivity;
import com.selvivan.calvenex.ui.forgotPassword.ForgotPasswordActivityContract;
import com.selvivan.calvenex.ui.forgotPassword.ForgotPasswordActivity_MembersInjector;
import com.selvivan.calvenex.ui.homeScreen.AlertsActivity;
import com.selvivan.calvenex.ui.homeScreen.AlertsActivity_MembersInjector;
import com.selvivan.calvenex.ui.homeScreen.HomeFragment;
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity;
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivityContract;
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity_MembersInjector;
import com.selvivan.calvenex.ui.homeScreen.ProfileActivity;
import com.selvivan.calvenex.ui.homeScreen.ProfileActivity_MembersInjector;
import com.selvivan.calvenex.ui.homeScreen.VehiclesFragment;
import com.selvivan.calvenex.ui.homeScreen.VehiclesFragment_MembersInjector;
import com.selvivan.calvenex.ui.homeScreen.ViewVehicleFragment;
import com.selvivan.calvenex.ui.homeScreen.ViewVehicleFragment_MembersInjector;
import com.selvivan.calvenex.ui.hud.SendPairingInfoContract;
import com.selvivan.calvenex.ui.hudConfig.SendPairingInfoActivity;
import com.selvivan.calvenex.ui.hudConfig.SendPairingInfoActivity_MembersInjector;
import com.selvivan.calvenex.ui.hudConfig.SyncHUDFragment;
import com.selvivan.calvenex.ui.hudConfig.SyncHUDFragment_MembersInjector;
import com.selvivan.calvenex.ui.hudConfig.dfu.DfuActivity;
import com.selvivan.calvenex.ui.hudConfig.dfu.DfuActivity_MembersInjector;
import com.selvivan.calvenex.ui.login.LoginActivity;
import com.selvivan.calvenex.ui.login.LoginActivityContract;
import com.selvivan.calvenex.ui.login.LoginActivity_MembersInjector;
import com.selvivan.calvenex.ui.manageVehicle.ManageVehicleActivity;
import com.selvivan.calvenex.ui.manageVehicle.ManageVehicleActivity_MembersInjector;
import com.selvivan.calvenex.ui.manageVehicle.sharedUsers.SharedUsersActivity;
import com.selvivan.calvenex.ui.manageVehicle.sharedUsers.SharedUsersActivity_MembersInjector;
import com.selvivan.calvenex.ui.overspeed.OverSpeedActivity;
import com.selvivan.calvenex.ui.overspeed.OverSpeedActivity_MembersInjector;
import com.selvivan.calvenex.ui.qrScan.QRCodeScanActivity;
import com.selvivan.calvenex.ui.qrScan.QRCodeScanActivityContract;
import com.selvivan.calvenex.ui.qrScan.QRCodeScanActivity_MembersInjector;
import com.selvivan.calvenex.ui.settings.AlertTimeActivity;
import com.selvivan.calvenex.ui.settings.AlertTimeActivity_MembersInjector;
import com.selvivan.calvenex.ui.settings.HudIntervalActivity;
import com.selvivan.calvenex.ui.settings.HudIntervalActivity_MembersInjector;
import com.selvivan.calvenex.ui.settings.RingtoneActivity;
import com.selvivan.calvenex.ui.settings.RingtoneActivity_MembersInjector;
import com.selvivan.calvenex.ui.settings.SettingsActivity;
import com.selvivan.calvenex.ui.settings.SettingsActivity_MembersInjector;
import com.selvivan.calvenex.ui.splash.SplashActivity;
import com.selvivan.calvenex.ui.splash.SplashActivity_MembersInjector;
import com.selvivan.calvenex.ui.treelobd.CalvenexConnectedFragment;
import com.selvivan.calvenex.ui.treelobd.CalvenexConnectedFragment_MembersInjector;
import com.selvivan.calvenex.ui.treelobd.CalvenexTrackPodFragment;
import com.selvivan.calvenex.ui.treelobd.CalvenexTrackPodFragment_MembersInjector;
import com.selvivan.calvenex.ui.treelobd.addconnected.AddConnectedFragment;
import com.selvivan.calvenex.ui.treelobd.addconnected.AddConnectedFragment_MembersInjector;
import com.selvivan.calvenex.ui.treelobd.currentLocation.VehicleCurrentLocationFragment1;
import com.selvivan.calvenex.ui.treelobd.currentLocation.VehicleCurrentLocationFragment1_MembersInjector;
import com.selvivan.calvenex.ui.treelobd.hdbDetails.HDBDetailsFragment;
import com.selvivan.calvenex.ui.treelobd.hdbDetails.HDBDetailsFragment_MembersInjector;
import com.selvivan.calvenex.ui.treelobd.obdDetails.OBDDetailsFragment;
import com.selvivan.calvenex.ui.treelobd.obdDetails.OBDDetailsFragment_MembersInjector;
import com.selvivan.calvenex.ui.treelobd.tripDetails.DailyDistanceFragment;
import com.selvivan.calvenex.ui.treelobd.tripDetails.DailyDistanceFragment_MembersInjector;
import com.selvivan.calvenex.ui.treelobd.tripDetails.TripDetailsActivity;
import com.selvivan.calvenex.ui.treelobd.tripDetails.TripDetailsActivity_MembersInjector;
import com.selvivan.calvenex.ui.treelobd.tripDetails.TripDetailsFragment;
import com.selvivan.calvenex.ui.treelobd.tripDetails.TripDetailsFragment_MembersInjector;
import com.selvivan.calvenex.ui.trend.TpmsTrendActivity;
import com.selvivan.calvenex.ui.trend.TpmsTrendActivity_MembersInjector;
import com.selvivan.calvenex.ui.widgetNotification.FloatingNotificationActivity;
import com.selvivan.calvenex.ui.widgetNotification.FloatingNotificationActivity_MembersInjector;
import com.selvivan.calvenex.ui.widgets.AppWidget;
import com.selvivan.calvenex.ui.widgets.AppWidget_MembersInjector;
import com.selvivan.calvenex.ui.widgets.VehicleListRemoteService;
import com.selvivan.calvenex.ui.widgets.VehicleListRemoteService_MembersInjector;
import com.selvivan.ui.expense.addexpenses.AddExpenseContract;
import com.selvivan.ui.expense.expenses.ExpenseDetailsContract;
import com.selvivan.ui.expense.viewexpenses.ViewExpenseContract;
import com.selvivan.ui.expense.viewexpenses.ViewExpensesActivity;
import com.selvivan.ui.expense.viewexpenses.ViewExpensesActivity_MembersInjector;
import com.selvivan.ui.history.HistoryFragmentContract;
import com.selvivan.ui.refueling.refuelingdetails.RefuelingDetailsContract;
import com.selvivan.ui.refueling.refuelingdetails.RefuelingDetailsFragment;
import com.selvivan.ui.refueling.refuelingdetails.RefuelingDetailsFragment_MembersInjector;
import com.selvivan.ui.refueling.viewrefueling.ViewRefuelingContract;
import com.selvivan.ui.reminder.addreminder.AddReminderContract;
import com.selvivan.ui.reminder.editreminder.EditReminderContract;
import com.selvivan.ui.reminder.reminders.ReminderDetailsContract;
import com.selvivan.ui.services.addservices.AddServicesActivity;
import com.selvivan.ui.services.addservices.AddServicesActivity_MembersInjector;
import com.selvivan.ui.services.addservices.AddServicesContract;
import com.selvivan.ui.services.servicesdetails.ServicesDetailsContract;
import com.selvivan.ui.services.servicesdetails.ServicesDetailsFragment;
import com.selvivan.ui.services.servicesdetails.ServicesDetailsFragment_MembersInjector;
import com.selvivan.ui.services.viewservices.EditServicesActivity;
import com.selvivan.ui.services.viewservices.EditServicesActivity_MembersInjector;
import com.selvivan.ui.services.viewservices.ViewServicesActivity;
import com.selvivan.ui.services.viewservices.ViewServicesActivity_MembersInjector;
import com.selvivan.ui.services.viewservices.ViewServicesContract;
import com.polidea.rxandroidble2.RxBleClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The only way in is the static builder(). The nested classes form three tiers, and each tier
 * keeps a reference to the tier that created it so it can reach that tier's providers and modules.
 * The suppressed warnings match the raw provider types and the $-suffixed module factory names
 * used throughout the class.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerAppComponent {
  // Returns a new, empty Builder on every call, so separate builders share no module instances.
  // Each of them can produce an independent component with its own set of cached singletons.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the module objects that build() hands to AppComponentImpl. Only appModule has to be
  // supplied. The other four modules are created with their no-argument constructors when they are
  // left unset, so a caller supplies one of them only to replace the default instance.
  public static final class Builder {
    /**
     * Required. It stays null until appModule(...) is called, and build() refuses to continue
     * while it is null.
     */
    private AppModule appModule;

    /**
     * This field and the three below are optional. A null value here means "use a default
     * instance", which build() creates just before it constructs the component.
     */
    private CalvenexRepositoryModule calvenexRepositoryModule;

    private DatabaseModule databaseModule;

    private ApiServiceModule apiServiceModule;

    private SchedulerModule schedulerModule;

    /**
     * Private, so builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException immediately on a null argument, so
     * a bad value is reported at the setter rather than later in build(). A second call replaces
     * the first module, and the method returns this so the calls can be chained.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Supplying an instance stops build() from constructing a default CalvenexRepositoryModule.
     * The null check here means build() can never see a null that was passed in explicitly.
     */
    public Builder calvenexRepositoryModule(CalvenexRepositoryModule calvenexRepositoryModule) {
      this.calvenexRepositoryModule = Preconditions.checkNotNull(calvenexRepositoryModule);
      return this;
    }

    /**
     * A supplied DatabaseModule is the one whose factories later produce the database name, the
     * CalvenexDb and the DAO.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * A supplied ApiServiceModule becomes the source of the base URL, converter, call adapter,
     * interceptors, OkHttpClient, Retrofit and CalvenexService providers.
     */
    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder serviceModule(ServiceModule serviceModule) {
      // The argument is still checked, so passing null throws a NullPointerException even though
      // the module is then discarded.
      Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * A supplied SchedulerModule is stored both in the component's scheduler providers and as a
     * field that the presenter methods use directly.
     */
    public Builder schedulerModule(SchedulerModule schedulerModule) {
      this.schedulerModule = Preconditions.checkNotNull(schedulerModule);
      return this;
    }

    /**
     * Validates the required module first and only then fills in defaults, so a missing appModule
     * fails before any other module object is created. For example, builder().appModule(m).build()
     * ends up with m plus four default modules.
     */
    public AppComponent build() {
      // Throws an IllegalStateException naming AppModule when appModule(...) was never called.
      // Every later tier reaches appModule through AppComponentImpl, so the component cannot be
      // built without it.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Writing the default back into the builder field means a second build() on the same Builder
      // reuses this module object instead of making another one.
      if (calvenexRepositoryModule == null) {
        this.calvenexRepositoryModule = new CalvenexRepositoryModule();
      }
      // The default DatabaseModule is created here and is not shared with any other Builder.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // The default ApiServiceModule is created here, in the same way as the other defaults.
      if (apiServiceModule == null) {
        this.apiServiceModule = new ApiServiceModule();
      }
      // The default SchedulerModule is created here as well.
      if (schedulerModule == null) {
        this.schedulerModule = new SchedulerModule();
      }
      // Each call creates a separate AppComponentImpl. Two build() calls on one Builder therefore
      // share the module objects but not the cached providers, so each component opens its own
      // database and builds its own HTTP client.
      return new AppComponentImpl(appModule, calvenexRepositoryModule, databaseModule, apiServiceModule, schedulerModule);
    }
  }

  // Injects activities. It owns no providers of its own: presenters come from the
  // config-persistent tier, and preferences, repositories and the BLE client come from the app
  // tier. Every injection method here sets TapTargetPromptHelper through
  // BaseActivity_MembersInjector first, then the activity's own fields.
  private static final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Source of AppPreferences, repositories, the RxBleClient and the appModule used for
     * TapTargetPromptHelper.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Source of presenters. The cached ones are shared with every other activity or fragment
     * component made from the same config-persistent component.
     */
    private final ConfigPersistentComponentImpl configPersistentComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    /**
     * The ActivityModule argument is received but never stored, so nothing in this component
     * depends on its contents. plus(ActivityModule) has already rejected a null value.
     */
    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ConfigPersistentComponentImpl configPersistentComponentImpl,
        ActivityModule activityModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.configPersistentComponentImpl = configPersistentComponentImpl;
    }

    /**
     * Sets the base helper, then the cached QRCodeScanActivity presenter.
     */
    private QRCodeScanActivity injectQRCodeScanActivity(QRCodeScanActivity instance) {
      // provideTapTargetPromptHelper is called on appModule for each injection, because this
      // component keeps no provider or cache for the helper.
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      // The DoubleCheck provider returns the same presenter for every QRCodeScanActivity injected
      // through components made from one ConfigPersistentComponentImpl.
      QRCodeScanActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.providesQRCodeScanActivityPresenterProvider.get());
      return instance;
    }

    /**
     * Sets the helper, a fresh repository and the shared AppPreferences.
     */
    private OverSpeedActivity injectOverSpeedActivity(OverSpeedActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      // provideCalvenexRepository() builds a new CalvenexRepository on each call. Two activities
      // therefore never share a repository object, although they share its cached local and remote
      // data sources.
      OverSpeedActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      // providesAppPreferencesProvider is a DoubleCheck provider, so every activity, fragment,
      // service and repository in one app component receives the same AppPreferences object.
      OverSpeedActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Receives the same cached SendPairingInfoContract presenter that SendPairingInfoActivity gets
     * from this config-persistent component, so state held by that presenter is visible to both
     * screens.
     */
    private DfuActivity injectDfuActivity(DfuActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      DfuActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      // Like every repository injection, this builds a new CalvenexRepository through
      // provideCalvenexRepository().
      DfuActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      // providesSendPairingInfoPresenterProvider is cached, so this returns the object created on
      // the first get() of this config-persistent component.
      DfuActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.providesSendPairingInfoPresenterProvider.get());
      return instance;
    }

    /**
     * Sets the helper, a fresh repository and the shared preferences, in that order.
     */
    private HudIntervalActivity injectHudIntervalActivity(HudIntervalActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      HudIntervalActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      HudIntervalActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Preferences are set before the repository here. The order only matters if the activity's
     * setters react to one another, because each value is built independently.
     */
    private TripDetailsActivity injectTripDetailsActivity(TripDetailsActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      TripDetailsActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      TripDetailsActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the same three fields as the fragment component's injectSharedUsersActivity, but
     * reaches the app tier through this activity component.
     */
    private SharedUsersActivity injectSharedUsersActivity(SharedUsersActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      SharedUsersActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      SharedUsersActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Receives the cached ForgotPasswordActivityContract presenter, so a recreated activity
     * injected through the same config-persistent component gets the same presenter back.
     */
    private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      ForgotPasswordActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.providesForgotPasswordActivityPresenterProvider.get());
      ForgotPasswordActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Only the helper and a fresh repository are set. AlertsActivity gets no AppPreferences from
     * this method.
     */
    private AlertsActivity injectAlertsActivity(AlertsActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      AlertsActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the helper, a fresh repository and the shared preferences.
     */
    private ManageVehicleActivity injectManageVehicleActivity(ManageVehicleActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      ManageVehicleActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      ManageVehicleActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets the helper, the shared preferences and a fresh repository.
     */
    private AlertTimeActivity injectAlertTimeActivity(AlertTimeActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      AlertTimeActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      AlertTimeActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Unlike most screens with a presenter, the presenter here is not cached. presenter8() builds
     * a new HistoryFragmentContract presenter on every call, so this activity and a
     * HistoryFragment never share one.
     */
    private HistoryActivity injectHistoryActivity(HistoryActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      // presenter8() builds its own repository through provideCalvenexRepository(), separate from
      // the repository set two lines below.
      HistoryActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.presenter8());
      HistoryActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      HistoryActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the helper, the shared preferences and a fresh repository.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      SettingsActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      SettingsActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the helper, the shared preferences and the cached login presenter.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      LoginActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      // The first get() on this provider runs the presenter factory with
      // calvenexRepositoryProvider. That builds a CalvenexRepository through
      // CalvenexRepository_Factory's three-argument path, and every later get() returns the same
      // presenter.
      LoginActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.providesLoginActivityPresenterProvider.get());
      return instance;
    }

    /**
     * Sets the helper, the shared preferences and a fresh repository.
     */
    private TpmsTrendActivity injectTpmsTrendActivity(TpmsTrendActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      TpmsTrendActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      TpmsTrendActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the helper, a fresh repository and the shared preferences. The fragment component has a
     * method with the same body for the same activity type.
     */
    private ConfigureTireActivity injectConfigureTireActivity(ConfigureTireActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      ConfigureTireActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      ConfigureTireActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Shares its cached presenter with DfuActivity, as long as both are injected from one
     * config-persistent component.
     */
    private SendPairingInfoActivity injectSendPairingInfoActivity(SendPairingInfoActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      SendPairingInfoActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      SendPairingInfoActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      // The same provider feeds injectDfuActivity, so both activity types receive one
      // SendPairingInfoContract presenter instance.
      SendPairingInfoActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.providesSendPairingInfoPresenterProvider.get());
      return instance;
    }

    /**
     * Sets the helper, the shared preferences and a fresh repository.
     */
    private RingtoneActivity injectRingtoneActivity(RingtoneActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      RingtoneActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      RingtoneActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * The repository goes in through CarCareBaseActivity_MembersInjector, which sets a field
     * declared for the car-care activities, and the presenter is built fresh by presenter5().
     */
    private AddExpenseActivity injectAddExpenseActivity(AddExpenseActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      CarCareBaseActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      AddExpenseActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      // The explicit type argument is legal on a non-generic method and Java ignores it. The call
      // simply returns a new AddExpenseContract presenter.
      AddExpenseActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.<com.selvivan.ui.expense.addexpenses.AddExpenseContract.Presenter>presenter5());
      return instance;
    }

    /**
     * Sets only the helper, the shared preferences and a fresh AddServicesContract presenter. This
     * method injects no repository field.
     */
    private AddServicesActivity injectAddServicesActivity(AddServicesActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      AddServicesActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      // presenter3() makes a new presenter on each call, so every AddServicesActivity instance
      // gets its own.
      AddServicesActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.<com.selvivan.ui.services.addservices.AddServicesContract.Presenter>presenter3());
      return instance;
    }

    /**
     * The only activity injection that also sets the RxBleClient. It sets five fields: helper,
     * repository, cached presenter, preferences and BLE client.
     */
    private HomeScreenActivity injectHomeScreenActivity(HomeScreenActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      HomeScreenActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      // The HomeScreenActivityContract presenter is cached per config-persistent component.
      HomeScreenActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.providesHomeScreenActivityPresenterProvider.get());
      HomeScreenActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      // providesRxBleClientProvider is a DoubleCheck provider, so one RxBleClient serves the whole
      // app component. The first call here may be the one that creates it through appModule.
      HomeScreenActivity_MembersInjector.injectRxBleClient(instance, appComponentImpl.providesRxBleClientProvider.get());
      return instance;
    }

    /**
     * Sets the helper, the shared preferences and a fresh repository.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      SplashActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      SplashActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the car-care repository field, then a new AddRefuelContract presenter from presenter(),
     * then the preferences.
     */
    private AddRefuelActivity injectAddRefuelActivity(AddRefuelActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      CarCareBaseActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      // presenter() is uncached, so the presenter gets a repository different from the one set on
      // the line above.
      AddRefuelActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.presenter());
      AddRefuelActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets the car-care repository, a new ViewRefuelingContract presenter and the preferences.
     */
    private EditRefuelingActivity injectEditRefuelingActivity(EditRefuelingActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      CarCareBaseActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      // presenter2() is not cached, so this presenter is never the object that
      // ViewRefuelingActivity receives.
      EditRefuelingActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.<com.selvivan.ui.refueling.viewrefueling.ViewRefuelingContract.Presenter>presenter2());
      EditRefuelingActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets only the helper and a new ViewRefuelingContract presenter: no repository and no
     * preferences.
     */
    private ViewRefuelingActivity injectViewRefuelingActivity(ViewRefuelingActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      ViewRefuelingActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.<com.selvivan.ui.refueling.viewrefueling.ViewRefuelingContract.Presenter>presenter2());
      return instance;
    }

    /**
     * Sets the helper, a new ViewServicesContract presenter and the preferences. Each call to
     * presenter4() creates a separate presenter.
     */
    private EditServicesActivity injectEditServicesActivity(EditServicesActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      EditServicesActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.<com.selvivan.ui.services.viewservices.ViewServicesContract.Presenter>presenter4());
      EditServicesActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets only the helper and a new ViewServicesContract presenter, separate from any presenter
     * given to EditServicesActivity.
     */
    private ViewServicesActivity injectViewServicesActivity(ViewServicesActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      ViewServicesActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.<com.selvivan.ui.services.viewservices.ViewServicesContract.Presenter>presenter4());
      return instance;
    }

    /**
     * Sets the car-care repository, a new ViewExpenseContract presenter from presenter6() and the
     * preferences.
     */
    private EditExpenseActivity injectEditExpenseActivity(EditExpenseActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      CarCareBaseActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      EditExpenseActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.<com.selvivan.ui.expense.viewexpenses.ViewExpenseContract.Presenter>presenter6());
      EditExpenseActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets only the helper and a fresh ViewExpenseContract presenter.
     */
    private ViewExpensesActivity injectViewExpensesActivity(ViewExpensesActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      ViewExpensesActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.<com.selvivan.ui.expense.viewexpenses.ViewExpenseContract.Presenter>presenter6());
      return instance;
    }

    /**
     * Uses the cached AddReminderContract presenter, one of the seven presenters this
     * config-persistent tier keeps across injections.
     */
    private AddReminderActivity injectAddReminderActivity(AddReminderActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      AddReminderActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.providesAddReminderActivityPresenterProvider.get());
      AddReminderActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets the helper, a new EditReminderContract presenter and the preferences.
     */
    private EditReminderActivity injectEditReminderActivity(EditReminderActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      EditReminderActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.<com.selvivan.ui.reminder.editreminder.EditReminderContract.Presenter>presenter7());
      EditReminderActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Gets its own EditReminderContract presenter from presenter7(), not the one that
     * EditReminderActivity receives.
     */
    private ViewReminderActivity injectViewReminderActivity(ViewReminderActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      ViewReminderActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.<com.selvivan.ui.reminder.editreminder.EditReminderContract.Presenter>presenter7());
      return instance;
    }

    /**
     * Sets the helper, a fresh repository and the shared preferences.
     */
    private AddVehicleActivity injectAddVehicleActivity(AddVehicleActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      AddVehicleActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      AddVehicleActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Receives the cached ReminderDetailsContract presenter. ReminderDetailsFragment reads the
     * same provider, so an activity and a fragment injected from one config-persistent component
     * share this presenter.
     */
    private ReminderDetailsActivity injectReminderDetailsActivity(ReminderDetailsActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      ReminderDetailsActivity_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.providesReminderDetailsPresenterProvider.get());
      ReminderDetailsActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      // This repository is separate from the one held by the cached presenter, although both wrap
      // the same data sources.
      ReminderDetailsActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the helper, a fresh repository and the shared preferences.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      ProfileActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      ProfileActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets the helper, the shared preferences and a fresh repository.
     */
    private FloatingNotificationActivity injectFloatingNotificationActivity(
        FloatingNotificationActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      FloatingNotificationActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      FloatingNotificationActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Each public inject method in this class forwards to its private inject helper and discards
     * the returned instance. The work is all field assignment on the object passed in.
     */
    @Override
    public void inject(QRCodeScanActivity qrCodeScanActivity) {
      injectQRCodeScanActivity(qrCodeScanActivity);
    }

    /**
     * Delegates to injectLoginActivity, so the login presenter comes from the cache.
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

    /**
     * Delegates to injectHomeScreenActivity, which also supplies the RxBleClient.
     */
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
    public void inject(AlertTimeActivity alertTimeActivity) {
      injectAlertTimeActivity(alertTimeActivity);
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

    /**
     * Delegates to injectHistoryActivity, which creates a new presenter on every call.
     */
    @Override
    public void inject(HistoryActivity historyActivity) {
      injectHistoryActivity(historyActivity);
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectProfileActivity(profileActivity);
    }
  }

  // Holds presenter state between activity and fragment components. It caches seven presenters in
  // DoubleCheck providers and exposes eleven methods that build a new presenter on each call.
  // Every activity or fragment component made by its plus methods reads presenters from here.
  private static final class ConfigPersistentComponentImpl implements ConfigPersistentComponent {
    /**
     * Used by the eleven uncached presenter methods, while initialize() passes the same module
     * object to the cached factories.
     */
    private final PresenterModule presenterModule;

    private final AppComponentImpl appComponentImpl;

    private final ConfigPersistentComponentImpl configPersistentComponentImpl = this;

    /**
     * Together with the six provider fields below, this is assigned only in initialize(), so it is
     * null until the constructor has run.
     */
    private Provider<QRCodeScanActivityContract.Presenter> providesQRCodeScanActivityPresenterProvider;

    private Provider<LoginActivityContract.Presenter> providesLoginActivityPresenterProvider;

    private Provider<ForgotPasswordActivityContract.Presenter> providesForgotPasswordActivityPresenterProvider;

    private Provider<HomeScreenActivityContract.Presenter> providesHomeScreenActivityPresenterProvider;

    private Provider<AddReminderContract.Presenter> providesAddReminderActivityPresenterProvider;

    private Provider<SendPairingInfoContract.Presenter> providesSendPairingInfoPresenterProvider;

    private Provider<ReminderDetailsContract.Presenter> providesReminderDetailsPresenterProvider;

    /**
     * initialize() has to run inside the constructor, because plus(...) hands this object to child
     * components that read the provider fields right away.
     */
    private ConfigPersistentComponentImpl(AppComponentImpl appComponentImpl,
        PresenterModule presenterModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.presenterModule = presenterModuleParam;
      initialize(presenterModuleParam);

    }

    /**
     * Builds a new AddRefuelContract presenter each time, passing a new repository and the
     * computation and UI schedulers that SchedulerModule returns for this call.
     */
    private AddRefuelContract.Presenter presenter() {
      return PresenterModule_ProvidesAddRefuelPresenterFactory.providesAddRefuelPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Builds a new ViewRefuelingContract presenter with a new repository on each call. Both
     * refueling view and edit screens use it, each getting its own presenter.
     */
    private ViewRefuelingContract.Presenter presenter2() {
      return PresenterModule_ProvidesViewRefuelingPresenterFactory.providesViewRefuelingPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Builds a new AddServicesContract presenter with a new repository and the two schedulers.
     */
    private AddServicesContract.Presenter presenter3() {
      return PresenterModule_ProvidesAddServicesPresenterFactory.providesAddServicesPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Builds a new ViewServicesContract presenter for the services view and edit screens, one per
     * injection.
     */
    private ViewServicesContract.Presenter presenter4() {
      return PresenterModule_ProvidesViewServicesPresenterFactory.providesViewServicesPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Builds a new AddExpenseContract presenter with its own repository.
     */
    private AddExpenseContract.Presenter presenter5() {
      return PresenterModule_ProvidesAddExpensePresenterFactory.providesAddExpensePresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Builds a new ViewExpenseContract presenter shared by neither of the two expense screens that
     * request it.
     */
    private ViewExpenseContract.Presenter presenter6() {
      return PresenterModule_ProvidesViewExpensePresenterFactory.providesViewExpensePresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Builds a new EditReminderContract presenter for the reminder view and edit screens.
     */
    private EditReminderContract.Presenter presenter7() {
      return PresenterModule_ProvidesEditReminderPresenterFactory.providesEditReminderPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Builds a new HistoryFragmentContract presenter. HistoryActivity and HistoryFragment both
     * call it and each gets its own presenter.
     */
    private HistoryFragmentContract.Presenter presenter8() {
      return PresenterModule_ProvidesHistoryFragmentPresenterFactory.providesHistoryFragmentPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Builds a new RefuelingDetailsContract presenter, used only by RefuelingDetailsFragment.
     */
    private RefuelingDetailsContract.Presenter presenter9() {
      return PresenterModule_ProvidesRefuelingDetailsPresenterFactory.providesRefuelingDetailsPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Builds a new ServicesDetailsContract presenter, used by ServicesDetailsFragment.
     */
    private ServicesDetailsContract.Presenter presenter10() {
      return PresenterModule_ProvidesServicesDetailsPresenterFactory.providesServicesDetailsPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * Builds a new ExpenseDetailsContract presenter, used by ExpensesDetailsFragment.
     */
    private ExpenseDetailsContract.Presenter presenter11() {
      return PresenterModule_ProvidesExpenseDetailsPresenterFactory.providesExpenseDetailsPresenter(presenterModule, appComponentImpl.provideCalvenexRepository(), SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.provideComputation$app_calvenexProductionRelease(appComponentImpl.schedulerModule), SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.provideUi$app_calvenexProductionRelease(appComponentImpl.schedulerModule));
    }

    /**
     * These factories capture the app component's provider objects, not their values. The
     * repository passed to each cached presenter is therefore built by CalvenexRepository_Factory
     * with three arguments. That is a different construction path from provideCalvenexRepository(),
     * which sets AppPreferences by field injection after construction.
     */
    private void initialize(final PresenterModule presenterModuleParam) {
      // DoubleCheck.provider builds the presenter on the first get() under a lock and returns that
      // same object afterwards. A new ConfigPersistentComponentImpl therefore starts with an empty
      // cache.
      this.providesQRCodeScanActivityPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidesQRCodeScanActivityPresenterFactory.create(presenterModuleParam, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
      // The scheduler providers passed here are not cached by the app component, so the login
      // presenter gets whatever SchedulerModule returns on its single construction.
      this.providesLoginActivityPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidesLoginActivityPresenterFactory.create(presenterModuleParam, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
      this.providesForgotPasswordActivityPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidesForgotPasswordActivityPresenterFactory.create(presenterModuleParam, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
      // The home screen presenter is created at most once per config-persistent component.
      this.providesHomeScreenActivityPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidesHomeScreenActivityPresenterFactory.create(presenterModuleParam, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
      this.providesAddReminderActivityPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidesAddReminderActivityPresenterFactory.create(presenterModuleParam, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
      // Shared by SendPairingInfoActivity and DfuActivity, as traced in their injection methods.
      this.providesSendPairingInfoPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidesSendPairingInfoPresenterFactory.create(presenterModuleParam, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
      // Shared by ReminderDetailsActivity and ReminderDetailsFragment.
      this.providesReminderDetailsPresenterProvider = DoubleCheck.provider(PresenterModule_ProvidesReminderDetailsPresenterFactory.create(presenterModuleParam, appComponentImpl.calvenexRepositoryProvider, appComponentImpl.provideComputation$app_calvenexProductionReleaseProvider, appComponentImpl.provideUi$app_calvenexProductionReleaseProvider));
    }

    /**
     * Each call makes a new ActivityComponentImpl, but all of them point back to this object and
     * therefore share its cached presenters. A null ActivityModule throws before anything is
     * created.
     */
    @Override
    public ActivityComponent plus(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return new ActivityComponentImpl(appComponentImpl, configPersistentComponentImpl, activityModule);
    }

    /**
     * Each call makes a new FragmentComponentImpl that shares this object's cached presenters. A
     * null FragmentModule throws a NullPointerException.
     */
    @Override
    public FragmentComponent plus(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return new FragmentComponentImpl(appComponentImpl, configPersistentComponentImpl, fragmentModule);
    }
  }

  // Injects fragments plus two activity types. Fragment methods set AppPreferences and
  // TapTargetPromptHelper through BaseFragment_MembersInjector, preferences first, then the
  // fragment's own fields.
  private static final class FragmentComponentImpl implements FragmentComponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * Gives fragments the same cached presenters as activities from the same config-persistent
     * component.
     */
    private final ConfigPersistentComponentImpl configPersistentComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    /**
     * The FragmentModule argument is not stored and has no effect on what this component injects.
     */
    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ConfigPersistentComponentImpl configPersistentComponentImpl,
        FragmentModule fragmentModuleParam) {
      this.appComponentImpl = appComponentImpl;
      this.configPersistentComponentImpl = configPersistentComponentImpl;
    }

    /**
     * Sets only the two base fields. HomeFragment receives no repository or presenter here.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      // As in the activity tier, the helper is obtained from appModule on every injection with no
      // caching in this component.
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      return instance;
    }

    /**
     * Sets the base fields, then a fresh repository.
     */
    private AddConnectedFragment injectAddConnectedFragment(AddConnectedFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      AddConnectedFragment_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the base fields, then a fresh repository.
     */
    private AddTPMSFragment injectAddTPMSFragment(AddTPMSFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      AddTPMSFragment_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * An activity injected from the fragment tier: it uses BaseActivity_MembersInjector instead of
     * the fragment base and sets the same three fields as the activity component's method.
     */
    private ConfigureTireActivity injectConfigureTireActivity(ConfigureTireActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      ConfigureTireActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      ConfigureTireActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets the base fields and a fresh repository.
     */
    private DailyDistanceFragment injectDailyDistanceFragment(DailyDistanceFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      DailyDistanceFragment_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the base fields and a fresh repository.
     */
    private TripDetailsFragment injectTripDetailsFragment(TripDetailsFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      TripDetailsFragment_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the base fields and a fresh repository.
     */
    private CalvenexTrackPodFragment injectCalvenexTrackPodFragment(CalvenexTrackPodFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      CalvenexTrackPodFragment_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the base fields and a new RefuelingDetailsContract presenter from presenter9().
     */
    private RefuelingDetailsFragment injectRefuelingDetailsFragment(
        RefuelingDetailsFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      RefuelingDetailsFragment_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.<com.selvivan.ui.refueling.refuelingdetails.RefuelingDetailsContract.Presenter>presenter9());
      return instance;
    }

    /**
     * Sets the base fields and a fresh repository.
     */
    private HDBDetailsFragment injectHDBDetailsFragment(HDBDetailsFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      HDBDetailsFragment_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the base fields and a fresh repository.
     */
    private OBDDetailsFragment injectOBDDetailsFragment(OBDDetailsFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      OBDDetailsFragment_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Reads the cached ReminderDetailsContract presenter, the same object ReminderDetailsActivity
     * receives from this config-persistent component.
     */
    private ReminderDetailsFragment injectReminderDetailsFragment(ReminderDetailsFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      ReminderDetailsFragment_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.providesReminderDetailsPresenterProvider.get());
      return instance;
    }

    /**
     * Sets the base fields and a new ServicesDetailsContract presenter.
     */
    private ServicesDetailsFragment injectServicesDetailsFragment(ServicesDetailsFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      ServicesDetailsFragment_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.<com.selvivan.ui.services.servicesdetails.ServicesDetailsContract.Presenter>presenter10());
      return instance;
    }

    /**
     * Sets the base fields and a new ExpenseDetailsContract presenter.
     */
    private ExpensesDetailsFragment injectExpensesDetailsFragment(ExpensesDetailsFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      ExpensesDetailsFragment_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.<com.selvivan.ui.expense.expenses.ExpenseDetailsContract.Presenter>presenter11());
      return instance;
    }

    /**
     * presenter8() is uncached, so this fragment's presenter is never the one held by
     * HistoryActivity.
     */
    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      HistoryFragment_MembersInjector.injectPresenter(instance, configPersistentComponentImpl.<com.selvivan.ui.history.HistoryFragmentContract.Presenter>presenter8());
      return instance;
    }

    /**
     * Another activity handled by the fragment tier, using the activity base injector and setting
     * the same fields as its activity-tier twin.
     */
    private SharedUsersActivity injectSharedUsersActivity(SharedUsersActivity instance) {
      BaseActivity_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      SharedUsersActivity_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      SharedUsersActivity_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets the base fields and a fresh repository.
     */
    private VehicleCurrentLocationFragment1 injectVehicleCurrentLocationFragment1(
        VehicleCurrentLocationFragment1 instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      VehicleCurrentLocationFragment1_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the base fields and a fresh repository.
     */
    private SyncHUDFragment injectSyncHUDFragment(SyncHUDFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      SyncHUDFragment_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the base fields and a fresh repository.
     */
    private ViewVehicleFragment injectViewVehicleFragment(ViewVehicleFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      ViewVehicleFragment_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the base fields and a fresh repository.
     */
    private CalvenexConnectedFragment injectCalvenexConnectedFragment(CalvenexConnectedFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      CalvenexConnectedFragment_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets the base fields and a fresh repository.
     */
    private VehiclesFragment injectVehiclesFragment(VehiclesFragment instance) {
      BaseFragment_MembersInjector.injectAppPreferences(instance, appComponentImpl.providesAppPreferencesProvider.get());
      BaseFragment_MembersInjector.injectTapTargetPromptHelper(instance, AppModule_ProvideTapTargetPromptHelperFactory.provideTapTargetPromptHelper(appComponentImpl.appModule));
      VehiclesFragment_MembersInjector.injectRepository(instance, appComponentImpl.provideCalvenexRepository());
      return instance;
    }

    /**
     * Like the activity tier, each public inject method here only forwards to its private helper.
     */
    @Override
    public void inject(HomeFragment homeFragment) {
      injectHomeFragment(homeFragment);
    }

    @Override
    public void inject(AddConnectedFragment addConnectedFragment) {
      injectAddConnectedFragment(addConnectedFragment);
    }

    @Override
    public void inject(AddTPMSFragment addTPMSFragment) {
      injectAddTPMSFragment(addTPMSFragment);
    }

    /**
     * Accepts a ConfigureTireActivity, so this overload injects the activity through the fragment
     * component.
     */
    @Override
    public void inject(ConfigureTireActivity configureTireFragment) {
      injectConfigureTireActivity(configureTireFragment);
    }

    @Override
    public void inject(DailyDistanceFragment dailyDistanceFragment) {
      injectDailyDistanceFragment(dailyDistanceFragment);
    }

    @Override
    public void inject(TripDetailsFragment tripDetailsFragment) {
      injectTripDetailsFragment(tripDetailsFragment);
    }

    @Override
    public void inject(CalvenexTrackPodFragment calvenexTrackPodFragment) {
      injectCalvenexTrackPodFragment(calvenexTrackPodFragment);
    }

    @Override
    public void inject(RefuelingDetailsFragment refuelingDetailsFragment) {
      injectRefuelingDetailsFragment(refuelingDetailsFragment);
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
    public void inject(ReminderDetailsFragment reminderDetailsFragment) {
      injectReminderDetailsFragment(reminderDetailsFragment);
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
    public void inject(HistoryFragment historyFragment) {
      injectHistoryFragment(historyFragment);
    }

    /**
     * Accepts a SharedUsersActivity and injects it with the activity base injector.
     */
    @Override
    public void inject(SharedUsersActivity sharedUsersFragment) {
      injectSharedUsersActivity(sharedUsersFragment);
    }

    @Override
    public void inject(VehicleCurrentLocationFragment1 currentLocationFragment1) {
      injectVehicleCurrentLocationFragment1(currentLocationFragment1);
    }

    @Override
    public void inject(SyncHUDFragment syncHUDFragment) {
      injectSyncHUDFragment(syncHUDFragment);
    }

    @Override
    public void inject(ViewVehicleFragment viewVehicleFragment) {
      injectViewVehicleFragment(viewVehicleFragment);
    }

    @Override
    public void inject(CalvenexConnectedFragment calvenexConnectedFragment) {
      injectCalvenexConnectedFragment(calvenexConnectedFragment);
    }

    @Override
    public void inject(VehiclesFragment vehiclesFragment) {
      injectVehiclesFragment(vehiclesFragment);
    }
  }

  // Root of the graph. It holds one provider per dependency, caches most of them with DoubleCheck,
  // and injects services, receivers, the widget and the application object directly. Child tiers
  // reach its fields and provideCalvenexRepository() through their appComponentImpl reference.
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Kept after construction because child components call
     * provideTapTargetPromptHelper(appModule) on every injection.
     */
    private final AppModule appModule;

    /**
     * Kept so the uncached presenter methods can call the scheduler factories on this module
     * directly.
     */
    private final SchedulerModule schedulerModule;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * The provider fields below are all assigned in initialize(). A DoubleCheck-wrapped field
     * yields one object per component, while an unwrapped one runs its factory on every get().
     */
    private Provider<Context> providesApplicationContextProvider;

    /**
     * Not cached itself, but only the cached database provider reads it, so it is used once per
     * component.
     */
    private Provider<String> provideDatabaseNameProvider;

    private Provider<CalvenexDb> provideCalvenexDbProvider;

    private Provider<CalvenexDao> provideCalvenexDaoProvider;

    private Provider<AppPreferences> providesAppPreferencesProvider;

    /**
     * Unwrapped: each get() would build a new CalvenexLocalDataSource. Only the cached
     * providesLocalDataSourceProvider calls it, so in practice there is one.
     */
    private Provider<CalvenexLocalDataSource> calvenexLocalDataSourceProvider;

    private Provider<CalvenexDataSource> providesLocalDataSourceProvider;

    /**
     * Unwrapped like the database name, but only the cached Retrofit provider consumes it.
     */
    private Provider<String> provideBaseUrl$app_calvenexProductionReleaseProvider;

    private Provider<Converter.Factory> provideGsonConverterFactory$app_calvenexProductionReleaseProvider;

    private Provider<CallAdapter.Factory> provideRxJavaAdapterFactory$app_calvenexProductionReleaseProvider;

    private Provider<HeaderInterceptor> provideHeaderInterceptor$app_calvenexProductionReleaseProvider;

    private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptor$app_calvenexProductionReleaseProvider;

    private Provider<CalvenexApplication> providesApplicationProvider;

    private Provider<OkHttpClient> provideHttpClient$app_calvenexProductionReleaseProvider;

    private Provider<Retrofit> provideRetrofit$app_calvenexProductionReleaseProvider;

    private Provider<CalvenexService> provideCalvenexServiceProvider;

    /**
     * Unwrapped, and read only through the cached providesRemoteDataSourceProvider.
     */
    private Provider<CalvenexRemoteDataSource> calvenexRemoteDataSourceProvider;

    private Provider<CalvenexDataSource> providesRemoteDataSourceProvider;

    /**
     * Unwrapped: each get() constructs a new CalvenexRepository with three constructor arguments.
     * Only the cached presenter factories in the config-persistent tier use it.
     */
    private Provider<CalvenexRepository> calvenexRepositoryProvider;

    /**
     * Neither scheduler provider is cached by this component, so each request calls the
     * SchedulerModule method again.
     */
    private Provider<Scheduler> provideComputation$app_calvenexProductionReleaseProvider;

    private Provider<Scheduler> provideUi$app_calvenexProductionReleaseProvider;

    /**
     * Cached, so the whole component uses one RxBleClient.
     */
    private Provider<RxBleClient> providesRxBleClientProvider;

    /**
     * Stores the two modules needed later, then wires every provider. The other three modules are
     * only captured inside the providers and are not kept as fields.
     */
    private AppComponentImpl(AppModule appModuleParam,
        CalvenexRepositoryModule calvenexRepositoryModuleParam, DatabaseModule databaseModuleParam,
        ApiServiceModule apiServiceModuleParam, SchedulerModule schedulerModuleParam) {
      this.appModule = appModuleParam;
      this.schedulerModule = schedulerModuleParam;
      initialize(appModuleParam, calvenexRepositoryModuleParam, databaseModuleParam, apiServiceModuleParam, schedulerModuleParam);

    }

    /**
     * Each service, receiver, widget and application injection below gets its own repository and
     * the shared AppPreferences straight from this tier, without any presenter.
     */
    private CalvenexBackgroundMonitorService injectCalvenexBackgroundMonitorService(
        CalvenexBackgroundMonitorService instance) {
      CalvenexBackgroundMonitorService_MembersInjector.injectRepository(instance, provideCalvenexRepository());
      CalvenexBackgroundMonitorService_MembersInjector.injectAppPreferences(instance, providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets a fresh repository and the shared preferences.
     */
    private CalvenexBackgroundScanningService injectCalvenexBackgroundScanningService(
        CalvenexBackgroundScanningService instance) {
      CalvenexBackgroundScanningService_MembersInjector.injectRepository(instance, provideCalvenexRepository());
      CalvenexBackgroundScanningService_MembersInjector.injectAppPreferences(instance, providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets a fresh repository and the shared preferences.
     */
    private AppWidgetUpdateTPMSDataService injectAppWidgetUpdateTPMSDataService(
        AppWidgetUpdateTPMSDataService instance) {
      AppWidgetUpdateTPMSDataService_MembersInjector.injectRepository(instance, provideCalvenexRepository());
      AppWidgetUpdateTPMSDataService_MembersInjector.injectAppPreferences(instance, providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets only a fresh repository: AppWidget gets no preferences here.
     */
    private AppWidget injectAppWidget(AppWidget instance) {
      AppWidget_MembersInjector.injectRepository(instance, provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets only a fresh repository.
     */
    private VehicleListRemoteService injectVehicleListRemoteService(
        VehicleListRemoteService instance) {
      VehicleListRemoteService_MembersInjector.injectRepository(instance, provideCalvenexRepository());
      return instance;
    }

    /**
     * Sets a fresh repository and the shared preferences.
     */
    private FloatingWidgetNotificationService injectFloatingWidgetNotificationService(
        FloatingWidgetNotificationService instance) {
      FloatingWidgetNotificationService_MembersInjector.injectRepository(instance, provideCalvenexRepository());
      FloatingWidgetNotificationService_MembersInjector.injectAppPreferences(instance, providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets a fresh repository and the shared preferences for the alarm receiver.
     */
    private ReminderAlarmReceiver injectReminderAlarmReceiver(ReminderAlarmReceiver instance) {
      ReminderAlarmReceiver_MembersInjector.injectRepository(instance, provideCalvenexRepository());
      ReminderAlarmReceiver_MembersInjector.injectAppPreferences(instance, providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Sets a fresh repository and the shared preferences for the messaging service.
     */
    private CalvenexFirebaseMessagingService injectCalvenexFirebaseMessagingService(
        CalvenexFirebaseMessagingService instance) {
      CalvenexFirebaseMessagingService_MembersInjector.injectRepository(instance, provideCalvenexRepository());
      CalvenexFirebaseMessagingService_MembersInjector.injectAppPreferences(instance, providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * The application object gets a repository built like every other one, separate from the
     * repositories that screens receive.
     */
    private CalvenexApplication injectCalvenexApplication(CalvenexApplication instance) {
      CalvenexApplication_MembersInjector.injectRepository(instance, provideCalvenexRepository());
      CalvenexApplication_MembersInjector.injectAppPreferences(instance, providesAppPreferencesProvider.get());
      return instance;
    }

    /**
     * Completes the object made by provideCalvenexRepository(). AppPreferences is set after the
     * constructor runs, so the constructor must not depend on it.
     */
    private CalvenexRepository injectCalvenexRepository(CalvenexRepository instance) {
      // Sets the same cached AppPreferences that the three-argument construction path passes to
      // the constructor.
      CalvenexRepository_MembersInjector.injectAppPreferences(instance, providesAppPreferencesProvider.get());
      return instance;
    }

    private void initialize(final AppModule appModuleParam,
        final CalvenexRepositoryModule calvenexRepositoryModuleParam,
        final DatabaseModule databaseModuleParam, final ApiServiceModule apiServiceModuleParam,
        final SchedulerModule schedulerModuleParam) {
      // Order matters throughout this method: each create(...) captures the current value of the
      // provider fields it receives, so a provider must be assigned before any line that passes it
      // on. Moving a line up would hand a factory a null provider.
      this.providesApplicationContextProvider = DoubleCheck.provider(AppModule_ProvidesApplicationContextFactory.create(appModuleParam));
      // Must come before the database provider, which takes both the context and the name
      // providers.
      this.provideDatabaseNameProvider = DatabaseModule_ProvideDatabaseNameFactory.create(databaseModuleParam);
      // Cached: the database is opened at most once per component, on the first DAO request.
      this.provideCalvenexDbProvider = DoubleCheck.provider(DatabaseModule_ProvideCalvenexDbFactory.create(databaseModuleParam, providesApplicationContextProvider, provideDatabaseNameProvider));
      // The one DAO is shared by the local and remote data source factories.
      this.provideCalvenexDaoProvider = DoubleCheck.provider(DatabaseModule_ProvideCalvenexDaoFactory.create(databaseModuleParam, provideCalvenexDbProvider));
      // Assigned before the data source and repository factories that take it.
      this.providesAppPreferencesProvider = DoubleCheck.provider(AppModule_ProvidesAppPreferencesFactory.create(appModuleParam));
      // Unwrapped factory taking the DAO and preferences. The caching happens one line below.
      this.calvenexLocalDataSourceProvider = CalvenexLocalDataSource_Factory.create(provideCalvenexDaoProvider, providesAppPreferencesProvider);
      // Wraps the module's local data source method in DoubleCheck, so every repository shares one
      // local data source.
      this.providesLocalDataSourceProvider = DoubleCheck.provider(CalvenexRepositoryModule_ProvidesLocalDataSourceFactory.create(calvenexRepositoryModuleParam, calvenexLocalDataSourceProvider));
      // Unwrapped, but only consumed once by the cached Retrofit provider.
      this.provideBaseUrl$app_calvenexProductionReleaseProvider = ApiServiceModule_ProvideBaseUrl$app_calvenexProductionReleaseFactory.create(apiServiceModuleParam);
      // The converter and call adapter factories are each cached and later handed to Retrofit.
      this.provideGsonConverterFactory$app_calvenexProductionReleaseProvider = DoubleCheck.provider(ApiServiceModule_ProvideGsonConverterFactory$app_calvenexProductionReleaseFactory.create(apiServiceModuleParam));
      this.provideRxJavaAdapterFactory$app_calvenexProductionReleaseProvider = DoubleCheck.provider(ApiServiceModule_ProvideRxJavaAdapterFactory$app_calvenexProductionReleaseFactory.create(apiServiceModuleParam));
      // Both interceptors are cached and must be assigned before the HTTP client provider that
      // takes them.
      this.provideHeaderInterceptor$app_calvenexProductionReleaseProvider = DoubleCheck.provider(ApiServiceModule_ProvideHeaderInterceptor$app_calvenexProductionReleaseFactory.create(apiServiceModuleParam));
      this.provideHttpLoggingInterceptor$app_calvenexProductionReleaseProvider = DoubleCheck.provider(ApiServiceModule_ProvideHttpLoggingInterceptor$app_calvenexProductionReleaseFactory.create(apiServiceModuleParam));
      // The application object, which the HTTP client factory takes as its third input.
      this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModuleParam));
      // One OkHttpClient per component, built from the header interceptor, logging interceptor and
      // application providers above.
      this.provideHttpClient$app_calvenexProductionReleaseProvider = DoubleCheck.provider(ApiServiceModule_ProvideHttpClient$app_calvenexProductionReleaseFactory.create(apiServiceModuleParam, provideHeaderInterceptor$app_calvenexProductionReleaseProvider, provideHttpLoggingInterceptor$app_calvenexProductionReleaseProvider, providesApplicationProvider));
      // One Retrofit per component, combining the base URL, converter, call adapter and client.
      this.provideRetrofit$app_calvenexProductionReleaseProvider = DoubleCheck.provider(ApiServiceModule_ProvideRetrofit$app_calvenexProductionReleaseFactory.create(apiServiceModuleParam, provideBaseUrl$app_calvenexProductionReleaseProvider, provideGsonConverterFactory$app_calvenexProductionReleaseProvider, provideRxJavaAdapterFactory$app_calvenexProductionReleaseProvider, provideHttpClient$app_calvenexProductionReleaseProvider));
      // One CalvenexService per component, created from the cached Retrofit.
      this.provideCalvenexServiceProvider = DoubleCheck.provider(ApiServiceModule_ProvideCalvenexServiceFactory.create(apiServiceModuleParam, provideRetrofit$app_calvenexProductionReleaseProvider));
      // Unwrapped factory taking the service, DAO and preferences, read only through the cached
      // provider on the next line.
      this.calvenexRemoteDataSourceProvider = CalvenexRemoteDataSource_Factory.create(provideCalvenexServiceProvider, provideCalvenexDaoProvider, providesAppPreferencesProvider);
      // Every repository shares this one remote data source, and with it one network stack.
      this.providesRemoteDataSourceProvider = DoubleCheck.provider(CalvenexRepositoryModule_ProvidesRemoteDataSourceFactory.create(calvenexRepositoryModuleParam, calvenexRemoteDataSourceProvider));
      // Must follow both data source providers, which it captures, and feeds only the cached
      // presenter factories.
      this.calvenexRepositoryProvider = CalvenexRepository_Factory.create(providesLocalDataSourceProvider, providesRemoteDataSourceProvider, providesAppPreferencesProvider);
      // The scheduler providers come before plus(PresenterModule) can be called, because the
      // config-persistent tier captures them in its own initialize().
      this.provideComputation$app_calvenexProductionReleaseProvider = SchedulerModule_ProvideComputation$app_calvenexProductionReleaseFactory.create(schedulerModuleParam);
      this.provideUi$app_calvenexProductionReleaseProvider = SchedulerModule_ProvideUi$app_calvenexProductionReleaseFactory.create(schedulerModuleParam);
      // Cached, and used only by HomeScreenActivity injection.
      this.providesRxBleClientProvider = DoubleCheck.provider(AppModule_ProvidesRxBleClientFactory.create(appModuleParam));
    }

    /**
     * Each call creates a new config-persistent component with empty presenter caches. A caller
     * that wants presenters to survive must keep and reuse the returned object. A null module
     * throws.
     */
    @Override
    public ConfigPersistentComponent plus(PresenterModule presenterModule) {
      Preconditions.checkNotNull(presenterModule);
      return new ConfigPersistentComponentImpl(appComponentImpl, presenterModule);
    }

    /**
     * A new CalvenexRepository on every call, wrapping the shared local and remote data sources. Any
     * state the repository keeps itself is not shared between callers.
     */
    @Override
    public CalvenexRepository provideCalvenexRepository() {
      // The local data source is fetched before the remote one. On the first call, the remote
      // get() builds the whole chain of service, Retrofit, OkHttpClient, interceptors and
      // application, and the local get() opens the database through the DAO. Later calls reuse all
      // of those cached objects.
      return injectCalvenexRepository(CalvenexRepository_Factory.newInstance(providesLocalDataSourceProvider.get(), providesRemoteDataSourceProvider.get()));
    }

    /**
     * Each public inject method below forwards to its private helper, so a new injection target
     * gets a fresh repository.
     */
    @Override
    public void inject(CalvenexBackgroundMonitorService calvenexBackgroundMonitorService) {
      injectCalvenexBackgroundMonitorService(calvenexBackgroundMonitorService);
    }

    @Override
    public void inject(CalvenexBackgroundScanningService calvenexBackgroundScanningService) {
      injectCalvenexBackgroundScanningService(calvenexBackgroundScanningService);
    }

    @Override
    public void inject(AppWidgetUpdateTPMSDataService appWidgetUpdateTPMSDataService) {
      injectAppWidgetUpdateTPMSDataService(appWidgetUpdateTPMSDataService);
    }

    @Override
    public void inject(AppWidget appWidget) {
      injectAppWidget(appWidget);
    }

    /**
     * The argument is a VehicleListRemoteService, which is injected with a repository only.
     */
    @Override
    public void inject(VehicleListRemoteService sampleRemoteService) {
      injectVehicleListRemoteService(sampleRemoteService);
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
    public void inject(CalvenexFirebaseMessagingService calvenexFirebaseMessagingService) {
      injectCalvenexFirebaseMessagingService(calvenexFirebaseMessagingService);
    }

    /**
     * Injects the application object; any repository use it makes runs against this component's
     * shared data sources.
     */
    @Override
    public void inject(CalvenexApplication calvenexApplication) {
      injectCalvenexApplication(calvenexApplication);
    }
  }
}
