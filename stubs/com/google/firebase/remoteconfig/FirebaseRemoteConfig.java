package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config, which is not served here. There is no server to fetch from,
 * so a fetch completes successfully with the defaults, read from an XML resource in the defaults
 * format (defaultsMap / entry / key, value), as the active values.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    /** The one instance. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Sets the config settings. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Settings are only stored here; nothing in this stub applies the fetch interval.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Sets the defaults from an XML resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId);
        try {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    defaults.put(key, parser.getText().trim());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad defaults resource " + resourceId, e);
        } finally {
            parser.close();
        }
        return Tasks.forResult(null);
    }

    /** Fetches and activates: with no server, the defaults become the active values. */
    public Task<Boolean> fetchAndActivate() {
        // Always succeeds offline with the defaults; Remote Config fetches from its server.
        active.clear();
        active.putAll(defaults);
        return Tasks.forResult(true);
    }

    /** The value as a long, 0 when absent or not a number. */
    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The value as a String, "" when absent. */
    public String getString(String key) {
        // Only activated values count, so before fetchAndActivate every key gives ""; Remote
        // Config would fall back to the defaults.
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
