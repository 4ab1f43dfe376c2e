/*
 * Registers one front-facing camera with Robolectric, then opens it at a given rectangle twice.
 * Without the CAMERA permission the reply data is false, and after granting it the data is true;
 * closing it leaves isCameraOpen false.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/**
 * The game shows the front camera (camera table) and closes it again.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraRouteTableTest {

    @Test
    public void gameOpensAndClosesFrontCamera() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        String open = "jalnoren://camera/openFrontFacingCamera?{\"x\":10,\"y\":10,\"width\":200,\"height\":150}";

        // The first open is refused because the permission is not granted yet; the second call
        // relies on the grant made in between.
        assertEquals("false", new JSONObject(PlatformSystem.openProtocol(open)).getString("data"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals("true", new JSONObject(PlatformSystem.openProtocol(open)).getString("data"));
        PlatformSystem.openProtocol("jalnoren://camera/closeFrontFacingCamera");
        assertEquals(false, PlatformSystem.isCameraOpen());
    }
}
