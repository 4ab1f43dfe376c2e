/*
 * Counts ad impressions per placement and ad source in a day bucket ("yyyyMMdd") and an hour
 * bucket ("yyyyMMddHH"), both formatted from the current time. Counts are stored through the DAO,
 * and each read passes the current bucket strings to it. saveForShow reads the stored entry,
 * resets or increments each counter depending on whether its bucket changed, and writes it back.
 * It then reloads the placement summary so the in-memory cache read by
 * getPlacementImpressionInfoFromCache shows the new impression. Deletes run later on a work
 * thread.
 */
package com.ralbetec.jalnoren.ad.strategy.manager.limit;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.PlacementImpressionBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.PlacementImpressionDao;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class AdLimitManager {
    /**
     * Created on the first getInstance call and returned unchanged on every later call.
     */
    private static AdLimitManager sIntance;
    Context mContext;
    SimpleDateFormat mDateFormat;
    SimpleDateFormat mHourFormat;
    PlacementImpressionDao dbDao;
    /**
     * Keys combine placement with the day and hour strings, so a lookup built in a later hour
     * never matches an entry cached in an earlier one.
     */
    Map<ImpressionCacheKey, PlacementImpressionBean> mCacheKeyMap = new HashMap<>();

    public static AdLimitManager getInstance(Context context) {
        if (sIntance == null) {
            // Holding the application context keeps the long-lived singleton from pinning an
            // Activity.
            sIntance = new AdLimitManager(context.getApplicationContext());
        }
        return sIntance;
    }

    private AdLimitManager(Context context) {
        dbDao = PlacementImpressionDao.getInstance(BaseDBHelper.getInstance(context));
        mContext = context;
        mDateFormat = new SimpleDateFormat("yyyyMMdd");
        mHourFormat = new SimpleDateFormat("yyyyMMddHH");
    }

    public void saveForShow(int adFormat, String placementId, String adSourceName) {
        long current = System.currentTimeMillis();
        String nowDateString = mDateFormat.format(new Date(current));
        String nowHourString = mHourFormat.format(new Date(current));
        PlacementImpressionBean.AdSourceImpressionInfo info = getAdUnitImpressionInfo(placementId, adSourceName);
        if (info == null) {
            info = new PlacementImpressionBean.AdSourceImpressionInfo();
            info.unitId = adSourceName;
        }
        // Day and hour reset separately: a stored day string that differs from today's restarts
        // dayShowCount at 1, otherwise a stored 3 becomes 4. A new hour on the same day resets
        // only hourShowCount while dayShowCount keeps growing.
        if (!TextUtils.equals(nowDateString, info.dateTimeFormat)) {
            info.dayShowCount = 1;
            info.dateTimeFormat = nowDateString;
        } else {
            info.dayShowCount += 1;
        }
        if (!TextUtils.equals(nowHourString, info.hourTimeFormat)) {
            info.hourShowCount = 1;
            info.hourTimeFormat = nowHourString;
        } else {
            info.hourShowCount += 1;
        }
        info.showTime = current;
        dbDao.insertOrUpdate(adFormat, placementId, info);
        // Rereads after the write so the cached placement summary includes this impression.
        getPlacementImpressionInfo(placementId);
    }

    public PlacementImpressionBean.AdSourceImpressionInfo getAdUnitImpressionInfo(String placementId, String adSourceName) {
        long current = System.currentTimeMillis();
        String nowDateString = mDateFormat.format(new Date(current));
        String nowHourString = mHourFormat.format(new Date(current));
        return dbDao.queryAdsourceImpressionBean(placementId, adSourceName, nowDateString, nowHourString);
    }

    public PlacementImpressionBean getPlacementImpressionInfo(String placementId) {
        long current = System.currentTimeMillis();
        String nowDateString = mDateFormat.format(new Date(current));
        String nowHourString = mHourFormat.format(new Date(current));
        PlacementImpressionBean bean = dbDao.queryPlacementImpressionBean(placementId, nowDateString, nowHourString);
        // The result is cached under the current hour's key even when it is null, so cache readers
        // see whatever the last database read returned.
        mCacheKeyMap.put(new ImpressionCacheKey(placementId, nowDateString, nowHourString), bean);
        return bean;
    }

    public PlacementImpressionBean getPlacementImpressionInfoFromCache(String placementId) {
        long current = System.currentTimeMillis();
        String nowDateString = mDateFormat.format(new Date(current));
        String nowHourString = mHourFormat.format(new Date(current));
        // Returns null unless getPlacementImpressionInfo already ran for this placement during the
        // current hour.
        return mCacheKeyMap.get(new ImpressionCacheKey(placementId, nowDateString, nowHourString));
    }

    /**
     * 获取 FormatShowCount 数
     */
    public Map<String, PlacementImpressionBean> getFormatShowTime(int adFormat) {
        long current = System.currentTimeMillis();
        String nowDateString = mDateFormat.format(new Date(current));
        String nowHourString = mHourFormat.format(new Date(current));
        return this.dbDao.queryImpressionByFormat(adFormat, nowDateString, nowHourString);
    }

    /**
     * 清空 Placement 数据
     */
    public void cleanPlacementId(final String placementId) {
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                // The caller returns before the rows are deleted.
                dbDao.cleanPlacementId(placementId);
            }
        });
    }

    /**
     * 清掉无用的数据
     */
    public void cleanUseLessData(long delay) {
        ThreadHelper.postWorkThread(new Runnable() {
            @Override
            public void run() {
                // A new formatter is built here because SimpleDateFormat is not thread-safe and
                // mDateFormat is also used on the caller's thread; today's day string is the value
                // handed to the DAO.
                dbDao.clean(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())));
            }
        }, delay);
    }
}
