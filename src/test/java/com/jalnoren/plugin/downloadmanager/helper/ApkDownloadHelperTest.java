package com.jalnoren.plugin.downloadmanager.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * A downloaded apk goes to the system installer as the app's content address with the read grant,
 * as Android 7 and later require (a file address there ends the app).
 */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloadHelperTest {

    @Test
    public void installerGetsAContentUriWithReadGrant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getFilesDir(), "apk/com.example.game.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[8]);
        ApkDownloadHelper.install(apk.getPath());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
