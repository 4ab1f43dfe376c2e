/*
 * Stores one row per placement and ad source pair holding the count of failed shows in the current
 * hour, with the day and hour it was written. saveForSourceShowFail reads the current count
 * through getSourceShowFailCount, which treats a row from another hour as 0, then updates or
 * inserts. resetSourceShowFail removes the pair's row, and clean removes rows from other days.
 * Every method is synchronized on the single instance, so reads and writes of a pair do not
 * interleave.
 */
package com.ralbetec.jalnoren.ad.strategy.manager.limit;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDao;

import net.sqlcipher.database.SQLiteDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Counts an ad source's failed shows per hour (table ad_fail); a good show resets its count. */
public class AdFailManager extends BaseDao {
    private static final String TABLE = "ad_fail";
    private static AdFailManager sInstance;
    /**
     * SimpleDateFormat is not thread-safe; these shared formatters are only used inside
     * synchronized methods, so one call at a time touches them.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("yyyyMMddHH", Locale.US);

    private AdFailManager(BaseDBHelper helper) {
        super(helper);
    }

    public static synchronized AdFailManager getInstance(Context context) {
        if (sInstance == null) sInstance = new AdFailManager(BaseDBHelper.getInstance(context));
        return sInstance;
    }

    public synchronized void saveForSourceShowFail(int format, String placementId, String adSourceId) {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) return;
        // Day and hour both come from one timestamp, so they cannot disagree across midnight.
        long now = System.currentTimeMillis();
        String day = dayFormat.format(new Date(now));
        String hour = hourFormat.format(new Date(now));
        try {
            // The nested synchronized call is allowed because Java monitors are reentrant. A count
            // of 3 stored in this hour becomes 4; a count of 3 from an earlier hour reads as 0 and
            // becomes 1.
            int count = getSourceShowFailCount(placementId, adSourceId);
            ContentValues cv = new ContentValues();
            cv.put("format", format);
            cv.put("placement_id", placementId);
            cv.put("adsource_id", adSourceId);
            cv.put("date_time", day);
            cv.put("hour_time", hour);
            cv.put("source_hour_show", count + 1);
            // Update-then-insert keeps a single row per pair; insert runs only when no row
            // matched.
            int n = db.update(TABLE, cv, "placement_id=? and adsource_id=?", new String[]{placementId, adSourceId});
            if (n <= 0) db.insert(TABLE, null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Failed shows of the source in the current hour. */
    public synchronized int getSourceShowFailCount(String placementId, String adSourceId) {
        SQLiteDatabase db = getReadableDatabase();
        if (db == null) return 0;
        String hour = hourFormat.format(new Date());
        try (Cursor c = db.query(TABLE, new String[]{"hour_time", "source_hour_show"}, "placement_id=? and adsource_id=?",
                new String[]{placementId, adSourceId}, null, null, null)) {
            // Only the first matching row is read. A missing row, a different stored hour or a
            // query error all give 0.
            if (c.moveToFirst() && hour.equals(c.getString(0))) return c.getInt(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public synchronized void resetSourceShowFail(String placementId, String adSourceId) {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) return;
        try {
            db.delete(TABLE, "placement_id=? and adsource_id=?", new String[]{placementId, adSourceId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Drops rows of earlier days. */
    public synchronized void clean(String today) {
        SQLiteDatabase db = getWritableDatabase();
        if (db == null) return;
        try {
            // Rows whose day text differs from the given day are deleted, so the day string must
            // use the same yyyyMMdd form.
            db.delete(TABLE, "date_time<>?", new String[]{today});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
