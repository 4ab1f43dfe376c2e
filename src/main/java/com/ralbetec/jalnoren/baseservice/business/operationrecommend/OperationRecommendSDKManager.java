/*
 * Public entry point for the recommendation feature, exposed through IOperationRecommend as a
 * lazily created singleton. init must succeed first. Until then every other method logs and
 * returns early, with nothing for void methods, null for the list and false for the ad dialog.
 * After init, calls are forwarded to the OperationRecommendSystem singleton, which picks the
 * handler per display position. requestConfigData holds each request back until ConfigManager
 * reports that the global config has returned.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend;

import android.app.Activity;

import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IClickRecommend;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IDialogListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.ORLog;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.baseservice.module.IConfigManager;
import com.ralbetec.jalnoren.baseservice.module.IOperationRecommend;

import java.util.List;

public class OperationRecommendSDKManager implements IOperationRecommend {

    /**
     * 单例实例
     */
    private static OperationRecommendSDKManager instance = null;

    /**
     * The outer null check avoids locking once the instance exists. The inner check stops a thread
     * that waited on the lock from replacing an instance another thread just created.
     */
    public static OperationRecommendSDKManager getInstance() {

        if (instance == null) {
            synchronized (OperationRecommendSDKManager.class) {
                if (instance == null) {
                    instance = new OperationRecommendSDKManager();
                }
            }
        }
        return instance;
    }

    /**
     * 当前配置
     */
    private OperationRecommendConfig curConfig;

    public OperationRecommendConfig getCurConfig() {
        return this.curConfig;
    }

    /**
     * 是否初始化了
     */
    private boolean isInit;

    /**
     * 初始化
     *
     * @param config
     */
    @Override
    public void init(OperationRecommendConfig config) {

        // The config is stored before it is validated, so a rejected config still replaces the
        // previous one and is what getCurConfig returns. isInit is never reset here, so an earlier
        // successful init remains in effect.
        curConfig = config;

        if (curConfig == null) {
            ORLog.t("OR_CORE", "curConfig == null");
            return;
        }

        if (curConfig.checkError()) {
            ORLog.t("OR_CORE", "checkError = true");
            return;
        }

        // Constants.isDebug is a static shared by the whole SDK, and it is only updated when the
        // config passes both checks.
        Constants.isDebug = curConfig.isDebug();
        isInit = true;
        ORLog.i("OR_CORE", "isInit end");
    }

    /**
     * 全局配置是否已返回
     */
    private volatile boolean isConfigReturned;

    /**
     * 请求数据
     *
     * @param position 展示位置
     */
    @Override
    public void requestConfigData(final Constants.Position position) {
        if (isError()) {
            return;
        }

        // Until the global config is back, each request registers its own global-config callback
        // that keeps its position; later positions are handled directly.
        if (isConfigReturned) {
            // The flag is volatile, so a true written by the callback on another thread is seen
            // here without locking.
            OperationRecommendSystem.getInstance().dealConfigData(position);
        } else {
            ConfigManager.getInstance().addRequestCallback(new IConfigManager.RequestCallback() {
                @Override
                public void onResult(boolean b) {
                    // The flag is set whatever b is, so a failed global config (b false) still
                    // switches later requests to direct handling. This callback still processes
                    // its own position.
                    isConfigReturned = true;
                    ORLog.i("OR_CORE", "全局配置回调: " + b);
                    // 全局配置返回后再处理配置数据
                    OperationRecommendSystem.getInstance().dealConfigData(position);
                }
            });
        }
    }

    /**
     * 获取配置
     *
     * @param position 展示位置
     */
    @Override
    public List<OperationRecommendBean> getRecommendBeanList(Constants.Position position) {
        if (isError()) {
            // Returns null rather than an empty list before init, so callers must null-check the
            // result.
            return null;
        }

        return OperationRecommendSystem.getInstance().getRecommendBeanList(position);
    }

    /**
     * 汇报点击
     *
     * @param position      展示位置
     * @param clickPosition 点击位置
     *                      和展示获取的位置一致
     * @param listener      回调
     */
    @Override
    public void clickRecommend(Constants.Position position, int clickPosition, IClickRecommend listener) {
        if (isError()) {
            return;
        }

        OperationRecommendSystem.getInstance().clickRecommend(position, clickPosition, listener);

    }

    /**
     * 显示二维码对话框
     *
     * @param activity 对象
     * @param position 展示位置
     * @param listener 回调
     */
    @Override
    public void showQrCodeDialog(Activity activity, Constants.Position position, IShowQrCodeListener listener) {
        if (isError()) {
            return;
        }

        OperationRecommendSystem.getInstance().showQrCodeDialog(activity, position, listener);

    }

    /**
     * 展示推荐广告
     *
     * @param activity    对象
     * @param dialogTitle 弹框标题
     * @param imageUrl    图标Url
     * @param listener    回调
     */
    @Override
    public boolean showRecommendAd(Activity activity, String dialogTitle, String imageUrl, IDialogListener listener) {
        if (isError()) {
            return false;
        }

        // An empty string is passed as the extra text. The inner overload repeats the init check,
        // but this outer check already returns false first when the SDK is not initialized.
        return showRecommendAd(activity, dialogTitle, "", imageUrl, listener);
    }

    /**
     * 展示推荐广告
     *
     * @param activity    对象
     * @param dialogTitle 弹框标题
     * @param extrles     弹框额外展示
     * @param imageUrl    图标Url
     * @param listener    回调
     */
    @Override
    public boolean showRecommendAd(Activity activity, String dialogTitle, String extrles, String imageUrl, IDialogListener listener) {
        if (isError()) {
            return false;
        }

        return OperationRecommendSystem
                .getInstance()
                .getRecommendAdBo()
                .showRecommendAd(activity, dialogTitle, extrles, imageUrl, listener);
    }

    /**
     * Only the init flag is checked. It is protected, so a subclass can widen the error
     * conditions.
     */
    protected boolean isError() {

        if (!isInit) {
            ORLog.e("OR_CORE", "SDK未初始化");
            return true;
        }

        return false;
    }
}
