package org.telegram.messenger;

public class LocaleController {

    public static boolean isRTL = false;

    public static String getString(String key, int res) {
        try {
            return ApplicationLoader.applicationContext.getString(res);
        } catch (Exception e) {
            FileLog.e(e);
            return "LOC_ERR:" + key;
        }
    }

    public static String formatString(String key, int res, Object... args) {
        return String.format(getString(key, res), args);
    }
}
