/*
 * Shows a promotion dialog for one OperationRecommendBean. onCreate sets the layout, then initView
 * binds views, picks and sizes one of two image views by the bean's image type, and records a show
 * event. A tap on either image goes through click, which drops taps with no open type, no network
 * or a repeat within 500 ms, records the click, then opens a mini program, falls back to a QR code
 * dialog or a toast, or opens a URL. Closes started here go through dismissLogic and notify the
 * listener once; any other dismiss is reported as close(true) by the dismiss override. Every
 * analysis event uses the parameter string built from configId, page and analysisId.
 */
package com.ralbetec.jalnoren.baseservice.business.operationrecommend.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.business.R;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.OperationRecommendBean;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.bo.RecommendAdBo;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IDialogListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.interfaces.IShowQrCodeListener;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.ApkUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.BitmapUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.BusinessUtil;
import com.ralbetec.jalnoren.baseservice.business.operationrecommend.util.ORLog;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil;
import com.superdo.magina.autolayout.AutoLayout;

import jonathanfinerty.once.Once;

public class RecommendAdDialog extends BaseDialog {
    private static final String TAG = "全局配置-运营推荐";

    private static final String GAME_CALL_BB_AD_RECOMMEND_DIALOG = "AD_RECOMMEND_DIALOG_CALLBACK";
    /**
     * Event keys for AnalysisManager: KEY_SHOW when the views are set up, KEY_CLICK for both an
     * image tap and the close button (told apart by the label argument), and KEY_QRCODE_SHOW when
     * the QR dialog reports it is shown.
     */
    private static final String KEY_SHOW = "R48567813_B0AB_2816_F252_180657F20263";
    private static final String KEY_CLICK = "J3A664209_C7B7_423F_3D11_F3D15153BE75";
    private static final String KEY_QRCODE_SHOW = "O0A11078F_7C58_3283_7053_2CD74F6E3862";
    private ImageView ivImage, ivImage2, iv_close;
    private View viewBottom;
    private View root;

    private OperationRecommendBean bean;
    /**
     * Optional last segment of the analysis parameters; it is used only when a page name was found
     * for the bean's mark.
     */
    private String analysisId;
    /**
     * 统计来源页面，根据 bean 的 mark 得出
     */
    private String analysisPage;

    private Context context;
    /**
     * Set true only after a tap passes the open-type, network and 500 ms checks in click; callers
     * read it through isClicked.
     */
    private boolean clicked = false;

    /**
     * May be null; every call on it is guarded.
     */
    private IDialogListener dialogListener;
    private View maskView;

    /**
     * Only stores the arguments; the views stay null until onCreate runs on the first show.
     */
    public RecommendAdDialog(Context context, OperationRecommendBean bean, String analysisId, IDialogListener dialogListener) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.analysisId = analysisId;
        this.dialogListener = dialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentViewResID());
        initView();
    }

    private int setContentViewResID() {
        return R.layout.dialog_recommend_ad;
    }

    private void initView() {
        // Reset on every view setup, so isClicked reflects taps made since the dialog was created.
        clicked = false;
        ivImage = findViewById(R.id.iv_img);
        ivImage2 = findViewById(R.id.iv_img2);
        root = findViewById(R.id.root);
        iv_close = findViewById(R.id.iv_close);

        getWindow().getDecorView().setClickable(false);
        iv_close.setVisibility(View.VISIBLE);


        // Needs iv_close and root bound first, since both are restyled for the chosen image type.
        initImageRes();
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(bean);
            }
        });

        ivImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(bean);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 统计：关闭
                AnalysisManager.aiolos().recordEvent(KEY_CLICK, getAnalysisParams(), "关闭");
                dismissLogic(true);
            }
        });
        // 展示推广弹窗时
        showAnalysis();
    }

    /**
     * 展示弹窗统计数据
     */
    private void showAnalysis() {
        AnalysisManager.aiolos().recordEvent(KEY_SHOW, getAnalysisParams());
    }

    /**
     * 统计参数：configId[_analysisPage[_analysisId]]
     */
    private String getAnalysisParams() {
        String params = "";
        // Empty page wins first, so an unknown mark gives just the configId even when analysisId
        // is set. Example: configId "c1", mark "rec_ad_vip_buy", analysisId "a9" gives
        // "c1_vip购买成功_a9"; with an empty analysisId it gives "c1_vip购买成功".
        if (TextUtils.isEmpty(getAnalysisPage())) {
            params = bean.getConfigId();
        } else if (TextUtils.isEmpty(analysisId)) {
            params = bean.getConfigId() + "_" + getAnalysisPage();
        } else {
            params = bean.getConfigId() + "_" + getAnalysisPage() + "_" + analysisId;
        }
        return params;
    }

    /**
     * Caches the page name once found; for a mark outside the three listed it stays empty and the
     * mark is checked again on each call.
     */
    private String getAnalysisPage() {
        if (!TextUtils.isEmpty(analysisPage)) {
            return analysisPage;
        }

        if (TextUtils.equals("rec_ad_pc_login", bean.getMark())) {
            analysisPage = "家长中心";
        } else if (TextUtils.equals("rec_ad_vip_buy", bean.getMark())) {
            analysisPage = "vip购买成功";
        } else if (TextUtils.equals("rec_ad_purchasing_buy", bean.getMark())) {
            analysisPage = "内购购买成功";
        }
        return analysisPage;
    }

    private void initImageRes() {
        ImageView targetImage;
        float targetWidth;
        float targetHeight;
        // Type 1 uses ivImage in a 1283x626-unit box, rounds root with a 42-unit white shape, and
        // sets the close icon, replaced by buttonImage when that is set. Any other type uses
        // ivImage2 in a 962x862-unit box and puts the close button 18 units from the top and
        // right.
        if (1 == bean.getImageType()) {
            iv_close.setVisibility(View.VISIBLE);
            ShapeBuilder.create()
                    .radius(42 * AutoLayout.getUnitSize())
                    .solid(R.color.white)
                    .build(root);
            targetImage = ivImage;
            targetWidth = 1283 * AutoLayout.getUnitSize();
            targetHeight = 626 * AutoLayout.getUnitSize();

            iv_close.setImageResource(R.mipmap.iv_recommend_ad_close);
            if (!TextUtils.isEmpty(bean.getButtonImage())) {
                BusinessUtil.loadImage(iv_close, bean.getButtonImage(), R.mipmap.iv_recommend_ad_close);
            }

        } else {
            targetImage = ivImage2;
            targetWidth = 962 * AutoLayout.getUnitSize();
            targetHeight = 862 * AutoLayout.getUnitSize();
            iv_close.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) iv_close.getLayoutParams();
            int margin = (int) (18 * AutoLayout.getUnitSize());
            layoutParams.setMargins(0, margin, margin, 0);
        }
        targetImage.setVisibility(View.VISIBLE);

        try {
            Bitmap bitmap = BitmapUtil.getBitmapFromPath(bean.getLocalImagePath());
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Fit-inside scaling keeps the aspect ratio. Example with unit size 1: box 1283x626
            // and a 2000x1000 bitmap give ratios 0.6415 and 0.626, so the smaller, 0.626, makes
            // the view 1252x626.
            float widthRatio = targetWidth / width;
            float heightRatio = targetHeight / height;
            float ratio = Math.min(widthRatio, heightRatio);

            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) targetImage.getLayoutParams();
            layoutParams.width = (int) (width * ratio);
            layoutParams.height = (int) (height * ratio);
            BusinessUtil.loadImage(targetImage, "file://" + bean.getLocalImagePath(), R.mipmap.iv_recommend_ad_default);
        } catch (Exception e) {
            e.printStackTrace();
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) targetImage.getLayoutParams();
            layoutParams.width = (int) (750 * AutoLayout.getUnitSize());
            layoutParams.height = (int) (300 * AutoLayout.getUnitSize());
            targetImage.setImageResource(R.mipmap.iv_recommend_ad_default);
        }
    }

    private void click(OperationRecommendBean bean) {
        // Checks run in this order: no open type, then no network, then the 500 ms repeat check.
        // Only a tap that passes all three is counted, recorded and acted on.
        if (TextUtils.isEmpty(bean.getOpenType())) {
            // 无跳转属性，点击无反应
            return;
        }

        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastLong("网络异常，请检查您的网络设置~");
            return;
        }
        // The repeat check passes if the same tag was marked done within the last 500 ms.
        // Otherwise the old record is cleared and the tag is marked again, so the next 500 ms
        // window starts from this tap.
        if (Once.beenDone(500L, RecommendAdDialog.class.getCanonicalName())) {
            return;
        }
        Once.clearDone(RecommendAdDialog.class.getCanonicalName());
        Once.markDone(RecommendAdDialog.class.getCanonicalName());

        // 记录点击
        clicked = true;

        // 统计：点击
        AnalysisManager.aiolos().recordEvent(KEY_CLICK, getAnalysisParams(), "弹窗");

        // vip购买成功的弹窗不记住点击
        if (!"rec_ad_vip_buy".equals(bean.getMark())) {
            // Stores the click as true under "pc_rec_" plus the config id, in RecommendAdBo's
            // preference file.
            SpUtil.getInstance(RecommendAdBo.FILE_NAME_SP).set("pc_rec_" + bean.getConfigId(), true);
        }

        // Opens the mini program directly only when WeChat is installed and the bean has no
        // open-failure flag. Otherwise it shows the QR dialog if the local QR file passes
        // checkFile, or else a toast that tells a missing WeChat from a load failure. Every path
        // here closes with isClose true.
        if (BusinessUtil.isOpenMiniProgram(bean.getOpenType())) {
            // 跳转微信小程序
            if (ApkUtil.isInstalledWeiXin() && !bean.isErrorToOpenMiniProgram()) {
                // 微信已安装,直接跳转微信小程序
                // 只有在isErrorToOpenMiniProgram为false时才能走到这里来，否则走下面的showQrCodeDialog
                BusinessUtil.openMiniProgram(bean.getMiniType(), bean.getMiniId(), bean.getMiniprogramPath());
                dismissLogic(true);
            } else {
                // 微信未安装，或者跳转失败时
                if (BusinessUtil.checkFile(bean.getLocalQrCodeImagePath())) {
                    // The QR dialog is a separate dialog built on the stored context and posted to
                    // the UI thread, so dismissing this one right after does not stop it from
                    // showing.
                    showQrCodeDialog(bean);
                    ORLog.i("OR_CORE", "跳转失败，并展示二维码弹窗");
                    dismissLogic(true);
                } else {
                    if (!ApkUtil.isInstalledWeiXin()) {
                        ToastUtil.showToastLong("设备未安装微信，跳转失败。");
                        dismissLogic(true);
                    } else {
                        ToastUtil.showToastLong("加载失败，请稍后重试。");
                        dismissLogic(true);
                    }
                }
            }
        } else if (BusinessUtil.isOpenUrlAction(bean.getOpenType()) && !TextUtils.isEmpty(bean.getOpenUrl())) {
            // url 跳转
            BusinessUtil.openWebViewWithType(bean.getMark(), bean.getOpenUrl(), bean.getIsSystemBrowser(),
                    TextUtils.equals(bean.getWebIsLandscape(), "1"));
            // The URL branch is the only one that reports close(false). If the open type matches
            // neither branch, or the URL is empty, the tap is still counted and stored, but the
            // dialog stays open.
            dismissLogic(false);
        }
    }

    /**
     * Sets isCloseByBusiness before dismiss, so the override does not send its own close(true) and
     * the listener gets only this isClose value.
     */
    private void dismissLogic(boolean isClose) {
        ORLog.i("OR_CORE", "业务关闭dialog：" + isClose);
        isCloseByBusiness = true;
        dismiss();
        if (dialogListener != null) {
            dialogListener.close(isClose);
        }
    }

    private void showQrCodeDialog(final OperationRecommendBean bean) {
        ORLog.i("OR_CORE", "本地二维码图片地址：" + bean.getLocalQrCodeImagePath());
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RecommendQrCodeDialog dialog = new RecommendQrCodeDialog(context,
                        bean.getConfigId(),
                        bean.getLocalQrCodeImagePath(), new IShowQrCodeListener() {
                    @Override
                    public void show(String configId) {
                        // Uses this dialog's bean and analysisId, so the QR show event carries the
                        // same parameters as the ad's own events.
                        qrCoderAnalysis();
                    }

                    @Override
                    public void close() {
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 二维码弹窗展示统计
     */
    private void qrCoderAnalysis() {
        AnalysisManager.aiolos().recordEvent(KEY_QRCODE_SHOW, getAnalysisParams());
    }

    public boolean isClicked() {
        return clicked;
    }

    /**
     * Stays true after the first dismissLogic call; nothing here resets it, so later dismisses of
     * this instance do not notify the listener.
     */
    private boolean isCloseByBusiness;

    /**
     * dialog 被动关闭，例如遮罩点击
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Reports close(true) only for dismisses not started by dismissLogic, such as a mask tap.
        if (!isCloseByBusiness && dialogListener != null) {
            dialogListener.close(true);
        }
    }

}
