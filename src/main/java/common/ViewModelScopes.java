package common;

/**
 * Byte helpers for app.util.CryptoUtils.
 */
public final class ViewModelScopes {
    /** Two lower-case hex digits a byte, so 16 bytes give 32 characters. */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
