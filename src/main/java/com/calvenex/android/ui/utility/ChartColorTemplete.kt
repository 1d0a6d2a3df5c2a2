package com.calvenex.android.ui.utility

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * The colour getters parse their literal with rgb, so a literal that is not hex would throw
 * NumberFormatException at call time.
 */
object ChartColorTemplete {
     fun getFrontLeftColor(): Int {

        val colorString = "#0B9AEA"
        return rgb(colorString)
    }

     fun getFrontRightColor(): Int {
        val colorString = "#4CAF50"
        return rgb(colorString)
    }

     fun getRightLeftColor(): Int {
        val colorString = "#FFC107"
        return rgb(colorString)
    }

     fun getRightRightColor(): Int {
        val colorString = "#b36dea"
        return rgb(colorString)
    }
    @ColorInt
    fun getHoloBlue(): Int {
        return Color.rgb(51, 181, 229)
    }

    @ColorInt
    fun getStephaniColor(): Int {
        return Color.rgb(244, 67, 54)
    }
    /**
     * Method to parse hex color to rgb
     *
     * @param hex pass hex color String
     * @return int color
     */
     fun rgb(hex: String): Int {

        // Remove any '#' characters from the color string
        val color = hex.replace("#", "")

        // Convert the color string to an integer
        val colorInt = color.toLong(16).toInt()

        // Get the red, green, and blue components of the color
        val red = colorInt shr 16 and 0xFF
        // Example: "#0B9AEA" gives red 0x0B = 11, green 0x9A = 154 and blue 0xEA = 234.
        val green = colorInt shr 8 and 0xFF
        // Only the low 24 bits are kept and Color.rgb makes the result opaque, so any alpha digits
        // in an eight-digit string are dropped.
        val blue = colorInt shr 0 and 0xFF

        // Return the color as an integer
        return Color.rgb(red, green, blue)
    }
}
