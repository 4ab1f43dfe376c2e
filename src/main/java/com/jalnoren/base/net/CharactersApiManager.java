/*
 * Picks an API domain at runtime from the running app's package name, so one class serves two
 * builds with different hosts. createDomain compares App.get().packName with two fixed package
 * names. On a match it builds a new domain each time it is called. createService reaches the
 * inherited create method through a single eager instance.
 */
package com.jalnoren.base.net;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.ralbetec.jalnoren.baseservice.net.BBDomain;
import com.ralbetec.jalnoren.baseservice.template.BaseApiManager;

public class CharactersApiManager extends BaseApiManager {

    public static final String TAG = "汉字";
    /**
     * Final and created at class load, so getInstance always returns this same object.
     */
    private static final CharactersApiManager INSTANCE = new CharactersApiManager();


    @Override
    protected BBDomain createDomain() {
        // The comparison is exact. TextUtils.equals returns false for a null packName against a
        // string, so a null name falls through to the null return.
        if (TextUtils.equals(App.get().packName, "com.kid58.tiyong.characters")) {
            // Only debug and release get a host for this package; dev and pre are given empty
            // strings.
            return new BBDomain.Builder()
                    .setTag(TAG)
                    .setDevDomain("")
                    .setDebugDomain("https://betaaccount.partner.example/")
                    .setPreDomain("")
                    .setReleaseDomain("https://account.partner.example/")
                    .build();
        } else if (TextUtils.equals(App.get().packName, "com.ralbetec.jalnoren.homeland")) {
            // For this package, dev, debug and release get hosts, and only pre is left empty.
            return new BBDomain.Builder()
                    .setTag(TAG)
                    .setDevDomain("https://chinese-free.dev.appvendor.example/")
                    .setDebugDomain("https://chinese-free.beta.appvendor.example")
                    .setPreDomain("")
                    .setReleaseDomain("https://chinese-free.appvendor.example/")
                    .build();
        }
        // Any other package name, including null, gets null rather than a default domain.
        return null;
    }

    /**
     * Same static shortcut as in the other managers: getInstance().create(clazz).
     */
    public static <T> T createService(Class<T> clazz) {
        return CharactersApiManager.getInstance().create(clazz);
    }

    public static CharactersApiManager getInstance() {
        return INSTANCE;
    }

    /**
     * 借口路径
     */
    public interface URL {

        /**
         * These paths have no leading slash, unlike ActivityApiManager's.
         */
        String configResource = "config/resource";
        /**
         * 诗词
         */
        String poemList = "protry_video_list";

        /**
         * 校验绘本右滑
         */
        String bookRightConfig = "rest_alert";

        /**
         * 校验青少年防沉迷时间
         */
        String checkRestTime = "pk_check";

        /**
         * 游戏关卡配置接口
         */
        String allConfigAllImage = "AllConfig/allimage";

    }
}
