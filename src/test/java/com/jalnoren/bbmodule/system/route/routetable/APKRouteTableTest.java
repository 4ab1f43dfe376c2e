/*
 * Registers a fake installed package with version 12 and a launcher activity in Robolectric's
 * package manager. It then checks that the apk table reports that version, that an absent package
 * gives -1, and that launchApp starts an activity of that package.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.jalnoren.bbmodule.system.jni.PlatformSystem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The game asks for another app's version and launches it through the apk table.
 */
@RunWith(RobolectricTestRunner.class)
public class APKRouteTableTest {

    @Test
    public void gameReadsVersionAndLaunchesInstalledApp() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.puzzle";
        info.setLongVersionCode(12);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName("com.example.puzzle", "com.example.puzzle.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN and LAUNCHER filter makes a launcher intent for the package resolve to Main in
        // the shadow package manager.
        pm.addIntentFilterForActivity(main, filter);

        JSONObject version = new JSONObject(PlatformSystem.openProtocol("jalnoren://apk/getApkVersionCode?{\"appKey\":\"com.example.puzzle\"}"));
        // The 12 comes from setLongVersionCode on the installed PackageInfo.
        assertEquals("12", version.getString("data"));
        // The direct call, outside the route table, returns -1 for a package that is not
        // installed.
        assertEquals(-1, PlatformSystem.getApkVersionCode("com.example.absent"));

        PlatformSystem.openProtocol("jalnoren://apk/launchApp?{\"appKey\":\"com.example.puzzle\"}");
        // The start is read from the application's shadow, since this test builds no activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.puzzle", started.getComponent().getPackageName());
    }
}
