package com.ralbetec.jalnoren.ad.strategy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdError;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.R;
import com.ralbetec.jalnoren.ad.core.bean.AdAllPlacement;
import com.ralbetec.jalnoren.ad.core.internal.hybrid.CommonNativeView;
import com.ralbetec.jalnoren.ad.strategy.manager.AdPlacementRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A native ad is drawn by the SDK's own native layout in the app's container; its close button closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BNativeTest {

    @Test
    public void nativeAdRendersInContainerAndClosesFromItsButton() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig();
        config.setAdmobAppId("ca-app-pub-0000000000000000~0000000000");
        JalnoRenAd.getInstance().init(app, config);
        AdAllPlacement all = new Gson().fromJson("{\"places\":[{\"placeID\":\"16\",\"adFormat\":5,\"adSources\":["
                + "{\"adVertiserID\":101,\"adPlaceID\":\"native-unit\",\"adAppID\":\"ca-app-pub-0000000000000000~0000000000\"}]}]}",
                AdAllPlacement.class);
        AdPlacementRequestManager.getInstance(app).initUnits(all);

        List<String> events = new ArrayList<>();
        AdParam.Native param = new AdParam.Native();
        param.setDefaultBaseNativeView(new CommonNativeView());
        BNative ad = new BNative();
        ad.setAdPlacement(all.getPlaces().get(0));
        ad.setParam(param);
        ad.setListener(new BNativeListener() {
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
                events.add("close");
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
        assertTrue(ad.show(activity, container, null));
        shadowOf(Looper.getMainLooper()).idle();

        TextView title = container.findViewById(R.id.tv_native_ad_title);
        assertEquals("Test ad native-unit", title.getText().toString());
        container.findViewById(R.id.img_native_dislike).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(events.toString(), 0, container.getChildCount());
        assertTrue(events.toString(), events.contains("close"));
    }
}
