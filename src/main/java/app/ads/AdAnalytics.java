package app.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AdAnalytics {
    public static FirebaseAnalytics firebaseAnalytics;

    public static void logAdEvent(final String event)
    {
        if (firebaseAnalytics == null)
            return;
        Bundle params = new Bundle();
        firebaseAnalytics.logEvent("ad_" + event, params);
    }

    public static void logAdEventWithValue(final String event, final String value)
    {
        if (firebaseAnalytics == null)
            return;
        Bundle params = new Bundle();
        if (value != null && value.length() > 0)
        {
            params.putString("itemval", value);
        }
        firebaseAnalytics.logEvent("ad_" + event, params);
    }

    public static void logErrorEvent(final String event, final String value)
    {
        if (firebaseAnalytics == null)
            return;
        Bundle params = new Bundle();
        if (value != null && value.length() > 0)
        {
            params.putString("itemval", value);
        }
        firebaseAnalytics.logEvent("err_" + event, params);
    }

    public static void logEvent(final String event)
    {
        logEventWithValue(event, "");
    }

    public static void logEventWithValue(final String event, final String value)
    {
        if (firebaseAnalytics == null)
            return;
        Bundle params = new Bundle();
        params.putString("itemval", value);
        firebaseAnalytics.logEvent(event, params);
    }

    public static void init(final Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }
}
