/*
 * Root Dagger component, scoped @Singleton, that combines six modules and sits at the top of the
 * injection chain: plus(PresenterModule) creates a ConfigPersistentComponent, whose own plus
 * methods create the activity and fragment subcomponents. Besides that factory it exposes the
 * repository directly and injects the application, the messaging service, the reminder receiver,
 * the background services and the widget classes, which are not reached through the subcomponents.
 */
package com.selvivan.calvenex.injection

import com.selvivan.calvenex.CalvenexApplication
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.injection.module.ApiServiceModule
import com.selvivan.calvenex.injection.module.AppModule
import com.selvivan.calvenex.injection.module.DatabaseModule
import com.selvivan.calvenex.injection.module.PresenterModule
import com.selvivan.calvenex.injection.module.SchedulerModule
import com.selvivan.calvenex.injection.module.ServiceModule
import com.selvivan.calvenex.injection.module.CalvenexRepositoryModule
import com.selvivan.calvenex.pushNotification.CalvenexFirebaseMessagingService
import com.selvivan.calvenex.receiver.ReminderAlarmReceiver
import com.selvivan.calvenex.service.AppWidgetUpdateTPMSDataService
import com.selvivan.calvenex.service.FloatingWidgetNotificationService
import com.selvivan.calvenex.service.CalvenexBackgroundMonitorService
import com.selvivan.calvenex.service.CalvenexBackgroundScanningService
import com.selvivan.calvenex.ui.widgets.AppWidget
import com.selvivan.calvenex.ui.widgets.VehicleListRemoteService

import dagger.Component

import javax.inject.Singleton

/**
 * AppComponent for the various fragments/activities/receivers etc.
 */
@Singleton
@Component(modules = arrayOf(
        AppModule::class,
        CalvenexRepositoryModule::class,
        DatabaseModule::class,
        ApiServiceModule::class,
        ServiceModule::class,
        SchedulerModule::class))
interface AppComponent {

    /**
     * Provision method for code that holds the component but has no field to inject into.
     */
    fun provideCalvenexRepository(): CalvenexRepository

    /**
     * Each call builds a fresh child, and holding on to the result is what keeps its scoped
     * presenters alive.
     */
    fun plus(presenterModule: PresenterModule): ConfigPersistentComponent

    fun inject(calvenexApplication: CalvenexApplication)

    fun inject(calvenexFirebaseMessagingService: CalvenexFirebaseMessagingService)

    fun inject(reminderAlarmReceiver: ReminderAlarmReceiver)

    fun inject(appWidgetUpdateTPMSDataService: AppWidgetUpdateTPMSDataService)

    fun inject(floatingWidgetNotificationService: FloatingWidgetNotificationService)

    fun inject(calvenexBackgroundMonitorService: CalvenexBackgroundMonitorService)

    /**
     * The same service also has an overload in ServiceComponent.
     */
    fun inject(calvenexBackgroundScanningService: CalvenexBackgroundScanningService)

    fun inject(appWidget: AppWidget)

    fun inject(sampleRemoteService: VehicleListRemoteService)
}
