/*
 * Supplies the widget's collection views: the service injects the repository when created and
 * hands it, with the application context, the request intent and an empty starting list, to
 * VehicleListViewFactory.
 */
package com.calvenex.android.ui.widgets

import android.content.Intent
import android.widget.RemoteViewsService
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.extensions.getAppComponent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class VehicleListRemoteService : RemoteViewsService() {
    @Inject
    lateinit var repository: CalvenexRepository
    private var disposeBag: CompositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // Must run before onGetViewFactory, which reads the lateinit repository.
        application.getAppComponent().inject(this)

    }
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return VehicleListViewFactory(this.applicationContext, intent, emptyList(), repository)
    }

}
