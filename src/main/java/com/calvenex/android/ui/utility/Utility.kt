package com.calvenex.android.ui.utility

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.core.location.LocationManagerCompat
import com.calvenex.android.extensions.isConnected
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * App-wide helpers. Formats: readings, alerts and tyre events carry local "dd/MM/yyyy HH:mm:ss";
 * the server speaks UTC ISO 8601 ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), and car-care dates without a
 * time travel as "yyyy-MM-dd"; the date pickers show "dd MMM yyyy". Pressures are stored in whole
 * psi and temperatures in whole °C; the user's units apply only on display and input.
 */
object Utility {

    private const val LOCAL_DATE_TIME = "dd/MM/yyyy HH:mm:ss"
    private const val LOCAL_DATE = "dd/MM/yyyy"
    private const val PICKER_DATE = "dd MMM yyyy"
    private const val SQL_DATE_TIME = "yyyy-MM-dd HH:mm:ss"
    private const val ISO_DATE = "yyyy-MM-dd"
    private val ISO_DATE_TIMES = arrayOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'")

    private const val KPA_PER_PSI = 6.894757
    private const val PSI_PER_BAR = 14.503774

    /**
     * A new formatter per call, because SimpleDateFormat keeps state and must not be shared across
     * threads. Strict mode rejects dates such as 31/02.
     */
    private fun format(pattern: String, utc: Boolean = false) =
        SimpleDateFormat(pattern, Locale.US).apply {
            isLenient = false
            timeZone = if (utc) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()
        }

    private fun parse(value: String?, pattern: String, utc: Boolean = false): Date? {
        // Null or empty text reads as no date, never as the epoch.
        if (value.isNullOrEmpty()) return null
        // The whole text must match, so a date-time is not taken for a bare date.
        val position = ParsePosition(0)
        val date = format(pattern, utc).parse(value, position)
        // For example, "05/03/2024 10:00:00" read as "dd/MM/yyyy" stops at index 10 and gives
        // null.
        return if (position.index == value.length) date else null
    }

    /**
     * The millisecond form is tried first. A value without milliseconds falls through to the
     * second pattern.
     */
    private fun parseIsoDateTime(value: String?): Date? =
        ISO_DATE_TIMES.firstNotNullOfOrNull { parse(value, it, utc = true) }

    /** A server date: an ISO date-time in UTC, or a plain "yyyy-MM-dd" date. */
    private fun parseServerDate(value: String?): Date? =
        parseIsoDateTime(value) ?: parse(value, ISO_DATE)

    /**
     * Always writes the millisecond form, e.g. "2024-03-05T08:15:00.000Z".
     */
    private fun toIso(date: Date): String = format(ISO_DATE_TIMES[0], utc = true).format(date)

    // ---- current time -------------------------------------------------------------------------

    fun getCurrentDate(): String = format(LOCAL_DATE).format(Date())

    fun getCurrentDateAndTime(): String = format(LOCAL_DATE_TIME).format(Date())

    /**
     * One second ahead, so its text never equals getCurrentDateAndTime's text taken at the same
     * moment.
     */
    fun getCurrentDateAndTimeAdding1Sec(): String =
        format(LOCAL_DATE_TIME).format(Date(System.currentTimeMillis() + 1000))

    /** Local time as SQLite's DATETIME() reads it, so alerts sort by it. */
    fun getCurrentDateTime(): String = format(SQL_DATE_TIME).format(Date())

    fun getCurrentDateAndTimeForFile(): String = format("yyyyMMdd_HHmmss").format(Date())

    /**
     * daysToAdd may be negative, and the Calendar rolls across month and year ends.
     */
    fun getCurrentDateByMonthName(daysToAdd: Int = 0): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, daysToAdd)
        return format(PICKER_DATE).format(calendar.time)
    }

    // ---- local <-> UTC ------------------------------------------------------------------------

    /** A local reading time to the UTC ISO form the cloud stores. */
    fun getLocalToUTCDate(localDateTime: String): String =
        parse(localDateTime, LOCAL_DATE_TIME)?.let { toIso(it) } ?: localDateTime

    fun convertUTCtoLocalDateTime(utcDateTime: String): String? =
        parseIsoDateTime(utcDateTime)?.let { format(LOCAL_DATE_TIME).format(it) }

    fun convertUTCtoLocalDateTimeCloud(utcDateTime: String): String? =
        parseIsoDateTime(utcDateTime)?.let { format(SQL_DATE_TIME).format(it) }

    fun convertUTCtoMilliSeconds(utcDateTime: String): Long? = parseIsoDateTime(utcDateTime)?.time

    /**
     * Returns the input unchanged when it can't be read, unlike the nullable forms around it.
     */
    fun convertUTCtoLocal(utcDateTime: String): String =
        parseIsoDateTime(utcDateTime)?.let { format("dd/MM/yyyy hh:mm a").format(it) } ?: utcDateTime

    fun convertUTCtoLocalCustom(utcDateTime: String?): String? =
        parseIsoDateTime(utcDateTime)?.let { format("dd MMM yyyy hh:mm a").format(it) }

    fun convertUTCtoLocalDate(utcDateTime: String): String =
        parseServerDate(utcDateTime)?.let { format(PICKER_DATE).format(it) } ?: utcDateTime

    /** A server date to the "dd/MM/yyyy" form that [getDaysBetweenTwoDates] compares. */
    fun convertUTCToLocalOdometer(utcDateTime: String?): String =
        parseServerDate(utcDateTime)?.let { format(LOCAL_DATE).format(it) } ?: utcDateTime.orEmpty()

    /** Trip queries take local calendar dates. */
    fun convertISOToLocalDateFormat(isoDateTime: String?): String? =
        parseServerDate(isoDateTime)?.let { format(ISO_DATE).format(it) }

    fun addDay(isoDateTime: String, days: Int): String? {
        val date = parseServerDate(isoDateTime) ?: return null
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Adding by DAY_OF_YEAR carries into month and year: "2024-12-31" plus 1 gives
        // "2025-01-01".
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return format(ISO_DATE).format(calendar.time)
    }

    fun getHoursBetweenTwoDatesAndTime(startDateTime: String, endDateTime: String): String {
        val start = parseIsoDateTime(startDateTime) ?: return ""
        val end = parseIsoDateTime(endDateTime) ?: return ""
        // Minutes are truncated, so 90.5 minutes gives "1 hr 30 min". An end before the start
        // gives negative parts, e.g. "-1 hr -30 min".
        val minutes = TimeUnit.MILLISECONDS.toMinutes(end.time - start.time)
        return "${minutes / 60} hr ${minutes % 60} min"
    }

    // ---- car-care dates -----------------------------------------------------------------------

    /** A picked date with the current time of day, so entries of one day keep their order. */
    fun convertLocalToISODateTime(localDate: String): String {
        val date = parse(localDate, PICKER_DATE) ?: return localDate
        val now = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Milliseconds stay 0 from the parsed date, so the result always ends ".000Z".
        calendar.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, now.get(Calendar.MINUTE))
        calendar.set(Calendar.SECOND, now.get(Calendar.SECOND))
        return toIso(calendar.time)
    }

    /** A picked date, or the "dd/MM/yyyy" date the add-service screen starts with. */
    fun convertLocalToISO(localDate: String): String =
        (parse(localDate, PICKER_DATE) ?: parse(localDate, LOCAL_DATE))?.let { format(ISO_DATE).format(it) } ?: localDate

    fun convertISODateTimeToLocalDate(isoDateTime: String?): String? =
        parseIsoDateTime(isoDateTime)?.let { format(PICKER_DATE).format(it) }

    fun convertUTCToLocal(date: String?): String? =
        parseServerDate(date)?.let { format(PICKER_DATE).format(it) }

    fun getParseDate(date: String?): String = convertUTCToLocal(date) ?: date.orEmpty()

    fun getParseDateHistoryFromDateTime(source_date_format: String?): String? =
        convertISODateTimeToLocalDate(source_date_format)

    /**
     * Takes only a bare "yyyy-MM-dd". A date-time gives null.
     */
    fun getParseDateHistory(source_date_format: String?): String? =
        parse(source_date_format, ISO_DATE)?.let { format(PICKER_DATE).format(it) }

    fun getReminderAlarmDate(reminderDate: String): String = getParseDate(reminderDate)

    /**
     * The alarm for a picked reminder date, [daysBefore] days early at 09:00; null when the date
     * can't be read or that moment has passed.
     */
    fun getReminderPreviousDate(daysBefore: Int, date: String): Calendar? {
        val reminderDate = parse(date, PICKER_DATE) ?: return null
        val calendar = Calendar.getInstance()
        calendar.time = reminderDate
        // A reminder on 10 Mar with daysBefore 3 gives 7 Mar 09:00 local, with minutes and seconds
        // left at 0 from the parse.
        calendar.add(Calendar.DAY_OF_YEAR, -daysBefore)
        calendar.set(Calendar.HOUR_OF_DAY, 9)
        return if (calendar.timeInMillis > System.currentTimeMillis()) calendar else null
    }

    /** Whole days from [fromDate] to [toDate], both "dd/MM/yyyy"; 0 when either can't be read. */
    fun getDaysBetweenTwoDates(fromDate: String, toDate: String): Long {
        // Read as UTC so that a daylight-saving change can't shorten a day.
        val from = parse(fromDate, LOCAL_DATE, utc = true) ?: return 0
        val to = parse(toDate, LOCAL_DATE, utc = true) ?: return 0
        // "01/03/2024" to "05/03/2024" gives 4. Swapped, it gives -4.
        return TimeUnit.MILLISECONDS.toDays(to.time - from.time)
    }

    fun getDateFromTimestamp(date: String): String =
        parse(date, LOCAL_DATE)?.let { format(PICKER_DATE).format(it) } ?: date

    // ---- local reading times ------------------------------------------------------------------

    fun getTimeInBritishFormat(localDateTime: String): String? =
        parse(localDateTime, LOCAL_DATE_TIME)?.let { format("dd/MM/yyyy hh:mm a").format(it) }

    fun convertDateTimeForWidget(localDateTime: String): String =
        parse(localDateTime, LOCAL_DATE_TIME)?.let { format("dd MMM, hh:mm a").format(it) } ?: localDateTime

    /** "N sec ago", "N min ago", "N hour ago" or "N day ago"; the view counts on from it. */
    fun getDateDifferenceValue(localDateTime: String): String {
        val date = parse(localDateTime, LOCAL_DATE_TIME) ?: return ""
        // A time ahead of the device clock counts as 0 seconds, never as a negative age.
        val seconds = maxOf(0L, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - date.time))
        return when {
            seconds < 60 -> "$seconds sec ago"
            seconds < 3600 -> "${seconds / 60} min ago"
            // 7200 seconds gives "2 hour ago". The unit word stays singular for any count.
            seconds < 86400 -> "${seconds / 3600} hour ago"
            else -> "${seconds / 86400} day ago"
        }
    }

    /** True when [storedDateTime] is later than [cloudDateTime], so the stored reading wins. */
    fun getDateDiffernceBetweenTwoDates(cloudDateTime: String, storedDateTime: String): Boolean {
        val cloud = parse(cloudDateTime, LOCAL_DATE_TIME) ?: return false
        val stored = parse(storedDateTime, LOCAL_DATE_TIME) ?: return false
        // Equal times give false, so the cloud reading is kept.
        return stored.after(cloud)
    }

    private fun ageInMillis(localDateTime: String): Long? =
        parse(localDateTime, LOCAL_DATE_TIME)?.let { System.currentTimeMillis() - it.time }

    fun isDetectedBefore10minutes(localDateTime: String): Boolean =
        ageInMillis(localDateTime)?.let { it > TimeUnit.MINUTES.toMillis(10) } ?: true

    fun isDetectedWithin10Lastminutes(localDateTime: String): Boolean =
        ageInMillis(localDateTime)?.let { it <= TimeUnit.MINUTES.toMillis(10) } ?: false

    fun isDetectedWithinLast2minutes(localDateTime: String): Boolean =
        ageInMillis(localDateTime)?.let { it <= TimeUnit.MINUTES.toMillis(2) } ?: false

    // ---- units --------------------------------------------------------------------------------

    /** psi to the display unit: whole psi and kPa, bar with two decimals. */
    fun getPressureValue(psi: Int, pressureUnit: String): String = when (pressureUnit) {
        "KPA" -> (psi * KPA_PER_PSI).roundToInt().toString()
        "BAR" -> String.format(Locale.US, "%.2f", psi / PSI_PER_BAR)
        else -> psi.toString()
    }

    /** A value typed in the display unit back to whole psi. */
    fun getPSIPressureValue(value: Double, pressureUnit: String): String = when (pressureUnit) {
        "KPA" -> (value / KPA_PER_PSI).roundToInt().toString()
        "BAR" -> (value * PSI_PER_BAR).roundToInt().toString()
        else -> value.roundToInt().toString()
    }

    fun getUnitLabel(pressureUnit: String): String = when (pressureUnit) {
        "KPA" -> "kPa"
        "BAR" -> "bar"
        else -> "psi"
    }

    fun getTemperatureValue(celsius: Int, temperatureUnit: String): String =
        if (temperatureUnit == "F") (celsius * 9 / 5.0 + 32).roundToInt().toString() else celsius.toString()

    fun getCentigrateTemperatureValue(value: Int, temperatureUnit: String): String =
        if (temperatureUnit == "F") ((value - 32) * 5 / 9.0).roundToInt().toString() else value.toString()

    fun getTemperatureUnit(temperatureUnit: String): String = if (temperatureUnit == "F") "°F" else "°C"

    // ---- hex, text and checksums for the device commands --------------------------------------

    fun getInputBytes(hex: String): ByteArray {
        // Expects an even count of hex digits. An odd last digit is dropped, and validateHexString
        // does not check the length.
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            bytes[i] = ((Character.digit(hex[i * 2], 16) shl 4) + Character.digit(hex[i * 2 + 1], 16)).toByte()
        }
        return bytes
    }

    /**
     * Lower case with no padding: 10 gives "a".
     */
    fun getIntToHex(value: Int): String = Integer.toHexString(value)

    fun hexToDec(hex: String): Int = Integer.parseInt(hex, 16)

    /**
     * Two upper-case digits per UTF-8 byte: "A" gives "41", and "é" gives "C3A9".
     */
    fun stringToHex(text: String): String =
        text.toByteArray(Charsets.UTF_8).joinToString("") { String.format("%02X", it) }

    /**
     * ISO-8859-1 maps each byte to exactly one char, so no byte is lost or replaced.
     */
    fun hexToAscii(hex: String): String = String(getInputBytes(hex), Charsets.ISO_8859_1)

    fun validateHexString(text: String): Boolean = text.matches(Regex("[0-9A-Fa-f]+"))

    /** Left-pads [text] with [count] zeros. */
    fun addBeforeZero(count: Int, text: String): String = "0".repeat(maxOf(0, count)) + text

    /** Right-pads [text] with [count] spaces. */
    fun addSpace(count: Int, text: String): String = text + " ".repeat(maxOf(0, count))

    /** The tracker's frame checksum: CRC-16/CCITT-FALSE, four upper-case hex digits. */
    fun getCRC(bytes: ByteArray, length: Int): String {
        // Seed 0xFFFF, polynomial 0x1021, no reflection. The ASCII "123456789" gives "29B1".
        var crc = 0xFFFF
        for (i in 0 until length) {
            crc = crc xor ((bytes[i].toInt() and 0xFF) shl 8)
            repeat(8) {
                // crc grows past 16 bits between rounds. The test reads only bit 15, and the
                // higher bits are cut off by the final mask.
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
        }
        return String.format("%04X", crc and 0xFFFF)
    }

    /** CRC-16/ARC, the checksum of an OBD unit's codec 12 command packet. */
    fun getARCCRC(bytes: ByteArray, length: Int): String {
        // Seed 0, reflected polynomial 0xA001. The ASCII "123456789" gives 0xBB3D.
        var crc = 0
        for (i in 0 until length) {
            crc = crc xor (bytes[i].toInt() and 0xFF)
            repeat(8) {
                crc = if (crc and 1 != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
            }
        }
        // Lower case and unpadded, unlike getCRC: 0x0A1F gives "a1f", not "0A1F".
        return Integer.toHexString(crc)
    }

    /** The tyre number a HUD expects in a swap command: "1A" is "01", "1B" "02" ... "3A" "05". */
    fun getTireSwapTyreNumber(position: String): String {
        // An unknown position has index -1 and comes out as "00".
        val index = listOf("1A", "1B", "2A", "2B", "3A").indexOf(position) + 1
        return String.format("%02X", index)
    }

    /** A Nordic DFU bootloader advertises under the device address plus one. */
    fun getBootLoaderMacAddress(macAddress: String): String {
        // Only the last octet changes: "…:0F" gives "…:10", and "…:FF" wraps to "…:00" without
        // carrying into the octet before it.
        val lastByte = (macAddress.substringAfterLast(':').toInt(16) + 1) and 0xFF
        return macAddress.substringBeforeLast(':') + ":" + String.format("%02X", lastByte)
    }

    // ---- device -------------------------------------------------------------------------------

    @SuppressLint("HardwareIds")
    fun getDeviceID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getDeviceModel(): String = Build.MODEL

    fun getOSVersion(): Int = Build.VERSION.SDK_INT

    /** The version this build reports to the server (RingtoneActivity sends the same). */
    fun getAppVersion(): String = "4.3.0"

    fun isMarshMallow(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    fun isSnowCone(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

    fun isInternetAvailable(context: Context): Boolean =
        isConnected(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)

    fun isLocationServiceEnabled(context: Context): Boolean =
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)

    @Suppress("DEPRECATION")
    fun isBluetoothSupported(): Boolean = BluetoothAdapter.getDefaultAdapter() != null

    @Suppress("DEPRECATION")
    fun isBluetoothEnabled(): Boolean = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

    /** Callers hold BLUETOOTH_CONNECT; from Android 13 only the system dialog may switch it on. */
    @SuppressLint("MissingPermission")
    @Suppress("DEPRECATION")
    fun enableBluetooth(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        } else {
            // enable() only starts the switch-on and returns at once, so the adapter may not be on
            // yet when this returns.
            BluetoothAdapter.getDefaultAdapter()?.enable()
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannelForOreoAndAbove(context: Context, channelName: String, channelId: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose ID already exists does not change its importance or sound, so
        // this is safe to call on every start.
        notificationManager.createNotificationChannel(
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
}
