/*
 * Checks RxBus's routing. A consumer subscribed under one subject id and owner key gets only that
 * subject's messages, and none after it is unregistered by its owner, so the list holds just "a".
 */
package com.calvenex.android.eventbus

import io.reactivex.functions.Consumer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RxBusTest {

    @Test
    fun subscribersOfAnIdGetItsMessagesUntilTheirKeyIsUnregistered() {
        val owner = Any()
        val got = mutableListOf<Any>()
        RxBus.subscribe(RxBus.SUBJECT_PROFILE_IMAGE, owner, Consumer { got.add(it) })
        RxBus.publish(RxBus.SUBJECT_PROFILE_IMAGE, "a")
        RxBus.publish(RxBus.SUBJECT_USER_LOGOUT, "other id")
        RxBus.unregister(owner)
        RxBus.publish(RxBus.SUBJECT_PROFILE_IMAGE, "b")
        assertEquals(listOf<Any>("a"), got)
    }
}
