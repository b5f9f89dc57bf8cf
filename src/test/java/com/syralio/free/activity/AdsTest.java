/*
 * Checks the ads that the screens share through AppState: one banner view and one interstitial for
 * the whole app, a counter of opened screens, and a banner that hides once its retries run out.
 * Time moves only through later, so each ad reload can be observed one step at a time.
 */
package com.syralio.free.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.learnapp.learnkorean.R;
import com.syralio.free.AppTest;
import com.syralio.free.utils.AppState;

import org.junit.Test;

public class AdsTest extends AppTest {

    @Test
    public void eachScreenGetsTheSharedBannerWhichHidesForGoodAfterItsRetries() throws Exception {
        FavoriteActivity first = open(FavoriteActivity.class, "Favorite Word/Phares");
        ViewGroup banner = AppState.advertising;
        assertSame(banner, ((ViewGroup) first.findViewById(R.id.llAds)).getChildAt(0));
        assertNotNull(AppState.interstitial);
        assertTrue(AppState.adPending);
        assertEquals(0, AppState.adCounter);

        // The banner replaces its served child once a second has passed, and again within the next
        // ten seconds. After that, five more seconds bring no new child, and the banner is GONE.
        View served = banner.getChildAt(0);
        later(1000);
        assertNotSame(served, banner.getChildAt(0));
        later(10_000);
        served = banner.getChildAt(0);
        later(5000);
        assertSame(served, banner.getChildAt(0));
        assertEquals(View.GONE, banner.getVisibility());

        // A view has only one parent, so the second screen takes the banner and the first screen's
        // llAds is left empty.
        SearchScreen second = open(SearchScreen.class, "Search");
        assertSame(banner, ((ViewGroup) second.findViewById(R.id.llAds)).getChildAt(0));
        assertEquals(0, ((ViewGroup) first.findViewById(R.id.llAds)).getChildCount());
    }

    @Test
    public void theInterstitialIsAskedForAgainOnceFiveMoreScreensOpened() throws Exception {
        open(FavoriteActivity.class, "Favorite Word/Phares");
        for (int screen = 1; screen < 5; screen++) open(SearchScreen.class, "Search");
        // The first opening leaves the counter at 0, and four more bring it to 4. The fifth
        // further opening requests the interstitial again and resets the counter to 0.
        assertEquals(4, AppState.adCounter);
        open(SearchScreen.class, "Search");
        assertEquals(0, AppState.adCounter);
    }

    @Test
    public void offlineScreensWorkWithoutAds() throws Exception {
        // Offline, neither ad object is made, and the screen still shows its empty view.
        offline();
        FavoriteActivity screen = open(FavoriteActivity.class, "Favorite Word/Phares");
        assertNull(AppState.advertising);
        assertNull(AppState.interstitial);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty).getVisibility());
    }
}
