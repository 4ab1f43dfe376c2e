/*
 * Normal-layout view for the welcome insert slot. On top of the shared normal base view it adds
 * only the WelcomeInsertHelper tag and the fixed placement 4, which the other welcome views use as
 * well.
 */
package com.jalnoren.plugin.adbase.welcomeinsert.renderview;

import com.jalnoren.plugin.adbase.base.BaseInsertNormalTypeView;
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertHelper;
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd;

/**
 * @des 暖场、开机等普通类型的大图
 */

public final class WelcomeInsertNormalTypeView extends BaseInsertNormalTypeView {

    private IBaseAd bBaseAd;

    public WelcomeInsertNormalTypeView(IBaseAd baseAd) {
        super(baseAd);
        bBaseAd = baseAd;
    }

    @Override
    public String getTag() {
        return WelcomeInsertHelper.INSTANCE.getTag();
    }

    @Override
    public int getPlacementId() {
        return 4;
    }
}
