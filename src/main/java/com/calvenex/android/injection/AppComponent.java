/*
 * Root Dagger graph for the whole application, built from six modules, with @Singleton bindings
 * kept once per component instance. Its inject methods serve the application object, the messaging
 * service, the alarm receiver, app widgets and background services, all of which live outside any
 * activity. Subcomponents made through plus inherit all of these bindings.
 */
package com.calvenex.android.injection;

import com.calvenex.android.CalvenexApplication;
import com.calvenex.android.data.repository.CalvenexRepository;
import com.calvenex.android.injection.module.ApiServiceModule;
import com.calvenex.android.injection.module.AppModule;
import com.calvenex.android.injection.module.DatabaseModule;
import com.calvenex.android.injection.module.PresenterModule;
import com.calvenex.android.injection.module.SchedulerModule;
import com.calvenex.android.injection.module.ServiceModule;
import com.calvenex.android.injection.module.CalvenexRepositoryModule;
import com.calvenex.android.pushNotification.CalvenexFirebaseMessagingService;
import com.calvenex.android.receiver.ReminderAlarmReceiver;
import com.calvenex.android.service.AppWidgetUpdateTPMSDataService;
import com.calvenex.android.service.FloatingWidgetNotificationService;
import com.calvenex.android.service.CalvenexBackgroundMonitorService;
import com.calvenex.android.ui.widgets.AppWidget;
import com.calvenex.android.ui.widgets.VehicleListRemoteService;

import dagger.Component;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

/**
 * Application-wide component. Exposes [CalvenexRepository] and creates the
 * [ConfigPersistentComponent] subcomponent.
 */
@Singleton
@Component(modules = {
    AppModule.class,
    CalvenexRepositoryModule.class,
    DatabaseModule.class,
    ApiServiceModule.class,
    ServiceModule.class,
    SchedulerModule.class
})
public interface AppComponent {
  void inject(@NotNull CalvenexApplication calvenexApplication);

  void inject(@NotNull CalvenexFirebaseMessagingService calvenexFirebaseMessagingService);

  void inject(@NotNull ReminderAlarmReceiver reminderAlarmReceiver);

  void inject(@NotNull AppWidgetUpdateTPMSDataService appWidgetUpdateService);

  void inject(@NotNull FloatingWidgetNotificationService appWidgetUpdateService1);

  void inject(@NotNull CalvenexBackgroundMonitorService calvenexBackgroundMonitorService);

  void inject(@NotNull AppWidget appWidget);

  void inject(@NotNull VehicleListRemoteService vehicleListRemoteService);

  // This provision method lets code holding the component fetch the repository directly, without
  // declaring an @Inject field.
  @NotNull
  CalvenexRepository provideCalvenexRepository();

  // PresenterModule is not in this component's module list; it is supplied here instead. Each call
  // returns a new ConfigPersistentComponent holding its own @ConfigPersistent instances.
  @NotNull
  ConfigPersistentComponent plus(@NotNull PresenterModule presenterModule);
}
