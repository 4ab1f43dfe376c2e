/*
 * Text-and-image view for the welcome insert slot. On top of the shared base view it adds only the
 * WelcomeInsertHelper tag and the fixed placement 4, which the other welcome views use as well.
 */
package com.jalnoren.plugin.adbase.welcomeinsert.renderview;

import com.jalnoren.plugin.adbase.base.BaseInsertTextImageTypeView;
import com.jalnoren.plugin.adbase.welcomeinsert.WelcomeInsertHelper;
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd;

public final class WelcomeInsertTextImageTypeView extends BaseInsertTextImageTypeView {

    private IBaseAd bBaseAd;

    public WelcomeInsertTextImageTypeView(IBaseAd baseAd) {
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
