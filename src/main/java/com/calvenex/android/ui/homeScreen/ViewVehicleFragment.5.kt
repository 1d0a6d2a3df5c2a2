package com.calvenex.android.ui.homeScreen

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import com.calvenex.android.R
import com.calvenex.android.databinding.BikeLayoutBinding
import com.calvenex.android.databinding.CarLayoutBinding
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.addvehicles.data.TyrePosition
import com.calvenex.android.ui.addvehicles.data.VehicleType
import com.calvenex.android.ui.customviews.TireReadingView
import kotlin.jvm.internal.Ref

class ViewVehicleFragment : BaseFragment(), View.OnLongClickListener, View.OnDragListener {

    /**
     * Must be assigned before changeTyreColor runs, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vehicleType: String

    /**
     * Each position has its own main-thread Handler, so its chain can be cancelled with
     * removeCallbacksAndMessages without touching the others.
     */
    val timer2APosition = Handler(Looper.getMainLooper())
    val timer2BPosition = Handler(Looper.getMainLooper())
    val timer3APosition = Handler(Looper.getMainLooper())
    /**
     * Which binding is set depends on vehicleType; changeTyreColor uses ?. on both, so a missing
     * binding or view is skipped rather than throwing.
     */
    var bindingCar: CarLayoutBinding? = null
    var bindingBike: BikeLayoutBinding? = null

    // Schedules the next refresh of the reading's "time ago" label; the delay follows the unit.
    @SuppressLint("SetTextI18n")
    fun changeDateTimeFor2A(readingView: TireReadingView, currentTime: String) {
        // Expects "<count> <unit>", e.g. "5 min"; a non-integer first token throws
        // NumberFormatException, and a string with no space makes the [1] index below throw.
        val number = currentTime.split(" ")[0].toInt()
        val convertText = Ref.ObjectRef<String>()
        convertText.element = "sec ago"
        // Only "sec", "min" and "hour" keep their label; any other unit still waits a day but
        // carries the initial "sec ago" label forward. Delays: 1000 ms, 60000 ms, 3600000 ms,
        // 86400000 ms.
        val delay = when (currentTime.split(" ")[1]) {
            "sec" -> {
                convertText.element = "sec ago"
                1000
            }
            "min" -> {
                convertText.element = "min ago"
                60000
            }
            "hour" -> {
                convertText.element = "hour ago"
                60000 * 60
            }
            else -> 60000 * 60 * 24
        }
        // The posted block shows the count it was given, then reschedules itself with count + 1,
        // so each tick is one unit later: "5 min" shows "5 min ago" after 60 s, then "6 min ago"
        // after another 60 s.
        timer2APosition.postDelayed({
            readingView.tvTime.text = "$number ${convertText.element}"
            // The next call's unit token is the label's first word ("sec", "min" or "hour"), so
            // the delay stays the same forever; the unit never rolls over, giving e.g. "60 sec
            // ago", "61 sec ago".
            changeDateTimeFor2A(readingView, "${(number + 1)} ${convertText.element}")
        }, delay.toLong())
    }

    @SuppressLint("SetTextI18n")
    fun changeDateTimeFor2B(readingView: TireReadingView, currentTime: String) {
        // Same contract as changeDateTimeFor2A, but it posts on timer2BPosition so the 2B refresh
        // chain runs and is cancelled apart from the others.
        val number = currentTime.split(" ")[0].toInt()
        val convertText = Ref.ObjectRef<String>()
        convertText.element = "sec ago"
        val delay = when (currentTime.split(" ")[1]) {
            "sec" -> {
                convertText.element = "sec ago"
                1000
            }
            "min" -> {
                convertText.element = "min ago"
                60000
            }
            "hour" -> {
                convertText.element = "hour ago"
                60000 * 60
            }
            else -> 60000 * 60 * 24
        }
        timer2BPosition.postDelayed({
            readingView.tvTime.text = "$number ${convertText.element}"
            changeDateTimeFor2B(readingView, "${(number + 1)} ${convertText.element}")
        }, delay.toLong())
    }

    @SuppressLint("SetTextI18n")
    fun changeDateTimeFor3A(readingView: TireReadingView, currentTime: String) {
        // Same contract as changeDateTimeFor2A, but it posts on timer3APosition.
        val number = currentTime.split(" ")[0].toInt()
        val convertText = Ref.ObjectRef<String>()
        convertText.element = "sec ago"
        val delay = when (currentTime.split(" ")[1]) {
            "sec" -> {
                convertText.element = "sec ago"
                1000
            }
            "min" -> {
                convertText.element = "min ago"
                60000
            }
            "hour" -> {
                convertText.element = "hour ago"
                60000 * 60
            }
            else -> 60000 * 60 * 24
        }
        timer3APosition.postDelayed({
            readingView.tvTime.text = "$number ${convertText.element}"
            changeDateTimeFor3A(readingView, "${(number + 1)} ${convertText.element}")
        }, delay.toLong())
    }

    /**
     * Maps an alert level to a tyre icon for one wheel. "normal", "warning" and "alert" pick
     * blue/amber/red (bike) or available/warning/alerts (car); any other value, including an empty
     * string, shows the grey or not-available icon.
     */
    fun changeTyreColor(alertType: String, tyrePosition: String) {
        // Every vehicleType other than the bike value is drawn with the car layout's wheels.
        if (vehicleType == VehicleType.BIKE.vehicleType) {
            if (tyrePosition == TyrePosition.TYRE_1A.position) {
                when (alertType) {
                    "normal" -> {
                        bindingBike?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_blue
                            )
                        }
                    }
                    "warning" -> {
                        bindingBike?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_amber
                            )
                        }
                    }
                    "alert" -> {
                        bindingBike?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_red
                            )
                        }
                    }
                    else -> {
                        bindingBike?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_gray
                            )
                        }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_2A.position) {
                when (alertType) {
                    "normal" -> {
                        bindingBike?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_blue
                            )
                        }
                    }
                    "warning" -> {
                        bindingBike?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_amber
                            )
                        }
                    }
                    "alert" -> {
                        bindingBike?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_red
                            )
                        }
                    }
                    else -> {
                        bindingBike?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_bike_tyre_gray
                            )
                        }
                    }
                }
            }
        } else {
            // A car handles 1A, 2A, 1B, 2B and 3A; an unmatched position changes nothing.
            if (tyrePosition == TyrePosition.TYRE_1A.position) {
                when (alertType) {
                    "normal" -> {
                        bindingCar?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_available_new
                            )
                        }
                    }
                    "warning" -> {
                        bindingCar?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_warning_new
                            )
                        }
                    }
                    "alert" -> {
                        bindingCar?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_alerts_new
                            )
                        }
                    }
                    else -> {
                        bindingCar?.imageViewTire1A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_not_available_new
                            )
                        }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_2A.position) {
                when (alertType) {
                    "normal" -> {
                        bindingCar?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_available_new
                            )
                        }
                    }
                    "warning" -> {
                        bindingCar?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_warning_new
                            )
                        }
                    }
                    "alert" -> {
                        bindingCar?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_alerts_new
                            )
                        }
                    }
                    else -> {
                        bindingCar?.imageViewTire2A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_not_available_new
                            )
                        }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_1B.position) {
                when (alertType) {
                    "normal" -> {
                        bindingCar?.imageViewTire1B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_available_new
                            )
                        }
                    }
                    "warning" -> {
                        bindingCar?.imageViewTire1B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_warning_new
                            )
                        }
                    }
                    "alert" -> {
                        bindingCar?.imageViewTire1B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_alerts_new
                            )
                        }
                    }
                    else -> {
                        bindingCar?.imageViewTire1B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_not_available_new
                            )
                        }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_2B.position) {
                when (alertType) {
                    "normal" -> {
                        bindingCar?.imageViewTire2B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_available_new
                            )
                        }
                    }
                    "warning" -> {
                        bindingCar?.imageViewTire2B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_warning_new
                            )
                        }
                    }
                    "alert" -> {
                        bindingCar?.imageViewTire2B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_alerts_new
                            )
                        }
                    }
                    else -> {
                        bindingCar?.imageViewTire2B?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_not_available_new
                            )
                        }
                    }
                }
            } else if (tyrePosition == TyrePosition.TYRE_3A.position) {
                when (alertType) {
                    "normal" -> {
                        bindingCar?.imageViewTire3A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_available_new
                            )
                        }
                    }
                    "warning" -> {
                        bindingCar?.imageViewTire3A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_warning_new
                            )
                        }
                    }
                    "alert" -> {
                        bindingCar?.imageViewTire3A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_alerts_new
                            )
                        }
                    }
                    else -> {
                        bindingCar?.imageViewTire3A?.let {
                            it.setImageResource(
                                R.drawable.ic_tyre_not_available_new
                            )
                        }
                    }
                }
            }
        }
    }

}
