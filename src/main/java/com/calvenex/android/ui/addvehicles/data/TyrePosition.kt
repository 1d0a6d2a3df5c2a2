package com.calvenex.android.ui.addvehicles.data

/**
 * A tyre's place: axle number and letter. [position] is what is stored and sent; toString gives
 * the same, since callers compare both.
 */
enum class TyrePosition(val position: String) {
    TYRE_1A("1A"),
    TYRE_1B("1B"),
    TYRE_2A("2A"),
    TYRE_2B("2B"),
    TYRE_2C("2C"),
    TYRE_2D("2D"),
    TYRE_3A("3A"),
    TYRE_3B("3B"),
    TYRE_3C("3C"),
    TYRE_3D("3D"),
    TYRE_4A("4A"),
    TYRE_4B("4B");

    /**
     * Returns the stored code rather than the constant name, e.g. TYRE_2C gives "2C".
     */
    override fun toString() = position
}
