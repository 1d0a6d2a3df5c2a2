/*
 * Restarts the shake on the reminder sheet's alarm image one second after any animation it listens
 * to ends.
 */
package com.calvenex.android.ui.homeScreen

import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import com.calvenex.android.databinding.BottomSheetOdometerUpdateReminderBinding

class ReminderAnimationListener(
    private val sheetView: BottomSheetOdometerUpdateReminderBinding,
    private val shakeAnimation: Animation
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // The handler is bound to the main looper, so the delayed start runs on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            // Any exception while starting the shake is swallowed, so the shake is skipped without
            // a crash.
            try {
                val alarmImageView = sheetView.imageViewAlarm
                alarmImageView.startAnimation(shakeAnimation)
            } catch (e: Exception) {

            }
        }, 1000)
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
