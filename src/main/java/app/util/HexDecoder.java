/*
 * Turns byte messages into hex strings and then into text in the current locale's charset, cutting
 * out fields framed by 0x5B and 0x5D bytes (ASCII '[' and ']'). Almost every decoder takes the
 * same path: copy the bytes after a fixed header offset into a zero-filled buffer, render them
 * with bytesToEscapedHex, slice the hex by marker positions, turn ZZ escapes back into 5D with
 * unescapeZZ, parse the hex pairs into bytes, and decode them with the charset picked by
 * LocaleUtil.getLanguageVariant. Slicing works on text, so a marker pair that straddles two bytes
 * sits at an odd index, and several methods test indexOf % 2 to tell those from real marker bytes.
 * Small helpers cover checksums, offset tables, length codes and a fault message chosen by
 * CLibraryClient.languageIndex.
 */
package app.util;

import app.protocol.CLibraryClient;
import com.telmeno.baselibrary.log.LogUtil;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Holds only static members, and being abstract it is never instantiated on its own.
 */
public abstract class HexDecoder {

    /**
     * Size of the zero-filled work buffer used by decodeWithUnits and parseOffsets; it is public
     * and mutable, so changing it changes how long an input those methods accept before
     * System.arraycopy throws.
     */
    public static int bufferSize = 5120;
    /**
     * Charset names passed to new String for language variants 2 and 3; if the JVM lacks one, the
     * UnsupportedEncodingException is caught and printed by each decoder.
     */
    public static String charsetCp1250 = "CP1250";
    public static String charsetBig5 = "big5";

    // ── 核心十六進位 ↔ 字節 轉換 ────────────────────────────────────────────

    /**
     * 將原始位元組陣列轉換為大寫十六進位字串，並以 "ZZ" 取代緊接在高位元組（>= 0x80）之後的 0x5D。
     */
    public static final String bytesToEscapedHex(byte[] bs) {
        StringBuffer sb = new StringBuffer(bs.length);
        String sTemp = "";
        // flag carries state from one byte to the next: 0 is an ordinary byte, 1 is a byte after a
        // high byte printed as plain hex, and 2 is a 0x5D after a high byte, which is printed as
        // ZZ.
        int flag = 0;
        for (int i = 0; i < bs.length; i++) {
            switch (flag) {
                default:
                    break;
                // Only reached when lookahead saw 0x5D after a high byte, so the current byte is
                // that 0x5D; every branch prints ZZ, and a byte below 128 returns to state 0.
                // Example: {0xB0, 0x5D, 0x41} gives "B0ZZ41", while {0x41, 0x5D} gives "415D".
                case 2:
                    if (toUnsignedByte(bs[i]) < 128) {
                        sTemp = "ZZ";
                        flag = 0;
                    } else {
                        int j = i + 1;
                        if (j < bs.length && bs[j] == (byte) 0x5D) {
                            sTemp = "ZZ";
                            flag = 2;
                        } else {
                            sTemp = "ZZ";
                            flag = 1;
                        }
                    }
                    break;

                // Second byte of a pair: printed as hex and not itself examined as a lead byte.
                case 1:
                    sTemp = Integer.toHexString(0xFF & bs[i]);
                    flag = 0;
                    break;
                case 0:
                    sTemp = Integer.toHexString(0xFF & bs[i]);
                    // A lead byte of 0x80 or more looks one byte ahead so that a 0x5D serving as
                    // its second half is escaped and is not later taken for a closing marker by
                    // the slicing code; at the array end it moves to state 1, and the loop then
                    // stops.
                    if (toUnsignedByte(bs[i]) >= 128) {
                        int j = i + 1;
                        if (j >= bs.length || bs[j] != (byte) 0x5D) {
                            flag = 1;

                        } else {
                            flag = 2;
                        }
                    }
                    break;
            }
            // Integer.toHexString drops a leading zero, so 0x05 prints as "5" and needs padding,
            // while "ZZ" is already two characters. Every byte therefore stays exactly two
            // characters wide, which keeps hex index equal to twice the byte index for the
            // offset-based callers.
            if (sTemp.length() < 2) sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 將原始位元組陣列轉換為大寫十六進位字串（去除尾端 0x00）。
     *
     * @param src 原始位元組
     * @return 大寫十六進位字串
     */
    public static final String bytesToHexUpper(byte[] src) {
        StringBuilder sb;
        try {
            int len = src.length;
            // Scans back for the last non-zero byte to drop trailing 0x00 padding; if every byte
            // is zero nothing breaks the loop and len keeps the full length, so {0, 0} gives
            // "0000" while {0x1A, 0, 0} gives "1A".
            for (int i = len - 1; i >= 0; i--) {
                if (src[i] != 0) {
                    len = i + 1;
                    break;
                }
            }
            sb = new StringBuilder(len * 2);
            for (int n = 0; n < len; n++) {
                int v = src[n] & 0xFF;
                // Character.forDigit returns lowercase letters, which is why the result is
                // upper-cased on return.
                sb.append(Character.forDigit(v >>> 4, 16));
                sb.append(Character.forDigit(v & 0xF, 16));
            }
            return sb.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 將單一位元組轉換為兩位大寫十六進位字串。
     *
     * @param b 單一位元組
     * @return 兩位大寫十六進位字串
     */
    public static final String byteToHex(byte b) {
        StringBuffer buf = new StringBuffer(1);
        // Example: 0x0A gives "a", which is padded to "0A"; the byte -1 masks to 255 and gives
        // "FF".
        String hex = Integer.toHexString(0xFF & b);
        if (hex.length() < 2) {
            buf.append(0);
        }
        return buf.append(hex.toUpperCase()).toString();
    }

    /**
     * Masks off the sign so that bytes 0x80 to 0xFF compare as 128 to 255 instead of as negative
     * values.
     */
    public static int toUnsignedByte(byte b) {
        return b & 0xFF;
    }

    /**
     * Absolute putInt: it writes four bytes at offset in the buffer's current byte order and
     * leaves its position unchanged.
     */
    public static void writeInt32(ByteBuffer buf, int offset, int value) {
        buf.putInt(offset, value);
    }

    /**
     * Reads data[start] to data[start + 3] with the first byte most significant, so {0x00, 0x00,
     * 0x01, 0x02} read from 0 gives 258; start + 3 must lie inside the array.
     */
    public static int readBigEndianInt(byte[] data, int start) {
        int result = 0;
        for (int i = start; i < start + 4; i++) {
            result = (result << 8) | (0xFF & data[i]);
        }
        return result;
    }

    // ── 區域設定感知字串解碼（content language variant） ──────────────────────

    /**
     *
     * @param data 原始位元組
     * @return 解碼後之字串，依內容語言區域設定切換編碼
     */
    public static String decodeLatin1(byte[] data) {
        String result = null;
        try {
            // ISO-8859-1 maps each byte to one char and is kept for any variant other than 1, 2 or
            // 3. The variant is read on every call, so the same bytes can decode differently after
            // the setting changes. If even this first decode throws, null is returned.
            result = new String(data, "ISO-8859-1");
            switch (LocaleUtil.getLanguageVariant()) {
                default:
                    break;
                case 1:
                    result = new String(data, "GB18030");
                    break;
                case 2:
                    result = new String(data, charsetCp1250);
                    break;
                case 3:
                    result = new String(data, charsetBig5);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 擷取十六進位字串中第二個 5B 之後、下一個 5D 之前的內容並解碼。
     *
     * @param sTemp 十六進位字串
     * @return 提取後的明文字串
     */
    public static String extractBracketed(String sTemp) {
        //先把 [ 和 ] 抽离掉
        while (sTemp.contains("5B")) {
            // A "5B" at an odd index is the low nibble of one byte plus the high nibble of the
            // next, as in "45B0", not a 0x5B byte. It is masked as YY (ZZ already stands for an
            // escaped 0x5D) so that later indexOf calls hit only real markers. Aligned hits are
            // parked as QQ so that the loop can end, and they are restored below.
            if (sTemp.indexOf("5B") % 2 == 1)
                sTemp = sTemp.replaceFirst("5B", "YY");
            else sTemp = sTemp.replaceFirst("5B", "QQ");
        }

        while (sTemp.contains("5D")) {
            // Same masking for 0x5D: misaligned hits become XX and aligned ones WW, and only the
            // WW are restored right after.
            if (sTemp.indexOf("5D") % 2 == 1)
                sTemp = sTemp.replaceFirst("5D", "XX");
            else sTemp = sTemp.replaceFirst("5D", "WW");
        }
        sTemp = sTemp.replaceAll("QQ", "5B").replaceAll("WW", "5D");

        // Keeps what lies after the second aligned 5B and before the next 5D. Example:
        // "5B015B41425D" becomes "015B41425D", then "41425D", then "4142", which decodes to "AB".
        // With fewer than two 5B the method returns "".
        if (sTemp.contains("5B")) {
            sTemp = sTemp.substring(sTemp.indexOf("5B") + 2);
            if (sTemp.contains("5B")) {
                sTemp = sTemp.substring(sTemp.indexOf("5B") + 2);

                if (sTemp.contains("5D")) {
                    sTemp = sTemp.substring(0, sTemp.indexOf("5D"));

                    // Puts the masked misaligned pairs back, YY as 5B and XX as 5D, before the
                    // field is parsed; the ZZ escapes become 5D in unescapeZZ.
                    while (sTemp.contains("YY")) {
                        sTemp = sTemp.replaceFirst("YY", "5B");
                    }
                    while (sTemp.contains("XX")) {
                        sTemp = sTemp.replaceFirst("XX", "5D");
                    }
                    // A field holding only the one-byte code 07, 08 or 09 is swapped for a fixed
                    // hex sequence before decoding.
                    if (sTemp.equals("07")) sTemp = "535344434844";
                    if (sTemp.equals("08")) sTemp = "485344434844";
                    if (sTemp.equals("09")) sTemp = "4A44434844";
                    String s = unescapeZZ(sTemp);

                    char[] tmp = s.toCharArray();
                    byte[] b = new byte[s.length() / 2];
                    for (int i = 0; i < b.length; i++) {
                        int pos = i * 2;
                        // Each pair of hex digits is rebuilt into a byte by digit lookup. A
                        // character outside 0-9 and A-F looks up as -1 and gives a wrong byte with
                        // no error, and an odd-length string loses its last digit.
                        b[i] = (byte) ("0123456789ABCDEF".indexOf(tmp[pos]) * 16
                                + "0123456789ABCDEF".indexOf(tmp[pos + 1]));
                    }
                    String s1 = "";
                    try {
                        s1 = new String(b, "ISO-8859-1");
                        // Same charset choice as decodeLatin1: ISO-8859-1 unless the variant is 1,
                        // 2 or 3.
                        switch (LocaleUtil.getLanguageVariant()) {
                            case 1:
                                s1 = new String(b, "GB18030");
                                break;
                            case 2:
                                s1 = new String(b, charsetCp1250);
                                break;
                            case 3:
                                s1 = new String(b, charsetBig5);
                                break;
                            default:
                                break;
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    //add the SSDCHD HSDCHD JDCHD
                    if (!s1.equals("")) {
                        // The unit codes in the decoded text become Chinese unit words here,
                        // unlike decodeWithUnits, which uses symbols; an empty decode falls
                        // through to the final return "".
                        if (s1.contains("SSDCHD")) {
                            s1 = s1.replaceAll("SSDCHD", "摄氏度");
                        }
                        if (s1.contains("HSDCHD")) {
                            s1 = s1.replaceAll("HSDCHD", "华氏度");
                        }
                        if (s1.contains("JDCHD")) {
                            s1 = s1.replaceAll("JDCHD", "度");
                        }
                        return s1;
                    }
                } else {
                    return "";
                }
            }
        } else {
            return "";
        }

        return "";
    }


    /**
     * @param sTemp 十六進位編碼字串
     * @return 將 ZZ 還原為 5D 後的十六進位字串
     */
    public static String unescapeZZ(String sTemp) {
        // replaceAll takes a regex, but "ZZ" has no special characters, so every literal ZZ
        // becomes 5D.
        sTemp = sTemp.replaceAll("ZZ", "5D");
        return sTemp;
    }

    /**
     * 從 bytes[9] 開始轉為十六進位字串，擷取第二個 5B 與其後 5D 之間的內容並解碼。
     *
     * @param bytes 原始位元組
     * @return 解碼後的明文字串
     */
    public static String decodeBracketedOffset9(byte[] bytes) {
        // Bytes from index 9 on are copied into a zero-filled 1024-byte buffer, so the input must
        // hold between 9 and 1033 bytes or arraycopy throws; the zero tail shows up as "00" pairs
        // after the data.
        byte[] bufTemp = new byte[1024];
        System.arraycopy(bytes, 9, bufTemp, 0, bytes.length - 9);
        return extractBracketed(bytesToEscapedHex(bufTemp));
    }

    // ── 特定位置解碼與擷取 ──────────────────────────────────────────────────
    /**
     * 擷取十六進位字串中 5B 與 5D 兩標記之間的內容；奇數位置的 5D 視為資料保留。
     *
     * @param s 十六進位字串
     * @return 擷取之子字串
     */
    public static String unescapeBrackets(String s) {
        // Each pass looks at the first 5D. A misaligned one is masked as XX and kept as data,
        // while an aligned one cuts the string to the span after the first 5B and before that 5D.
        // Example: in "005B41425D00" the 5D is at index 8, so the result is "4142". After the cut
        // no 5D remains, so the loop stops.
        while (s.contains("5D")) {
            if (s.indexOf("5D") % 2 == 1)
                s = s.replaceFirst("5D", "XX");
            else
                s = s.substring(s.indexOf("5B") + 2, s.indexOf("5D"));
        }
        // XX can only come from the masking above, because the hex input holds only digits and ZZ.
        while (s.contains("XX")) {
            s = s.replaceFirst("XX", "5D");
        }
        return s;
    }

    /**
     * 將原始位元組轉為十六進位字串，並回傳從第 12 個十六進位字元（byte offset 6）開始的部分。
     *
     * @param bytes 原始位元組
     * @return 十六進位字串片段
     */
    public static String decodeFromOffset12(byte[] bytes) {
        String sTemp = bytesToEscapedHex(bytes);

        // Twelve hex characters are the first six bytes, since every byte, escaped or not, is two
        // characters wide; an input shorter than six bytes throws.
        sTemp = sTemp.substring(12);
        return sTemp;
    }

    /**
     * 從 bytes[6] 開始，擷取第一個 5B 與最後一個 5D 之間的十六進位，將 ZZ 還原為 5D 後轉換為字串。
     *
     * @param bytes 原始位元組
     * @return 解碼後的明文字串
     */
    public static String decodeOffset6(byte[] bytes) {
        // Zero-filled 2048-byte buffer, so the input must hold between 6 and 2054 bytes.
        byte[] bufTemp = new byte[2048];

        System.arraycopy(bytes, 6, bufTemp, 0, bytes.length - 6);
        String sTemp = bytesToEscapedHex(bufTemp);

        // Takes the text between the first 5B and the last 5D, so inner 5D bytes stay in the
        // field; the zero padding holds no 5D, so the last one comes from the input.
        sTemp = sTemp.substring(sTemp.indexOf("5B") + 2, sTemp.lastIndexOf("5D"));

        // Turns ZZ escapes back into 5D so that an escaped 0x5D that was the second half of a
        // two-byte character is decoded as data.
        sTemp = unescapeZZ(sTemp);

        char[] tmp = sTemp.toCharArray();
        byte[] b = new byte[sTemp.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int pos = i * 2;
            b[i] = (byte) ("0123456789ABCDEF".indexOf(tmp[pos]) * 16
                    + "0123456789ABCDEF".indexOf(tmp[pos + 1]));
        }
        String s1 = "";
        try {
            s1 = new String(b, "ISO-8859-1");
            switch (LocaleUtil.getLanguageVariant()) {
                case 1:
                    s1 = new String(b, "GB18030");
                    break;
                case 2:
                    s1 = new String(b, charsetCp1250);
                    break;
                case 3:
                    s1 = new String(b, charsetBig5);
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return s1;
    }

    /**
     * 從 bytes[7] 開始，擷取第一個 5B 與最後一個 5D 之間的十六進位，將 ZZ 還原為 5D 後轉換為字串。
     *
     * @param bytes 原始位元組
     * @return 解碼後的明文字串
     */
    public static String decodeOffset7(byte[] bytes) {
        // Same steps as decodeOffset6 but with a seven-byte header and a 1024-byte buffer, so the
        // input may hold at most 1031 bytes.
        byte[] bufTemp = new byte[1024];
        int oldLen = bytes.length - 7;
        System.arraycopy(bytes, 7, bufTemp, 0, oldLen);

        String sTemp = bytesToEscapedHex(bufTemp);

        sTemp = sTemp.substring(sTemp.indexOf("5B") + 2, sTemp.lastIndexOf("5D"));

        sTemp = unescapeZZ(sTemp);

        char[] tmp = sTemp.toCharArray();
        byte[] b = new byte[sTemp.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int pos = i * 2;
            b[i] = (byte) ("0123456789ABCDEF".indexOf(tmp[pos]) * 16
                    + "0123456789ABCDEF".indexOf(tmp[pos + 1]));
        }
        String s1 = "";
        try {
            s1 = new String(b, "ISO-8859-1");
            switch (LocaleUtil.getLanguageVariant()) {
                case 1:
                    s1 = new String(b, "GB18030");
                    break;
                case 2:
                    s1 = new String(b, charsetCp1250);
                    break;
                case 3:
                    s1 = new String(b, charsetBig5);
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return s1;
    }

    /**
     * 從 bytes[7] 開始解碼，依內容語言移除部分 5D 後多餘的位元組，
     * 並將溫度與角度單位代碼換成單位符號。
     *
     * @param bytes 原始位元組
     * @return 解碼後的明文字串
     */
    public static String decodeWithUnits(byte[] bytes) {
        // Uses bufferSize, 5120 unless changed, so the input may hold up to 5127 bytes.
        byte[] bufTemp = new byte[bufferSize];
        int oldLen = bytes.length - 7;
        System.arraycopy(bytes, 7, bufTemp, 0, oldLen);

        String sTemp = bytesToEscapedHex(bufTemp);
        try {
            // Unlike the other decoders, this slice keeps the first 5B and the last 5D themselves.
            // If no such span exists, the failure is logged and the whole hex string goes on
            // unsliced.
            sTemp = sTemp.substring(sTemp.indexOf("5B"), sTemp.lastIndexOf("5D") + 2);
        } catch (Exception e) {
            LogUtil.log("\u6709\u95ee\u9898\u5d29\u6e83\u6570\u636e1\uff1a" + sTemp + "-----" + e.getMessage());
        }
        // Only for variants 1 and 2, the byte after each aligned 5D that is not directly followed
        // by 5B is removed before decoding.
        if (LocaleUtil.getLanguageVariant() == 1 || LocaleUtil.getLanguageVariant() == 2) {
            sTemp = dropByteAfterCloseMarker(sTemp);
        }
        // The bracketed single-byte codes [07], [08] and [09] are each replaced by a fixed
        // bracketed hex sequence.
        if (sTemp.contains("5B075D")) {
            sTemp = sTemp.replaceAll("5B075D", "5B5353444348445D");
        }
        if (sTemp.contains("5B085D")) {
            sTemp = sTemp.replaceAll("5B085D", "5B4853444348445D");
        }
        if (sTemp.contains("5B095D")) {
            sTemp = sTemp.replaceAll("5B095D", "5B4A444348445D");
        }

        // 每第 5 個 5D 若隔一個位元組後接 5B，移除中間的位元組，並重新掃描
        boolean scanning = true;
        // Walks the hex in aligned steps of two and counts 5D pairs. At every fifth one, if the
        // pair two steps on is 5B, the byte between them is removed, so "5D415B" becomes "5D5B",
        // and the scan starts over with the count reset. The loop ends when the walk runs off the
        // end or when a fifth 5D lies too near the end to check. Each removal shortens the string,
        // so the loop always ends.
        while (scanning) {
            int pos = 0;
            int closeCount = 0;
            while (pos <= sTemp.length()) {
                int next = pos + 2;
                if (next <= sTemp.length()) {
                    if (!sTemp.substring(pos, next).equals("5D")) {
                        pos += 2;
                        continue;
                    }
                    closeCount++;
                    if (closeCount % 5 != 0) {
                        pos += 2;
                        continue;
                    }
                    int end = pos + 6;
                    if (end <= sTemp.length()) {
                        int start = pos + 4;
                        if (sTemp.substring(start, end).equals("5B")) {
                            sTemp = sTemp.substring(0, next) + sTemp.substring(start, sTemp.length());
                            // After the reset, the pos += 2 below starts the rescan at index 2; a
                            // successful slice above left a 5B at index 0.
                            pos = 0;
                            closeCount = 0;
                        }
                        pos += 2;
                        continue;
                    }
                }
                scanning = false;
                break;
            }
        }

        sTemp = unescapeZZ(sTemp);

        char[] tmp = sTemp.toCharArray();
        byte[] b = new byte[sTemp.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int pos = i * 2;
            // A byte that fails to parse is logged and left as 0, and decoding continues.
            try {
                b[i] = (byte) ("0123456789ABCDEF".indexOf(tmp[pos]) * 16
                        + "0123456789ABCDEF".indexOf(tmp[pos + 1]));
            } catch (Exception e) {
                LogUtil.log("\u6709\u95ee\u9898\u5d29\u6e83\u6570\u636e2\uff1a0123456789ABCDEF-----" + e.getMessage());
            }
        }
        String s1 = "";
        try {
            s1 = new String(b, "ISO-8859-1");
            switch (LocaleUtil.getLanguageVariant()) {
                case 1:
                    s1 = new String(b, "GB18030");
                    break;
                case 2:
                    s1 = new String(b, charsetCp1250);
                    break;
                case 3:
                    s1 = new String(b, charsetBig5);
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The unit codes in the decoded text become the symbols ℃, ℉ and °.
        if (s1.contains("SSDCHD")) {
            s1 = s1.replaceAll("SSDCHD", "℃");
        }
        if (s1.contains("HSDCHD")) {
            s1 = s1.replaceAll("HSDCHD", "℉");
        }
        if (s1.contains("JDCHD")) {
            s1 = s1.replaceAll("JDCHD", "°");
        }
        return s1;
    }

    /**
     * 從 bytes[8] 開始，擷取第一個 5B 與最後一個 5D 之間的內容並解碼；
     * 若結尾為單位代碼 07、08、09，則在結果後附加 ℃、℉ 或 °。
     *
     * @param bytes 原始位元組
     * @return 解碼後的明文字串
     */
    public static String decodeOffset8WithUnit(byte[] bytes) {
        byte[] bufTemp = new byte[1024];
        int oldLen = bytes.length - 8;
        System.arraycopy(bytes, 8, bufTemp, 0, oldLen);

        String sTemp = bytesToEscapedHex(bufTemp);

        // The field is the text between the first 5B and the last 5D, with both markers left out.
        sTemp = sTemp.substring(sTemp.indexOf("5B") + 2, sTemp.lastIndexOf("5D"));

        int unit = 0;
        // When the field ends in 07, 08 or 09, it is cut to end one byte after its last inner 5D,
        // and the unit is remembered. Example: field "31325D07" ends in 07 and its last 5D is at
        // index 4, so the cut at 8 leaves "31325D07" and unit is 7. The three tests are not
        // exclusive, so a later match overwrites unit.
        if (sTemp.substring(sTemp.length() - 2).equals("07")) {
            sTemp = sTemp.substring(0, sTemp.lastIndexOf("5D") + 4);
            unit = 7;
        }
        if (sTemp.substring(sTemp.length() - 2).equals("08")) {
            sTemp = sTemp.substring(0, sTemp.lastIndexOf("5D") + 4);
            unit = 8;
        }
        if (sTemp.substring(sTemp.length() - 2).equals("09")) {
            sTemp = sTemp.substring(0, sTemp.lastIndexOf("5D") + 4);
            unit = 9;
        }

        sTemp = unescapeZZ(sTemp);

        char[] tmp = sTemp.toCharArray();
        byte[] b = new byte[sTemp.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int pos = i * 2;
            b[i] = (byte) ("0123456789ABCDEF".indexOf(tmp[pos]) * 16
                    + "0123456789ABCDEF".indexOf(tmp[pos + 1]));
        }
        String s1 = "";
        try {
            s1 = new String(b, "ISO-8859-1");
            switch (LocaleUtil.getLanguageVariant()) {
                case 1:
                    s1 = new String(b, "GB18030");
                    break;
                case 2:
                    s1 = new String(b, charsetCp1250);
                    break;
                case 3:
                    s1 = new String(b, charsetBig5);
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The unit symbol is appended to the decoded text, which still holds the code byte and any
        // 5D kept by the cut.
        if (unit == 7) {
            return s1 + "℃";
        }
        if (unit == 8) {
            return s1 + "℉";
        }
        if (unit == 9) {
            return s1 + "°";
        }
        return s1;
    }

    /**
     * 從 bytes[5] 開始解碼至第一個 00 為止的內容，將 ZZ 還原為 5D 後轉換為字串。
     *
     * @param bytes 原始位元組
     * @return 解碼後的明文字串
     */
    public static String decodeZeroTerminatedOffset5(byte[] bytes) {
        byte[] bufTemp = new byte[1024];
        int oldLen = bytes.length - 5;
        System.arraycopy(bytes, 5, bufTemp, 0, oldLen);

        String sTemp = bytesToEscapedHex(bufTemp);

        // The first "00" in the hex ends the field. At an odd index it straddles two bytes, as in
        // "3005", and cutting at index + 1 keeps a whole byte, giving "30". At an even index, as
        // in "4100", the 00 byte is dropped, giving "41".
        if (sTemp.indexOf("00") % 2 == 1) {
            sTemp = sTemp.substring(0, sTemp.indexOf("00") + 1);
        } else {
            sTemp = sTemp.substring(0, sTemp.indexOf("00"));
        }
        sTemp = unescapeZZ(sTemp);
        char[] tmp = sTemp.toCharArray();
        byte[] b = new byte[sTemp.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int pos = i * 2;
            b[i] = (byte) ("0123456789ABCDEF".indexOf(tmp[pos]) * 16
                    + "0123456789ABCDEF".indexOf(tmp[pos + 1]));
        }
        String s1 = "";
        try {
            s1 = new String(b, "ISO-8859-1");
            switch (LocaleUtil.getLanguageVariant()) {
                case 1:
                    s1 = new String(b, "GB18030");
                    break;
                case 2:
                    s1 = new String(b, charsetCp1250);
                    break;
                case 3:
                    s1 = new String(b, charsetBig5);
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s1;
    }

    /**
     * 從 bytes[7] 開始，擷取 5B 與 5D 之間的十六進位，將 ZZ 還原為 5D 後轉換為字串。
     *
     * @param bytes 原始位元組
     * @return 解碼後的明文字串
     */
    public static String decodeSegmentOffset7(byte[] bytes) {
        byte[] bufTemp = new byte[1024];
        int oldLen = bytes.length - 7;
        System.arraycopy(bytes, 7, bufTemp, 0, oldLen);

        String sTemp = bytesToEscapedHex(bufTemp);

        // Both markers must appear somewhere, aligned or not, before unescapeBrackets is asked for
        // the span; otherwise the result is "".
        if (sTemp.contains("5B") && sTemp.contains("5D")) {
            sTemp = unescapeZZ(unescapeBrackets(sTemp));
        } else {
            return "";
        }

        char[] tmp = sTemp.toCharArray();
        byte[] b = new byte[sTemp.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int pos = i * 2;
            b[i] = (byte) ("0123456789ABCDEF".indexOf(tmp[pos]) * 16
                    + "0123456789ABCDEF".indexOf(tmp[pos + 1]));
        }
        String s1 = "";
        try {
            s1 = new String(b, "ISO-8859-1");
            switch (LocaleUtil.getLanguageVariant()) {
                case 1:
                    s1 = new String(b, "GB18030");
                    break;
                case 2:
                    s1 = new String(b, charsetCp1250);
                    break;
                case 3:
                    s1 = new String(b, charsetBig5);
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            // Here a missing charset gives "" rather than the ISO-8859-1 text.
            e.printStackTrace();
            return "";
        }

        return s1;
    }

    /**
     * 從 bytes[9] 開始，擷取 5B 與 5D 之間的十六進位，將 ZZ 還原為 5D 後轉換為字串。
     *
     * @param bytes 原始位元組
     * @return 解碼後的明文字串
     */
    public static String decodeSegmentOffset9(byte[] bytes) {
        byte[] bufTemp = new byte[1024];
        int oldLen = bytes.length - 9;
        // Same steps as decodeSegmentOffset7, but skips a nine-byte header.
        System.arraycopy(bytes, 9, bufTemp, 0, oldLen);

        String sTemp = bytesToEscapedHex(bufTemp);

        if (sTemp.contains("5B") && sTemp.contains("5D")) {
            sTemp = unescapeZZ(unescapeBrackets(sTemp));
        } else {
            return "";
        }

        char[] tmp = sTemp.toCharArray();
        byte[] b = new byte[sTemp.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int pos = i * 2;
            b[i] = (byte) ("0123456789ABCDEF".indexOf(tmp[pos]) * 16
                    + "0123456789ABCDEF".indexOf(tmp[pos + 1]));
        }
        String s1 = "";
        try {
            s1 = new String(b, "ISO-8859-1");
            switch (LocaleUtil.getLanguageVariant()) {
                case 1:
                    s1 = new String(b, "GB18030");
                    break;
                case 2:
                    s1 = new String(b, charsetCp1250);
                    break;
                case 3:
                    s1 = new String(b, charsetBig5);
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }

        return s1;
    }

    /**
     * 解碼十六進位字元位置 12 至 46（位元組 6 至 22）範圍的資料。
     *
     * @param bytes 原始位元組
     * @return 解碼後的明文字串，若含有 "000" 則回傳空字串
     */
    public static String decodeRange12to46(byte[] bytes) {
        String sTemp = bytesToEscapedHex(bytes);
        // Hex characters 12 to 45 are bytes 6 to 22, which is seventeen bytes.
        sTemp = sTemp.substring(12, 46);
        // "000" is matched in the text, not per byte, so two adjacent zero bytes, or a 00 byte
        // next to a byte whose hex ends or starts with 0, as in "3000", make the result "".
        if (sTemp.contains("000")) {
            return "";
        }
        sTemp = unescapeZZ(sTemp);
        char[] tmp = sTemp.toCharArray();
        byte[] b = new byte[sTemp.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int pos = i * 2;
            b[i] = (byte) ("0123456789ABCDEF".indexOf(tmp[pos]) * 16
                    + "0123456789ABCDEF".indexOf(tmp[pos + 1]));
        }

        String s1 = "";
        try {
            s1 = new String(b, "ISO-8859-1");
            switch (LocaleUtil.getLanguageVariant()) {
                case 1:
                    s1 = new String(b, "GB18030");
                    break;
                case 2:
                    s1 = new String(b, charsetCp1250);
                    break;
                case 3:
                    s1 = new String(b, charsetBig5);
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s1;
    }

    /**
     * 解碼指定十六進位位移起始、長度範圍的資料。
     *
     * @param bytes 原始位元組
     * @param from  十六進位起始位移（字元）
     * @param len   解碼長度（十六進位字元數）
     * @return 解碼後的明文字串
     */
    public static String decodeRange(byte[] bytes, int from, int len) {
        String sTemp = bytesToEscapedHex(bytes);
        // from and len count hex characters, so from should be even to start on a byte boundary;
        // decodeRange(b, 12, 34) covers the same bytes as decodeRange12to46 but without the zero
        // check.
        sTemp = sTemp.substring(from, from + len);
        sTemp = unescapeZZ(sTemp);
        char[] tmp = sTemp.toCharArray();
        byte[] b = new byte[sTemp.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int pos = i * 2;
            b[i] = (byte) ("0123456789ABCDEF".indexOf(tmp[pos]) * 16
                    + "0123456789ABCDEF".indexOf(tmp[pos + 1]));
        }

        String s1 = "";
        try {
            s1 = new String(b, "ISO-8859-1");
            switch (LocaleUtil.getLanguageVariant()) {
                case 1:
                    s1 = new String(b, "GB18030");
                    break;
                case 2:
                    s1 = new String(b, charsetCp1250);
                    break;
                case 3:
                    s1 = new String(b, charsetBig5);
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s1;
    }

    /**
     * 將原始位元組陣列中指定區段的所有位元組進行無號加總。
     *
     * @param data 原始位元組陣列
     * @param from 起始索引
     * @param len  加總長度
     * @return 無號加總值
     */
    public static int checksumRange(byte[] data, int from, int len) {
        int sum = 0;
        for (int i = from; i < from + len; i++) {
            // Plain int sum with no modulo: {0xFF, 0x01} gives 256.
            sum += (0xFF & data[i]);
        }
        return sum;
    }

    /**
     * 解碼資料中第一個 00 位元組之前的字串內容（從第 12 字元開始）。
     *
     * @param data 原始位元組
     * @return 解碼後的明文字串
     */
    public static String decodeFieldBeforeZero(byte[] data) {
        String temp = bytesToEscapedHex(data);
        // The whole hex, header included, must contain "00". The field is then taken from
        // character 12 up to the first "00" after it. Example: "010203040506414200" leaves
        // "414200" after the header and is cut to "4142". As in decodeZeroTerminatedOffset5, a
        // "00" at an odd index straddles two bytes, as in "503000", and the cut at index + 1
        // keeps the whole byte 30.
        if (temp.contains("00")) {
            temp = temp.substring(12);
            if (temp.indexOf("00") % 2 == 1) {
                temp = temp.substring(0, temp.indexOf("00") + 1);
            } else {
                temp = temp.substring(0, temp.indexOf("00"));
            }
            temp = unescapeZZ(temp);
        } else {
            return "";
        }
        char[] tmp = temp.toCharArray();
        byte[] b = new byte[temp.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int pos = i * 2;
            b[i] = (byte) ("0123456789ABCDEF".indexOf(tmp[pos]) * 16
                    + "0123456789ABCDEF".indexOf(tmp[pos + 1]));
        }
        String s1 = "";
        try {
            s1 = new String(b, "ISO-8859-1");
            switch (LocaleUtil.getLanguageVariant()) {
                case 1:
                    s1 = new String(b, "GB18030");
                    break;
                case 2:
                    s1 = new String(b, charsetCp1250);
                    break;
                case 3:
                    s1 = new String(b, charsetBig5);
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // A missing charset gives "" here.
            return "";
        }
        return s1;
    }

    /**
     * 依目前語系回傳「資料庫中找不到故障代碼」的訊息字串。
     *
     * @return 對應語系的錯誤訊息字串
     */
    public static String getFaultMessage() {
        String str = "The fault Code is not found in the database";
        // Any index not listed keeps the English text, and the index is read on every call.
        switch (CLibraryClient.languageIndex) {
            case 3:
                str = "No se encontró el código de error en la base de datos";
                break;
            case 2:
                str = "Le code d'erreur est introuvable dans la base de données";
                break;
            case 4:
                str = "Fehlercode wurde nicht in der Datenbank gefunden";
                break;
            case 6:
                str = "Il codice di errore non è stato trovato nel database";
                break;
            case 7:
                str = "Código de erro não encontrado no banco de dados";
                break;
            case 10:
                str = "Foutcode is niet gevonden in de database";
                break;
            case 8:
                str = "Tietokannassa ei löytynyt virhekoodia";
                break;
            case 16:
                str = "在数据库中找不到故障代码";
                break;
            case 17:
                str = "在數據庫中找不到故障代碼";
                break;
        }
        return str;
    }

    /**
     * 解析測量結果資料中的偏移量陣列。
     *
     * @param datas 原始測量資料位元組
     * @return 各測量項目的位元組偏移量陣列
     */
    public static int[] parseOffsets(byte[] datas) {
        // datas[5] is read unsigned and sets how many offsets are returned; entry 0 is always 6,
        // the first byte after that count.
        int num = datas[5] & 0xFF;
        int[] pos = new int[num];
        pos[0] = 6;
        byte[] tmp = new byte[bufferSize];
        // Hex of everything from byte 6 on, zero-padded to bufferSize; h1 keeps its full length so
        // that each offset can be worked out from how much text remains.
        System.arraycopy(datas, 6, tmp, 0, datas.length - 6);
        String temp = bytesToEscapedHex(tmp);
        int h1 = temp.length();

        int h = 1;
        // The bound is the number of "5D" hits in the hex, aligned or not, and the loop stops
        // early once num offsets are filled; slots that are never filled stay 0.
        for (int i = 0, nums = (temp.length() - temp.replace("5D", "").length()) / 2; i < nums; i++) {
            if (h == num) {  //变量h代表目前找到第几个偏移点   只受变量num控制
                break;
            }
            // A 5D at an odd index straddles two bytes, as in "B5DA", and is data: the cut goes
            // only past its 5, so temp still starts on a byte boundary, and no offset is taken.
            if (temp.indexOf("5D") % 2 == 1) {
                temp = temp.substring(temp.indexOf("5D") + 1);
                continue;
            }
            temp = temp.substring(temp.indexOf("5D") + 2);   //截断5D左邊的字串
            // A 5D followed by 5B or by two zero bytes starts no new item. Otherwise the item
            // starts right after the 5D: its hex index is h1 - temp.length(), halved to a byte
            // index and shifted by 6 back into datas. Example: datas[5] = 2 and bytes 41 5D 42 5D
            // 00 00 from index 6 give "415D425D0000"; after the first cut 4 characters are gone,
            // so pos[1] = 4 / 2 + 6 = 8, where 0x42 sits, and the loop then stops because h equals
            // num.
            if (temp.substring(0, 2).equals("5B") || temp.substring(0, 4).equals("0000")) {
                //若5D後面是 5B 或 0000 則此偏移點無效 不記錄

            } else {
                pos[h++] = (h1 - temp.length()) / 2 + 6;  //偏移量加6
            }
        }
        return pos;
    }

    /**
     * 根據結果文字判斷測量狀態。
     *
     * @param result 測量結果文字
     * @return "Pass"、"A" 或 "---"
     */
    public static String resultStatus(String result) {
        String status="";
        // Pass is checked before "---"; any other text, "" included, gives "A".
        if (result.contains("Pass") || result.contains("通过") || result.contains("通過")) {
            status = "Pass";
        } else if (result.contains("---")) {
            status = "---";
        } else {
            status = "A";
        }
        return status;
    }

    public static int lookupLengthCode(byte[] data) {
        String temp = bytesToEscapedHex(data);
        // The code is the byte just before the first 5B, so a 5B must be found and must not be at
        // index 0, or substring throws. The hex is upper-case, matching keys such as "0A"; codes
        // outside 00 to 22 give -1.
        String sTemp = temp.substring(temp.indexOf("5B") - 2, temp.indexOf("5B"));
        switch (sTemp) {
            case "00":
                return 1;
            case "01":
                return 1;
            case "02":
                return 2;
            case "03":
                return 2;
            case "04":
                return 2;
            case "05":
                return 2;
            case "06":
                return 2;
            case "07":
                return 2;
            case "08":
                return 3;
            case "09":
                return 1;
            case "0A":
                return 3;
            case "0B":
                return 3;
            case "0C":
                return 3;
            case "0D":
                return 3;
            case "0E":
                return 3;
            case "0F":
                return 3;
            case "10":
                return 3;
            case "11":
                return 2;
            case "12":
                return 3;
            case "13":
                return 3;
            case "14":
                return 3;
            case "15":
                return 3;
            case "16":
                return 3;
            case "17":
                return 3;
            case "18":
                return 3;
            case "19":
                return 2;
            case "1A":
                return 3;
            case "1B":
                return 3;
            case "1C":
                return 5;
            case "1D":
                return 3;
            case "1E":
                return 3;
            case "1F":
                return 3;
            case "20":
                return 3;
            case "21":
                return 3;
            case "22":
                return 3;
            default:
                return -1;
        }
    }

    /**
     * 將 lookupLengthCode 的結果歸類：1 為 0，2 與 4 為 1，其餘為 2。
     *
     * @param data 原始位元組
     * @return 分類值
     */
    public static int lengthCodeGroup(byte[] data) {
        int code = lookupLengthCode(data);
        int group = 1;
        // Code 1 gives 0, codes 2 and 4 give 1, and every other value, including 3, 5 and -1,
        // gives 2.
        if (code != 1) {
            if (code != 2 && (code == 3 || code != 4)) {
                group = 2;
            }
        } else {
            group = 0;
        }
        return group;
    }

    /**
     * 取得指定字串中第二個出現的位置。
     *
     * @param str 要搜尋的字串
     * @param pat 搜尋模式
     * @return 第二個出現的索引位置，找不到回傳 -1
     */
    public static int indexOfSecond(String str, String pat) {
        int index = str.indexOf(pat);
        if (index != -1) {
            // The second search starts one past the first hit, so matches may overlap:
            // indexOfSecond("aaa", "aa") is 1.
            return str.indexOf(pat, index + 1);
        }
        return -1;
    }

    /**
     * 記錄偶數位置的 5D 之後不是 5B 的位元組位置，並自字串中移除這些位元組。
     *
     * @param sTemp 十六進位字串
     * @return 處理後的十六進位字串
     */
    public static String dropByteAfterCloseMarker(String sTemp) {
        ArrayList<Integer> positions = new ArrayList<>();
        // s is a scratch copy in which every replacement keeps the length, so indices found in it
        // are also valid in sTemp.
        String s = sTemp;
        while (s.contains("5D")) {
            // A misaligned 5D is masked and skipped.
            if (s.indexOf("5D") % 2 == 1) {
                s = s.replaceFirst("5D", "ZZ");
                continue;
            }
            // An aligned 5D that is not last and is not directly followed by 5B marks the next
            // byte for removal; rewriting the 5D as 5B in the copy lets the loop move on to the
            // next one.
            if (s.indexOf("5D") + 2 != s.length()
                    && !s.substring(s.indexOf("5D") + 2, s.indexOf("5D") + 4).equals("5B")) {
                positions.add(s.indexOf("5D") + 2);
            }
            s = s.replaceFirst("5D", "5B");
        }
        if (positions.size() == 0) {
            return sTemp;
        }
        // Removal runs from the last recorded index to the first so that earlier indices stay
        // valid. Example: "5B415D425B435D" records 6 for the 42 after the first 5D; the final 5D
        // is last and records nothing, so the result is "5B415D5B435D".
        for (int i = positions.size() - 1; i >= 0; i--) {
            sTemp = sTemp.substring(0, positions.get(i))
                    + sTemp.substring(positions.get(i) + 2, sTemp.length());
        }
        return sTemp;
    }

    /**
     * 將 ZZ、YY 還原為 5D、5B 後解碼十六進位字串。
     *
     * @param hex 十六進位字串
     * @return 解碼後的明文字串
     */
    public static String decodeEscapedHex(String hex) {
        // ZZ becomes 5D and YY becomes 5B before parsing, so the outer unescapeZZ call has nothing
        // left to change.
        String sTemp = unescapeZZ((hex.contains("ZZ") || hex.contains("YY"))
                        ? hex.replaceAll("ZZ", "5D").replaceAll("YY", "5B") : hex
        );
        char[] tmp = sTemp.toCharArray();
        byte[] b = new byte[(sTemp.length() / 2)];
        String string = "0123456789ABCDEF";
        for (int i = 0; i < (b).length; i++) {
            int pos = i * 2;
            // A pair holding a NUL char is not parsed and stays byte 0.
            if (tmp[pos] != '\0' && tmp[pos + 1] != '\0') {
                b[i] = (byte) (string.indexOf(tmp[pos]) * 16 + string.indexOf(tmp[pos + 1]));
            }
        }
        String s1 = "";
        try {
            s1 = new String(b, "ISO-8859-1");
            switch (LocaleUtil.getLanguageVariant()) {
                case 1:
                    s1 = new String(b, "GB18030");
                    break;
                case 2:
                    s1 = new String(b, charsetCp1250);
                    break;
                case 3:
                    s1 = new String(b, charsetBig5);
                    break;
                default:
                    break;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return s1;
    }

    /**
     * 對十六進位字串執行位元組加總校驗（mod 256），並回傳 2 位數的十六進位校驗碼。
     *
     * @param s 十六進位字串
     * @return 2 位數的校驗碼，若輸入為空則回傳空字串
     */
    public static String hexChecksum(String s) {
        if (s != null && !s.equals("")) {
            String str;
            int tmp = 0, sum = 0;
            int len = s.length();
            // The index moves by two per pass, once in the loop header and once by the i++ inside,
            // so each pass reads one byte; an odd-length string ignores its last digit. Example:
            // "FF02" sums 255 + 2 = 257, and 257 % 256 = 1 gives "01".
            for (int i = 0; i < (len - 1); i++) {
                tmp = Integer.parseInt(s.substring(i, i + 2), 16);
                i++;
                sum += tmp;
            }
            sum = sum % 256;
            // toHexString gives lowercase, so a sum of 171 returns "ab"; text that is not hex
            // throws NumberFormatException to the caller.
            str = Integer.toHexString(sum);
            if (str.length() < 2) {
                str = "0" + str;
            }
            return str;
        } else {
            return "";
        }
    }

}
