package app.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.vtlib.ad.core.R;

import java.util.ArrayList;

public class AdManager {
    public static Context context = null;
    public static boolean organicInstall = false;
    public static boolean sdkReady = false;
    public static boolean unorganicMax = false;
    public static int installType = -1;
    public static boolean installChecked = false;
    public static InstallReferrerClient installTracker = null;
    public static int interstitialRate = 100;
    public static int appValue = 0;

    public static InstallReferrerStateListener installListener = new InstallReferrerStateListener() {
        @Override
        public void onInstallReferrerSetupFinished(final int code) {
            if (code == InstallReferrerClient.InstallReferrerResponse.OK) {
                try {
                    final ReferrerDetails details = installTracker.getInstallReferrer();
                    if (details != null) {
                        trackReferrer(details.getInstallReferrer());
                        installTracker.endConnection();
                    }
                } catch (Throwable e) {

                }
            }
        }

        @Override
        public void onInstallReferrerServiceDisconnected() {
        }
    };
    public static void trackReferrer(final String referrer) {
        processInstallSource(referrer);
    }

    public static void addAdId(final int type, final String adId) {
        ArrayList<String> adIds = null;
        if (type == 1)
        {
            adIds = TradPlusAds.getInstance().nativeIds;
        } else if (type == 2) {
            adIds = TradPlusAds.getInstance().bannerIds;
        } else if (type == 3) {
            adIds = TradPlusAds.getInstance().interstitialIds;
        } else {
            return;
        }
        adIds.add(adId);
    }

    public static boolean adShowing = false;

    public static boolean isAdShowing() {
        return adShowing;
    }

    public static void clearAdLists() {
        TradPlusAds.getInstance().interstitialIds.clear();
        TradPlusAds.getInstance().nativeIds.clear();
        TradPlusAds.getInstance().bannerIds.clear();
    }

    public static void reinitAds() {
        TradPlusAds.getInstance().sdkInitialized = false;
        TradPlusAds.getInstance().initSdk();
    }

    public static void fetchRemoteConfig(final Activity activity, final Handler.Callback loadCallback) {
        AdAnalytics.logEvent("getconfiginit");
        try {
            final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(7200L).build();
            config.setConfigSettingsAsync(settings);
            config.setDefaultsAsync(R.xml.mg_config_defaulte);
            config.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        AdAnalytics.logEvent("getconfigsuc");
                        try
                        {
                            if (config.getLong("unorgmax") == 1) {
                                unorganicMax = true;
                            } else {
                                unorganicMax = false;
                            }
                            interstitialRate = (int) config.getLong("ikval");
                            appValue = (int) config.getLong("appval");
                            final String nodeList = config.getString("list");
                            if (nodeList != null && nodeList.length() > 0) {
                                if (loadCallback != null) {
                                    final Message listMsg = new Message();
                                    listMsg.what = 1;
                                    listMsg.obj = nodeList;
                                    loadCallback.handleMessage(listMsg);
                                }
                            }
                        } catch (Throwable e)
                        {
                            e.printStackTrace();
                        }

                    }
                    else
                    {
                        AdAnalytics.logEvent("getconfigfail");
                    }
                }
            });

        } catch (Throwable e)
        {
            AdAnalytics.logEventWithValue("getconfiginiterr", e.getMessage());
        }
    }

    public static Context getContext() {
        return context;
    }

    public static void initInstallTracker() {
        try
        {
            installTracker = InstallReferrerClient.newBuilder(getContext()).build();
            installTracker.startConnection(installListener);
        }   catch (Throwable e)
        {

        }

    }

    public static void init(Context appContext) {
        context = appContext;
        AdAnalytics.init(appContext);
        // check install info
        installType = InstallerPrefs.getInstallerType(context);
        organicInstall = InstallerPrefs.isOrganic(context);
        if (installType == -1) {
            initInstallTracker();
        } else {
            installChecked = true;
        }
        reinitAds();
        AdAnalytics.logEvent("initad");
    }

    public static boolean isTradPlusReady()
    {
        return TradPlusAds.getInstance().isInterstitialReady();
    }

    public static boolean isOrganicInstall() {
        if (isSdkReady()) {
            return true;
        }
        try {
            String installerName = InstallerPrefs.getInstallerName(context);
            if (installerName.length() <= 0) {
                installerName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerName != null && installerName.length() > 0) {
                    InstallerPrefs.saveInstallerName(context, installerName);
                }
            }
            if (installerName != null && installerName.equals("com.android.vending")) {
                return true;
            } else if (installerName != null && installerName.length() > 0) {
                AdAnalytics.logEventWithValue("installinfo_un", installerName);
            }
        } catch (Throwable e) {
            AdAnalytics.logEventWithValue("installinfoerror", e.getMessage());
        }
        return false;
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }

    public static void onActivityCreated(final Activity activity) {
        TradPlusAds.getInstance().onActivityCreated(activity);
    }

    public static void onActivityResumed(final Activity activity) {
        TradPlusAds.getInstance().setActivity(activity);
    }

    public static void onActivityPaused(final Activity activity) {
        TradPlusAds.getInstance().clearActivity(activity);
    }

    public static void processInstallSource(final String installSource) {
        try {
            if (installSource != null && installSource.length() > 0) {
                int result = 0;
                if (installSource.contains("adsplayload")) {
                    result = 1;
                } else if (installSource.contains("organic") || installSource.contains("google-play") || installSource.contains("com.android.chrome")) {
                    result = 2;
                    organicInstall = true;
                    InstallerPrefs.saveOrganic(context, true);
                } else if (installSource.contains("utm_source") && !installSource.contains("google-play")) {
                    result = 3;
                } else if (installSource.contains("youtubeads")) {
                    result = 4;
                } else if (installSource.contains("af_tranid")) {
                    result = 5;
                }
                AdAnalytics.logEvent("install_" + result);
                installType = result;
                InstallerPrefs.saveInstallerType(context, result);
                installChecked = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void setAdShowing(final boolean showing) {
        adShowing = showing;
    }

    public static void showInterstitial(final Activity activity, final String placement) {
        final boolean ready = TradPlusAds.getInstance().isInterstitialReady();
        TradPlusAds.getInstance().interstitialPlacement = placement;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (ready) {
                TradPlusAds.getInstance().showInterstitial(activity);
            } else {
                AdAnalytics.logEventWithValue("ad_int_unshow", "adm");
                AdAnalytics.logEventWithValue("ad_int_unshow" + "_" + placement, "adm");
            }
        } else {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ready) {
                        TradPlusAds.getInstance().showInterstitial(activity);
                    } else {
                        AdAnalytics.logEventWithValue("ad_int_unshow", "adm");
                        AdAnalytics.logEventWithValue("ad_int_unshow" + "_" + placement, "adm");
                    }
                }
            });
        }
    }

    public static void showNative(final String placement, final Activity activity, final FrameLayout layout) {
        final boolean ready = TradPlusAds.getInstance().isNativeReady();
        TradPlusAds.getInstance().nativePlacement = placement;
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            if (ready) {
                TradPlusAds.getInstance().showNative(layout);
            } else {
                TradPlusAds.getInstance().showBanner(activity, layout);
            }
        } else {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (ready) {
                        TradPlusAds.getInstance().showNative(layout);
                    } else {
                        TradPlusAds.getInstance().showBanner(activity, layout);
                    }
                }
            });
        }
    }
}
