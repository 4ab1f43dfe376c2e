/*
 * Routes one ad click's action state to the matching step. The market-jump state may show a market
 * tip. The download state checks the network and may ask for a traffic verification. The
 * downloading state only shows a toast, and the install and open states continue at once. Each
 * actionState call stores the caller's next and cancel runnables, and doWeMediaNext or
 * doWeMediaCancel later run them, either from here, from a verify listener, or through
 * WeMediaClickCallbackManager.
 */
package com.jalnoren.plugin.adbase.wemedia;

import com.jalnoren.bean.WeMediaData;
import com.jalnoren.interfaces.IWeMediaClickCallback;
import com.jalnoren.listeners.VerifyListener;
import com.jalnoren.managers.WeMediaFlowVerifyLogic;
import com.jalnoren.plugin.adbase.R;
import com.jalnoren.plugins.pao.MarketTipsPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil;

import java.util.Map;

public class NormalWeMediaClickCallbackImpl implements IWeMediaClickCallback {
    /**
     * Read only for its places value, which picks the download path and is passed to the market
     * tip.
     */
    private WeMediaData mWeMediaData;
    /**
     * Both runnables are replaced on every actionState call, so a later resume always runs the
     * pair from the most recent click.
     */
    private Runnable    mNextRunnable;
    private Runnable    mCancelRunnable;

    public NormalWeMediaClickCallbackImpl(WeMediaData weMediaData) {
        mWeMediaData = weMediaData;
    }

    /**
     * The runnables are stored before dispatch so every branch, and any later resume, sees this
     * call's pair; an unknown state runs neither of them.
     */
    @Override
    public void actionState(int actionState, Map<String, String> infoMap, Runnable next, Runnable cancel) {
        mNextRunnable = next;
        mCancelRunnable = cancel;
        switch (actionState) {
            case 1:
                LogUtil.e("WeMediaClickCallbackImpl", "跳转市场");
                turnToMarket(infoMap);
                break;
            case 4:
                LogUtil.e("WeMediaClickCallbackImpl", "下载");
                downloadApp();
                break;
            case 5:
                LogUtil.e("WeMediaClickCallbackImpl", "下载中");
                downloadIng();
                break;
            case 2:
                LogUtil.e("WeMediaClickCallbackImpl", "安装app");
                doWeMediaNext();
                break;
            case 3:
                LogUtil.e("WeMediaClickCallbackImpl", "打开app");
                doWeMediaNext();
                break;
            default:
                break;
        }
    }

    /**
     * An empty or null map and the silent-download flag "1" both continue at once; when the market
     * tip is shown, neither runnable is run here.
     */
    private void turnToMarket(Map<String, String> infoMap) {
        if (infoMap != null && !infoMap.isEmpty()) {
            if ("1".equals(infoMap.get("isSupportSilentDownload"))) {
                doWeMediaNext();
            } else {
                String appKey = infoMap.get("appKey");
                if (MarketTipsPao.canShow(appKey)) {
                    MarketTipsPao.show(appKey, infoMap.get("appName"), mWeMediaData.getPlaces(), "A005");
                } else {
                    doWeMediaNext();
                }
            }
        } else {
            doWeMediaNext();
        }
    }

    /**
     * With no network, only a toast shows and the flow is left pending; places "16" skips the
     * traffic check entirely.
     */
    private void downloadApp() {
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.no_network);
        } else if (String.valueOf(16).equals(mWeMediaData.getPlaces())) {
            doWeMediaNext();
        } else if (NetUtil.isUseTraffic() && WeMediaFlowVerifyLogic.INSTANCE.isShowFlowVerify()) {
            // On verify failure the cancel runnable runs; on success the verification is recorded
            // first and then the flow continues.
            VerifyPao.showVerify(6, 8001, "1", new VerifyListener() {
                @Override
                public void verifyFailure(boolean isClose) {
                    doWeMediaCancel();
                }

                @Override
                public void verifySuccessful() {
                    WeMediaFlowVerifyLogic.INSTANCE.flowVerifySucceed();
                    doWeMediaNext();
                }
            });
        } else {
            doWeMediaNext();
        }
    }

    /**
     * Only informs the user; neither runnable runs, so the click leaves the flow as it was.
     */
    private void downloadIng() {
        ToastUtil.showToastShort(R.string.bb_downloading);
    }

    /**
     * Public so the manager can resume a stored flow; this does nothing if no runnable has been
     * stored yet.
     */
    public void doWeMediaNext() {
        if (mNextRunnable != null) {
            mNextRunnable.run();
        }
    }

    public void doWeMediaCancel() {
        if (mCancelRunnable != null) {
            mCancelRunnable.run();
        }
    }

    @Override
    public boolean filterCallback() {
        return false;
    }
}
