package com.selvivan.calvenex.ui.homeScreen

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import com.selvivan.calvenex.R

class OdometerAnimationListener(
    private val sheetView: View,
    private val shakeAnimation: Animation
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    /**
     * Starts the alarm icon shaking one second after the odometer animation ends.
     */
    override fun onAnimationEnd(animation: Animation?) {
        val handler = Handler(Looper.getMainLooper())
        // The delayed call runs on the main looper, so the view may be gone by then; any exception
        // is swallowed.
        handler.postDelayed({
            try {
                val alarmImageView =
                    sheetView.findViewById<ImageView>(R.id.imageViewAlarm)
                alarmImageView.startAnimation(shakeAnimation)
            } catch (e: Exception) {

            }
        }, 1000)
    }

    override fun onAnimationRepeat(animation: Animation?) {

    }
}
