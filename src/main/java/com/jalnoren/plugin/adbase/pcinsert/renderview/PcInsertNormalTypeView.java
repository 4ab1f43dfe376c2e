/*
 * Normal large-image view for the PcInsert slot. On top of the shared base view it adds only its
 * tag, read from PcInsertHelp so the two stay in step, and the fixed placement 16.
 */
package com.jalnoren.plugin.adbase.pcinsert.renderview;

import com.jalnoren.plugin.adbase.base.BaseInsertNormalTypeView;
import com.jalnoren.plugin.adbase.pcinsert.PcInsertHelp;
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd;

/**
 * @des 普通类型的大图
 */

public final class PcInsertNormalTypeView extends BaseInsertNormalTypeView {

    private IBaseAd bBaseAd;

    public PcInsertNormalTypeView(IBaseAd iBaseAd) {
        super(iBaseAd);
        bBaseAd = iBaseAd;
    }

    @Override
    public String getTag() {
        return PcInsertHelp.INSTANCE.getTag();
    }

    @Override
    public int getPlacementId() {
        return 16;
    }
}
