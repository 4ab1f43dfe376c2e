/*
 * Irregular-layout view for the welcome insert slot. On top of the shared irregular base view it
 * adds only the WelcomeInsertHelper tag and the fixed placement 4, which the other welcome views
 * use as well.
 */
package com.jalnoren.plugin.adbase.welcomeinsert.renderview;

import com.jalnoren.plugin.adbase.base.BaseInsertIrregularTypeView;
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertHelper;
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd;

/**
 * @des 暖场、开机等不规则类型的大图
 */

public final class WelcomeInsertIrregularTypeView extends BaseInsertIrregularTypeView {

    private IBaseAd bBaseAd;

    public WelcomeInsertIrregularTypeView(IBaseAd baseAd) {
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
