/*
 * Stores and reads per-ad-source show counts for placements in one database table, behind a
 * singleton whose methods all synchronize on it. Writes upsert one row per placement and ad
 * source. Reads rebuild an AdSourceImpressionInfo from each row, zeroing any count whose stored
 * day or hour string differs from the caller's. They then roll the rows up into a
 * PlacementImpressionBean with summed counts and the latest show time. Failures are printed and
 * become null, an empty map, or no change.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.PlacementImpressionBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDao;

import net.sqlcipher.database.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/**
 * Show counts per placement and ad source, in the placement_ad_impression table: one row per
 * source with its day and hour counts. A count from another day or hour reads as 0.
 */
public class PlacementImpressionDao extends BaseDao {
    private static final String TABLE = "placement_ad_impression";
    private static PlacementImpressionDao sInstance;

    private PlacementImpressionDao(BaseDBHelper helper) {
        super(helper);
    }

    /**
     * The helper is used only on the first call. Later calls return the same instance whatever
     * helper they pass.
     */
    public static synchronized PlacementImpressionDao getInstance(BaseDBHelper helper) {
        if (sInstance == null) sInstance = new PlacementImpressionDao(helper);
        return sInstance;
    }

    /**
     * The caller owns the counts: they are written as given, not incremented. Format is stored so
     * that queryImpressionByFormat can find the row.
     */
    public synchronized void insertOrUpdate(int format, String placementId, PlacementImpressionBean.AdSourceImpressionInfo info) {
        SQLiteDatabase db = getWritableDatabase();
        // A null info or an unavailable database writes nothing.
        if (db == null || info == null) return;
        try {
            ContentValues cv = new ContentValues();
            cv.put("format", format);
            cv.put("placement_id", placementId);
            cv.put("adsource_id", info.unitId);
            cv.put("date_time", info.dateTimeFormat);
            cv.put("date_imp", info.dayShowCount);
            cv.put("hour_time", info.hourTimeFormat);
            cv.put("hour_imp", info.hourShowCount);
            cv.put("show_time", info.showTime);
            // Tries an update first and inserts only when no row matched, so repeated calls for
            // one placement and source keep a single row.
            int n = db.update(TABLE, cv, "placement_id=? and adsource_id=?", new String[]{placementId, info.unitId});
            if (n <= 0) db.insert(TABLE, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller's date and hour strings must use the stored format. On a mismatch the stored time
     * strings and show time are still returned, but the count is 0.
     */
    private PlacementImpressionBean.AdSourceImpressionInfo read(Cursor c, String date, String hour) {
        PlacementImpressionBean.AdSourceImpressionInfo info = new PlacementImpressionBean.AdSourceImpressionInfo();
        info.unitId = c.getString(c.getColumnIndexOrThrow("adsource_id"));
        info.dateTimeFormat = c.getString(c.getColumnIndexOrThrow("date_time"));
        info.hourTimeFormat = c.getString(c.getColumnIndexOrThrow("hour_time"));
        // For example, stored date_time "D1" read with date "D2" gives dayShowCount 0, even if
        // date_imp holds 5.
        info.dayShowCount = date.equals(info.dateTimeFormat) ? c.getInt(c.getColumnIndexOrThrow("date_imp")) : 0;
        info.hourShowCount = hour.equals(info.hourTimeFormat) ? c.getInt(c.getColumnIndexOrThrow("hour_imp")) : 0;
        info.showTime = c.getLong(c.getColumnIndexOrThrow("show_time"));
        return info;
    }

    /**
     * Returns null when the database is unavailable, no row matches, or the query fails. Only the
     * first matching row is read.
     */
    public synchronized PlacementImpressionBean.AdSourceImpressionInfo queryAdsourceImpressionBean(String placementId, String adSourceId, String date, String hour) {
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) return null;
        try (Cursor c = db.query(TABLE, null, "placement_id=? and adsource_id=?", new String[]{placementId, adSourceId}, null, null, null)) {
            return c.moveToFirst() ? read(c, date, hour) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A placement with no rows gives a bean with zero counts and an empty source map, while a
     * database failure gives null.
     */
    public synchronized PlacementImpressionBean queryPlacementImpressionBean(String placementId, String date, String hour) {
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) return null;
        try (Cursor c = db.query(TABLE, null, "placement_id=?", new String[]{placementId}, null, null, null)) {
            PlacementImpressionBean bean = new PlacementImpressionBean();
            bean.placementId = placementId;
            while (c.moveToNext()) add(bean, read(c, date, hour));
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Groups every row of one ad format by placement id, building one summed bean per placement.
     * The map is never null. It is empty when nothing matches, and a failure part-way returns the
     * beans built so far.
     */
    public synchronized Map<String, PlacementImpressionBean> queryImpressionByFormat(int format, String date, String hour) {
        Map<String, PlacementImpressionBean> map = new HashMap<>();
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) return map;
        try (Cursor c = db.query(TABLE, null, "format=?", new String[]{String.valueOf(format)}, null, null, null)) {
            while (c.moveToNext()) {
                String pid = c.getString(c.getColumnIndexOrThrow("placement_id"));
                PlacementImpressionBean bean = map.get(pid);
                if (bean == null) {
                    bean = new PlacementImpressionBean();
                    bean.placementId = pid;
                    map.put(pid, bean);
                }
                add(bean, read(c, date, hour));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Sums counts across sources and keeps the largest show time. For example, sources with day
     * counts 2 and 3 and show times 100 and 250 give dayShowCount 5 and lastShowTime 250.
     */
    private static void add(PlacementImpressionBean bean, PlacementImpressionBean.AdSourceImpressionInfo info) {
        bean.adSourceMap.put(info.unitId, info);
        bean.dayShowCount += info.dayShowCount;
        bean.hourShowCount += info.hourShowCount;
        bean.lastShowTime = Math.max(bean.lastShowTime, info.showTime);
    }

    /**
     * Removes every source row of the placement, whatever its day or format.
     */
    public synchronized void cleanPlacementId(String placementId) {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) return;
        try {
            db.delete(TABLE, "placement_id=?", new String[]{placementId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Drops the rows of earlier days. */
    public synchronized void clean(String today) {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) return;
        try {
            // Keeps only rows whose date_time equals today exactly, so today must use the stored
            // format. Rows from earlier hours of today stay, and their hour counts read as 0 only
            // when queried.
            db.delete(TABLE, "date_time<>?", new String[]{today});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
