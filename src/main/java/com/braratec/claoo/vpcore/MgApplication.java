/*
 * Starts the ad layer and the node config once per process, then counts started activities through
 * lifecycle callbacks to spot the move to the foreground. Two static helpers turn a region code
 * into a localized country name and into a flag drawable looked up by resource name.
 */
package com.braratec.claoo.vpcore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import app.ads.AdManager;
import app.wallpaper.config.WallpaperConfig;

import java.util.Locale;

/**
 * The application: starts the ad and node config, and opens ResumeActivity when the app comes
 * back to the foreground while no ad is showing.
 */
public class MgApplication extends Application {

    /**
     * Activities between onStart and onStop; 0 means none of the app's activities is started.
     */
    public int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both run before any activity is created, since Application.onCreate comes first.
        AdManager.init(this);
        WallpaperConfig.getInstance().init(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // An activity starting while none was started means the app came to the front.
                if (startedActivities++ == 0 && !AdManager.isAdShowing()) {
                    // The count rises even while an ad is showing, because the increment is
                    // evaluated before the ad check; the first activity of a cold start also meets
                    // a count of 0 and opens ResumeActivity unless an ad is showing.
                    Intent intent = new Intent(MgApplication.this, ResumeActivity.class);
                    // Starting from the application context needs a new task, as there is no
                    // calling activity to join.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Android starts the next activity before stopping the previous one, so moving
                // between screens never brings the count down to 0.
                startedActivities--;
            }

            // The remaining callbacks are required by the interface and left empty.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static String getCountryName(String code) {
        return new Locale("", code).getDisplayCountry();
    }

    /**
     * The drawable named after the lower-cased code, or null when there is none.
     */
    public static Drawable getFlagDrawable(Context context, String code) {
        // Locale.ROOT keeps lower-casing the same under any default locale, so "GB" looks up the
        // drawable "gb"; getIdentifier returns 0 when no such drawable exists.
        int id = context.getResources().getIdentifier(code.toLowerCase(Locale.ROOT), "drawable",
                context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id, context.getTheme());
    }
}
