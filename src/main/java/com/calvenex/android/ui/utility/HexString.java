package com.calvenex.android.ui.utility;

/**
 * Hex text of the bytes a device hands over. Java, so callers may treat the result as nullable or
 * not.
 */
public final class HexString {

  private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

  private HexString() {
  }

  /** Two upper-case digits per byte, e.g. {0x0A, (byte) 0xFF} gives "0AFF". */
  public static String bytesToHex(byte[] bytes) {
    // An empty array gives "", and the result is always twice the array's length.
    char[] chars = new char[bytes.length * 2];
    for (int i = 0; i < bytes.length; i++) {
      // The & 0xFF comes before the shift. A negative byte would otherwise keep its sign and index
      // past the 16-entry table.
      chars[i * 2] = DIGITS[(bytes[i] & 0xFF) >>> 4];
      chars[i * 2 + 1] = DIGITS[bytes[i] & 0x0F];
    }
    return new String(chars);
  }
}
