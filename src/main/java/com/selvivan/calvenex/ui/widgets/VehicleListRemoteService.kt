/*
 * Supplies the widget's vehicle list with its RemoteViewsFactory. The repository is injected in
 * onCreate, and each factory starts with an empty list and gets the application context, the
 * request intent and the repository.
 */
package com.selvivan.calvenex.ui.widgets

import android.content.Intent
import android.widget.RemoteViewsService
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.extensions.getAppComponent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class VehicleListRemoteService() : RemoteViewsService() {
    @Inject
    lateinit var repository: CalvenexRepository

    private lateinit var disposeBag: CompositeDisposable

    init {
        disposeBag = CompositeDisposable()
    }

    override fun onCreate() {
        super.onCreate()

        // Injection must finish before onGetViewFactory, which passes the repository to the
        // factory.
        this.application.getAppComponent().inject(this)
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return VehicleListViewFactory(this.applicationContext, intent, emptyList(), repository)
    }
}
