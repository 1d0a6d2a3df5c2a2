/*
 * Turns a list of reminders into a Flowable that emits each reminder in list order and completes;
 * an empty list emits none.
 */
package com.calvenex.android.data.repository

import com.calvenex.android.data.database.model.ReminderDetails
import io.reactivex.Flowable
import org.reactivestreams.Publisher

internal object FetchRemindersFromServerFlatten :
    Function1<List<ReminderDetails>, Publisher<out ReminderDetails>> {
    override fun invoke(it: List<ReminderDetails>): Publisher<out ReminderDetails> {
        return Flowable.fromIterable(it)
    }
}
