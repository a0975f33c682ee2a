package c.g.d.t;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config, under the names the app uses. There is no server to fetch
 * from, so a fetch completes successfully with the defaults, read from an XML resource in the
 * defaults format (defaultsMap / entry / key, value), as the active values.
 */
public class g {
    private static g instance;
    private h settings = new h.b_2().c();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();

    /** The one instance. */
    public static synchronized g e() {
        if (instance == null) {
            instance = new g();
        }
        return instance;
    }

    /** Sets the config settings. */
    public void p(h settings) {
        this.settings = settings;
    }

    /** Sets the defaults from an XML resource. */
    public void q(int resourceId) {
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
    }

    /** Fetches and activates: with no server, the defaults become the active values. */
    public Task<Boolean> d() {
        active.clear();
        active.putAll(defaults);
        return Tasks.forResult(true);
    }

    /** The value as a long, 0 when absent or not a number. */
    public long g(String key) {
        try {
            return Long.parseLong(h(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The value as a String, "" when absent. */
    public String h(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }
}
