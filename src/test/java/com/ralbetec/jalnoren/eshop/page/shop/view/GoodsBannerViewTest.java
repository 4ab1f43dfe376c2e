/*
 * Parses a banner area whose data array is empty through Gson and gives it to a GoodsBannerView
 * set as an activity's content. Once the main looper is idle, the banner's ViewPager must hold no
 * child views.
 */
package com.ralbetec.jalnoren.eshop.page.shop.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.page.shop.bean.GoodsGroupData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsBannerViewTest {

    @Test
    public void bannerAreaServedWithoutGoodsShowsNoPage() {
        // Every field but data is filled in, so the empty data array is the one condition under
        // test.
        GoodsGroupData area = new Gson().fromJson("{\"moduleCode\": \"Matrix_InApp_Banner\", \"areaID\": \"10\", \"cardID\": \"1\","
                + " \"isTrafficGroup\": 0, \"trafficGroupID\": 0, \"isAreaTab\": 0, \"areaName\": \"Banner\", \"sortIndex\": 1,"
                + " \"style\": {\"areaStyleID\": 1, \"headerShow\": 0, \"headerTitle\": \"\", \"headerIco\": \"\", \"headerMore\": 0,"
                + " \"headerMoreTag\": \"\", \"headerMoreID\": \"\", \"moreColumn\": 0, \"rollType\": 1, \"layout\": \"\", \"readCount\": 1,"
                + " \"fieldData\": {}},"
                + " \"data\": []}", GoodsGroupData.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsBannerView banner = new GoodsBannerView(activity);
        banner.setData(area);
        activity.setContentView(banner);
        // idle runs pending main-thread work such as layout, so any page the pager would add
        // exists before the count.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = banner.findViewById(R.id.banner_image);
        // A child count of 0 means that no page view was created at all, not only that none is
        // visible.
        assertEquals(0, pager.getChildCount());
    }
}
