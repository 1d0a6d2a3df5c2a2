package com.calvenex.android.ui.viewVehicle.ble;

import com.calvenex.android.beacon.CalvenexBeacon;
import com.calvenex.android.ui.utility.HexString;

import java.util.UUID;

/**
 * Decodes what Calvenex tags advertise. An iBeacon frame carries the pressure in the low byte of
 * its minor and the temperature, offset by 110, in its measured-power byte. A tag's own sensor
 * block (16 bytes, see {@link VehicleReadingParser}) holds: status, surface temperature (2 bytes),
 * pressure (2), battery %, event flags, three motion bytes, vibration velocity (2), vibration over
 * time (2) and internal temperature or pulse count (2); two-byte values are big-endian, and all
 * ones (0x7FFF for the signed temperatures) means the sensor could not measure.
 */
public final class ConversionUtils {

  private static final int AD_MANUFACTURER_DATA = 0xFF;
  private static final int INVALID = 0xFFFF;
  private static final int INVALID_TEMPERATURE = 0x7FFF;

  private ConversionUtils() {
  }

  /**
   * The Calvenex iBeacon in a raw advertisement, or null when it holds none. The MAC address is
   * left empty for the caller to fill in; {@code rssi} is the measured-power byte, 0..255.
   */
  public static CalvenexBeacon getCalvenexBeacon(byte[] bytes) {
    int i = 0;
    // The loop needs i + 1 to read each structure's type byte. A zero length marks the end of the
    // data.
    while (i + 1 < bytes.length) {
      int length = bytes[i] & 0xFF;
      if (length == 0) {
        break;
      }
      // Manufacturer data: company id (2), 0x02 0x15, UUID (16), major (2), minor (2), power (1).
      if ((bytes[i + 1] & 0xFF) == AD_MANUFACTURER_DATA && length >= 26 && i + 26 < bytes.length
          && bytes[i + 4] == 0x02 && bytes[i + 5] == 0x15
          && uuidAt(bytes, i + 6).equals(BluetoothUUID.CALVENEX_IBEACON_SERVICE_UUID.getUuid())) {
        int minor = unsigned16(bytes, i + 24);
        // Read unsigned, so a byte of 0xC5 (-59 dBm) arrives as 197.
        int power = bytes[i + 26] & 0xFF;
        return new CalvenexBeacon("", minor, power);
      }
      // A length byte counts the type byte and the data but not itself, hence the + 1.
      i += length + 1;
    }
    return null;
  }

  /** The value's big-endian bytes without leading zero bytes: 0x0120 gives {0x01, 0x20}. */
  public static byte[] decimalToByteArray(int value) {
    int length = 1;
    // Zero still gives one byte, {0x00}. 0x10000 gives three bytes, and any negative value gives
    // four.
    while (length < 4 && (value >>> (8 * length)) != 0) {
      length++;
    }
    byte[] bytes = new byte[length];
    for (int i = 0; i < length; i++) {
      bytes[length - 1 - i] = (byte) (value >>> (8 * i));
    }
    return bytes;
  }

  public static int getTagStatusByte(byte status) {
    return status & 0xFF;
  }

  /** The eight flag bits, most significant first; the first is the reed switch. */
  public static String getEventFlags(byte flags) {
    StringBuilder bits = new StringBuilder(8);
    for (int bit = 7; bit >= 0; bit--) {
      // The sign extension of >> does not matter, since & 1 keeps one bit: 0x81 gives "10000001".
      bits.append((flags >> bit) & 1);
    }
    return bits.toString();
  }

  public static boolean isInvalidData(byte[] twoBytes) {
    return unsigned16(twoBytes, 0) == INVALID;
  }

  public static boolean isInvalidVibration(byte[] twoBytes) {
    return unsigned16(twoBytes, 0) == INVALID;
  }

  public static boolean isInvalidTemperature(byte[] twoBytes) {
    // Signed fields use 0x7FFF, their largest value, as the mark, rather than the all-ones 0xFFFF.
    return unsigned16(twoBytes, 0) == INVALID_TEMPERATURE;
  }

  /** Psi, from tenths of a psi. */
  public static double calculatePressure(byte[] twoBytes) {
    // 0x0140 gives 320, so 32.0 psi.
    return unsigned16(twoBytes, 0) / 10.0;
  }

  /** °C, from signed tenths of a degree. */
  public static double calculateSurfaceTemperature(byte[] twoBytes) {
    // 0xFF38 reads as -200, so -20.0 °C.
    return signed16(twoBytes) / 10.0;
  }

  /** °C, from signed tenths of a degree. */
  public static double calculateInternalTemperature(byte[] twoBytes) {
    return signed16(twoBytes) / 10.0;
  }

  /** mm/s, from hundredths. */
  public static double calculateVibrationVelocity(byte[] twoBytes) {
    // 0x04D2 gives 1234, so 12.34 mm/s.
    return unsigned16(twoBytes, 0) / 100.0;
  }

  public static String bytesToHex(byte[] bytes) {
    return HexString.bytesToHex(bytes);
  }

  private static int unsigned16(byte[] bytes, int offset) {
    // Reads bytes offset and offset + 1. A shorter array throws.
    return ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
  }

  private static int signed16(byte[] twoBytes) {
    return (short) unsigned16(twoBytes, 0);
  }

  private static UUID uuidAt(byte[] bytes, int offset) {
    long most = 0;
    long least = 0;
    for (int i = 0; i < 8; i++) {
      // The first eight bytes form the high half and the next eight the low half, both big-endian
      // as the UUID is sent.
      most = (most << 8) | (bytes[offset + i] & 0xFF);
      least = (least << 8) | (bytes[offset + 8 + i] & 0xFF);
    }
    return new UUID(most, least);
  }
}
