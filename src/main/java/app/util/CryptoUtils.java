/*
 * Collects static helpers: an AES/CBC string cipher, a JSON wrapper that falls back to plain text,
 * a ZIP extractor, and small string and list checks. The cipher draws a random key and IV on each
 * call and carries both inside its output. encrypt and decrypt are tied together by swapKeyHalves,
 * which is its own inverse. They also share a fixed layout: a one-character mark, 32 key
 * characters and 16 IV characters ahead of the Base64 body. unzip calls extractEntry for each
 * archive entry and stops at the first one that cannot be written.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import common.ViewModelScopes;
import logging.Logger;

public final class CryptoUtils {
    // Output is "3" + hex key + hex IV + Base64 ciphertext; the AES key is the hex key with its halves swapped.
    public static String encrypt(String data) {
        // Null or empty input is returned as is, so encrypt("") returns "".
        if (TextUtils.isEmpty(data)) {
            return data;
        }

        String subKey = "";
        String ivhex = "";

        String key = null;
        {
            SecureRandom secureRandom = new SecureRandom();
            try {
                final byte[] bytes = new byte[16];
                secureRandom.nextBytes(bytes);
                // 16 random bytes are expected to give 32 characters; the length check below keeps
                // only a result of exactly that size.
                key = ViewModelScopes.toHex(bytes);
            } catch (Exception e) {
            }
            if (key == null || key.length() != 32)
                key = null;
            subKey = swapKeyHalves(key);
        }

        String iv = null;
        {
            SecureRandom secureRandom2 = new SecureRandom();
            try {
                // 8 bytes give a 16-character IV string, whose getBytes() supplies the 16 bytes an
                // AES CBC IV needs.
                final byte[] bytes = new byte[8];
                secureRandom2.nextBytes(bytes);
                iv = ViewModelScopes.toHex(bytes);
            } catch (Exception ignored) {

            }

            if (iv == null || iv.length() != 16)
                iv = null;
            ivhex = iv;
        }

        String result = null;
        String flag = "3";
        if (subKey != null && ivhex != null) {
            // The key is the 32 bytes of the swapped string, so AES runs with a 256-bit key.
            SecretKeySpec skeySpec = new SecretKeySpec(subKey.getBytes(), "AES");
            Cipher cipher = null;
            try {
                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(ivhex.getBytes()));
                result = Base64.encodeToString(cipher.doFinal(data.getBytes("utf-8")), Base64.DEFAULT);
            } catch (Throwable ex) {
                Logger.error(ex.getMessage());
                result = null;
            }
        }

        // With key string K (32 characters) and IV string V (16), the result is "3" + K + V +
        // Base64. decrypt therefore reads the key from characters 1 to 32 and the IV from 33 to
        // 48.
        return flag + key + ivhex + result;
    }

    /**
     * Returns a new object with a "message" and a "cypher" key: the encrypted string with 3, or
     * the plain JSON text with 0. A null input yields an empty object.
     */
    public static JSONObject encryptToJson(JSONObject input) {
        JSONObject result = new JSONObject();
        if (input == null)
            return result;

        try {
            String enc = encrypt(input.toString());
            if (!TextUtils.isEmpty(enc)) {
                result.put("message", enc);
                result.put("cypher", 3);
            } else {
                result.put("message", input.toString());
                result.put("cypher", 0);
            }
        } catch (Throwable ignored) {
            // Any throw during encryption or put falls back to the plain form; if that also
            // throws, the message is only logged and the object may be left partly filled.
            try {
                result.put("message", input.toString());
                result.put("cypher", 0);
            } catch (Throwable ex) {
                Logger.logMessage(ex.getMessage());
            }
        }

        return result;
    }

    // Extracts the archive at _zipFile into _targetDir, skipping entries whose names contain "../".
    public static void unzip(String _zipFile, String _targetDir) throws IOException {
        // Blank or null paths make the call a silent no-op rather than an error.
        final File zipFile = isBlank(_zipFile) ? null : new File(_zipFile);
        final File targetDir = isBlank(_targetDir) ? null : new File(_targetDir);
        if (zipFile == null || targetDir == null) {
            return;
        }

        final ArrayList<File> files = new ArrayList<File>();
        ZipFile zip = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                if (entryName.contains("../")) {
                    Logger.warn("ZipUtils", "entryName: " + entryName + " is dangerous!");
                    continue;
                }

                // One failed entry aborts extraction with an IOException; entries written before
                // it are left in place, and the archive is still closed by the finally block.
                if (!extractEntry(targetDir, files, zip, entry, entryName)) {
                    throw new IOException("Failed to extract entry: " + entryName);
                }
            }
        } finally {
            zip.close();
        }
    }

    /**
     * True for null, empty or whitespace-only strings; for example "  " is blank while " a" is
     * not.
     */
    private static boolean isBlank(String value) {
        if (value != null) {
            for (int i = 0; i < value.length(); i++) {
                if (!Character.isWhitespace(value.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Prepares the target path for one entry and copies its bytes into it. Returns false when the
     * path cannot be prepared and throws IOException when reading or writing fails.
     */
    public static boolean extractEntry(File destinationDir, ArrayList<File> files, ZipFile zip, ZipEntry entry, String entryName) throws IOException {
        File file = new File(destinationDir, entryName);
        files.add(file);
        // A directory entry succeeds if the path already is a directory or mkdirs creates it; an
        // existing plain file at that path makes it fail.
        if (entry.isDirectory()) {
            boolean result = false;
            if (file.exists()) {
                result = file.isDirectory() ? true : false;
            } else {
                result = file.mkdirs();
            }
            return result;
        }

        boolean result = false;
        // An existing regular file is accepted and is then overwritten from the start by the
        // FileOutputStream below.
        if (file.exists()) {
            result = file.isFile();
        } else {
            File parent = file.getParentFile();
            // A path with no parent leaves result false, so the entry fails.
            if (parent != null) {
                result = false;
                if (parent.exists()) {
                    result = parent.isDirectory();
                } else {
                    result = parent.mkdirs();
                }
                if (result) {
                    try {
                        result = file.createNewFile();
                    } catch (Throwable createError) {
                        result = false;
                    }
                }
            }
        }

        if (!result) {
            return false;
        } else {
            boolean successfully = false;
            BufferedInputStream bi = null;
            BufferedOutputStream bo = null;
            byte[] buffer = new byte[8192];
            FileOutputStream fo = null;

            try {
                fo = new FileOutputStream(file);
                bi = new BufferedInputStream(zip.getInputStream(entry));
                bo = new BufferedOutputStream(fo);

                int len;
                while ((len = bi.read(buffer)) != -1) {
                    bo.write(buffer, 0, len);
                }

                successfully = true;
            } finally {
                if (bi != null) {
                    bi.close();
                }
                // Closing the buffered stream flushes its pending bytes into fo before fo itself
                // is closed.
                if (bo != null) {
                    bo.close();
                }
                if (fo != null) {
                    fo.close();
                }
            }

            // Only true here after the copy loop completes, since any exception leaves through the
            // finally block instead.
            return successfully;
        }
    }


    public static boolean isNullOrEmpty(List collection) {
        return collection == null || collection.size() == 0;
    }

    /**
     * Returns null unless the input is exactly 32 characters. For L + R with 16-character halves
     * it returns R + L, and applying it twice restores the input. That lets decrypt recover the
     * AES key from the key written into the output.
     */
    public static String swapKeyHalves(String key) {
        if (key == null || key.length() != 32) {
            return null;
        }
        String a = key.substring(16, 32);
        String b = key.substring(0, 16);
        return a + b;
    }

    // Reverses encrypt(); returns null when the payload is missing or cannot be decrypted.
    public static String decrypt(String input) {
        String output = input;
        // Input shorter than 49 characters (1 mark, 32 key and 16 IV characters) is returned
        // unchanged rather than decrypted.
        if (TextUtils.isEmpty(input) || input.length() < 49) {
            return output;
        }
        // Character 0, the mark written by encrypt, is not examined.
        String subKey = input.substring(1, 33);
        subKey = swapKeyHalves(subKey);
        String ivHex = input.substring(33, 49);
        if (ivHex == null || subKey == null) {
            return output;
        }

        // Whatever follows position 49 is the Base64 body; for input of exactly 49 characters it
        // is empty and null is returned.
        input = input.substring(49);
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        try {
            final byte[] buffer = Base64.decode(input, Base64.DEFAULT);
            SecretKeySpec skeySpec = new SecretKeySpec(subKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(ivHex.getBytes()));
            final byte[] result = cipher.doFinal(buffer);
            output = new String(result);
        } catch (Throwable ex) {
            Logger.error(ex.getMessage());
            output = null;
        }

        return output;
    }
}
