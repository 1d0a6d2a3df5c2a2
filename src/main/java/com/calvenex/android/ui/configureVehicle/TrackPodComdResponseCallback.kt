/*
 * When invoked, publishes the held tag configuration on the tag-change bus subject and then runs
 * the activity's back navigation. A null configuration throws at !! before navigation runs.
 */
package com.calvenex.android.ui.configureVehicle

import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.eventbus.RxBus

internal class TrackPodComdResponseCallback(
    private val tempTagConfiguration: TagConfiguration?,
    private val activity: ConfigureTireActivity
) : () -> Unit {
    override fun invoke() {
        RxBus.publish(
            RxBus.SUBJECT_TAG_CHANGE,
            tempTagConfiguration!!
        )
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
