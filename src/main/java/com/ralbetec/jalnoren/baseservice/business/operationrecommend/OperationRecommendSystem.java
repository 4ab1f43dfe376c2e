/*
 * Routes each recommendation request to a per-position business object chosen by a switch over
 * Constants.Position. Each handler is created lazily on first use through its getter and then
 * reused, so loading, reading, clicking and dialogs for one position share the same instance and
 * its loaded data. Only dealConfigData checks the Android version, while the other dispatch
 * methods run regardless.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend;

import android.app.Activity;

import com.ralbetec.jalnoren.baseservice.business.operationrecommend.base.Constants;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo.PaySuccessBo;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo.RecommendAdBo;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo.VipHintGetWealBo;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo.WelcomePageBottomLeftBo;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IClickRecommend;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.BusinessUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.ORLog;

import java.util.List;

public class OperationRecommendSystem {

    /**
     * 单例实例
     */
    private static OperationRecommendSystem instance = null;

    /**
     * Double-checked creation of the process-wide router, using the same pattern as the SDK
     * manager's getInstance.
     */
    public static OperationRecommendSystem getInstance() {

        if (instance == null) {
            synchronized (OperationRecommendSystem.class) {
                if (instance == null) {
                    instance = new OperationRecommendSystem();
                }
            }
        }
        return instance;
    }

    /**
     * 配置
     */
    private OperationRecommendConfig config;

    /**
     * 支付完成
     */
    private PaySuccessBo paySuccess;

    /**
     * 欢迎页面底部左侧
     */
    private WelcomePageBottomLeftBo welcomePageBottomLeftBo;

    /**
     * 推荐广告
     */
    private RecommendAdBo recommendAdBo;

    /**
     * 会员提示领取福利
     */
    private VipHintGetWealBo vipHintGetWealBo;

    /**
     * 支付成功
     *
     * @return
     */
    public PaySuccessBo getPaySuccess() {
        // These getters are not synchronized. The first call from any dispatch method creates the
        // handler, and all later calls return that same object.
        if (paySuccess == null) {
            paySuccess = new PaySuccessBo();
        }

        return this.paySuccess;
    }

    /**
     * 欢迎页面底部左侧
     *
     * @return
     */
    public WelcomePageBottomLeftBo getWelcomePageBottomLeftBo() {
        if (welcomePageBottomLeftBo == null) {
            welcomePageBottomLeftBo = new WelcomePageBottomLeftBo();
        }

        return this.welcomePageBottomLeftBo;
    }

    /**
     * 推荐广告
     *
     * @return
     */
    public RecommendAdBo getRecommendAdBo() {
        if (recommendAdBo == null) {
            recommendAdBo = new RecommendAdBo();
        }

        return this.recommendAdBo;
    }

    /**
     * 会员提示领取福利
     *
     * @return
     */
    public VipHintGetWealBo getVipHintGetWealBo() {
        if (vipHintGetWealBo == null) {
            vipHintGetWealBo = new VipHintGetWealBo();
        }

        return this.vipHintGetWealBo;
    }

    /**
     * 处理配置数据
     *
     * @param position 展示位置
     */
    public void dealConfigData(Constants.Position position) {
        // When BusinessUtil.isOverLollipop() is false, no handler's loadData runs, so nothing new
        // is loaded for any position. The getters below still answer with whatever their handlers
        // already hold.
        if (!BusinessUtil.isOverLollipop()) {
            ORLog.e("OR_CORE", "5.0以下不处理不展示");
            return;
        }

        // Switching on a null enum throws NullPointerException. A position without a case here is
        // silently ignored.
        switch (position) {
            case PAY_SUCCESS:
                getPaySuccess().loadData();
                break;
            case RECOMMEND_AD:
                getRecommendAdBo().loadData();
                break;
            case VIP_HINT_GET_WEAL:
                getVipHintGetWealBo().loadData();
                break;
            case WELCOME_PAGE_BOTTOM_LEFT:
                getWelcomePageBottomLeftBo().loadData();
                break;
            default:

                break;
        }
    }

    /**
     * 获取配置数据
     *
     * @param position 展示位置
     * @return
     */
    public List<OperationRecommendBean> getRecommendBeanList(Constants.Position position) {

        // Reading a list creates the handler if needed even when loadData was never called, so its
        // list reflects an unloaded state. Positions without a case return null.
        switch (position) {
            case PAY_SUCCESS:
                return getPaySuccess().getRecommendBeanList();

            case RECOMMEND_AD:
                return getRecommendAdBo().getRecommendBeanList();

            case VIP_HINT_GET_WEAL:
                return getVipHintGetWealBo().getRecommendBeanList();

            case WELCOME_PAGE_BOTTOM_LEFT:
                return getWelcomePageBottomLeftBo().getRecommendBeanList();

            default:
                break;
        }

        return null;
    }

    /**
     * 汇报点击
     *
     * @param position      展示位置
     * @param clickPosition 点击位置
     * @param listener      回调
     */
    public void clickRecommend(Constants.Position position, int clickPosition, IClickRecommend listener) {

        // clickPosition is passed through unchanged. It is expected to be an index into the list
        // returned by getRecommendBeanList for the same position.
        switch (position) {
            case PAY_SUCCESS:
                getPaySuccess().clickRecommend(clickPosition, listener);
                break;

            case RECOMMEND_AD:
                getRecommendAdBo().clickRecommend(clickPosition, listener);
                break;

            case VIP_HINT_GET_WEAL:
                getVipHintGetWealBo().clickRecommend(clickPosition, listener);
                break;

            case WELCOME_PAGE_BOTTOM_LEFT:
                getWelcomePageBottomLeftBo().clickRecommend(clickPosition, listener);
                break;

            default:
                break;
        }
    }

    /**
     * 展示二维码对话框
     *
     * @param activity 对象
     * @param position 展示位置
     * @param listener 回调
     */
    public void showQrCodeDialog(Activity activity, Constants.Position position, IShowQrCodeListener listener) {

        // PAY_SUCCESS has no case here, so for that position no dialog is shown and this method
        // never invokes the listener.
        switch (position) {
            case RECOMMEND_AD:
                getRecommendAdBo().showQrCodeDialog(activity, listener);
                break;

            case VIP_HINT_GET_WEAL:
                getVipHintGetWealBo().showQrCodeDialog(activity, listener);
                break;

            case WELCOME_PAGE_BOTTOM_LEFT:
                getWelcomePageBottomLeftBo().showQrCodeDialog(activity, listener);
                break;

            default:
                break;
        }

    }
}
