package com.jalnoren.plugin.shop.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jalnoren.app.AppPaths;
import com.jalnoren.bbmodule.LocalHttpsServer;
import com.jalnoren.managers.PrivacyManager;
import com.ralbetec.jalnoren.baseservice.AppModuleManager;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.util.EncryptHelper;
import com.ralbetec.jalnoren.network.util.ProjectHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * The shop's remote config from the start: the Shop module's config callback (PluginShop.afterSDKInit)
 * reads the shop's two Matrix entries from the config server's answer and hands both to the shop
 * screens, with the page background fetched before.
 */
@RunWith(RobolectricTestRunner.class)
public class EshopConfigManagerTest {
    private static final String KEY = "xxtea-test-key";
    private static LocalHttpsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new LocalHttpsServer(false);
        System.setProperty("config_base_url", server.url("/"));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
        System.clearProperty("config_base_url");
    }

    private static String entry(String data) {
        return "[{\"data\":\"" + data.replace("\"", "\\\"") + "\",\"configID\":1,\"configVerID\":1,\"isPercent\":0}]";
    }

    @Test
    public void shopConfigFromTheConfigServerReachesTheShopWithItsBackground() throws Exception {
        // The background at this pageBgPic was fetched on an earlier start.
        File bg = new File(AppPaths.dirs.root + "/eshop/bg/bg_sea.png");
        bg.getParentFile().mkdirs();
        Files.write(bg.toPath(), new byte[]{1, 2, 3});
        String reply = "{\"status\":\"1\",\"info\":\"ok\",\"data\":{\"configData\":{"
                + "\"matrix_InAppShop_Common\":" + entry("{\"pageBgPic\":\"" + server.url("/eshop/bg_sea.png")
                + "\",\"payStrokeColor\":\"#FFFFFF\"}") + ","
                + "\"matrix_InAppShop_VipLink\":" + entry("{\"indexVip\":{\"link\":\"Go VIP\",\"isShow\":1}}")
                + "},\"verData\":{\"verID\":5},\"statData\":{\"statCodes\":[]}}}";
        // App.onCreate set the key from the absent native library (null); the test's key stands in.
        ProjectHelper.setBusinessXxteaKey(KEY);
        server.put("/AppConfig/GetConfig", EncryptHelper.encryptWith(BBNetwork.getInstance().getEncryptTypeEnum(),
                KEY, reply).getBytes(StandardCharsets.UTF_8));

        com.ralbetec.jalnoren.eshop.manager.EshopConfigManager shop =
                com.ralbetec.jalnoren.eshop.manager.EshopConfigManager.getInstance();
        // None yet in this process (another test's may be left).
        shop.setHomeConfigBean(null);

        PrivacyManager.setAgreed(true);
        AppModuleManager.get().initSDK();
        for (long end = System.currentTimeMillis() + 10000;
             shop.getHomeConfig() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }

        assertNotNull(shop.getHomeConfig());
        assertEquals(bg.getPath(), new File(shop.getBgPath()).getPath());
        assertEquals("Go VIP", shop.getIndexVipConfig().getLink());
    }
}
