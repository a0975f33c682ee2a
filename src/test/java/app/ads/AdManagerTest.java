/*
 * Drives AdManager and TradPlusAds under Robolectric: remote config values, install-source
 * classification and its copy in InstallerPrefs, ad id routing, the installer and organic gate on
 * ads, and how interstitial, native and banner ads show, retry and get masked under a Chinese
 * locale. Each test reads its outcome from static fields, stored preferences and the analytics
 * events that AppTestBase collects from the log.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.braratec.claoo.vpcore.AboutActivity;
import com.braratec.claoo.vpcore.AppTestBase;
import com.tradplus.ads.open.banner.TPBanner;
import com.tradplus.ads.open.nativead.TPNativeBanner;
import com.wllib.src.Wladbr;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AdManagerTest extends AppTestBase {

    /**
     * A fully set-up activity with no ad code of its own, used only as the host for ad calls.
     */
    private Activity activity() {
        return Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @Test
    public void remoteConfigAppliesValuesAndHandsOnTheList() {
        // Non-default values, so the asserts below can see the remote config overwrite each one.
        AdManager.unorganicMax = true;
        AdManager.interstitialRate = 5;
        AdManager.appValue = 9;
        // An array holds the result because a lambda can only capture effectively final locals.
        final String[] list = new String[1];
        AdManager.fetchRemoteConfig(activity(), msg -> {
            list[0] = (String) msg.obj;
            return false;
        });
        // The config result is delivered through the main looper, so the looper is run before the
        // checks.
        ShadowLooper.idleMainLooper();
        assertFalse(AdManager.unorganicMax);
        assertEquals(100, AdManager.interstitialRate);
        assertEquals(0, AdManager.appValue);
        // The node list arrives as one string of region codes separated by pipes.
        assertEquals("US|GB|JP", list[0]);
    }

    @Test
    public void installSourceIsClassifiedAndStored() {
        // Each source should classify as its own index, 0 to 5; only type 2 counts as an organic
        // install.
        String[] sources = {"x", "adsplayload", "utm_source=google-play", "utm_source=fb", "youtubeads", "af_tranid=7"};
        for (int type = 0; type < sources.length; type++) {
            // Both organic flags are reset first so one round's result does not carry into the
            // next.
            InstallerPrefs.saveOrganic(app(), false);
            AdManager.organicInstall = false;
            AdManager.trackReferrer(sources[type]);
            assertEquals(type, AdManager.installType);
            assertEquals(type, InstallerPrefs.getInstallerType(app()));
            assertEquals(type == 2, AdManager.organicInstall);
            assertEquals(type == 2, InstallerPrefs.isOrganic(app()));
            assertTrue(events().contains("install_" + type + " itemval="));
        }
        // An empty source is stored as type 5.
        AdManager.processInstallSource("");
        assertEquals(5, InstallerPrefs.getInstallerType(app()));
    }

    @Test
    public void organicInstallFollowsTheInstallerName() {
        // With no installer recorded the install is not organic.
        assertFalse(AdManager.isOrganicInstall());
        // Another store's name is stored and logged, but the install is still not organic.
        app().getPackageManager().setInstallerPackageName(app().getPackageName(), "com.other.store");
        assertFalse(AdManager.isOrganicInstall());
        assertEquals("com.other.store", InstallerPrefs.getInstallerName(app()));
        assertTrue(events().contains("installinfo_un itemval=com.other.store"));
        // The package manager still reports the other store here, so the true result comes from
        // the stored name.
        InstallerPrefs.saveInstallerName(app(), "com.android.vending");
        assertTrue(AdManager.isOrganicInstall());
    }

    @Test
    public void adIdsGoToTheListOfTheirType() {
        AdManager.addAdId(1, "n");
        AdManager.addAdId(2, "b");
        AdManager.addAdId(3, "i");
        // Type 4 adds to none of the three lists: 1 is native, 2 banner and 3 interstitial.
        AdManager.addAdId(4, "x");
        TradPlusAds ads = TradPlusAds.getInstance();
        assertEquals(List.of("n"), ads.nativeIds);
        assertEquals(List.of("b"), ads.bannerIds);
        assertEquals(List.of("i"), ads.interstitialIds);
    }

    @Test
    public void adsAreGatedByInstallerAndUnorganicMax() {
        TradPlusAds ads = TradPlusAds.getInstance();
        // With no installer, ads stay off and the init logs its _un event.
        assertFalse(ads.isAdEnabled());
        assertTrue(events().contains("ad_tpinit_un"));

        app().getPackageManager().setInstallerPackageName(app().getPackageName(), "com.android.vending");
        assertTrue(ads.isAdEnabled());
        // An organic install with unorganicMax set turns ads off again, and reinitAds then logs
        // the masked init; clearing unorganicMax alone turns them back on.
        AdManager.organicInstall = true;
        AdManager.unorganicMax = true;
        assertFalse(ads.isAdEnabled());
        AdManager.reinitAds();
        assertTrue(events().contains("ad_tpinitmaskorg"));
        AdManager.unorganicMax = false;
        assertTrue(ads.isAdEnabled());
        AdManager.reinitAds();
        assertTrue(events().contains("ad_tpinit"));
    }

    @Test
    public void interstitialShowsOnlyWhenReady() {
        Activity activity = activity();
        // Before enableAds nothing is loaded, so the call only logs that it did not show.
        AdManager.showInterstitial(activity, "p1");
        assertTrue(events().contains("ad_int_unshow_p1 itemval=adm"));

        enableAds();
        assertTrue(AdManager.isTradPlusReady());
        // At rate 0 the interstitial is shown directly and used up, so it is no longer ready
        // afterwards.
        AdManager.interstitialRate = 0;
        AdManager.showInterstitial(activity, "p2");
        assertTrue(events().contains("ad_tpintshow_p2"));
        assertTrue(events().contains("ad_tpintshowsuc_p2"));
        assertFalse(AdManager.isTradPlusReady());

        TradPlusAds.getInstance().loadInterstitial();
        ShadowLooper.idleMainLooper();
        AdManager.interstitialRate = 100;
        // Queued starts are dropped so the next one read comes from this call.
        shadowOf(app()).clearNextStartedActivities();
        // At rate 100 the call starts Wladbr first, and the show mark is logged only once a second
        // has passed, followed by the close event.
        AdManager.showInterstitial(activity, "p3");
        assertEquals(Wladbr.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(events().contains("ad_tpintshowmk_p3"));
        idle(1000);
        assertTrue(events().contains("ad_tpintshowmk_p3"));
        assertTrue(events().contains("ad_tpintclose_p3"));
    }

    @Test
    public void nativeShowsWhenLoadedElseTheBanner() {
        enableAds();
        Activity activity = activity();
        // The first call finds a loaded native ad and places a TPNativeBanner in the frame.
        FrameLayout first = new FrameLayout(activity);
        AdManager.showNative("n1", activity, first);
        assertTrue(first.getChildAt(0) instanceof TPNativeBanner);
        assertTrue(events().contains("ad_tpnashowsuc_n1"));

        // That native ad is now used, so the second frame falls back to a TPBanner; a second later
        // the native ad is ready again.
        FrameLayout second = new FrameLayout(activity);
        AdManager.showNative("n2", activity, second);
        assertTrue(second.getChildAt(0) instanceof TPBanner);
        ShadowLooper.idleMainLooper();
        assertTrue(events().contains("ad_tpbnshowsuc_n2"));
        idle(1000);
        assertTrue(TradPlusAds.getInstance().isNativeReady());
    }

    @Test
    public void chinaMasksInterstitialNativeAndBanner() {
        enableAds();
        Activity activity = activity();
        // The default locale is JVM-wide, so it is restored in finally even when an assert fails.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.CHINA);
        try {
            FrameLayout layout = new FrameLayout(activity);
            // Under the China locale the interstitial is masked and logged, and stays ready
            // because it was not used.
            AdManager.showInterstitial(activity, "p");
            assertTrue(events().contains("cnintmask itemval="));
            idle(1000);
            assertTrue(AdManager.isTradPlusReady());
            AdManager.showNative("n", activity, layout);
            assertTrue(events().contains("cnnamask itemval="));
            // The banner adds no view to the frame.
            TradPlusAds.getInstance().showBanner(activity, layout);
            assertEquals(0, layout.getChildCount());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void nativeRetryBacksOffAndStopsAfterFour() {
        app().getPackageManager().setInstallerPackageName(app().getPackageName(), "com.android.vending");
        AdManager.addAdId(1, "native1");
        TradPlusAds ads = TradPlusAds.getInstance();
        ads.scheduleInitRetry();
        // The first retry runs only once 2000 ms have passed: at 1999 ms nothing has loaded yet.
        idle(1999);
        assertFalse(events().contains("ad_tpnaloadinit"));
        idle(1);
        assertTrue(events().contains("ad_tpnaloadinit"));

        ShadowLooper.idleMainLooper();
        // With the native ad cleared, further retries stop at a count of four.
        ads.nativeBanner = null;
        for (int i = 0; i < 5; i++) {
            ads.scheduleInitRetry();
        }
        assertEquals(4, ads.initRetryCount);
        assertFalse(ads.isNativeReady());
        // The queued retry loads the native ad only when the looper runs.
        ShadowLooper.idleMainLooper();
        assertTrue(ads.isNativeReady());
    }

    @Test
    public void nativeLoadInFlightStartsAgainOnlyAtTheSecondRetry() {
        app().getPackageManager().setInstallerPackageName(app().getPackageName(), "com.android.vending");
        AdManager.addAdId(1, "native1");
        TradPlusAds ads = TradPlusAds.getInstance();
        // A second load while the first is in flight is dropped and logs no new init; a third logs
        // a reset and starts the load once more.
        ads.loadNativeAd();
        ads.loadNativeAd();
        assertEquals(1, Collections.frequency(events(), "ad_tpnaloadinit"));
        ads.loadNativeAd();
        assertEquals(1, Collections.frequency(events(), "ad_tpnareset"));
        assertEquals(2, Collections.frequency(events(), "ad_tpnaloadinit"));
    }
}
