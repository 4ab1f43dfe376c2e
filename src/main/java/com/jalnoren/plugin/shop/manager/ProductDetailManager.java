/*
 * Turns SKU detail lookups into price-formatted TransactionRecord JSON for a caller. queryDetails
 * hands the id list to AgreementLauncher, then on the UI thread maps each returned SkuDetailBean
 * through toItemBean and passes an id-to-JSON map to the consumer. toItemBean uses formatPrice to
 * turn micro-units into a display price. An empty map goes to the consumer when the list is null
 * or empty or when the request reports an error. The class is a lazily built singleton, though its
 * conversion helpers are static.
 */
package com.jalnoren.plugin.shop.manager;

import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.plugins.pao.AgreementLauncher;
import com.jalnoren.utils.AppLog;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.eshop.bean.TransactionRecord;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;

/**
 * 获取商品的的详情
 */
public class ProductDetailManager {

    private volatile static ProductDetailManager sInstance;
    /**
     * The match is greedy: it runs from a digit through any characters to the last digit on the
     * line, so "US$ 4.99" yields "4.99". A match needs at least three characters, so "12" alone
     * does not match.
     */
    private static final Pattern DIGIT_PATTERN = Pattern.compile("\\d+.+\\d+");

    public static ProductDetailManager getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (sInstance == null) {
            synchronized (ProductDetailManager.class) {
                if (sInstance == null) {
                    sInstance =new ProductDetailManager();
                }
            }
        }
      return sInstance;
    }


    /**
     * 方法说明： 价格格式化
     * 参数说明：  price
     *
     * @return : String
     */
    public static String formatPrice(long price) {
        // The input is in millionths of the currency unit, so 6990000 becomes 6.99 and 6000000
        // becomes 6.0.
        double price2 = price / 1000000d;
        // Whole amounts print without decimals, so 6000000 yields "6". Anything else gets two
        // decimals, so 1234567 yields "1.23".
        if (Math.round(price2) - price2 == 0) {
            /**如果是0.00的，返回整数*/
            return String.valueOf((long) price2);
        } else {
            /**不是0.00*/
            return String.format(Locale.CHINESE, "%.2f", price2);
        }
    }

    /**
     * 方法说明： 将bean进行转换
     * 参数说明：  skuDetails
     *
     * @return : TransactionRecord
     */
    public static TransactionRecord toItemBean(SkuDetailBean skuDetails) {
        AppLog.d("Tobin", JsonUtil.toJson(skuDetails));

        TransactionRecord itemBean = new TransactionRecord();
        // skuDetails must not be null; this is the first call made on it.
        itemBean.setOriginPrice(skuDetails.getOriginalPrice());
        // Price holds the formatted string, while the time field below keeps the raw micros
        // value, which the goods sidebar reads for the price.
        itemBean.setPrice(formatPrice(skuDetails.getPriceAmountMicros()));
        itemBean.setPriceTag(skuDetails.getPriceTag());
        itemBean.setName(skuDetails.getName());
        itemBean.setDesc(skuDetails.getDesc());
        itemBean.setTime(skuDetails.getPriceAmountMicros());
        AppLog.d("Tobin", JsonUtil.toJson(itemBean));
        return itemBean;
    }

    //提取字符串中匹配到的数字部分
    private static String getProductData(String price) {
        try {
            StringBuffer sb = new StringBuffer();
            // A null price throws here and is caught, so the method returns null. Otherwise every
            // match is concatenated in order.
            Matcher matcher = DIGIT_PATTERN.matcher(price);
            while (matcher.find()) {
                sb.append(matcher.group());
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return price;
    }


    public void queryDetails(List<String> list, Consumer<Map<String, String>> con) {
        try {
            // Short-circuits on the caller's thread with an empty map and sends no request.
            if (list == null || list.isEmpty()) {
                Map<String, String> map = new HashMap<>(0);
                con.accept(map);
                return;
            }
            //获取商品的详情
            AgreementLauncher.INSTANCE.requestDetails(list, new Observer<List<SkuDetailBean>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // An error is reported as an empty map, posted to the UI thread like the
                    // success path.
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Map<String, String> map = new HashMap<>(0);
                                con.accept(map);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

                }

                @Override
                public void onNext(List<SkuDetailBean> skuDetails) {
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Map<String, String> map = new HashMap<>(4);
                                // If an id repeats, only the last record for it is kept.
                                for (SkuDetailBean skuDetailBean : skuDetails) {
                                    map.put(
                                            skuDetailBean.getId(),
                                            JsonUtil.toJson(toItemBean(skuDetailBean))
                                    );
                                }
                                LogUtil.e("Tobin", "getDetail", "result=" + JsonUtil.toJson(map));
                                con.accept(map);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // If requestDetails fails synchronously, the exception lands here and the consumer is
            // not called.
            e.printStackTrace();
        }
    }


}
