/*
 * Checks how event names are built: ad events get the ad_ prefix, error events err_, plain events
 * none, and itemval is added only for a value that is neither empty nor null.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import com.braratec.claoo.vpcore.AppTestBase;

import org.junit.Test;

import java.util.List;

public class AdAnalyticsTest extends AppTestBase {

    @Test
    public void eventsTakeTheirPrefixAndItemvalOnlyWhenGiven() {
        // Entries logged before this point are left out of the comparison.
        int before = events().size();
        AdAnalytics.logAdEvent("a");
        AdAnalytics.logAdEventWithValue("b", "v");
        AdAnalytics.logAdEventWithValue("c", "");
        AdAnalytics.logErrorEvent("d", "e");
        AdAnalytics.logErrorEvent("f", null);
        AdAnalytics.logEventWithValue("g", "h");
        assertEquals(List.of("ad_a", "ad_b itemval=v", "ad_c", "err_d itemval=e", "err_f", "g itemval=h"),
                events().subList(before, events().size()));

        // With the analytics object null, logging records nothing, so the count stays at the six
        // new events.
        AdAnalytics.firebaseAnalytics = null;
        AdAnalytics.logAdEvent("i");
        assertEquals(before + 6, events().size());
    }
}
