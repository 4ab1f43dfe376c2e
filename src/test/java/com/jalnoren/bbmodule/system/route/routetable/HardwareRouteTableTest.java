/*
 * Drives the hardware route table through PlatformSystem.openProtocol as the game would, reading
 * each JSON reply. The camera test first fakes two cameras and the camera permission with
 * Robolectric shadows. It then runs the open, position, switch and close routes in an order that
 * matters, since each reply depends on the camera state left by the call before it. The record
 * test checks only the reply status of startRecord.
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
 * The game opens, switches and closes the device cameras through the hardware table.
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareRouteTableTest {

    /**
     * Returns the reply's "data" field as a string, so booleans and numbers come back as text such
     * as "true" or "1".
     */
    private static String data(String url) throws Exception {
        return new JSONObject(PlatformSystem.openProtocol(url)).getString("data");
    }

    @Test
    public void gameOpensSwitchesAndClosesCamera() throws Exception {
        // Camera 0 faces back and camera 1 faces front; with both facings present, canSwitchCamera
        // answers "true".
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        assertEquals("true", data("jalnoren://hardware/canSwitchCamera"));
        PlatformSystem.openProtocol("jalnoren://hardware/openCamera?{\"position\":1}");
        assertEquals("true", data("jalnoren://hardware/isCameraOpen"));
        assertEquals("1", data("jalnoren://hardware/getCamarePosition"));
        PlatformSystem.openProtocol("jalnoren://hardware/switchCamera?{\"position\":0}");
        // The switch request sends position 0, yet the reported position is expected to be "2".
        assertEquals("2", data("jalnoren://hardware/getCamarePosition"));
        PlatformSystem.openProtocol("jalnoren://hardware/closeCamera");
        assertEquals("false", data("jalnoren://hardware/isCameraOpen"));
    }

    @Test
    public void gameStartsRecordWithItsThreeSettings() throws Exception {
        JSONObject started = new JSONObject(PlatformSystem.openProtocol(
                "jalnoren://hardware/startRecord?{\"path\":\"/tmp/record/a.aac\",\"tempo1\":300,\"tempo2\":0.2,\"tempo3\":1.5}"));
        // In these tests status 1 marks an accepted request and 2 a refused one.
        assertEquals(1, started.getInt("status"));
    }
}
