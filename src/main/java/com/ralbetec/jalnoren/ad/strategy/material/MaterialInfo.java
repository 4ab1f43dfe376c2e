/*
 * Adds event reporting to a material bean: show and click each send the bean's placement, unit,
 * material and provider, as text, to the recorder registered on JalnoRenAd. show and handleShow
 * are aliases of onShow, and click and handleClick are aliases of onClick.
 */
package com.ralbetec.jalnoren.ad.strategy.material;

import com.ralbetec.jalnoren.ad.core.IThirdAnalyticsEventRecorder;
import com.ralbetec.jalnoren.ad.core.JalnoRenAd;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.material.MaterialInfoBean;

import java.util.HashMap;
import java.util.Map;

/** The creative of one shown ad; its show and click are reported as material events. */
public class MaterialInfo extends MaterialInfoBean {
    /**
     * Set on the first onShow call, so later show calls on the same object send nothing.
     */
    private boolean shown;

    /**
     * Without a recorder nothing is sent and nothing is kept; null fields are sent as the text
     * null.
     */
    private void log(String event) {
        IThirdAnalyticsEventRecorder recorder = JalnoRenAd.getInstance().getThirdAnalyticsEventRecorder();
        if (recorder == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("placement_id", String.valueOf(placementId));
        map.put("unit_id", String.valueOf(unitId));
        map.put("material_id", String.valueOf(materialId));
        map.put("provider", String.valueOf(adProvider));
        recorder.logEvent(event, map);
    }

    /** Reported once per shown ad. */
    public void onShow() {
        if (shown) return;
        shown = true;
        log("AD_MATERIAL_SHOW");
    }

    public void show() {
        onShow();
    }

    /**
     * Clicks have no guard, so every click is reported.
     */
    public void onClick() {
        log("AD_MATERIAL_CLICK");
    }

    public void click() {
        onClick();
    }

    public void handleShow() {
        onShow();
    }

    public void handleClick() {
        onClick();
    }
}
