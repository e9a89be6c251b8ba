/*
 * Turns the characters of a five-character fault code (such as P0A3F) into the values a code
 * lookup takes: the leading system letter P, C, B, U or D (either case) becomes its type 0 to 4,
 * and each of the other four hex characters its nibble value 0 to 15. isHexLetter accepts the hex
 * letters A to F in either case; digits are checked by the callers.
 */
package app.util;

public abstract class DtcCodeUtils {
    private static final String DTC_TYPES = "PCBUD";

    public static boolean isHexLetter(String s) {
        return s != null && s.length() == 1 && "ABCDEFabcdef".indexOf(s.charAt(0)) >= 0;
    }

    public static byte toHexNibble(String s) {
        return (byte) Character.digit(s.charAt(0), 16);
    }

    public static byte toDtcType(String s) {
        return (byte) DTC_TYPES.indexOf(Character.toUpperCase(s.charAt(0)));
    }
}
