/*
 * Writes a 200 by 100 PNG into the activity's files directory, asks the game protocol to crop it
 * to 64 by 48, and checks the crop intent started for a result. It then answers with the uncropped
 * image's file URI. Finally it reads the last native call recorded by CallNative to find the file
 * the module passed back, and decodes it to check that the module scaled the result to the
 * requested size itself.
 */
package com.jalnoren.plugin.imagecrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import java.util.List;

/**
 * The game crops an image to 64 by 48: the system crop screen opens on it, and what the screen
 * answers reaches the game as a 64 by 48 PNG.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PluginImageCropTest {

    @Test
    public void croppedImageHasTheOutputSize() throws Exception {
        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        BaseActivity game = Robolectric.buildActivity(BaseActivity.class).setup().get();
        File image = new File(game.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // 200 by 100 differs from 64 by 48 in both sides and in ratio (2 against about 1.33),
            // so the size check below fails unless the result is rescaled.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The JSON query embeds the file's absolute path as cropPath, with outputX and outputY as
        // the size requested.
        PlatformSystem.openProtocol("jalnoren://util/imageCrop?{\"cropPath\":\"" + image + "\",\"outputX\":64,\"outputY\":48}");
        // Takes the next activity started for a result; if none was started this is null and the
        // following line throws.
        ShadowActivity.IntentForResult crop = shadowOf(game).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(64, crop.intent.getIntExtra("outputX", 0));
        // the crop screen answers with the cropped image's address (this one ignored the size)
        shadowOf(game).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        // The last recorded native call is the module's reply in the form cocos2dCallback(id, ,
        // path). Stripping the prefix and the closing parenthesis leaves the path.
        List<String> calls = CallNative.getCalls();
        String last = calls.get(calls.size() - 1);
        String prefix = "cocos2dCallback(" + PluginImageCrop.CALLBACK + ", , ";
        assertTrue(last, last.startsWith(prefix));
        // decodeFile returns null for a missing or unreadable file, which would end the test with
        // a NullPointerException on getWidth.
        Bitmap cropped = BitmapFactory.decodeFile(last.substring(prefix.length(), last.length() - 1));
        assertEquals(64, cropped.getWidth());
        assertEquals(48, cropped.getHeight());
    }
}
