/*
 * Process-wide holder, reached through getInstance. On the first init it reads a text asset,
 * decrypts it with DES into the static decrypted field, and fills nodes with fixed entries.
 * pickRandomNode reads that list and setNodes replaces it, while two helpers load and store an
 * integer index in private SharedPreferences. init must run first: context is set only there, and
 * nodes starts empty.
 */
package app.wallpaper.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class WallpaperConfig {
    public static WallpaperConfig instance = null;
    /**
     * Static, so it is shared across instances; it keeps its initial value if init fails before
     * decryption finishes.
     */
    public static String decrypted = "";

    public Context context = null;

    public ArrayList<ConfigEntry> nodes = new ArrayList<>();

    public String tag = "";

    public boolean initialized = false;

    static public synchronized WallpaperConfig getInstance() {
        if (instance == null) {
            instance = new WallpaperConfig();
        }
        return instance;
    }

    public static Key createDesKey(byte[] key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {
        DESKeySpec desKeySpec = new DESKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        return keyFactory.generateSecret(desKeySpec);
    }

    /**
     * Hex-decodes the input, runs the cipher named by algo in decrypt mode, and reads the
     * plaintext as UTF-8. A wrong key, padding or block length surfaces as one of the declared
     * exceptions.
     */
    public static String decrypt(String hexString, Key keyseed, String algo) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(algo);
        cipher.init(Cipher.DECRYPT_MODE, keyseed);
        return new String(cipher.doFinal(hexToBytes(hexString)), "utf8");
    }

    /**
     * Turns each pair of hex digits into one byte, high nibble first, so "0aff" gives {0x0A,
     * 0xFF}. Null or empty input returns null, and an odd length throws.
     */
    public static byte[] hexToBytes(String hexString) {
        if (WallpaperConfig.isEmpty(hexString)) return null;
        int len = hexString.length();
        if (len % 2 != 0) {
            throw new IllegalArgumentException("");
        }
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character
                    .digit(hexString.charAt(i + 1), 16));
        }
        return bytes;
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public String getDecrypted() {
        return decrypted;
    }

    /**
     * Joins every line of the asset with the line breaks dropped. Any failure, including a missing
     * asset or an unset context, prints the stack trace and returns an empty string.
     */
    public final String readAssetText(String file) {
        try (InputStreamReader is = new InputStreamReader(context.getResources().getAssets().open(file));
             BufferedReader br = new BufferedReader(is)) {
            String res = "";
            String line;
            while ((line = br.readLine()) != null) {
                res += line;
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Picks uniformly among entries whose path differs from exclude, falling back to the whole
     * list when every entry matches. Returns null only when nodes is empty.
     */
    public ConfigEntry pickRandomNode(String exclude) {
        ArrayList<ConfigEntry> choices = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            if (!nodes.get(i).path.equals(exclude)) choices.add(nodes.get(i));
        }
        if (choices.size() == 0) choices = nodes;
        if (choices.size() > 0) {
            // Math.random() is below 1, so the index stays within 0..size-1.
            int index = (int) (Math.random() * choices.size());
            return choices.get(index);
        }
        return null;
    }

    public void init(Context context) {
        // The flag is set before the work, so a failed init is never retried.
        if (initialized) return;
        initialized = true;
        this.context = context;
        // Any failure is swallowed; decryption runs first, so a decryption error leaves nodes
        // empty.
        try {
            String content = readAssetText("");
            decrypted = decrypt(content, createDesKey("".getBytes()), "DES");

            ConfigEntry entry = new ConfigEntry();
            entry.title = "";
            entry.path = "";
            entry.code = "16808";
            nodes.add(entry);

            entry = new ConfigEntry();
            entry.title = "";
            entry.path = "";
            entry.code = "16808";
            nodes.add(entry);

            entry = new ConfigEntry();
            entry.title = "";
            entry.path = "";
            entry.code = "16808";
            nodes.add(entry);

            entry = new ConfigEntry();
            entry.title = "";
            entry.path = "";
            entry.code = "16808";
            nodes.add(entry);

            entry = new ConfigEntry();
            entry.title = "";
            entry.path = "";
            entry.code = "16808";
            nodes.add(entry);

            entry = new ConfigEntry();
            entry.title = "";
            entry.path = "";
            entry.code = "16808";
            nodes.add(entry);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Replaces the whole list with one entry per path, all sharing the same code; an empty array
     * leaves the current list untouched.
     */
    public void setNodes(String[] paths) {
        if (paths.length > 0) {
            nodes.clear();
            for (int i = 0; i < paths.length; i++) {
                ConfigEntry entry = new ConfigEntry();
                entry.title = "";
                entry.path = paths[i];
                entry.code = "16808";
                nodes.add(entry);
            }
        }
    }

    /**
     * Returns the index saved by saveWallpaperIndex, or 0 if none has been saved.
     */
    public int getWallpaperIndex(Context context) {
        SharedPreferences sp = context.getSharedPreferences("all_info_data", Context.MODE_PRIVATE);
        return sp.getInt("WlVal", 0);
    }

    public void saveWallpaperIndex(Context context, int index) {
        SharedPreferences sp = context.getSharedPreferences("all_info_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("WlVal", index);
        // commit writes synchronously, so the value is stored by the time this returns.
        editor.commit();
    }
}
