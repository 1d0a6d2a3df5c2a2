/*
 * Function object that ignores its argument, saves the given rotation through the activity's
 * presenter, then shows the success dialog.
 */
package com.selvivan.calvenex.ui.homeScreen

import com.selvivan.calvenex.data.database.model.Rotation

internal class SaveRotationAction(private val activity: HomeScreenActivity, private val rotation: Rotation): (Any) -> Unit {
    override fun invoke(p1: Any) {
        activity.presenter.saveRotation(rotation)
        activity.showRotationSuccessDialog()
    }
}
