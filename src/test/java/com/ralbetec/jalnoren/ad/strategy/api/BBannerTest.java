package com.ralbetec.jalnoren.ad.strategy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A loaded banner is put into the app's banner container and reported shown. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BBannerTest {

    @Test
    public void loadedBannerGoesIntoContainer() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig();
        config.setAdmobAppId("ca-app-pub-0000000000000000~0000000000");
        JalnoRenAd.getInstance().init(app, config);
        AdAllPlacement all = new Gson().fromJson("{\"places\":[{\"placeID\":\"17\",\"adFormat\":0,\"adSources\":["
                + "{\"adVertiserID\":101,\"adPlaceID\":\"banner-unit\",\"adAppID\":\"ca-app-pub-0000000000000000~0000000000\"}]}]}",
                AdAllPlacement.class);
        AdPlacementRequestManager.getInstance(app).initUnits(all);

        List<String> events = new ArrayList<>();
        BBanner ad = new BBanner();
        ad.setAdPlacement(all.getPlaces().get(0));
        ad.setParam(new AdParam.Banner());
        ad.setListener(new BBannerListener() {
            @Override
            public void onLoad(BAdInfo adInfo) {
                events.add("load");
            }

            @Override
            public void onShow(BAdInfo adInfo) {
                events.add("show");
            }

            @Override
            public void onClick(BAdInfo adInfo) {
            }

            @Override
            public void onClose(BAdInfo adInfo) {
            }

            @Override
            public void onFail(AdError error) {
                events.add("fail " + error.getCode());
            }
        });
        ad.load(app);
        for (int i = 0; i < 400 && !events.contains("load"); i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        assertTrue(events.toString(), events.contains("load"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        assertTrue(ad.show(activity, container));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertTrue(events.toString(), events.contains("show"));
    }
}
