/*
 * RxJava Action whose run does nothing, for completions needing no handling.
 */
package com.calvenex.android.ui.homeScreen

import io.reactivex.functions.Action

class HomeScreenActivityPresenterAction : Action {

    override fun run() {}
}
