package com.calvenex.android.ui

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

abstract class BasePresenter<V : BaseContract.View> : LifecycleObserver,
    BaseContract.Presenter<V> {

    // A field, not a property: its getter would clash with getView() below.
    @JvmField
    protected var view: V? = null

    private var stateBundle: Bundle? = null

    override fun attachView(view: V) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun isViewAttached(): Boolean {
        return view != null
    }

    /**
     * Null when no view is attached. Presenters may narrow the type in their own override.
     */
    override fun getView(): V? {
        return view
    }

    override fun attachLifecycle(lifeCycle: Lifecycle) {
        // Registers this presenter as an observer, so lifecycle callbacks reach it.
        lifeCycle.addObserver(this)
    }

    override fun detachLifecycle(lifeCycle: Lifecycle) {
        lifeCycle.removeObserver(this)
    }

    override fun onPresenterDestroy() {
        // Empties the bundle but keeps the same instance for later getStateBundle calls.
        stateBundle?.clear()
    }

    /**
     * Created lazily on first request and reused afterwards.
     */
    override fun getStateBundle(): Bundle {
        if (stateBundle == null) {
            stateBundle = Bundle()
        }
        return stateBundle!!
    }
}
