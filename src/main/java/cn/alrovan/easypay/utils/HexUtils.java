/*
 * Turns bytes into upper-case hex text, two characters per byte. Also offers an emptiness test
 * that counts the literal text "null" as empty.
 */
package cn.alrovan.easypay.utils;

public class HexUtils {
    protected static final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();


    public static String toHexString(byte[] data) {
        return new String(toHexChars(data));
    }

    public static boolean isEmpty(CharSequence src) {
        return src == null || src.length() == 0 || src.equals("null");
    }

    public static char[] toHexChars(byte[] data) {
        char[] result = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF maps negative bytes to 0..255: byte -81 gives d = 175, whose high
            // nibble 10 yields 'A' and low nibble 15 yields 'F'.
            int d = data[i] & 0xFF;
            result[2 * i] = HEX_CHARS[d >>> 4];
            result[2 * i + 1] = HEX_CHARS[d & 0x0F];
        }
        return result;
    }
}
