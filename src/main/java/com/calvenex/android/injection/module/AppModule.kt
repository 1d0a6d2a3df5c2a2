/*
 * Exposes application-wide objects, all derived from the application passed to the constructor.
 * Every binding except TapTargetPromptHelper is a singleton, so all injections share one instance
 * of each.
 */
package com.calvenex.android.injection.module

import android.content.Context
import com.polidea.rxandroidble2.RxBleClient
import com.calvenex.android.CalvenexApplication
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.ui.customviews.TapTargetPromptHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
open class AppModule(val application: CalvenexApplication) {

    /**
     * Unscoped, so each injection site gets a new helper.
     */
    @Provides
    fun provideTapTargetPromptHelper(): TapTargetPromptHelper = TapTargetPromptHelper()

    @Provides @Singleton fun providesAppPreferences(): AppPreferences = AppPreferences.getInstance(application)

    @Provides @Singleton fun providesApplication(): CalvenexApplication = application

    /**
     * Any injected plain Context is the application, never an Activity.
     */
    @Provides @Singleton fun providesApplicationContext(): Context = application

    @Provides @Singleton fun providesRxBleClient(): RxBleClient = RxBleClient.create(application)
}
