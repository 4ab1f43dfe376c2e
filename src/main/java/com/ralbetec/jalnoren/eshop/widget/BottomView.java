/*
 * Shows a bottom purchase banner with a background, pay icon, text and price from a
 * ProductCompare.Item, and opens the item's link from its buy button. setData hides the banner in
 * the international app; otherwise it stores the item and calls refresh. refresh sets visibility
 * and the shown flag, loads images and text, then calls parseLink. parseLink picks the tracking
 * category from the link and, for VIP links, looks up and shows the package price. shown gates
 * reportExposure, and category feeds both exposure and click reports, so both follow the last
 * parsed link.
 */
package com.ralbetec.jalnoren.eshop.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.eshop.EshopNavigator;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.bean.ProductCompare;
import com.ralbetec.jalnoren.eshop.detail.manger.LayoutConfig;
import com.ralbetec.jalnoren.eshop.manager.EshopEventTracker;
import com.ralbetec.jalnoren.eshop.manager.EshopImageLoader;
import com.ralbetec.jalnoren.eshop.manager.EventTracker;
import com.ralbetec.jalnoren.eshop.manager.SoundEffectPlayer;
import com.ralbetec.jalnoren.eshop.utils.InputUtils;
import com.ralbetec.jalnoren.eshop.utils.UIUtils;
import com.superdo.magina.autolayout.AutoLayoutHelper;
import com.superdo.magina.autolayout.util.AutoLayoutUtil;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 底部View
 */

public class BottomView extends RelativeLayout {

    /**
     * The path segment of a link that marks a VIP package and switches parseLink to the package
     * branch.
     */
    private static final String VIP_PURCHASE_TYPE = "vipPurchase";
    private static final String JALNOREN_SCHEME = "jalnoren://";

    private ImageView bgImage;
    private boolean shown = false;
    private ImageView payIcon;
    private ProductCompare.Item bean;
    private ImageView stoneIcon;
    private String purchaseType;
    private AutoStrokeTextView contentText;
    private View bottomRoot;

    private AutoStrokeTextView buyText;

    /**
     * Starts at the package value and is changed only by parseLink. onBuyClick calls
     * vipClickListener only while it holds that value.
     */
    private String category = "套餐"; //默认
    private String from;

    private String packageId;

    private OnClickListener vipClickListener;
    private View holderView;

    private AutoRelativeLayout buyButton;
    private final float referenceHeight = 2338.0f;
    private final int referenceMargin = 666;

    public BottomView(Context context) {
        this(context, null);
    }


    public BottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public boolean isContentShown() {
        return shown;
    }


    public void setData(ProductCompare.Item bean) {

        if (EshopNavigator.INSTANCE.isInternationalApp()) {
            setVisibility(GONE);
            shown = false;
            return;
        }

        this.bean = bean;
        LogUtil.e("EshopDev", "setData bottomView");
        // Any exception from image loading, text or link parsing is printed rather than passed to
        // the caller.
        try {
            refresh();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOnBottomVipClick(OnClickListener listener) {
        this.vipClickListener = listener;
    }

    public void reportClick() {
        // Sends the click to both trackers with the current from and category values.
        EshopEventTracker.recordImpression(from, category);
        EventTracker.getInstance().onBottomBannerClick(from, category);
    }

    public void reportExposure() {
        if (EshopNavigator.INSTANCE.isInternationalApp()) return;

        // Exposure is sent only while shown is true. refresh clears it for a missing or hidden
        // item, and parseLink clears it when no price is found.
        if (shown) {
            EshopEventTracker.recordPageEnter(from, category);
            EventTracker.getInstance().onBottomBannerExpose(from, category);
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.eshop_layout_bottom, this);
        bgImage = findViewById(R.id.ivBg);
        bottomRoot = findViewById(R.id.bottomRoot);

        buyButton = findViewById(R.id.rlBtn);

        payIcon = findViewById(R.id.ivPay);
        stoneIcon = findViewById(R.id.ivStone);
        buyText = findViewById(R.id.tvBuy);
        contentText = findViewById(R.id.tvContent);
        holderView = findViewById(R.id.rlHolder);
        View clickHolder = findViewById(R.id.clickHolder);

        clickHolder.setOnClickListener(BottomView::onHolderClick);//这里是处理拦截事件

        UIUtils.INSTANCE.bindTouchFeedback(buyButton);

        if (LayoutConfig.getInstance().isLargeScreen()) {
            //大屏时为底部区域增加边距
            AutoLayoutUtil.applyOffset(holderView, LayoutConfig.getInstance().getSpacing(), 0);
        }

        int margin;
        // The branch depends on screen width against referenceHeight. A width of 2400 at scale 1
        // gives 2400*666/2338, about 683. Otherwise the margin is half the screen height plus 456,
        // e.g. a height of 2000 gives 1456.
        if (AutoLayoutHelper.getScreenWidth() > referenceHeight) {
            margin = (int) (AutoLayoutHelper.getScreenWidth() * (referenceMargin * 1.0f / referenceHeight / AutoLayoutHelper.getScale()));
        } else {
            margin = (int) (AutoLayoutHelper.getScreenHeight() / 2.0f + 456.0f);
        }
        AutoLayoutUtil.applyMargins(contentText, 0, 0, margin, 0, 0, 0);
        // Posted so the shader is built after layout, once buyText has its measured width as the
        // gradient's end x.
        buyText.post(new Runnable() {
            @Override
            public void run() {
                LinearGradient gradient = new LinearGradient(0, 0, buyText.getWidth(), 0, new int[]{0xFFFFF4D3, 0xFFFFDAA0}, null, Shader.TileMode.REPEAT);
                buyText.getPaint().setShader(gradient);
            }
        });

        buyButton.setOnClickListener(this::onBuyClick);
    }

    public void refresh() {

        // An isShow of 0 hides the bar and stops exposure reports.
        if (bean == null || bean.getIsShow() == 0) {
            setVisibility(GONE);
            shown = false;
            return;
        }

        setVisibility(VISIBLE);
        shown = true;

        // Each image falls back to a bundled drawable when the item gives no usable picture.
        EshopImageLoader.loadImageWithFallback(bgImage, bean.getBgPic(),
                R.drawable.eshop_bottom_bg_default);
        EshopImageLoader.loadImageWithFallback(payIcon, bean.getBtnPic(),
                R.drawable.eshop_ic_pay);

        if (!TextUtils.isEmpty(bean.getFontColor())) {
            try {
                // A malformed colour string makes parseColor throw; catching it keeps the previous
                // text colour.
                contentText.setTextColor(Color.parseColor(bean.getFontColor()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(bean.getText())) {
            contentText.setStrokeText(bean.getText());
            // Text size 46 is applied only to item-supplied text; the default text keeps whatever
            // size the view already had.
            contentText.setTextUnitSize(46);
            contentText.invalidate();
        } else {
            contentText.setStrokeText("超级VIP 免费解锁所有内容超级VIP");
        }

        // Runs last because it may hide the banner again and clear shown when no price is
        // available.
        parseLink();
    }

    private static void onHolderClick(View v) {
    }

    private void onBuyClick(View v) {
        // Fast repeated taps are dropped before the sound plays.
        if (InputUtils.isFastClick()) {
            return;
        }

        // The sound plays even when the item has no link and nothing opens.
        SoundEffectPlayer.INSTANCE.playClickSound(getContext());

        if (bean == null || TextUtils.isEmpty(bean.getLink())) {
            return;
        }

        try {
            // The VIP listener runs before the click is reported and before the link opens.
            if (TextUtils.equals("套餐", category)) {
                if (vipClickListener != null) {
                    vipClickListener.onClick(v);
                }
            }
            reportClick();
            // Opens the original link unchanged; parseLink's parsing only affects display and
            // category.
            EshopNavigator.INSTANCE.getCallback().openUrl(bean.getLink());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void parseLink() {
        if (bean == null) {
            return;
        }
        String link = bean.getLink();
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            String linkReplace = link.replaceFirst(JALNOREN_SCHEME, "");
            String[] split = linkReplace.split("[?]");
            if (split.length == 0) {
                return;
            }
            // A link without a query returns here, so purchaseType, category and the stone icon
            // keep their earlier state.
            if (split.length < 2) {
                return;
            }

            if (!TextUtils.isEmpty(split[0])) {
                String[] firstParam = split[0].split("[/]");
                // The path must have exactly two '/'-separated segments; the second becomes
                // purchaseType. An empty path leaves purchaseType from an earlier link.
                if (firstParam.length != 2) {
                    LogUtil.e("EshopDev", "协议异常");
                    return;
                } else {
                    purchaseType = firstParam[1].trim();
                }
            }

            if (TextUtils.equals(purchaseType, VIP_PURCHASE_TYPE)) {
                category = "套餐";

                //隐藏钻石
                stoneIcon.setVisibility(GONE);

                // split[0] is used as a regular expression here, and its first match inside the
                // query text is removed.
                String secondParam = split[1].replaceFirst(split[0], "");
                // A query of one character or less skips the price lookup, leaving the price text
                // and visibility as they were.
                if (!TextUtils.isEmpty(secondParam) && secondParam.length() > 1) {
                    if (secondParam.startsWith("?")) {
                        //若第一个字符是？，则去掉
                        secondParam = secondParam.substring(1);
                    }
                    //decode解码
                    String decode = secondParam;
                    // A query that already starts with '{' is taken as raw JSON. Otherwise it is
                    // URL-decoded first, e.g. %7B%22packageID%22%3A%22p1%22%7D becomes
                    // {"packageID":"p1"}.
                    if (!secondParam.startsWith("{")) {
                        decode = URLDecoder.decode(secondParam, "UTF-8");
                    }
                    JSONObject params = new JSONObject(decode);
                    // optString gives an empty string when packageID is missing, and that empty id
                    // is still passed to getPrice.
                    packageId = params.optString("packageID");
                    stoneIcon.setVisibility(GONE);
                    String packageInfo = EshopNavigator.INSTANCE.getCallback().getPrice(packageId);
                    LogUtil.e("EshopDev", "获取到的价格数据是：" + packageInfo);
                    // An empty price hides the banner and clears shown, which also stops exposure
                    // reports.
                    if (TextUtils.isEmpty(packageInfo)) {
                        setVisibility(GONE);
                        shown = false;
                    } else {
                        // The shown price is the unit string and a second getPrice result, each
                        // padded with spaces.
                        buyText.setStrokeText(" " + getContext().getString(R.string.eshop_price_unit) + " " + EshopNavigator.INSTANCE.getCallback().getPrice(packageId) + " ");
                    }
                }

            } else {
                // Any other purchase type switches the category, so later clicks skip
                // vipClickListener.
                category = "VIP中心";
            }

        } catch (Exception e) {
            // Decoding or JSON errors are printed; changes made before the failure stay in place.
            e.printStackTrace();
        }
    }
}
