/*
 * Shows a window drawn over other apps that holds a swipeable pager, with one page per tag
 * configuration of the selected vehicle, a row of indicator dots and a close button, and lets the
 * user drag that window around the screen. onCreate injects dependencies, adds the inflated view
 * to the window manager and fills it through onUpdateWidgetData. onStartCommand fills it again
 * when the start intent carries the update flag, and onDestroy removes the window only if adding
 * it succeeded. The shared params field holds the window position, which both touch listeners
 * change and push back with updateViewLayout.
 */
package com.calvenex.android.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.IBinder
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.calvenex.android.R
import com.calvenex.android.data.database.model.TagConfiguration
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.databinding.LayoutFloatingWidgetNotificationBinding
import com.calvenex.android.extensions.getAppComponent
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.viewVehicle.ble.Reading
import com.calvenex.android.ui.widgetNotification.WidgetNotificationAdapter
import javax.inject.Inject

class FloatingWidgetNotificationService : Service() {

    private var mWindowManager: WindowManager? = null
    private var mFloatingView: View? = null
    /**
     * Set true only after addView returns without throwing, and read by onDestroy to decide
     * whether there is a window to remove.
     */
    private var isFloatingViewAdded = false
    private lateinit var binding: LayoutFloatingWidgetNotificationBinding
    /**
     * TYPE_APPLICATION_OVERLAY draws above other apps, and FLAG_NOT_FOCUSABLE keeps key input
     * going to the window behind it. This same instance is mutated by both drag listeners, so x
     * and y always hold the current window position.
     */
    var params: WindowManager.LayoutParams = WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT
    )

    @Inject
    lateinit var appPreferences: AppPreferences
    @Inject
    lateinit var repository: CalvenexRepository

    /**
     * Null when the intent or its extras are null, and false when the extra is absent, so only an
     * explicit true triggers a refresh.
     */
    var isUpdateDataEvent: Boolean? = false

    /**
     * Number of indicator dots for the latest update. It is kept as a field so page callbacks
     * registered by earlier updates can compare it with their own dots array.
     */
    private var dotsCount = 0

    /**
     * Key of the boolean extra that onStartCommand reads to decide whether to reload the pager.
     */
    val UPDATE_WIDGET_NOTIFICATION_DATA = "update_widget_notification"
    @SuppressLint("InflateParams")
    override fun onCreate() {
        super.onCreate()
        // Must run before onUpdateWidgetData, which reads the lateinit repository and
        // appPreferences and would throw if they were unset.
        application.getAppComponent().inject(this)
        mWindowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        binding = LayoutFloatingWidgetNotificationBinding.inflate(LayoutInflater.from(this))
        mFloatingView = binding.root
        // With START and TOP gravity, x and y are offsets from the top-left corner, so the window
        // starts at the left edge 100 pixels down.
        params.gravity = Gravity.START or Gravity.TOP
        params.x = 0
        params.y = 100
        // If addView throws, the flag stays false and no data is loaded. An exception from
        // onUpdateWidgetData is also only printed, although the window stays added.
        try {
            mWindowManager?.addView(mFloatingView, params)
            isFloatingViewAdded = true
            onUpdateWidgetData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only removes the view when it was added; if addView had failed, removeView would be
        // called on a view that was never attached.
        mFloatingView?.takeIf { isFloatingViewAdded }?.let { floatingView ->
            mWindowManager?.removeView(floatingView)
            isFloatingViewAdded = false
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // When the system restarts a sticky service it may pass a null intent; that gives null
        // here, so no refresh happens.
        isUpdateDataEvent = intent?.extras?.getBoolean(UPDATE_WIDGET_NOTIFICATION_DATA, false)

        if (isUpdateDataEvent == true) {
            onUpdateWidgetData()
        }
        // START_STICKY asks the system to recreate the service after it is killed, and onCreate
        // then rebuilds the window.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    @SuppressLint("ClickableViewAccessibility")
    fun onUpdateWidgetData() {
        dotsCount = 0
        val viewPager2 = binding.viewPager2
        val dotsLayout = binding.sliderDots
        // stopSelf leads to onDestroy, which removes the window.
        binding.closeBtn.setOnClickListener {
            stopSelf()
        }
        val selectedVehicle = repository.getWidgetNotificationSelectedVehicle()
        var tagConfigurations: List<TagConfiguration> = repository.getWidgetNotificationConfigurations("")
        val pressureUnit = appPreferences.getPreferences(AppPreferences.PREFS_KEY_ALERT_PRESSURE_UNIT, "PSI")
        if (tagConfigurations.isNotEmpty()) {
            for (tagConfiguration in tagConfigurations) {
                val tyreDetectionEvent = repository.getTyreDetectionEvent(tagConfiguration.tagID)
                if (tyreDetectionEvent != null) {
                    // sensorData must have at least three comma-separated integers, otherwise the
                    // split or toInt throws out of this method. The fields are passed in the order
                    // third, first, second, for example "32,25,80" becomes Reading(80, 32, 25, 0,
                    // timeStamp).
                    val split = tyreDetectionEvent.sensorData.split(",")
                    tagConfiguration.tireReading = Reading(
                        split[2].toInt(),
                        split[0].toInt(),
                        split[1].toInt(),
                        0,
                        tyreDetectionEvent.timeStamp,
                    )
                }
            }
        } else {
            // With no stored configurations, placeholder entries with an empty tagID are built: 1A
            // and 2A for every vehicle, plus 1B, 2B and 3A unless the type is BIKE, giving two or
            // five pages. Each entry is added before its fields are set, which works because the
            // list holds the same object. The !! throws if there is no selected vehicle.
            val defaultTagconfigurations = mutableListOf<TagConfiguration>()
            with(TagConfiguration()) {
                defaultTagconfigurations.add(this)
                this.vehicleRegistrationNo = selectedVehicle?.registrationNo!!
                this.tyrePosition = TyrePosition.TYRE_1A.toString()
                this.tagID = ""
            }
            with(TagConfiguration()) {
                defaultTagconfigurations.add(this)
                this.vehicleRegistrationNo = selectedVehicle?.registrationNo!!
                this.tyrePosition = TyrePosition.TYRE_2A.toString()
                this.tagID = ""
            }
            if (selectedVehicle?.vehicleType != VehicleType.BIKE.toString()) {
                with(TagConfiguration()) {
                    defaultTagconfigurations.add(this)
                    this.vehicleRegistrationNo = selectedVehicle?.registrationNo!!
                    this.tyrePosition = TyrePosition.TYRE_1B.toString()
                    this.tagID = ""
                }
                with(TagConfiguration()) {
                    defaultTagconfigurations.add(this)
                    this.vehicleRegistrationNo = selectedVehicle?.registrationNo!!
                    this.tyrePosition = TyrePosition.TYRE_2B.toString()
                    this.tagID = ""
                }
                with(TagConfiguration()) {
                    defaultTagconfigurations.add(this)
                    this.vehicleRegistrationNo = selectedVehicle?.registrationNo!!
                    this.tyrePosition = TyrePosition.TYRE_3A.toString()
                    this.tagID = ""
                }
            }
            tagConfigurations = defaultTagconfigurations.toList()
        }
        // Sorting by the tyrePosition text fixes the page order, and the dot order follows it.
        tagConfigurations = tagConfigurations.toList().sortedBy {
            it.tyrePosition
        }
        val widgetNotificationAdapter = WidgetNotificationAdapter(tagConfigurations, viewPager2, selectedVehicle, pressureUnit ?: "PSI", this)
        viewPager2.adapter = widgetNotificationAdapter
        viewPager2.clipToPadding = true
        viewPager2.clipChildren = true
        // Keeps up to three pages on each side of the current one built.
        viewPager2.offscreenPageLimit = 3
        // The pager's first child is its internal RecyclerView. The overscroll effect shows only
        // when its content can scroll.
        viewPager2.getChildAt(0).overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
        // No transformers are added, so pages are drawn without any transform.
        val compositePageTransformer = CompositePageTransformer()
        viewPager2.setPageTransformer(compositePageTransformer)
        dotsCount =
            tagConfigurations.size
        val dots = arrayOfNulls<ImageView>(dotsCount)

        // Clears dots from a previous update so repeated refreshes do not keep adding dots.
        dotsLayout.removeAllViews()
        for (i in 0 until dotsCount) {
            dots[i] = ImageView(this)
            dots[i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.non_active_dot
                )
            )
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Margins are in pixels, leaving 16 pixels between neighbouring dots.
            params.setMargins(8, 0, 8, 0)
            dotsLayout.addView(dots[i], params)
        }

        // Marks the first dot active to match page 0 after the adapter is set. The guard skips
        // indexing into an empty array.
        if (tagConfigurations.isNotEmpty()) {
            dots[0]?.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.active_dot
                )
            )
        }

        // A new callback is registered on every update, and each one captures the dots array of
        // the update that created it.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                Log.d("Tester ", "onPageScrollStateChanged : $state")
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                Log.d("Tester ", "registerOnPageChangeCallback : $position")
            }

            override fun onPageSelected(position: Int) {
                // dotsCount is the shared field, while dots belongs to this callback's update. A
                // callback from an earlier update whose array size no longer matches the count
                // does nothing, so it never indexes past its own array.
                if (dotsCount == dots.size) {
                    for (i in 0 until dotsCount) {
                        dots[i]?.setImageDrawable(
                            ContextCompat.getDrawable(
                                this@FloatingWidgetNotificationService,
                                R.drawable.non_active_dot
                            )
                        )
                    }
                    // All dots are reset to inactive first, so only the selected page's dot ends
                    // up active.
                    dots[position]?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@FloatingWidgetNotificationService,
                            R.drawable.active_dot
                        )
                    )
                }
            }
        })

        // Dragging the pager moves the floating window without consuming the touch
        viewPager2.getChildAt(0).setOnTouchListener(object : View.OnTouchListener {
            // Drag start state, private to this listener and captured on ACTION_DOWN.
            private var initialX = 0
            private var initialY = 0
            private var initialTouchX = 0f
            private var initialTouchY = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = params.x
                        initialY = params.y
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY
                    }
                    MotionEvent.ACTION_UP -> {
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // The new position is the start position plus the finger's movement in raw
                        // screen coordinates. For example, a window at (0,100) with the touch
                        // going down at (50,300) and moving to (80,260) moves to (30,60).
                        params.x = initialX + (event.rawX - initialTouchX).toInt()
                        params.y = initialY + (event.rawY - initialTouchY).toInt()
                        mWindowManager?.updateViewLayout(
                            mFloatingView,
                            params
                        )
                    }
                }
                // Returning false leaves the events to the RecyclerView, so page swiping still
                // works while the window is dragged.
                return false
            }
        })

        // Handles drags that start on the container outside the pager, using its own separate
        // start state.
        binding.rootContainer.setOnTouchListener(object : View.OnTouchListener {
            private var initialX = 0
            private var initialY = 0
            private var initialTouchX = 0f
            private var initialTouchY = 0f
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        initialX = params.x
                        initialY = params.y
                        initialTouchX = event.rawX
                        initialTouchY = event.rawY
                        // Consuming ACTION_DOWN is what makes the view receive the MOVE and UP
                        // events of the same gesture.
                        return true
                    }
                    MotionEvent.ACTION_UP -> {
                        return true
                    }
                    MotionEvent.ACTION_MOVE -> {
                        params.x = initialX + (event.rawX - initialTouchX).toInt()
                        params.y = initialY + (event.rawY - initialTouchY).toInt()
                        mWindowManager?.updateViewLayout(
                            mFloatingView,
                            params
                        )
                        return true
                    }
                }
                // Other actions, such as ACTION_CANCEL, are not consumed.
                return false
            }
        })


    }
}
