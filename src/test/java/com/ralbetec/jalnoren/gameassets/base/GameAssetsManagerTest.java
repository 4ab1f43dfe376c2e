package com.ralbetec.jalnoren.gameassets.base;

import static org.junit.Assert.assertEquals;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game asks about downloadable game bundles: the default asset manager downloads none, so the
 * bundle routes answer "not implemented" instead of a false "not installed".
 */
@RunWith(RobolectricTestRunner.class)
public class GameAssetsManagerTest {

    private static int status(String url) throws Exception {
        return new JSONObject(PlatformSystem.openProtocol(url)).getInt("status");
    }

    @Test
    public void bundleRoutesAnswerNotImplemented() throws Exception {
        assertEquals(404, status("jalnoren://bundle/isSupport?{\"key\":\"math\"}"));
        assertEquals(404, status("jalnoren://bundle/isInstall?{\"key\":\"math\"}"));
        assertEquals(404, status("jalnoren://bundle/startDownload?{\"key\":\"math\"}"));
    }
}
