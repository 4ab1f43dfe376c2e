/*
 * Drives the product-detail side bar through its data-binding object: title, description, current
 * and original price, the product icon with a shadow copy, and the pay and reward buttons. The
 * host builds it with the binding, sets the click listeners, may call applyTheme and
 * setRewardInfo, then calls bindDetail for each product and updateStatus for its purchase state.
 * bindDetail either asks the navigator callback for a JSON record keyed by the in-app product ID
 * or binds prices straight from the detail. Both paths then choose a horizontal or vertical price
 * row and recompute the scroll area height from the visible buttons. highlightColor is shared
 * state: applyTheme writes it and updateStatus reads it.
 */
package com.ralbetec.jalnoren.eshop.detail.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.ralbetec.jalnoren.base.AppContext;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.eshop.R;
import com.ralbetec.jalnoren.eshop.EshopNavigator;
import com.ralbetec.jalnoren.eshop.bean.ProductCompare;
import com.ralbetec.jalnoren.eshop.bean.ProductDetailBean;
import com.ralbetec.jalnoren.eshop.bean.ProductInfo;
import com.ralbetec.jalnoren.eshop.bean.TransactionRecord;
import com.ralbetec.jalnoren.eshop.databinding.EshopDetailLayoutSidebarBinding;
import com.ralbetec.jalnoren.eshop.manager.EshopConfigManager;
import com.ralbetec.jalnoren.eshop.manager.EshopImageLoader;
import com.ralbetec.jalnoren.eshop.utils.UIUtils;
import com.superdo.magina.autolayout.AutoLayoutHelper;
import com.superdo.magina.autolayout.util.AutoLayoutUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 详情页侧边栏UI管理器
 */
public class EshopSideBarUiManager {

    private static final String TAG = "EshopSideBarUiManager";
    /**
     * Every view this class touches comes from this binding, so it must already be inflated when
     * the constructor runs.
     */
    private EshopDetailLayoutSidebarBinding binding;
    // 支付按钮点击事件
    private View.OnClickListener payClickListener;
    // 打赏按钮点击事件
    private View.OnClickListener rewardClickListener;

    private Disposable disposable;
    /**
     * Pay and original-price text color restored by updateStatus(4); applyTheme may replace this
     * default with the theme's pay font color.
     */
    private int highlightColor = Color.parseColor("#E67E0E");

    /**
     * Wires touch feedback, click dispatch, the transition name and the default image once, so
     * setters and bindDetail can be called in any order afterwards.
     */
    public EshopSideBarUiManager(EshopDetailLayoutSidebarBinding binding) {
        this.binding = binding;
        setupViews();
    }

    /**
     * 设置视图
     */
    private void setupViews() {
        // 使用UIUtils绑定触摸反馈
        UIUtils.INSTANCE.bindTouchFeedback(binding.payLayout);
        UIUtils.INSTANCE.bindTouchFeedback(binding.rewardLayout);

        // 设置侧边栏本身的宽度（而不是其子View）
        AutoLayoutUtil.setSize(binding.getRoot(), AutoLayoutHelper.getScreenWidth(), 0f);
        ViewCompat.setTransitionName(binding.iconLayout,"shareIcon");

        // 设置点击事件
        binding.payLayout.setOnClickListener(this::dispatchPayClick);
        binding.rewardLayout.setOnClickListener(this::dispatchRewardClick);

        // The placeholder icon shown when a product has no icon URL depends on whether the
        // international app variant is running.
        binding.defaultImage.setImageResource(EshopNavigator.INSTANCE.isInternationalApp() ? R.drawable.eshop_ic_default_google : R.drawable.eshop_ic_default);
    }

    /**
     * A click before any listener is set is ignored rather than failing; dispatchRewardClick below
     * follows the same rule.
     */
    private void dispatchPayClick(View v) {
        if (payClickListener != null) {
            payClickListener.onClick(v);
        }
    }

    private void dispatchRewardClick(View v) {
        if (rewardClickListener != null) {
            rewardClickListener.onClick(v);
        }
    }

    /**
     * Scales a raw price by the ratio of two price strings and returns it as text. Example:
     * originPrice 12000000, priceAlias "6", originPriceAlias "12" gives 12000000 / 0.5 / 1000000 =
     * 24.0, returned as "24". With priceAlias "7" the result is 20.571…, returned as "20.57".
     */
    @SuppressLint("DefaultLocale")
    public static String formatPrice(long originPrice, String priceAlias, String originPriceAlias) {
        try {
            // 按两个价格的比例换算原价，再除以 1000000
            String priceRate = priceAlias;
            String priceRateOrigin = originPriceAlias;
            double finalPrice = originPrice / (Double.parseDouble(priceRate) / Double.parseDouble(priceRateOrigin)) / 1000000;
            // A whole-number result is printed without decimals; anything else is rounded to two
            // places, and Locale.CHINESE keeps the decimal separator a dot.
            if (Math.round(finalPrice) - finalPrice == 0) {
                return String.valueOf((long) finalPrice);
            } else {
                return String.format(Locale.CHINESE, "%.2f", finalPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, for example a null or non-numeric alias; the caller
        // then shows the original price string unchanged.
        return originPriceAlias;
    }

    /**
     * Caps the scroll container's height so the title and description cannot push the buttons off
     * screen. It reads the current visibility of the reward and pay layouts, so it must run after
     * updateStatus or setRewardInfo have set them.
     */
    private void relayoutUi() {
        LogUtil.e("EshopSideBarUiManager", "relayoutUi");
        binding.titleText.postInvalidate();
        binding.contentText.postInvalidate();
        // 调整高度，以防中间内容太长，截断
        ProductCompare.Item vipConfig = EshopConfigManager.getInstance().getDetailVipConfig();
        // The VIP block takes height only when its isShow is exactly 1.
        boolean hasVip = vipConfig != null && vipConfig.getIsShow() == 1;
        float density = AutoLayoutHelper.getScale();
        int totalHeight = AutoLayoutHelper.getScreenHeight();
        int rewardWidth = 0;
        int payWidth = 0;
        // Each visible button, plus the VIP block, takes a fixed amount of height scaled by the
        // layout scale; a hidden one takes none.
        if (binding.rewardLayout.getVisibility() == View.VISIBLE) {
            rewardWidth = (int) (147 * density);
        }
        // Without a reward button the pay layout gets a larger bottom margin and reserves 163
        // instead of 153 scaled units.
        if (rewardWidth == 0) {
            AutoLayoutUtil.setLayout(binding.payLayout,0f,0f,0f,13f,0f,23f);
            if (binding.payLayout.getVisibility() == View.VISIBLE) {
                payWidth = (int) (163 * density);
            }
        } else {
            AutoLayoutUtil.setLayout(binding.payLayout,0f,0f,0f,13f,0f,16f);
            if (binding.payLayout.getVisibility() == View.VISIBLE) {
                payWidth = (int) (153 * density);
            }
        }

        int vipWidth = 0;
        if (hasVip) {
            vipWidth = (int) (126 * density);
        }

        // Example at scale 1 with a 1080 screen height, VIP shown and both buttons visible: 1080 -
        // 126 - 153 - 147 = 654 left for the content.
        int maxHeight = totalHeight - vipWidth - payWidth - rewardWidth;
        // Posted so the text and icon views have been measured in the pass that follows the text
        // changes made just before.
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                // Content height is the measured title, description and icon heights plus 84
                // scaled units of fixed spacing.
                int nsHeight = (int) (binding.titleText.getMeasuredHeight() + binding.contentText.getMeasuredHeight() + binding.iconLayout.getMeasuredHeight() + AutoLayoutHelper.getScale() * (60 + 12 + 12));
                LogUtil.e("EshopSideBarUiManager", "nsHeight =" + nsHeight);
                LogUtil.e("EshopSideBarUiManager", "maxContentHeight =" + maxHeight);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.scrollContainer.getLayoutParams();
                // The container is sized to fit its content, but never taller than the remaining
                // height, so longer text scrolls inside it.
                if (nsHeight >= maxHeight) {
                    params.height = maxHeight;
                    binding.scrollContainer.requestLayout();
                } else {
                    params.height = nsHeight;
                    binding.scrollContainer.requestLayout();
                }

                // The tips bubble is widened only after its text has been measured.
                binding.tipsText.post(new Runnable() {
                    @Override
                    public void run() {
                        int width = binding.tipsText.getMeasuredWidth() ;
                        LogUtil.e("Dbg---------", width);
                        int minWidth = (int) (301 * AutoLayoutHelper.getScale());
                        int maxWidth = (int) (460 * AutoLayoutHelper.getScale());
                        // Widths up to 301 scaled units keep the layout's own width; wider text is
                        // capped at 460 and padded by 38. Example at scale 1: measured 500 becomes
                        // 460 + 38 = 498.
                        if (width > minWidth) {
                            width = (int) (Math.min(width,maxWidth) + 38 * AutoLayoutHelper.getScale());
                            AutoLayoutUtil.setSize(binding.tipsLayout, width, 0f);
                        }

                    }
                });
            }
        });
    }

    /**
     * Asks the host callback for display data of this one product ID; the callback answers with a
     * map from product ID to a JSON string.
     */
    private void loadPriceInfo(ProductDetailBean detail) {
        List<String> productIds = new ArrayList<>();
        productIds.add(detail.getInAppProductID());
        EshopNavigator.INSTANCE.getCallback().getComProductInfo(productIds, new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> stringStringMap) throws Exception {
                String text = stringStringMap.get(detail.getInAppProductID());
                LogUtil.e("EshopSideBarUiManager", text);
                // A non-empty answer replaces the loading button with the record's price, name and
                // description.
                if (!TextUtils.isEmpty(text)) {
                    binding.loadingButton.setVisibility(View.GONE);
                    // The record as ProductDetailManager writes it: price tag (currency), price,
                    // name, description, and time, the raw price passed to formatPrice.
                    TransactionRecord record = JsonUtil.fromJson(text, TransactionRecord.class);
                    String currency = AppContext.get().getString(R.string.eshop_price_unit);
                    // The record's price tag wins; otherwise the localized price unit is used, or
                    // no unit at all in the international app.
                    if (!TextUtils.isEmpty(record.getPriceTag())) {
                        currency = record.getPriceTag();
                    } else {
                        if (EshopNavigator.INSTANCE.isInternationalApp()) {
                            currency = "";
                        }
                    }
                    binding.payText.setStrokeText(" " + currency + " " + record.getPrice() + " ");
                    binding.titleText.setStrokeText(record.getName());
                    binding.contentText.setStrokeText(record.getDesc());

                    // The original price line is hidden when the detail's two prices compare
                    // equal; otherwise it is computed by formatPrice from the record's time field
                    // and the detail's price ratio.
                    if (isSamePrice(detail.getPrice(), detail.getOriginalPrice())) {
                        // 现价和原价相同，不显示原价
                        binding.originPriceLayout.setVisibility(View.GONE);
                    } else {
                        String priceName = formatPrice(record.getTime(), detail.getPrice(), detail.getOriginalPrice());
                        binding.originPriceText.setStrokeText(" " + currency + " " +
                                priceName + " ");
                        binding.originPriceLayout.setVisibility(View.VISIBLE);
                    }
                    binding.payText.invalidate();
                    binding.originPriceText.invalidate();
                    // Both layout passes run only after the new text is set, because they depend
                    // on the text's measured size.
                    adjustOrientation();
                    relayoutUi();
                } else {
                    // With no answer, the non-international app falls back to the detail's own
                    // prices; the international app leaves the loading button showing and binds
                    // nothing.
                    if (!BBAppHelper.isInternationalApp()) {
                        binding.loadingButton.setVisibility(View.GONE);
                        bindStaticPrice(detail);
                        adjustOrientation();
                        relayoutUi();
                    }
                }
            }
        });
    }

    /**
     * Waits 100 ms so the price views have widths, then lays the current and original prices side
     * by side only when they fit in the holder.
     */
    private void adjustOrientation() {
            binding.payLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int holderWidth = binding.payHolder.getWidth();
                    int moneyWidth = binding.payText.getWidth();
                    int originWidth = binding.originPriceLayout.getWidth();
                    // Example at scale 1: 200 + 150 + 13 × 1.5 = 369.5, truncated to 369; with a
                    // holder width of 400 the row turns horizontal.
                    int totalWidth = (int) (moneyWidth + originWidth + 13 * (AutoLayoutHelper.getScale() + 0.5));
                    if (totalWidth < holderWidth) {
                        binding.priceLayout.setOrientation(LinearLayout.HORIZONTAL);
                    } else {
                        binding.priceLayout.setOrientation(LinearLayout.VERTICAL);
                    }
                    LogUtil.e("EshopSideBarUiManager", holderWidth);
                    LogUtil.e("EshopSideBarUiManager", totalWidth);
                }
            }, 100);
    }

    /**
     * Binds the detail's price strings as given, with the localized unit, and applies the same
     * equal-price rule as the callback path.
     */
    @SuppressLint("SetTextI18n")
    private void bindStaticPrice(ProductDetailBean detail) {
        binding.payText.setStrokeText(" " + AppContext.get().getString(R.string.eshop_price_unit) + " " +
                detail.getPrice() + " ");
        binding.originPriceText.setStrokeText(" " + AppContext.get().getString(R.string.eshop_price_unit) + " " +
                detail.getOriginalPrice() + " ");
        binding.titleText.setStrokeText(detail.getGoodsName());
        binding.contentText.setStrokeText(detail.getDescription());
        if (isSamePrice(detail.getPrice(), detail.getOriginalPrice())) {
            binding.originPriceLayout.setVisibility(View.GONE);
        } else {
            binding.originPriceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First compares the strings, then their numeric values, so "10" and "10.0" count as equal. If
     * either fails to parse, including a single null, the prices are treated as equal and the
     * original price stays hidden.
     */
    private boolean isSamePrice(String price, String originalPriceAlias) {
        if (TextUtils.equals(price, originalPriceAlias)) {
            return true;
        }
        try {
            double priceRate = Double.parseDouble(price);
            double priceRateOrigin = Double.parseDouble(originalPriceAlias);
            return priceRate == priceRateOrigin;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 设置打赏按钮可见性
     */
    public void setPayVisible(boolean visible) {
        // Despite its name this toggles the reward button and its tips bubble together.
        binding.rewardLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.rewardTipsLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置打赏按钮可见性及提示文字
     */
    public void setRewardInfo(boolean visible, String text) {
        // The tips bubble is hidden whenever the text is empty, even when the reward button itself
        // is shown.
        setPayVisible(visible);
        if (!TextUtils.isEmpty(text) && visible) {
            binding.tipsText.setStrokeText(text);
        } else {
            binding.rewardTipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置支付按钮点击监听器
     */
    public void setOnPayClick(View.OnClickListener listener) {
        // Stored only; the click dispatcher set up in the constructor reads it on each click.
        // setOnRewardClick below works the same way.
        payClickListener = listener;
    }

    /**
     * 设置打赏按钮点击监听器
     */
    public void setOnRewardClick(View.OnClickListener listener) {
        rewardClickListener = listener;
    }

    /**
     * 应用主题
     */
    public void applyTheme() {
        // Without a home config or its detail data nothing changes and the layout's default images
        // and colors stay.
        ProductInfo homeConfig = EshopConfigManager.getInstance().getHomeConfig();
        ProductInfo.Spec spec = null;
        if (homeConfig != null) {
            spec = homeConfig.getDetailData();
        }

        if (spec != null) {
            EshopImageLoader.loadImageWithFallback(binding.payImage, spec.getPayBtnPic(), R.drawable.eshop_detail_bg_pay);
            EshopImageLoader.loadImageWithFallback(binding.rewardImage, spec.getAdBtnPic(), R.drawable.eshop_detail_bg_reward);

            // 设置文字颜色
            if (!TextUtils.isEmpty(spec.getPayFontColor())) {
                int textColor = Color.WHITE;
                // If payFontColor parses but rewardStrokeColor does not, the pay colors are
                // already applied and the reward text keeps its old color.
                try {
                    textColor = Color.parseColor(spec.getPayFontColor());
                    binding.payText.setStrokeColor(textColor);
                    binding.originPriceText.setStrokeColor(textColor);
                    binding.rewardText.setStrokeColor(Color.parseColor(spec.getRewardStrokeColor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // highlightColor changes only when a color parsed successfully and differs from
                // white, so a parse failure or a white setting keeps the default.
                if (textColor != Color.WHITE) {
                    highlightColor = textColor;
                }
            }

        }
    }

    /**
     * 更新状态
     *
     * @param status 状态值
     */
    public void updateStatus(int status) {
        // Status 2 or 3 shows the purchased mark instead of buttons; 1 greys out the pay button
        // and hides the reward button; 4 enables pay with highlightColor; any other value greys
        // out pay but leaves the reward button as it was.
        LogUtil.e(TAG, status);
        // setPayVisible(false) here also hides the reward tips bubble, which the line above alone
        // would not.
        if (status == 3 || status == 2) {
            binding.payLayout.setVisibility(View.GONE);
            binding.purchasedImage.setVisibility(View.VISIBLE);
            binding.rewardLayout.setVisibility(View.GONE);
            setPayVisible(false);
        } else if (status == 1) {
            // Greying uses a zero-saturation color filter on the pay image and removes touch
            // feedback; the click listener itself is not removed.
            binding.payLayout.setVisibility(View.VISIBLE);
            binding.purchasedImage.setVisibility(View.GONE);
            // 置灰并移除触摸反馈
            UIUtils.INSTANCE.clearTouchListener(binding.payLayout);
            ColorMatrix cm = new ColorMatrix();
            // 设置色彩饱和度 实现图片灰阶
            cm.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
            binding.payImage.setColorFilter(colorFilter);
            binding.payText.setStrokeColor(Color.parseColor("#818181"));
            binding.rewardLayout.setVisibility(View.GONE);
            binding.originPriceText.setStrokeColor(Color.parseColor("#818181"));

        } else if (status == 4) {
            // Undoes the grey state: touch feedback back, filter cleared, and the text colored
            // with highlightColor, so applyTheme must run first for a themed color to appear.
            binding.payLayout.setVisibility(View.VISIBLE);
            binding.purchasedImage.setVisibility(View.GONE);
            // 恢复底色，增加触摸反馈
            UIUtils.INSTANCE.bindTouchFeedback(binding.payLayout);
            binding.payImage.setColorFilter(null);
            binding.payText.setStrokeColor(highlightColor);
            binding.originPriceText.setStrokeColor(highlightColor);
        } else {
            binding.payLayout.setVisibility(View.VISIBLE);
            binding.purchasedImage.setVisibility(View.GONE);
            // 置灰并移除触摸反馈
            UIUtils.INSTANCE.clearTouchListener(binding.payLayout);
            ColorMatrix cm = new ColorMatrix();
            // 设置色彩饱和度 实现图片灰阶
            cm.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
            binding.payImage.setColorFilter(colorFilter);
            binding.payText.setStrokeColor(Color.parseColor("#818181"));
            binding.originPriceText.setStrokeColor(Color.parseColor("#818181"));
        }
    }

    /**
     * 绑定商品详情
     */
    @SuppressLint("SetTextI18n")
    public void bindDetail(ProductDetailBean detail) {
        // Old product text is cleared at once so it never shows while new prices load.
        binding.payText.setStrokeText("");
        binding.titleText.setStrokeText("");
        binding.originPriceText.setStrokeText("");
        binding.contentText.setStrokeText("");
        binding.contentText.postInvalidate();
        binding.payText.postInvalidate();
        binding.titleText.postInvalidate();
        binding.originPriceText.postInvalidate();
        // With a callback set the price is loaded asynchronously. Otherwise the prices
        // from the detail are bound directly.
        if (EshopNavigator.INSTANCE.getCallback() != null) {
            // The loading button stays visible until loadPriceInfo gets an answer.
            binding.loadingButton.setVisibility(View.VISIBLE);
            loadPriceInfo(detail);
        } else {
                bindStaticPrice(detail);
            adjustOrientation();
        }

        // The shadow from any previous product is cleared before the new icon loads.
        String iconUrl = detail.getGoodsIcon();
        binding.shadowImage.setVisibility(View.INVISIBLE);
        binding.shadowImage.setImageDrawable(null);

        // With no icon URL the placeholder and default image replace the icon and its shadow.
        if (TextUtils.isEmpty(iconUrl)) {
            binding.iconImage.setVisibility(View.INVISIBLE);
            binding.shadowImage.setVisibility(View.INVISIBLE);
            binding.placeholderImage.setVisibility(View.VISIBLE);
            binding.defaultImage.setVisibility(View.VISIBLE);
        } else {
            binding.iconImage.setVisibility(View.VISIBLE);
            binding.shadowImage.setVisibility(View.VISIBLE);
            binding.placeholderImage.setVisibility(View.GONE);
            binding.defaultImage.setVisibility(View.GONE);
            EshopImageLoader.loadImageWithListener(binding.iconImage, iconUrl, new ImageLoaderListener() {
                @Override
                public void onSuccess() {
                    // Posted so the loaded drawable is already set on the image view when it is
                    // read.
                    binding.iconImage.post(new Runnable() {
                        @Override
                        public void run() {
                            // URLs ending in "gif" get no shadow, and a drawable that is not a
                            // BitmapDrawable is skipped as well.
                            if (!TextUtils.isEmpty(iconUrl)
                                    && iconUrl.endsWith("gif")) {
                                return;
                            }
                            Drawable cosImage = binding.iconImage.getDrawable();
                            if (cosImage instanceof BitmapDrawable) {
                                Bitmap cosBitmap = ((BitmapDrawable) cosImage).getBitmap();
                                // extractAlpha gives a bitmap holding only the icon's alpha, which
                                // serves as the shape of its shadow.
                                Bitmap mAlphaBitmap = cosBitmap.extractAlpha();
                                Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                mPaint.setColor(Color.parseColor("#000000"));
                                Canvas canvas = new Canvas(mAlphaBitmap);
                                canvas.drawBitmap(mAlphaBitmap, 0, 0, mPaint);
                                binding.shadowImage.setImageBitmap(mAlphaBitmap);
                            }

                        }
                    });
                }

                @Override
                public void onError() {

                }
            });
        }
        // Runs right away with the cleared text; the callback path runs it again once prices
        // arrive.
        relayoutUi();
    }
}
