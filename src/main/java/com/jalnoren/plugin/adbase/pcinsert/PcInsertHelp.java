/*
 * Singleton entry point for the PcInsert native ad. Its private constructor builds the one
 * PcInsertProvider it holds, and load and show hand the callback or the target ViewGroup straight
 * to that provider.
 */
package com.jalnoren.plugin.adbase.pcinsert;

import android.view.ViewGroup;

import com.jalnoren.plugin.adbase.base.BaseHelper;
import com.jalnoren.plugins.interfaces.IWeMediaCallback;
import com.ralbetec.jalnoren.ad.strategy.api.BNative;

public final class PcInsertHelp extends BaseHelper<BNative, PcInsertProvider> {

    public static final PcInsertHelp INSTANCE = new PcInsertHelp();

    private PcInsertHelp() {
        super(new PcInsertProvider());
    }

    public final void load(IWeMediaCallback iWeMediaCallback) {
        getProvider().load(iWeMediaCallback);
    }

    public final void show(ViewGroup viewGroup) {
        getProvider().show(viewGroup);
    }

    @Override
    public String getTag() {
        // The render views report this same tag, one by reading it from here and one by repeating
        // the literal.
        return "PcInsert";
    }
}
