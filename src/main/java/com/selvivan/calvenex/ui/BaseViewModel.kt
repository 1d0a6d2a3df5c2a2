/*
 * Holds a presenter across configuration changes; the first non-null assignment sticks, and
 * clearing the ViewModel calls onPresenterDestroy.
 */
package com.selvivan.calvenex.ui

import androidx.lifecycle.ViewModel

class BaseViewModel<V : BaseContract.View, P : BaseContract.Presenter<V>> : ViewModel() {

    var presenter: P? = null
        set(value) {
            if (field == null) {
                field = value
            }
        }

    override fun onCleared() {
        super.onCleared()
        presenter?.onPresenterDestroy()
    }
}
