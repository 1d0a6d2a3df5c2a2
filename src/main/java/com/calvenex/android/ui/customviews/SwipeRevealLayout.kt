/*
 * A ViewDragHelper moves the main view horizontally between 0 and minus the secondary view's
 * width. On release it settles open or closed, and computeScroll keeps the slide stepping until it
 * stops. isOpen holds the target of the last settle, and onLayout reapplies it, so a relayout
 * keeps the row where it was. Listeners get onSwipe when a drag begins. When the helper goes idle
 * they get onSwipeEnded, followed by onOpened if the row is open.
 */
package com.calvenex.android.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * A row whose second child (the main view) slides left to reveal the first child (the action
 * behind it, laid out at the right edge). Listeners hear when a swipe starts, ends and leaves the
 * row open.
 */
class SwipeRevealLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface OnSwipeListener {
        fun onOpened(view: SwipeRevealLayout?)
        fun onSwipe()
        fun onSwipeEnded()
    }

    private val listeners = ArrayList<OnSwipeListener>()
    private var isOpen = false
    /**
     * Children are read by index on every access, with index 0 as the secondary view and index 1
     * as the main view. With fewer than two children, layout and touch handling leave them alone.
     */
    private val secondaryView: View get() = getChildAt(0)
    private val mainView: View get() = getChildAt(1)

    private val dragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int) = child == mainView

        // A positive range tells the helper the child moves horizontally. This lets it capture
        // drags that start over clickable content.
        override fun getViewHorizontalDragRange(child: View) = secondaryView.width

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            left.coerceIn(-secondaryView.width, 0)

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Any leftward fling opens the row and any rightward fling closes it. At zero velocity
            // the position decides: with 120 px, a release at -70 opens the row (below -60) and a
            // release at -50 closes it.
            settle(xvel < 0 || (xvel == 0f && mainView.left < -secondaryView.width / 2), true)
        }

        override fun onViewDragStateChanged(state: Int) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                // Once a horizontal drag has begun, this stops the parent, for example a scrolling
                // list, from taking over the gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
                listeners.forEach { it.onSwipe() }
            } else if (state == ViewDragHelper.STATE_IDLE) {
                listeners.forEach { it.onSwipeEnded() }
                // settle set isOpen when the finger lifted, so onOpened fires after the slide has
                // come to rest. It fires on each idle transition while the row stays open.
                if (isOpen) listeners.forEach { it.onOpened(this@SwipeRevealLayout) }
            }
        }
    })

    fun addOnSwipeListener(listener: OnSwipeListener) {
        listeners.add(listener)
    }

    fun close(animate: Boolean) {
        settle(false, animate)
    }

    private fun settle(open: Boolean, animate: Boolean) {
        // isOpen is updated before any motion starts. A layout pass during the slide therefore
        // places the main view at the target position.
        isOpen = open
        val left = if (open) -secondaryView.width else 0
        if (animate) {
            // smoothSlideViewTo returns true while motion remains. The invalidate leads to
            // computeScroll, which keeps stepping through continueSettling.
            if (dragHelper.smoothSlideViewTo(mainView, left, mainView.top)) postInvalidateOnAnimation()
        } else {
            // Aborting stops a running slide, which could otherwise move the view back after the
            // jump below.
            dragHelper.abort()
            // The offset is the difference from the current left edge. For example, from -120 to 0
            // the view shifts by +120.
            mainView.offsetLeftAndRight(left - mainView.left)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (childCount < 2) return
        val width = right - left
        // The secondary view is pinned to the right edge using its measured width, keeping its
        // vertical bounds.
        secondaryView.layout(width - secondaryView.measuredWidth, secondaryView.top, width, secondaryView.bottom)
        // super.onLayout puts the main view back at 0, so the open offset has to be reapplied
        // after it.
        mainView.offsetLeftAndRight(if (isOpen) -secondaryView.width else 0)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        childCount >= 2 && dragHelper.shouldInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (childCount < 2) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        // Returning true keeps the following move and up events coming to this view, so the helper
        // can finish the drag.
        return true
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }
}
