/*
 * Text-and-image view for the PcInsert slot. On top of the shared base view it adds the literal
 * tag, which matches PcInsertHelp's, and placement 16, like the normal view.
 */
package com.jalnoren.plugin.adbase.pcinsert.renderview;

import com.jalnoren.plugin.adbase.base.BaseInsertTextImageTypeView;
import com.ralbetec.jalnoren.ad.strategy.api.IBaseAd;

public final class PcInsertTextImageTypeView extends BaseInsertTextImageTypeView {
    private IBaseAd bBaseAd;

    public PcInsertTextImageTypeView(IBaseAd baseAd) {
        super(baseAd);
        this.bBaseAd = baseAd;
    }

    @Override
    public String getTag() {
        return "PcInsert";
    }

    @Override
    public int getPlacementId() {
        return 16;
    }
}
