/*
 * Maps each RunOn scheduler type to an RxJava scheduler, so presenters choose threads by qualifier
 * rather than by calling Schedulers directly.
 */
package com.calvenex.android.injection.module

import com.calvenex.android.injection.annotations.RunOn
import com.calvenex.android.schedulers.SchedulerType.COMPUTATION
import com.calvenex.android.schedulers.SchedulerType.IO
import com.calvenex.android.schedulers.SchedulerType.UI

import dagger.Module
import dagger.Provides

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Module
class SchedulerModule {

    @Provides
    @RunOn(COMPUTATION)
    internal fun provideComputation(): Scheduler =
            Schedulers.computation()

    /**
     * IO maps to the RxJava pool meant for blocking work, separate from the computation pool used
     * for CPU-bound tasks.
     */
    @Provides
    @RunOn(IO)
    internal fun provideIo(): Scheduler = Schedulers.io()

    /**
     * UI work runs on the Android main thread.
     */
    @Provides
    @RunOn(UI)
    internal fun provideUi(): Scheduler = AndroidSchedulers.mainThread()

}
