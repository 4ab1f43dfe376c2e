/*
 * Drives the album protocol from start to finish. Privacy is agreed and the SDK is started, then a
 * protocol string sent through PlatformSystem.openProtocol must start a GET_CONTENT picker. The
 * test hands back a file URI as the picker's result. The last call that CallNative recorded must
 * carry a path to a file whose bytes equal the picked image.
 */
package com.jalnoren.plugin.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.jalnoren.bbmodule.system.jni.CallNative;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.managers.PrivacyManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.baseservice.template.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

/**
 * The game opens the album: the system image picker opens, and the image the user picks reaches
 * the game as a file of the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginAlbumTest {

    @Test
    public void pickedImageReachesTheGame() throws Exception {
        // Agreement is set before initSDK, and the test relies on this order for the modules to
        // start.
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        BaseActivity game = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The image is written under the app's files directory so that Uri.fromFile yields a file
        // URI the test controls. The 40 by 20 bitmap is encoded as PNG, which ignores the quality
        // value of 100.
        File picked = new File(game.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The JSON after the question mark passes isScale as false.
        PlatformSystem.openProtocol("jalnoren://util/openAlbum?{\"isScale\":false}");
        // Robolectric records the started picker instead of running it, so the test must feed the
        // result back itself.
        ShadowActivity.IntentForResult picker = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(game).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        List<String> calls = CallNative.getCalls();
        String last = calls.get(calls.size() - 1);
        // The expected text is cocos2dCallback with ALBUM_CALLBACK, an empty second argument and
        // the path. Cutting off this prefix and the final closing parenthesis leaves only the
        // path.
        String prefix = "cocos2dCallback(" + PlatformSystem.ALBUM_CALLBACK + ", , ";
        assertTrue(last, last.startsWith(prefix));
        String path = last.substring(prefix.length(), last.length() - 1);
        // The contents are compared rather than the paths, because the game receives its own file
        // and not necessarily the picked one.
        assertArrayEquals(Files.readAllBytes(picked.toPath()), Files.readAllBytes(new File(path).toPath()));
    }
}
