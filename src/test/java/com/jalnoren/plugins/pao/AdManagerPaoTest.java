package com.jalnoren.plugins.pao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnoren.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad manager reads the server's media switches as the ad core saves them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerPaoTest {

    @Test
    public void mediaSwitchesFollowTheSavedConfig() {
        assertFalse(AdManagerPao.isMediaWelcomReOpen());
        Map<String, String> switches = new HashMap<>();
        switches.put("welcome_re_state", "1");
        switches.put("mv_re_state", "0");
        SpUtil.putStringMap(switches);
        assertTrue(AdManagerPao.isMediaWelcomReOpen());
        assertFalse(AdManagerPao.isMediaMvReOpen());
        // No ad plugin: the rewarded video is neither open nor ready.
        assertFalse(AdManagerPao.isInspireOpen());
        assertFalse(AdManagerPao.isRewordVideoReady());
    }
}
