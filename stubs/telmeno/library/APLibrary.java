/*
 * Stand-in for the maker's native library telmeno.library.APLibrary, which cannot be had. Only the
 * members the app calls are here. encryptV2/decryptV2 are a plain reversible encoding, not a
 * cipher: every UTF-8 byte is XORed with 0x5A and the result is Base64 (no line breaks);
 * decryptV2 undoes it. The server stand-in uses the same encoding. checkV2 is the SDK's licence
 * check: this stand-in has no key and accepts no token, so it always answers code 1 and
 * SdkManager.initialize refuses with status 100.
 */
package telmeno.library;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class APLibrary {
    private static final int KEY = 0x5A;

    private APLibrary() {
    }

    public static String encryptV2(String plain) {
        if (plain == null) return null;
        return Base64.getEncoder().encodeToString(xor(plain.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decryptV2(String encoded) {
        if (encoded == null) return null;
        return new String(xor(Base64.getDecoder().decode(encoded.trim())), StandardCharsets.UTF_8);
    }

    public static String checkV2(String token) {
        return "{\"code\":1,\"message\":\"token not accepted\"}";
    }

    private static byte[] xor(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (bytes[i] ^ KEY);
        return bytes;
    }
}
