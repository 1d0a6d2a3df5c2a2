/*
 * Builds 25 sample items once, when the object is first used, and keeps each in an ordered list
 * and in a map keyed by its id; it also holds column header arrays and label strings for sensor
 * readings.
 */
package com.calvenex.android.ui.sensorDebug.dummy

object Content {

    /**
     * A list of sample (dummy) items.
     */
    val ITEMS: MutableList<DummyItem> = ArrayList()

    /**
     * A map of sample (dummy) items, by ID.
     */
    val ITEM_MAP: MutableMap<String, DummyItem> = HashMap()

    const val COUNT = 25

    /**
     * This block must stay below ITEMS and ITEM_MAP: initializers run in source order, so moving
     * it above them would make addItem touch fields not yet set.
     */
    init {
        // Add some sample items.
        for (i in 1..COUNT) {
            addItem(createDummyItem(i))
        }
    }

    val CALVENEX_HEADERS = arrayOf("Sr No.", "Tag Mac ID", "Date Time",
        "Pressure (PSI)", "Temperature (°C)", "Battery (%)", "Event Flags",
        "Vibrations on X Axis (g)", "Vibrations on Z Axis (g)", "RSSI", "Tire Tamper Count",
        "Tag Tamper Count", "Impact Counter", "Internal temperature/Firmware version", "Tag Status")

    val CALVENEX_HEADERS_SMARTTYRE = arrayOf("Sr No.", "Mac Address", "Vehicle No", "Tyre Position", "Date Time",
        "Pressure (PSI)", "Temperature (°C)", "Battery (%)", "Event Flags",
        "Vibrations on X Axis (g)", "Vibrations on Z Axis (g)", "RSSI", "Tire Tamper Count",
        "Tag Tamper Count", "Impact Counter", "Internal temperature/Firmware version", "Tag Status")

    @JvmField
    val TEMPERATURE = "Temperature (°C)"

    @JvmField
    val HUMIDITY = "Humidity (%)"

    @JvmField
    val PRESSURE = "Pressure (mBar)"

    @JvmField
    val SURFACE_TEMPERATURE = "Surface Temperature (°C)"

    @JvmField
    val VIBRATION_X = "Vibration X (m/s²)"

    @JvmField
    val VIBRATION_Y = "Vibration Y (m/s²)"

    @JvmField
    val VIBRATION_Z = "Vibration Z (m/s²)"

    /**
     * The getter builds a new array on every read, so a caller may change the returned array
     * without affecting later reads.
     */
    val CRAIDLR_HEADERS: Array<String>
        get() = arrayOf("Sr No.", "Tag Mac ID", "Date Time", TEMPERATURE, HUMIDITY, PRESSURE, "Battery Level (%)",
            SURFACE_TEMPERATURE, VIBRATION_X, VIBRATION_Y, VIBRATION_Z, "RSSI Value")

    /**
     * A repeated id is appended to the list a second time, but the map keeps only the last item
     * with that id.
     */
    fun addItem(item: DummyItem) {
        ITEMS.add(item)
        ITEM_MAP[item.id] = item
    }

    fun createDummyItem(position: Int): DummyItem {
        return DummyItem(position.toString(), "Item $position", makeDetails(position))
    }

    /**
     * The text has one header line plus one extra line per unit of position, so position 3 gives
     * four lines.
     */
    fun makeDetails(position: Int): String {
        val builder = StringBuilder()
        builder.append("Details about Item: ").append(position)
        for (i in 0 until position) {
            builder.append("\nMore details information here.")
        }
        return builder.toString()
    }

    /**
     * A dummy item representing a piece of content.
     */
    class DummyItem(val id: String, val content: String, val details: String) {
        /**
         * Returning content means a list that shows items through toString displays "Item 3"
         * rather than an object name.
         */
        override fun toString(): String = content
    }
}
