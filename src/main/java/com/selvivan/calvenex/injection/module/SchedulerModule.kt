package com.selvivan.calvenex.injection.module

import com.selvivan.calvenex.injection.annotations.RunOn
import com.selvivan.calvenex.schedulers.SchedulerType
import dagger.Module
import dagger.Provides
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * This module provides Schedulers for Dagger. This is used by various presenters
 * that need to run on a Scheduler (background thread, or foreground threads).
 * See SchedulerType for the values that select the different scheduler types.
 */
@Module
class SchedulerModule {
    @RunOn(SchedulerType.COMPUTATION)
    @Provides
    internal fun provideComputation(): Scheduler {
        return Schedulers.computation()
    }

    @RunOn(SchedulerType.IO)
    @Provides
    internal fun provideIo(): Scheduler {
        // No presenter in PresenterModule requests the IO scheduler. Only the COMPUTATION and UI
        // bindings are consumed there.
        return Schedulers.io()
    }

    @RunOn(SchedulerType.UI)
    @Provides
    internal fun provideUi(): Scheduler {
        // Results delivered on this scheduler run on the Android main thread, which is required
        // for touching views.
        return AndroidSchedulers.mainThread()
    }

}
