/*
 * Registers the SDK's own ad source with the core ad framework. The callback-style init marks the
 * provider as initializing, then runs BaseConfig.init, then marks it initialized under the given
 * appId, and reports onSuccess or onFail. The AdConfig-style init does only one thing: it
 * schedules a one-time copy of download records from the old DAO into the shared DownloadDao. That
 * copy runs on a worker thread and is guarded by a preference flag. getHelperClass maps each
 * AdParam subtype to the helper class that renders it.
 */
package com.ralbetec.jalnoren.ad.own;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.ad.apibase.BaseConfig;
import com.ralbetec.jalnoren.ad.apibase.dao.OldDownloadDao;
import com.ralbetec.jalnoren.ad.core.AdConfig;
import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.BaseAdProvider;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.DownloadDao;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.SPUtil;
import com.ralbetec.jalnoren.ad.own.helper.NativeHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.BannerHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.InterstitialHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.RewardVideoHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.SplashHelper;
import com.ralbetec.jalnoren.ad.own.helper.hybrid.VideoPatchHelper;

import java.util.List;

public class OwnProvider extends BaseAdProvider {
    @Override
    public final void init(Context context, Activity currentActivity, String appId, String appKey, IInitCallback callback) {
        try {
            // The provider is marked as initializing before BaseConfig.init runs. If that call
            // throws, setInited is skipped and the callback receives onFail instead of onSuccess.
            setIniting();

            BaseConfig.init(context);


            setInited(appId);
            // The callback is optional; a null callback silences both outcomes, but the init state
            // still changes.
            if (callback != null) {
                callback.onSuccess();
            }
        } catch (Exception e) {
            LogUtil.e(() -> "OwnProvider init", e);
            if (callback != null) {
                callback.onFail();
            }
        }
    }

    @Override
    public void init(Context context, AdConfig adConfig) {
        // This overload does not call BaseConfig.init; it only starts the delayed migration.
        migrationDb(context);
    }

    private void migrationDb(final Context context) {
        // The migration runs off the UI thread after a 5000 ms delay (5 * 1000L).
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The flag defaults to false, so migration is attempted until HAS_MIGRATION_DB
                    // has been written as true.
                    if (!SPUtil.getBoolean(context, "babybusadsdk", "HAS_MIGRATION_DB", false)) {
                        if (OldDownloadDao.exists(context)) {
                            List<AdDownloadBean> list = OldDownloadDao.queryAll(context);
                            if (list != null && !list.isEmpty()) {
                                for (AdDownloadBean bean : list) {
                                    // Each old record is inserted one at a time into the
                                    // DownloadDao built on the shared BaseDBHelper.
                                    DownloadDao.getInstance(BaseDBHelper.getInstance(context)).insert(bean);
                                }
                            }
                        }
                        // The flag is set even when the old store is missing or empty, so the
                        // check never repeats. If an exception is thrown before this line, the
                        // flag stays false and the next init retries the whole copy.
                        SPUtil.putBoolean(context, "babybusadsdk", "HAS_MIGRATION_DB", true);
                    }
                } catch (Exception e) {
                    // Failures are only printed; no callback or state change reports them.
                    e.printStackTrace();
                }

            }
        }, 5 * 1000L);
    }

    @Override
    public void updatePersonalData(boolean personalData) {
    }

    @Override
    public void destroy(Context context) {
        BaseConfig.destroy(context);
    }

    /**
     * The concrete param type selects the helper class. Any other AdParam type, or a null param,
     * falls through and returns null.
     */
    @Override
    public Class getHelperClass(Context context, AdParam.Base baseParam) {
        if (baseParam instanceof AdParam.Banner) {
            return BannerHelper.class;
        } else if (baseParam instanceof AdParam.Splash) {
            return SplashHelper.class;
        } else if (baseParam instanceof AdParam.Interstitial) {
            return InterstitialHelper.class;
        } else if (baseParam instanceof AdParam.Native) {
            return NativeHelper.class;
        } else if (baseParam instanceof AdParam.VideoPatch) {
            return VideoPatchHelper.class;
        } else if (baseParam instanceof AdParam.RewardVideo) {
            return RewardVideoHelper.class;
        }
        return null;
    }

    @Override
    public String getVersion() {
        return "1.12.2";
    }
}
