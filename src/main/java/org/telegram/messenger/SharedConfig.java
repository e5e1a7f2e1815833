package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * App-wide settings of the messenger core, kept in their own "sharedconfig" preferences file and
 * read when the class is first used. The screens write useSystemEmoji, fontSize ("fons_size") and
 * bubbleRadius themselves into the global main settings ("mainconfig", which
 * MessagesController.getGlobalMainSettings() returns), so those three are read from there.
 */
public class SharedConfig {

    public static boolean noStatusBar;
    public static boolean allowBigEmoji;
    public static boolean useSystemEmoji;
    public static boolean inappCamera;
    public static boolean pauseMusicOnRecord;
    public static int fontSize;
    public static int bubbleRadius;
    public static String passcodeHash;
    public static int passcodeType;
    /** Random bytes (Base64) hashed in front of the passcode; new for each passcode set. */
    public static String passcodeSalt;

    static {
        // This runs on first use of the class, so ApplicationLoader.applicationContext must
        // already be set by then.
        loadConfig();
    }

    private static SharedPreferences preferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("sharedconfig", Context.MODE_PRIVATE);
    }

    private static SharedPreferences mainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public static void loadConfig() {
        SharedPreferences preferences = preferences();
        SharedPreferences main = mainSettings();
        noStatusBar = preferences.getBoolean("noStatusBar", false);
        allowBigEmoji = preferences.getBoolean("allowBigEmoji", true);
        // These three come from "mainconfig", where the screens write them. saveConfig does not
        // write them back.
        useSystemEmoji = main.getBoolean("useSystemEmoji", false);
        inappCamera = preferences.getBoolean("inappCamera", true);
        pauseMusicOnRecord = preferences.getBoolean("pauseMusicOnRecord", true);
        fontSize = main.getInt("fons_size", 16);
        bubbleRadius = main.getInt("bubbleRadius", 10);
        passcodeHash = preferences.getString("passcodeHash", "");
        passcodeType = preferences.getInt("passcodeType", 0);
        passcodeSalt = preferences.getString("passcodeSalt", "");
    }

    /** Writes the fields of the own file, so a field set directly (passcodeHash...) is kept. */
    public static void saveConfig() {
        preferences().edit()
                .putBoolean("noStatusBar", noStatusBar)
                .putBoolean("allowBigEmoji", allowBigEmoji)
                .putBoolean("inappCamera", inappCamera)
                .putBoolean("pauseMusicOnRecord", pauseMusicOnRecord)
                .putString("passcodeHash", passcodeHash)
                .putInt("passcodeType", passcodeType)
                .putString("passcodeSalt", passcodeSalt)
                .commit();
    }

    public static void toggleNoStatusBar() {
        noStatusBar = !noStatusBar;
        // commit writes at once and only this key, so other fields changed in memory stay unsaved.
        preferences().edit().putBoolean("noStatusBar", noStatusBar).commit();
    }

    public static void toggleBigEmoji() {
        allowBigEmoji = !allowBigEmoji;
        preferences().edit().putBoolean("allowBigEmoji", allowBigEmoji).commit();
    }

    public static void toggleInappCamera() {
        inappCamera = !inappCamera;
        preferences().edit().putBoolean("inappCamera", inappCamera).commit();
    }

    public static void togglePauseMusicOnRecord() {
        pauseMusicOnRecord = !pauseMusicOnRecord;
        preferences().edit().putBoolean("pauseMusicOnRecord", pauseMusicOnRecord).commit();
    }

    /** Sets the passcode (0 PIN, 1 password): a new salt, the salted hash and the type are saved. */
    public static void setPasscode(String passcode, int type) {
        // The 16 random bytes become a 24-character Base64 salt.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        passcodeSalt = Base64.encodeToString(salt, Base64.NO_WRAP);
        // The salt is hashed as its Base64 text, not as the raw bytes, and checkPasscode hashes
        // the same way.
        passcodeHash = hash(passcode, passcodeSalt);
        passcodeType = type;
        saveConfig();
    }

    /** Turns the passcode off. */
    public static void clearPasscode() {
        passcodeHash = "";
        passcodeSalt = "";
        passcodeType = 0;
        saveConfig();
    }

    /** True when a passcode is set and the given one is it. */
    public static boolean checkPasscode(String passcode) {
        // An empty hash means no passcode is set, so nothing matches. A null passcode never
        // matches either.
        return passcodeHash.length() != 0 && passcode != null && passcodeHash.equals(hash(passcode, passcodeSalt));
    }

    private static String hash(String passcode, String salt) {
        try {
            // Every Java platform must provide SHA-256, so the catch is not expected to run.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt.getBytes(StandardCharsets.UTF_8));
            // SHA-256 runs over the salt's UTF-8 bytes followed by the passcode's. The 32-byte
            // digest becomes 44 Base64 characters.
            byte[] bytes = digest.digest(passcode.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
