/*
 * Turns the recommendation engine's entries for a place into native ad beans, then adds the
 * engine's show, click and close callbacks to the caller's view events. The load method builds a
 * PlaceConfig, asks WMRCoreManager for data, converts each usable entry through bean, and reports
 * success or failure on the UI thread. Each bean keeps its RecommendsData as the content's object,
 * and show reads it back from there to find the entry's callback. A click is settled through the
 * content's we-media click callback when one is set, and goes ahead otherwise.
 */
package com.ralbetec.jalnoren.ad.wemedia.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IBaseNativeViewListener;
import com.ralbetec.jalnoren.ad.core.WeMediaAdParam;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.wemedia.util.PlaceConfigConverter;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IClickActionCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IGetDataCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IRecommendsAppCallback;
import com.ralbetec.jalnoren.wmrecommend.core.proxy.WMRCoreManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * We-media (recommended app) ads: the recommendation engine's data for the place (the param's
 * WeMediaAdParam, else the placement id) become native ads whose object is the RecommendsData.
 * A show and a click go to the data's own callback; the click's outcome goes to the content's
 * we-media click callback (set by the render view), which lets it go on or cancels it.
 */
public class NativeHelper extends BaseNativeHelper {
    public NativeHelper(Context context) {
        super(context);
    }

    @Override
    public void load(Context context, AdParam.Native param, IAdListener.NativeListener listener) {
        super.load(context, param, listener);
        callbackRequest(param, listener);
        WeMediaAdParam weMediaParam = param.getWeMediaAdParam();
        PlaceConfig config;
        // A WeMediaAdParam carries the full place settings. Without one, only the place id is set,
        // parsed from the placement id, so "12" gives place id 12.
        if (weMediaParam != null) {
            config = PlaceConfigConverter.convert(weMediaParam);
        } else {
            config = new PlaceConfig();
            // A non-numeric placement id leaves the place id at the PlaceConfig default, and the
            // request still goes out.
            try {
                config.setPlaceId(Integer.parseInt(param.getPlacementId()));
            } catch (NumberFormatException ignored) {
            }
        }
        // Both outcomes are posted to the UI thread before any listener is called.
        WMRCoreManager.getInstance().getData(config, new IGetDataCallback() {
            @Override
            public void success(List<RecommendsData> dataList) {
                List<AdNativeBean> list = new ArrayList<>();
                // A null list, null entries and entries without a RecommendsBean are skipped,
                // because bean reads the RecommendsBean's fields without null checks.
                if (dataList != null) {
                    for (RecommendsData data : dataList) {
                        if (data != null && data.getRecommendsBean() != null) list.add(bean(data));
                    }
                }
                ThreadHelper.postUiThread(() -> {
                    // When every entry was dropped, or the engine sent none, the load fails with
                    // code 50005 instead of succeeding with an empty list.
                    if (list.isEmpty()) {
                        callbackRequestFail(param, listener, 50005);
                    } else {
                        callbackNativeLoad(param, listener, list);
                    }
                });
            }

            @Override
            public void fail(int code, String message) {
                // The engine's own code and message are passed on unchanged.
                ThreadHelper.postUiThread(() -> callbackRequestFail(param, listener, code, message));
            }
        });
    }

    /**
     * The image list has at most one item, the local image path. The ad id is the recommend id as
     * text, so 42 becomes "42".
     */
    private static AdNativeBean bean(RecommendsData data) {
        RecommendsBean recommend = data.getRecommendsBean();
        AdNativeContentBean content = new AdNativeContentBean();
        content.setTitle(recommend.appName);
        List<String> images = new ArrayList<>();
        if (!TextUtils.isEmpty(recommend.getLocalImagePath())) images.add(recommend.getLocalImagePath());
        content.setImgList(images);
        content.setAudioLink(recommend.getLocalSoundPath());
        content.setMaterialId(recommend.getMaterialID());
        content.getWeMediaMap().put("appName", recommend.appName);
        content.getWeMediaMap().put("appKey", recommend.getIdentifier());
        // show relies on this object being a RecommendsData to find the engine callback again.
        content.setObject(data);
        AdNativeBean bean = new AdNativeBean();
        bean.setAdId(String.valueOf(recommend.getRecommendID()));
        bean.setAdProviderType(AdProviderType.WEMEDIA);
        bean.setContent(content);
        return bean;
    }

    @Override
    public boolean show(Activity activity, AdParam.Native param, ViewGroup container, AdNativeBean adNativeBean,
                        List<AdNativeBean> groupAdNativeBeanList, IBaseNativeViewListener listener) {
        // Any missing link in this chain leaves data, and then callback, null.
        AdNativeContentBean content = adNativeBean == null ? null : adNativeBean.getContent();
        RecommendsData data = content != null && content.getObject() instanceof RecommendsData ? (RecommendsData) content.getObject() : null;
        IRecommendsAppCallback callback = data == null ? null : data.getIRecommendsAppCallback();
        // With no engine callback or no caller listener there is nothing to combine, so the base
        // show runs with the original listener.
        if (callback == null || listener == null) {
            return super.show(activity, param, container, adNativeBean, groupAdNativeBeanList, listener);
        }
        RecommendsBean recommend = data.getRecommendsBean();
        // For show, click and close, the engine callback runs before the caller's listener. Render
        // failures and other events go only to the caller.
        return super.show(activity, param, container, adNativeBean, groupAdNativeBeanList, new IBaseNativeViewListener() {
            @Override
            public void onAdRenderFail(int code, String msg) {
                listener.onAdRenderFail(code, msg);
            }

            @Override
            public void onAdShow() {
                callback.onShow(recommend);
                listener.onAdShow();
            }

            @Override
            public void onAdClick() {
                // The engine reports the click's next step through actionState. The content's
                // click callback gets next and cancel as the two ways to finish it. Without a
                // click callback, the action always goes on.
                callback.onClick(recommend, new IClickActionCallback() {
                    @Override
                    public void actionState(int type, Map<String, String> map) {
                        // The click callback is read when the action arrives, not at show time, so
                        // a callback set by the render view after show is still used.
                        AdNativeContentBean.IWeMediaClickCallback click = content.getWeMediaClickCallback();
                        if (click != null) {
                            click.actionState(type, map, callback::next, callback::cancel);
                        } else {
                            callback.next();
                        }
                    }

                    @Override
                    public boolean filterCallback() {
                        AdNativeContentBean.IWeMediaClickCallback click = content.getWeMediaClickCallback();
                        // This is true when no click callback is set.
                        return click == null || click.filterCallback();
                    }
                });
                // This runs as soon as callback.onClick returns, whether or not actionState has
                // been reached yet.
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                callback.onClose(recommend);
                listener.onAdClose();
            }

            @Override
            public void onEventCallBack(int type) {
                listener.onEventCallBack(type);
            }
        });
    }
}
