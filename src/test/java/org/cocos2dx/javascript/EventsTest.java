/*
 * Robolectric tests that call the Umeng and TalkingData bridge methods through AppTestSupport.js
 * and then check what was logged, read back by log tag with messages. Each test starts its own
 * activity. The last test reinstalls the package with its meta-data removed, so a later init logs
 * a failure and nothing under TalkingDataGA.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppTestSupport.js;
import static org.cocos2dx.javascript.AppTestSupport.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tendcloud.tenddata.TDGAAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	@Test
	public void umengEventsCarryTheirJsonMapOrAnEmptyOne() throws Exception {
		AppActivity activity = AppTestSupport.startInitialised();
		js(activity, () -> {
			// Event data arrives as a JSON string, and the expected log shows it as a map,
			// {level=3}.
			UmengManager.onEvent("level_start", "{\"level\":\"3\"}");
			UmengManager.onEvent("level_skip", "");
			// Malformed JSON is expected to log the same empty map as the empty string, not to
			// throw.
			UmengManager.onEvent("level_quit", "{not json");
		});
		String umeng = messages("UmengAgent").toString();
		assertTrue(umeng.contains("level_start {level=3}"));
		assertTrue(umeng.contains("level_skip {}"));
		assertTrue(umeng.contains("level_quit {}"));
		// A second tag, Umeng, also records each event name in brackets.
		assertTrue(messages("Umeng").toString().contains("[event][level_start]"));
	}

	@Test
	public void talkingDataEventsAndLevels() throws Exception {
		AppActivity activity = AppTestSupport.start(true);
		js(activity, () -> {
			TalkingDataManager.onEvent("buy", "{\"item\":\"ball\"}");
			TalkingDataManager.onLevelBegin("7");
			TalkingDataManager.onLevelCompleted("7");
			// The mission check below expects both level ids and this failure reason in the
			// TDGAMission log.
			TalkingDataManager.onLevelFailed("8", "fell");
		});
		assertTrue(messages("TalkingDataGA").toString().contains("buy"));
		assertTrue(messages("TalkingDataGA").toString().contains("item=ball"));
		String missions = messages("TDGAMission").toString();
		assertTrue(missions.contains("7") && missions.contains("8") && missions.contains("fell"));
	}

	@Test
	public void talkingDataSetUpFromManifestMetaDataWithOneAccount() throws Exception {
		AppActivity activity = AppTestSupport.start(true);
		String id = TDGAAccount.getTDGAccount(activity).getAccountId();
		assertNotNull(id);
		assertFalse(id.isEmpty());
		// A second init must keep the same account id rather than make a new one.
		TalkingDataManager.init(activity);
		assertEquals(id, TDGAAccount.getTDGAccount(activity).getAccountId());

		PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
		// Clearing metaData and reinstalling the package means the next package lookup sees no
		// manifest meta-data, so init has nothing to set up from.
		info.applicationInfo.metaData = null;
		shadowOf(activity.getPackageManager()).installPackage(info);
		// Clearing the log first makes the empty TalkingDataGA check cover only this second init.
		ShadowLog.clear();
		TalkingDataManager.init(activity);
		assertTrue(messages("TalkingDataGA").isEmpty());
		assertTrue(messages("TalkingData").toString().contains("loading failed"));
	}
}
