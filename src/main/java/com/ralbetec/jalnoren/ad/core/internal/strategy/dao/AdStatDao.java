/*
 * Keeps per-ad statistics in the ad_stat table as an id plus the whole AdStatBean serialised to
 * JSON with Gson. insertOrUpdate writes a bean, updating the row with the same id or adding a new
 * one, and first empties the table once it holds 20 rows. queryAll parses every row back, while
 * delete and exists work by id. Every public method is synchronized on the instance, and errors
 * are mostly swallowed and reported only through return values such as -1, false or null.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdStatBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDao;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据结构：
 * id               单条广告的标识
 * content          单条广告的统计数据
 */

public class AdStatDao extends BaseDao{

    /**
     * The id column has no key or unique constraint, so ids stay unique only because
     * insertOrUpdate checks exists before inserting.
     */
    public static class Table {
        public static final String TABLE_NAME = "ad_stat";
        public static final String ID = "id";
        public static final String REQUEST_CONTENT = "content";

        public static final String TABLE_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + ID + " TEXT, "
                + REQUEST_CONTENT + " TEXT "
                + ")";
    }

    /**
     * Row count at which insertOrUpdate wipes the whole table instead of removing old rows one by
     * one.
     */
    private int MAX_SIZE = 20;

    private static AdStatDao instance;

    public AdStatDao(BaseDBHelper baseDBHelper) {
        super(baseDBHelper);
    }

    /**
     * 数据库只需要实例化一次
     */
    public static synchronized AdStatDao getInstance(BaseDBHelper baseDBHelper) {
        if (instance == null) {
            instance = new AdStatDao(baseDBHelper);
        }
        return instance;
    }

    /**
     * 清空表中的数据
     */
    private synchronized void clean() {
        // Errors are swallowed, so insertOrUpdate goes on to write its row even if the table was
        // not cleared.
        try {
            if (getWritableDatabase() != null) {
                getWritableDatabase().delete(Table.TABLE_NAME, null, null);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * 更新或者插入
     *
     * @param item
     */
    public synchronized long insertOrUpdate(AdStatBean item) {
        // Returns -1 when no writable database is available; otherwise the result is the number of
        // rows updated, the new row id from insert, or -1 on any failure.
        if (getWritableDatabase() == null) {
            return -1;
        }

        Cursor cursor = null;
        try {
            //默认全部取出
            cursor = getReadableDatabase().rawQuery("SELECT * FROM " + Table.TABLE_NAME, null);
            int count = cursor.getCount();

            // The count includes the row being written, so with 20 rows stored even an update of
            // an existing id first empties the table; the item is then inserted as the only row,
            // since exists no longer finds it.
            if (count >= MAX_SIZE) {
                //记录数达到上限时清空表
                clean();
            }

        } catch (Throwable e) {

        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception ignore) {}
            }
        }

        try {
            ContentValues cv = new ContentValues();
            cv.put(Table.ID, item.id);
            cv.put(Table.REQUEST_CONTENT, new Gson().toJson(item));

            // exists opens its own cursor under the same lock; an exception there makes it return
            // false, which leads to an insert.
            boolean exists = exists(item.id);
            if (exists) {
                return getWritableDatabase().update(Table.TABLE_NAME, cv, Table.ID + " = ?", new String[]{item.id});
            } else {
                return getWritableDatabase().insert(Table.TABLE_NAME, null, cv);
            }
            
        } catch (Throwable e){
        }

        return -1;
    }

    /**
     * 查询整个表
     * @return
     */
    public synchronized List<AdStatBean> queryAll() {
        Cursor cursor = null;
        try {
            List<AdStatBean> list = null;

            // 1. getWritableDatabase() vs. getReadableDatabase()
            // getWritableDatabase() 磁盘满的时候会抛异常
            // getReadableDatabase() 则会返回只读实例
            // 查询不需要判断磁盘，需要 getReadableDatabase()
            cursor = getReadableDatabase().rawQuery("SELECT * FROM " + Table.TABLE_NAME, null);
            // 2. 检查返回的结果集 cursor
            // Cursor 是含有查询结果的 DAO
            if (cursor != null) {
                // null means the table is empty, but it is also returned on any error or
                // OutOfMemoryError, so callers have to treat null and an empty list alike.
                if (cursor.getCount() > 0) {
                    list = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(cursor.getColumnIndex(Table.ID));
                        String requestContent = cursor.getString(cursor.getColumnIndex(Table.REQUEST_CONTENT));

                        // Rows with empty content, or JSON that parses to null, are skipped, so a
                        // table holding only such rows yields an empty list rather than null.
                        if (!TextUtils.isEmpty(requestContent)) {
                            // A parse failure throws and is caught below, so one unreadable row
                            // makes the whole call return null instead of skipping that row.
                            AdStatBean stat = new Gson().fromJson(requestContent, new TypeToken<AdStatBean>() {
                            }.getType());

                            if (stat != null) {
                                // 这里主要是防止对象中的ID和requestContent中的ID不一致
                                stat.id = id;
                                list.add(stat);
                            }
                        }
                    }
                    cursor.close();
                } else {
                    //没有数据了
                    return null;
                }
            }
            return list;

        } catch (Exception e) {
            LogUtil.e(() -> "AdStatDao",e);
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (Throwable e) {
            LogUtil.e(() -> "AdStatDao",e);
        } finally {
            if (cursor != null) {
                try {
                    // 3. 关闭 cursor
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 删除记录
     * @param item
     * @return
     */
    public synchronized int delete(AdStatBean item) {
        try {
            if (getWritableDatabase() != null) {
                // Removes every row carrying the item's id and returns how many went; -1 means no
                // database or an exception, for example from a null item.
                return getWritableDatabase().delete(Table.TABLE_NAME, Table.ID + "=?", new String[]{item.id});
            }
        } catch (Throwable e) {

        }
        return -1;
    }

    /**
     * 表中是否有这条记录
     * @param id
     * @return
     */
    public synchronized boolean exists(String id) {
        Cursor cursor = null;
        try {
            // Any exception, including one from a null id, yields false, and insertOrUpdate then
            // treats the id as absent.
            cursor = getReadableDatabase().rawQuery("SELECT " + Table.ID + " FROM " + Table.TABLE_NAME
                            + " WHERE " + Table.ID + "=?",
                    new String[]{id});
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    // 3. 关闭 cursor
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }
}
