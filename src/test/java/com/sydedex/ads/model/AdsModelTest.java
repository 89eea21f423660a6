/*
 * Checks how AdsModel.getJsonConfig parses the android section of the config into the lists of
 * AndroidAdsConfig, with HippoAdSdkTest.withConfig supplying the JSON, and that the version lands
 * in the static HippoSDKConfigVersion.
 */
package com.sydedex.ads.model;

import static com.sydedex.ads.api.HippoAdSdkTest.withConfig;
import static org.junit.Assert.*;

import com.sydedex.ads.bean.AndroidAdsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsModelTest {

    @Test
    public void noAndroidSectionGivesEmptyLists() throws Exception {
        // With no android section every list is empty rather than null.
        AndroidAdsConfig config = AdsModel.getJsonConfig(withConfig("{'version':'3','systems':{'ios':{}}}"));
        assertEquals("3", AdsModel.HippoSDKConfigVersion);
        assertTrue(config.getAds().isEmpty() && config.getPlatform().isEmpty()
                && config.getAnalytics().isEmpty() && config.getGames().isEmpty());
    }

    @Test
    public void badItemsKeepWhatCameBefore() throws Exception {
        // In ads, the item 'bad' ends the list, so 'b' after it is dropped and only 'a' is kept;
        // in platform, the number 7 still produces an entry.
        AndroidAdsConfig config = AdsModel.getJsonConfig(withConfig("{'systems':{'android':{"
                + "'ads':[{'adUnitId':'a','adUnits':[]},'bad',{'adUnitId':'b','adUnits':[]}],"
                + "'platform':[7,{'platformType':'bytedance'}],"
                + "'games':[{'platformType':'ssgame'}]}}}"));
        assertEquals(1, config.getAds().size());
        assertEquals("a", config.getAds().get(0).getAdUnitId());
        // a non-object platform slot still gives a default entry
        assertEquals(2, config.getPlatform().size());
        assertEquals("bytedance", config.getPlatform().get(1).getPlatformType());
        // Game entries are read with getPlatformtype, spelt with a lower-case t, unlike platform
        // entries.
        assertEquals("ssgame", config.getGames().get(0).getPlatformtype());
    }
}
