/*
 * Fetches Google Play SKU details for a list of ids and hands the caller a map from SKU id to an
 * EshopComInfoBean serialized as JSON. Results and errors are delivered on the UI thread. An empty
 * or null id list is answered at once with an empty map. formatPrice turns micro-unit amounts into
 * display strings, dropping decimals for whole amounts.
 */
package com.jalnoren.plugin.shop.billing;

import com.jalnoren.bean.SkuDetailBean;
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao;
import com.jalnoren.utils.BBLogUtil;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.eshop.bean.EshopComInfoBean;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;

public class SkuInfoLoader {

    private static volatile SkuInfoLoader instance;
    /**
     * The dot is unescaped and matches any character, so a match runs greedily from the first
     * digit to the last digit of a run.
     */
    private static final Pattern numberPattern = Pattern.compile("\\d+.+\\d+");

    public static SkuInfoLoader getInstance() {
        if (instance == null) {
            synchronized (SkuInfoLoader.class) {
                if (instance == null) {
                    instance = new SkuInfoLoader();
                }
            }
        }
        return instance;
    }

    /**
     * The consumer receives an empty map on a null or empty list and on a fetch error. If
     * converting a result throws, the consumer is not called at all.
     */
    public void loadSkuDetails(
            List<String> skuList, Consumer<Map<String, String>> consumerJavaMap) {
        try {
            if (skuList == null || skuList.isEmpty()) {
                // This early answer runs synchronously on the caller's thread, unlike the
                // UI-thread callbacks below.
                consumerJavaMap.accept(new HashMap<>(0));
                return;
            }
            GooglePlayPurchasesPao.INSTANCE.getSkuDetails(skuList, new Observer<List<SkuDetailBean>>() {


                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Errors still reach the consumer as an empty map, so the caller gets an
                    // answer on failure too.
                    HandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                consumerJavaMap.accept(new HashMap<>(0));
                            } catch (Exception e1) {
                                e1.printStackTrace();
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
                                // Keyed by SKU id; if two details share an id, the later one
                                // overwrites the earlier.
                                Map<String, String> map = new HashMap<>(4);
                                for (SkuDetailBean skuDetail : skuDetails) {
                                    EshopComInfoBean eshopComInfoBean = toEshopComInfo(skuDetail);
                                    map.put(skuDetail.getId(),
                                            JsonUtil.toJson(eshopComInfoBean));
                                }
                                consumerJavaMap.accept(map);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将SkuDetail转换成EshopComInfoBean
     */
    public static EshopComInfoBean toEshopComInfo(SkuDetailBean skuDetail) {
        BBLogUtil.e("Nemo",JsonUtil.toJson(skuDetail));
        EshopComInfoBean item = new EshopComInfoBean();
        // The original price is copied through as given, while the price is recomputed from the
        // micro amount.
        String originPrice = skuDetail.getOriginalPrice();
        item.setOriginPrice(originPrice);
        item.setPrice(formatPrice(skuDetail.getPriceAmountMicros()));
        item.setPriceTag(skuDetail.getPriceTag());
        item.setName(skuDetail.getName());
        item.setDes(skuDetail.getDesc());
        item.setPriceAmountMicros(skuDetail.getPriceAmountMicros());
        BBLogUtil.e("Nemo",JsonUtil.toJson(item));
        return item;
    }


    /**
     * Example: 4990000 gives 4.99, which rounds to 5 with a diff of 0.01, so the result is "4.99".
     * 5000000 gives exactly 5 and becomes "5". The Chinese locale keeps a period as the decimal
     * separator.
     */
    public static String formatPrice(long price) {
        double v = price / (1000000 * 1.0);
        double round = Math.round(v);
        double diff = round - v;
        if (diff == 0) {
            return String.valueOf((long) v);
        }
        return String.format(Locale.CHINESE, "%.2f", v);
    }


    /**
     * Concatenates every match. For "US$1,234.50" the single match is "1,234.50". If matching
     * throws, the input is returned unchanged.
     */
    private static String extractDigits(String str) {
        String result = str;
        try {
            StringBuffer sb = new StringBuffer();
            Matcher m = numberPattern.matcher(str);
            while (m.find()) {
                sb.append(m.group());
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
