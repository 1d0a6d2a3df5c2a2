/*
 * Declares the view marker and the presenter contract: attaching and detaching a view and a
 * lifecycle, reading the attached view, cleanup on destruction and a state bundle.
 */
package com.selvivan.calvenex.ui

import android.os.Bundle
import androidx.lifecycle.Lifecycle

interface BaseContract {
    interface View {}
    interface Presenter<in V : View> {
        fun attachView(view: V)
        fun detachView()
        fun isViewAttached(): Boolean
        fun <V> getView(): V
        fun attachLifecycle(lifeCycle: Lifecycle)
        fun detachLifecycle(lifeCycle: Lifecycle)
        fun onPresenterDestroy()
        fun getStateBundle(): Bundle
    }
}
