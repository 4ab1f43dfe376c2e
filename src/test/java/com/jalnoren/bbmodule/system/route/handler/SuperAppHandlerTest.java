package com.jalnoren.bbmodule.system.route.handler;

import static org.junit.Assert.assertEquals;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game saves a child package of the collection (SuperApp) and reads the saved ones back; no
 * route table has these actions, so the SuperApp handler answers them.
 */
@RunWith(RobolectricTestRunner.class)
public class SuperAppHandlerTest {

    @Test
    public void gameSavesAndReadsChildPackages() throws Exception {
        JSONObject saved = new JSONObject(PlatformSystem.openProtocol(
                "jalnoren://SuperApp/saveChildPackageData?{\"appKey\":\"com.example.math\",\"params\":\"/sdcard/math\"}"));
        assertEquals(1, saved.getInt("status"));
        JSONObject missing = new JSONObject(PlatformSystem.openProtocol("jalnoren://SuperApp/saveChildPackageData?{\"appKey\":\"com.example.abc\"}"));
        assertEquals(0, missing.getInt("status"));

        JSONObject read = new JSONObject(PlatformSystem.openProtocol("jalnoren://SuperApp/getSuperAppDatas"));
        JSONObject packages = new JSONObject(new com.google.gson.Gson().fromJson(read.getString("data"), String.class));
        assertEquals("/sdcard/math", packages.getString("com.example.math"));
        assertEquals(1, packages.length());
    }
}
