/*
 * Exposes the application instance and application-wide objects. It binds the same application
 * both as CalvenexApplication and as Context, and passes it to the preferences and BLE client
 * factories. Everything except the prompt helper is a singleton.
 */
package com.selvivan.calvenex.injection.module

import android.content.Context
import com.selvivan.calvenex.CalvenexApplication
import com.selvivan.calvenex.data.preferences.AppPreferences
import com.selvivan.calvenex.receiver.CalvenexSMSBroadcastReceiver
import com.selvivan.calvenex.ui.customviews.TapTargetPromptHelper
import com.polidea.rxandroidble2.RxBleClient
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class AppModule(val application: CalvenexApplication) {


    /**
     * Unscoped, so every injection point receives a new helper.
     */
    @Provides
    fun provideTapTargetPromptHelper() = TapTargetPromptHelper()

    @Provides
    @Singleton
    fun providesApplication() = application

    /**
     * Binds Context to the application object, so consumers such as DatabaseModule never receive
     * an Activity context.
     */
    @Provides
    @Singleton
    fun providesApplicationContext(): Context = application

    @Provides
    @Singleton
    fun providesAppPreferences() = AppPreferences.getInstance(application)

    @Provides
    @Singleton
    fun providesRxBleClient(): RxBleClient = RxBleClient.create(application)

    @Provides
    @Singleton
    fun providesSMSReciever() = CalvenexSMSBroadcastReceiver()
}
