package com.calvenex.android.ui.trend

import android.view.View
import androidx.core.content.ContextCompat
import com.calvenex.android.R
import com.calvenex.android.databinding.ActivityTpmsTrendBinding
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.configureVehicle.ConfigureTireActivity

/**
 * Trend screen for one vehicle where each tire position can be shown or hidden on the chart, with
 * one selection flag per position.
 */
class TpmsTrendActivity : BaseActivity(), View.OnClickListener {

    lateinit var bindingTpmsTrend: ActivityTpmsTrendBinding

    /**
     * Holds the code of the position most recently switched on, passed to ConfigureTireActivity
     * when the edit icon is tapped.
     */
    var tirePosition: String? = null
    var vehicleRegistrationNo: String? = null

    var frontLeftSelected = true
    var frontRightSelected = true
    var rearLeftSelected = true
    var rearRightSelected = true
    /**
     * All five positions start selected, so the first tap on any button turns it off and removes
     * its data rather than adding it.
     */
    var stephaniSelected = true

    /**
     * Matches the clicked view by identity against the bound views; a view not listed here is
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            bindingTpmsTrend.include3.trendData.imageEditTyre -> {
                // Both values are force-unwrapped, so this throws if no tire position was picked
                // yet or the registration number was never set; tirePosition is only assigned when
                // a button is turned on.
                ConfigureTireActivity.startActivity(this, vehicleRegistrationNo!!, tirePosition!!)
            }
            bindingTpmsTrend.include3.trendButtons.buttonFrontLeft -> {
                // Each position button toggles: off to on sets the tire position, highlights the
                // button and adds its chart data; on to off restores the plain style and removes
                // the data. Turning one off leaves tirePosition at whatever was last turned on.
                if (!frontLeftSelected) {
                    // Position codes pair with chart keys: 1A/FL, 1B/FR, 2A/RL, 2B/RR, 3A/ST. Keep
                    // both in step when adding a position.
                    tirePosition = "1A"
                    frontLeftSelected = true
                    bindingTpmsTrend.include3.trendButtons.buttonFrontLeft.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                    bindingTpmsTrend.include3.trendButtons.buttonFrontLeft.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    addChartDataSet("FL")
                } else {
                    frontLeftSelected = false
                    bindingTpmsTrend.include3.trendButtons.buttonFrontLeft.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                    bindingTpmsTrend.include3.trendButtons.buttonFrontLeft.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    removeChartData("FL")
                }
                // Runs after every toggle, in either direction, so it sees the flag already
                // updated.
                onCheckSelectedTyrePosition()
            }
            bindingTpmsTrend.include3.trendButtons.buttonFrontRight -> {
                if (!frontRightSelected) {
                    tirePosition = "1B"
                    frontRightSelected = true
                    bindingTpmsTrend.include3.trendButtons.buttonFrontRight.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                    bindingTpmsTrend.include3.trendButtons.buttonFrontRight.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    addChartDataSet("FR")
                } else {
                    frontRightSelected = false
                    bindingTpmsTrend.include3.trendButtons.buttonFrontRight.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                    bindingTpmsTrend.include3.trendButtons.buttonFrontRight.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    removeChartData("FR")
                }
                onCheckSelectedTyrePosition()
            }
            bindingTpmsTrend.include3.trendButtons.buttonRearLeft -> {
                if (!rearLeftSelected) {
                    tirePosition = "2A"
                    rearLeftSelected = true
                    bindingTpmsTrend.include3.trendButtons.buttonRearLeft.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                    bindingTpmsTrend.include3.trendButtons.buttonRearLeft.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    addChartDataSet("RL")

                } else {
                    rearLeftSelected = false
                    bindingTpmsTrend.include3.trendButtons.buttonRearLeft.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                    bindingTpmsTrend.include3.trendButtons.buttonRearLeft.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    removeChartData("RL")
                }
                onCheckSelectedTyrePosition()
            }
            bindingTpmsTrend.include3.trendButtons.buttonRearRight -> {
                if (!rearRightSelected) {
                    tirePosition = "2B"
                    rearRightSelected = true
                    bindingTpmsTrend.include3.trendButtons.buttonRearRight.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                    bindingTpmsTrend.include3.trendButtons.buttonRearRight.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    addChartDataSet("RR")
                } else {
                    rearRightSelected = false
                    bindingTpmsTrend.include3.trendButtons.buttonRearRight.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                    bindingTpmsTrend.include3.trendButtons.buttonRearRight.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    removeChartData("RR")
                }
                onCheckSelectedTyrePosition()
            }
            bindingTpmsTrend.include3.trendButtons.buttonStephani -> {
                if (!stephaniSelected) {
                    tirePosition = "3A"
                    stephaniSelected = true
                    bindingTpmsTrend.include3.trendButtons.buttonStephani.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background_selected)
                    bindingTpmsTrend.include3.trendButtons.buttonStephani.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.white
                        )
                    )
                    addChartDataSet("ST")
                } else {
                    stephaniSelected = false
                    bindingTpmsTrend.include3.trendButtons.buttonStephani.background =
                        ContextCompat.getDrawable(this, R.drawable.button_trend_background)
                    bindingTpmsTrend.include3.trendButtons.buttonStephani.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.button_text_color_not_selected
                        )
                    )
                    removeChartData("ST")
                }
                onCheckSelectedTyrePosition()
            }

            // Hides the alert panel without changing any selection or chart state.
            bindingTpmsTrend.include3.trendData.imageViewCloseDialog -> {
                bindingTpmsTrend.include3.trendData.layoutAlertView.visibility = View.GONE
            }
        }


    }

}
