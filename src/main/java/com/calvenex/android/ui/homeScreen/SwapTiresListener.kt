/*
 * Carries out a confirmed tire swap on the vehicle screen. On yes, the tire configurations found
 * at the two dragged positions trade positions. Each view is then redrawn from the tag that now
 * sits on it, or reset, and the activity records the swap. Both views, the fragment's temperature
 * unit and its registration number must be set, because they are force-unwrapped. No leaves
 * everything unchanged.
 */
package com.calvenex.android.ui.homeScreen

import com.calvenex.android.ui.customviews.TireReadingView
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility

import timber.log.Timber

class SwapTiresListener(
    private val fromTyre: TireReadingView?,
    private val toTyre: TireReadingView?,
    private val fragment: ViewVehicleFragment
) :
    DialogUtils.OnDialogYesNoActionListener {

    override fun onYesClick() {
        val fromPosition = fromTyre?.tyrePosition!!
        val toPosition = toTyre?.tyrePosition!!
        Timber.d("From position $fromPosition and to position $toPosition")
        val temperatureUnit = Utility.getTemperatureUnit(fragment.temperatureUnit!!)
        // Either lookup can return null; the other tag is still moved and its view updated.
        val tagAtFromPosition = fragment.getTireConfiguration(fromPosition)
        val tagAtToPosition = fragment.getTireConfiguration(toPosition)
        // Exchange the positions of the two tags
        tagAtFromPosition?.tyrePosition = toPosition!!
        tagAtToPosition?.tyrePosition = fromPosition!!
        tagAtToPosition?.tyrePosition?.let { fragment.changeTyreColor("", it) }
        tagAtFromPosition?.tyrePosition?.let { fragment.changeTyreColor("", it) }
        // The destination view now reflects the source tag: it is left empty with no tag. With a
        // tag but no reading, it is reset and its data timer stopped. Otherwise it is redrawn from
        // the reading.
        if (tagAtFromPosition == null) {
            toTyre!!.resetView(false, temperatureUnit)
        } else {
            if (tagAtFromPosition.tireReading == null) {
                toTyre!!.resetView(true, temperatureUnit)
                tagAtToPosition?.tyrePosition?.let {
                    fragment.changeTyreColor(
                        "",
                        it
                    )
                }
                fragment.stopTpmsDataTimerOfSwapTires(toPosition)
            } else {
                fragment.tyreReadingReceived(tagAtFromPosition, false)
            }
        }

        // The source view is handled the same way, using the tag that came from the destination.
        if (tagAtToPosition == null) {
            fromTyre!!.resetView(false, temperatureUnit)
        } else {
            if (tagAtToPosition.tireReading == null) {
                fromTyre!!.resetView(true, temperatureUnit)
                fragment.stopTpmsDataTimerOfSwapTires(fromPosition)
            } else {
                fragment.tyreReadingReceived(tagAtToPosition, false)
            }
        }
        // The swap is persisted only when at least one position held a tag; swapping two empty
        // positions just resets both views.
        if (tagAtFromPosition != null || tagAtToPosition != null) {
            (fragment.activity as HomeScreenActivity).swapTires(
                fragment.vehicleRegNo!!,
                fromPosition,
                toPosition
            )
        }

    }

    override fun onNoClick() {

    }
}
