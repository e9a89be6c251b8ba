/*
 * Converts between bytes, hex text and big-endian integers, and finds a fixed seven-byte marker
 * pattern in received buffers. Most methods read bytes as unsigned by masking with 255.
 * parseByteRange passes bytesToHex output into Integer.parseInt to read a number from part of a
 * buffer.
 */
package app.util;

import com.telmeno.clibrary.CLibrary;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class ByteUtils {
    public static String toHex(byte b) {
        // Masking stops sign extension, so -1 gives ff rather than ffffffff; single digits are
        // padded, so 10 becomes 0A.
        String hex = Integer.toHexString(b & 255);
        if (hex.length() == 1) {
            hex = '0' + hex;
        }

        return hex.toUpperCase();
    }

    public static int toUnsigned(byte value) {
        return value & 0xFF;
    }

    public static String bytesToHex(byte[] data) {
        return CLibrary.bytesToHexString(data);
    }

    public static int bytesToInt(byte[] bArr) {
        // Returns Integer.MIN_VALUE for null or more than four bytes, and 0 for an empty array.
        // The bytes are big-endian, so {0x01, 0x02} gives 258, and four bytes with the top bit set
        // give a negative int.
        if (bArr == null || bArr.length > 4) {
            return -2147483648;
        } else {
            int ret = 0;

            for (int i = bArr.length - 1; i >= 0; --i) {
                ret += (bArr[i] & 255) << (bArr.length - 1 - i) * 8;
            }

            return ret;
        }
    }

    public static String toUtf8String(byte[] data) {
        String result = null;
        try {
            result = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return result;
    }

    public static int findLastTailMarker(byte[] data) {
        // Starting at length - 7 keeps i + 5 in bounds and matches only a full seven-byte marker.
        // The index just past it is returned, so a marker at 10 in a 20-byte buffer gives 17;
        // buffers shorter than 7 give -1.
        for (int i = data.length - 7; i >= 0; i--) {
            if (data[i] == -64 && data[i + 3] == 127 && data[i + 5] == 120) {
                return i + 7;
            }
        }
        return -1;
    }

    public static int findFirstMarker(byte[] rxBuffer) {
        // Runs the same marker test scanning forward, with the same last start as
        // findLastTailMarker, and returns the start index.
        for (int i = 0; i < rxBuffer.length - 6; i++) {
            if (rxBuffer[i] == -64 && rxBuffer[i + 3] == 127 && rxBuffer[i + 5] == 120)
                return i;
        }
        return -1;
    }

    public static int trimmedLength(byte[] buffer) {
        int p = buffer.length - 1;
        // Skips trailing zero bytes only, so {1, 0, 2, 0, 0} gives 3 and an all-zero buffer gives
        // 0.
        while (p >= 0 && buffer[p] == 0)
            p--;
        return p + 1;
    }

    public static byte hexCharToByte(char c) {
        // Characters outside 0-9 and A-F give -1.
        return (byte)(("0123456789ABCDEF")).indexOf(c);
    }

    public static byte[] hexToBytes(String hex) {
        if (hex != null && !hex.equals("")) {
            hex = hex.toUpperCase();
            // Upper-casing lets lowercase input through; an odd length drops the last digit, so
            // ABC gives the single byte 0xAB. Null or empty input returns null.
            int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[len];

            for(int i = 0; i < len; ++i) {
                int pos = i * 2;
                bytes[i] = (byte)(hexCharToByte(chars[pos]) << 4 | hexCharToByte(chars[pos + 1]));
            }

            return bytes;
        } else {
            return null;
        }
    }

    public static byte intToByte(int i) {
        return (byte)(i & 255);
    }

    public static byte[] longToBytes(long num, int size) {
        byte[] byteNum = new byte[size];
        // Writes the low size bytes of num, most significant first, so 0x1234 with size 2 gives
        // {0x12, 0x34}. A size outside 1 to 8 matches no case and returns a zero-filled array of
        // that length.
        switch (size) {
            case 1:
                byteNum[0] = (byte) ((num >> 0) & 0xff);
                break;
            case 2:
                byteNum[1] = (byte) ((num >> 0) & 0xff);
                byteNum[0] = (byte) ((num >> 8) & 0xff);
                break;
            case 3:
                byteNum[2] = (byte) ((num >> 0) & 0xff);
                byteNum[1] = (byte) ((num >> 8) & 0xff);
                byteNum[0] = (byte) ((num >> 16) & 0xff);
                break;
            case 4:
                byteNum[3] = (byte) ((num >> 0) & 0xff);
                byteNum[2] = (byte) ((num >> 8) & 0xff);
                byteNum[1] = (byte) ((num >> 16) & 0xff);
                byteNum[0] = (byte) ((num >> 24) & 0xff);
                break;
            case 5:
                byteNum[4] = (byte) ((num >> 0) & 0xff);
                byteNum[3] = (byte) ((num >> 8) & 0xff);
                byteNum[2] = (byte) ((num >> 16) & 0xff);
                byteNum[1] = (byte) ((num >> 24) & 0xff);
                byteNum[0] = (byte) ((num >> 32) & 0xff);
                break;
            case 6:
                byteNum[5] = (byte) ((num >> 0) & 0xff);
                byteNum[4] = (byte) ((num >> 8) & 0xff);
                byteNum[3] = (byte) ((num >> 16) & 0xff);
                byteNum[2] = (byte) ((num >> 24) & 0xff);
                byteNum[1] = (byte) ((num >> 32) & 0xff);
                byteNum[0] = (byte) ((num >> 40) & 0xff);
                break;
            case 7:
                byteNum[6] = (byte) ((num >> 0) & 0xff);
                byteNum[5] = (byte) ((num >> 8) & 0xff);
                byteNum[4] = (byte) ((num >> 16) & 0xff);
                byteNum[3] = (byte) ((num >> 24) & 0xff);
                byteNum[2] = (byte) ((num >> 32) & 0xff);
                byteNum[1] = (byte) ((num >> 40) & 0xff);
                byteNum[0] = (byte) ((num >> 48) & 0xff);
                break;
            case 8:
                byteNum[7] = (byte) ((num >> 0) & 0xff);
                byteNum[6] = (byte) ((num >> 8) & 0xff);
                byteNum[5] = (byte) ((num >> 16) & 0xff);
                byteNum[4] = (byte) ((num >> 24) & 0xff);
                byteNum[3] = (byte) ((num >> 32) & 0xff);
                byteNum[2] = (byte) ((num >> 40) & 0xff);
                byteNum[1] = (byte) ((num >> 48) & 0xff);
                byteNum[0] = (byte) ((num >> 56) & 0xff);
                break;
        }
        return byteNum;
    }

    public static int parseByteRange(byte[] rxBuffer, int si, int ei, boolean is16) {
        String hex = bytesToHex(Arrays.copyOfRange(rxBuffer, si, ei));
        // ei is exclusive. The range's hex is read as base 16, or as decimal digits when is16 is
        // false, so {0x12, 0x34} gives 4660 or 1234. An empty range gives 0, and values beyond int
        // range make parseInt throw NumberFormatException.
        return hex.isEmpty() ? 
            0 : (is16 ? Integer.parseInt(hex, 16) : Integer.parseInt(hex));
    }
}
