package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class InstallerPrefs {
    public static String prefsName = "Wl_info_data_sdk";
    public static int getInstallerType(final Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt("Installer", -1);
    }

    public static String getInstallerName(final Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString("InstallerName", "");
    }

    public static boolean isOrganic(final Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean("Orgen", false);
    }

    public static void saveInstallerType(final Context context,final int type) {
        final SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("Installer", type);
        editor.commit();
    }

    public static void saveInstallerName(final Context context, final String name) {
        final SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("InstallerName", name);
        editor.commit();
    }

    public static void saveOrganic(final Context context, final boolean organic) {
        final SharedPreferences sharedPrefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putBoolean("Orgen", organic);
        editor.commit();
    }
}
