/*
 * Source-retained IntDef listing the ten title kinds, 0 through 9, that the analytics methods take
 * as titleKind to mark where a verification came from. The annotation only feeds lint checks and
 * leaves nothing at runtime.
 */
package com.ralbetec.jalnoren.verify.base.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({TitleKind.TITLE_DEFAULT, TitleKind.TITLE_PARENT, TitleKind.TITLE_CENTER, TitleKind.TITLE_NETWORK, TitleKind.TITLE_NETWORK_MV
        , TitleKind.TITLE_NETWORK_WE_RE, TitleKind.TITLE_NETWORK_DL_APK, TitleKind.TITLE_PAY_BANNER, TitleKind.TITLE_SUBS, TitleKind.TITLE_PURCHASE})
@Retention(RetentionPolicy.SOURCE)
public @interface TitleKind {
	int TITLE_DEFAULT = 0;//百宝箱验证
	int TITLE_PARENT = 1;//父母入口
	int TITLE_CENTER = 2;//家长中心

	int TITLE_NETWORK = 3;//网络提示标题验证
	int TITLE_NETWORK_MV = 4;//图片视频网络提示验证
	int TITLE_NETWORK_WE_RE = 5;//wifi模式网络提示验证
	int TITLE_NETWORK_DL_APK = 6;//分享apk网络提示验证
	int TITLE_PAY_BANNER = 7;//支付带图验证
	int TITLE_SUBS = 8;//支付进入评论验证
	int TITLE_PURCHASE = 9;//支付进入评论验证
}
