/*
 * RxJava Consumer that accepts any value, including null, and discards it.
 */
package com.calvenex.android.ui.homeScreen

import io.reactivex.functions.Consumer

class HomeScreenActivityPresenterConsumer : Consumer<Any> {

    override fun accept(t: Any?) {}

}
