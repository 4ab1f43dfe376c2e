package com.ralbetec.jalnoren.ad.strategy.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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

/** A rewarded video that is watched to its end grants the reward before it closes. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BRewardVideoTest {

    @Test
    public void watchedVideoGrantsRewardThenCloses() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig();
        config.setAdmobAppId("ca-app-pub-0000000000000000~0000000000");
        JalnoRenAd.getInstance().init(app, config);
        AdAllPlacement all = new Gson().fromJson("{\"places\":[{\"placeID\":\"23\",\"adFormat\":3,\"adSources\":["
                + "{\"adVertiserID\":101,\"adPlaceID\":\"reward-unit\",\"adAppID\":\"ca-app-pub-0000000000000000~0000000000\"}]}]}",
                AdAllPlacement.class);
        AdPlacementRequestManager.getInstance(app).initUnits(all);

        List<String> events = new ArrayList<>();
        BRewardVideo ad = new BRewardVideo();
        ad.setAdPlacement(all.getPlaces().get(0));
        ad.setParam(new AdParam.RewardVideo());
        ad.setListener(new BRewardVideoListener() {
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
                events.add("fail");
            }

            @Override
            public void onReward(BAdInfo adInfo) {
                events.add("reward");
            }

            @Override
            public void onSkip(BAdInfo adInfo) {
            }

            @Override
            public void onVideoCached(BAdInfo adInfo) {
            }

            @Override
            public void onVideoComplete(BAdInfo adInfo) {
            }
        });
        ad.load(app);
        for (int i = 0; i < 400 && !events.contains("load"); i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25); }
        assertTrue(events.toString(), events.contains("load"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ad.show(activity));
        shadowOf(Looper.getMainLooper()).idle();
        findButton(activity.findViewById(android.R.id.content)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[load, show, reward, close]", events.toString());
    }

    private static Button findButton(View v) {
        if (v instanceof Button) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) v).getChildAt(i));
                if (b != null) return b;
            }
        }
        return null;
    }
}
