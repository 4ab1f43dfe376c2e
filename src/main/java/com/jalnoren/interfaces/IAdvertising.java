/*
 * Contract for an ad service keyed by AdConfigItemBean. Callers load, check, show and unregister
 * ads per config, passing a Callback that receives load results, show, click and close events, and
 * statistics keys. BaseAdvertisingAdapter forwards its notifications to these Callback methods
 * along with its stored config.
 */
package com.jalnoren.interfaces;

import com.jalnoren.bean.AdConfigItemBean;

public interface IAdvertising {


    boolean isLoaded(AdConfigItemBean data);

    boolean initAd(AdConfigItemBean data, Callback callback);

    boolean show(AdConfigItemBean data, Callback callback);

    boolean checkAd(AdConfigItemBean data);

    void removeCallback(AdConfigItemBean data, Callback callback);

    /**
     * Shows a native ad in the rectangle given by x, y, width and height, and reports through
     * callback. removeGameNativeAd takes no config argument.
     */
    boolean showGameNativeAd(AdConfigItemBean data, int x, int y, int width, int height, Callback callback);

    void removeGameNativeAd();

    interface Callback {

        void loadSuccess(AdConfigItemBean data);

        void loadFailure(AdConfigItemBean data, String errorMsg);

        void sendUmAdKey(AdConfigItemBean data, String key);

        void sendClickRv(AdConfigItemBean data);

        void sendShowRv(AdConfigItemBean data);

        void sendCloseRv(AdConfigItemBean data, boolean isRewardSucc);

        void sendClickIn(AdConfigItemBean data);

        void sendShowIn(AdConfigItemBean data);

        void sendCloseIn(AdConfigItemBean data);

        void sendClickUn(AdConfigItemBean data);

        void sendShowUn(AdConfigItemBean data);

        void sendCloseUn(AdConfigItemBean data);

        void initAdList();
    }
}
