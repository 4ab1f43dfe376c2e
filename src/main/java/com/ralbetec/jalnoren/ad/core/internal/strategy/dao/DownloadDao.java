/*
 * Records downloaded ad files in the ad_download table, one row per download with its type, ids,
 * URL, local path, time, state and four tracking URLs. Rows come in through the two insert methods
 * and are read back by queryAdDownloadBean and queryAll. The two update methods change them with
 * caller-built ContentValues keyed on downloadId or _id, and delete prunes them by type and time.
 * deleteVideoMoreThan3 ties these together: it finds the type-1 rows beyond the newest three,
 * deletes their files on disk, then calls delete with the newest dropped row's time.
 */
package com.ralbetec.jalnoren.ad.core.internal.strategy.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.SystemDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDBHelper;
import com.ralbetec.jalnoren.ad.core.internal.strategy.dao.base.BaseDao;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteException;

/**
 * 数据结构
 *  type                    广告类型
 *  downloadId              下载任务id
 *  downloadUrl             文件的url
 *  path                    文件在本地的路径
 *  downloadTime            文件下载时间
 *  startDownloadUrl        文件开始的时候统计请求
 *  downloadedUrl           文件下载完成统计请求
 *  startInstallUrl         文件安装开始的url
 */

public class DownloadDao extends BaseDao{

    /**
     * Callers building ContentValues for the update methods use these names, so they must match
     * TABLE_CREATE_SQL. _id autoincrements, so each insert gets a fresh key even for a repeated
     * downloadId. Neither insert writes state, so it stays empty until an update sets it.
     */
    public static class Table {
        public static final String TABLE_NAME = "ad_download";
        public static final String ID = "_id";
        public static final String TYPE = "type";
        public static final String UNIQUE_ID = "uniqueId";
        public static final String DOWNLOAD_ID = "downloadId";
        public static final String DOWNLOAD_URL = "downloadUrl";
        public static final String PATH = "path";
        public static final String STATE = "state";
        public static final String DOWNLOAD_TIME = "downloadTime";
        public static final String START_DOWNLOAD_URL = "startDownloadUrl";
        public static final String DOWNLOADED_URL = "downloadedUrl";
        public static final String START_INSTALL_URL = "startInstallUrl";
        public static final String INSTALLED_URL = "installedUrl";

        public static final String TABLE_CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + ID + " integer primary key autoincrement not null, "
                + TYPE + " integer, "
                + UNIQUE_ID + " TEXT, "
                + DOWNLOAD_ID + " integer, "
                + DOWNLOAD_URL + " TEXT, "
                + PATH + " TEXT, "
                + STATE + " integer, "
                + DOWNLOAD_TIME + " integer, "
                + START_DOWNLOAD_URL + " TEXT, "
                + DOWNLOADED_URL + " TEXT, "
                + START_INSTALL_URL + " TEXT, "
                + INSTALLED_URL + " TEXT "
                + ")";
    }

    private static DownloadDao instance;

    public DownloadDao(BaseDBHelper baseDBHelper) {
        super(baseDBHelper);
    }

    /**
     * The first helper passed in is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static synchronized DownloadDao getInstance(BaseDBHelper baseDBHelper) {
        if (instance == null) {
            instance = new DownloadDao(baseDBHelper);
        }
        return instance;
    }

    /**
     * 删除表中的记录
     * @param type 广告类型
     * @param timestamp 时间戳
     */
    public void delete(int type, long timestamp) {
        synchronized(this) {
            try {
                if (getWritableDatabase() != null) {
                    String[] args = new String[]{String.valueOf(type), String.valueOf(timestamp)};
                    // Both values are bound as text. LIKE with no wildcard matches the type's text
                    // form exactly, and SQLite converts the bound time for the comparison against
                    // the integer column. Failures are logged and swallowed, so callers cannot
                    // tell whether any rows were removed.
                    getWritableDatabase().delete(Table.TABLE_NAME, Table.TYPE + " like ? and " + Table.DOWNLOAD_TIME + " <= ?", args);
                }
            } catch (Throwable e) {
                LogUtil.e(() -> "DownloadDao", e);
            }
        }
    }

    /**
     * Keeps only the three newest type-1 rows, ordered by downloadTime. The query and file
     * deletion run outside the object lock; only the final delete takes it.
     */
    public void deleteVideoMoreThan3() {
        // 类型 1：视频
        String[] args = new String[]{String.valueOf(1)};

        Cursor cursor = null;
        long timestamp = 0;

        try {
            cursor = getReadableDatabase().query(Table.TABLE_NAME,
                    null, Table.TYPE + " like ?",
                    args,
                    null, null, Table.DOWNLOAD_TIME + " ASC");

            if (cursor != null) {
                int COUNT = 3;
                // Rows are sorted oldest first, so position count-4 is the newest row to drop.
                // With 5 rows at positions 0 to 4, positions 2 to 4 are kept, and the cursor
                // starts at 1 and walks back to 0, deleting each file.
                if (COUNT < cursor.getCount() && cursor.moveToPosition(cursor.getCount() - (COUNT + 1))) {
                    do {
                        // The cutoff is the time of the first row visited, which is the newest
                        // dropped one. A stored time of 0 counts as unset, so the next older
                        // nonzero time is used instead; if every visited time is 0, only files are
                        // deleted and no rows.
                        if (0 == timestamp) {                
                            timestamp = cursor.getLong(cursor.getColumnIndex(Table.DOWNLOAD_TIME));
                        }

                        String path = cursor.getString(cursor.getColumnIndex(Table.PATH));
                        if (!TextUtils.isEmpty(path)) {
                            // Files go before their rows, and a failed file delete is ignored, so
                            // its row is still removed below.
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    } while(cursor.moveToPrevious());
                }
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

        // delete removes every type-1 row with a time at or below the cutoff, so a row among the
        // newest three that shares the cutoff time exactly is removed too.
        if (0 != timestamp) {
            delete(1, timestamp);
        }
    }

    /**
     * 插入表中一条记录
     * @param type 广告类型
     * @param uniqueId 广告位id
     * @param downloadId 单个文件下载id
     * @param downloadUrl 文件 URL
     * @param path 文件本地路径
     * @param requestBean 下载文件的统计url相关数据
     * @return 新行的 ID 值，如果返回 -1 表示插入失败
     */
    public synchronized long insert(int type, String uniqueId, long downloadId, String downloadUrl, String path, SystemDownloadBean requestBean) {
        // Returns -1 without writing when there is no database or requestBean is null.
        // downloadTime is stamped with the current wall-clock time in milliseconds, and
        // deleteVideoMoreThan3 later sorts and cuts on that value.
        if (getWritableDatabase() != null && requestBean != null) {

            try {
                ContentValues cv = new ContentValues();
                cv.put(Table.TYPE, type);
                cv.put(Table.UNIQUE_ID, uniqueId);
                cv.put(Table.DOWNLOAD_ID, downloadId);
                cv.put(Table.DOWNLOAD_URL, downloadUrl);
                cv.put(Table.PATH, path);
                cv.put(Table.DOWNLOAD_TIME, System.currentTimeMillis());
                cv.put(Table.START_DOWNLOAD_URL, requestBean.getStartDownloadUrl());
                cv.put(Table.DOWNLOADED_URL, requestBean.getDownloadedUrl());
                cv.put(Table.START_INSTALL_URL, requestBean.getStartInstallUrl());
                cv.put(Table.INSTALLED_URL, requestBean.getInstalledUrl());

                return getWritableDatabase().insert(Table.TABLE_NAME, null, cv);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 插入表中一条记录
     * @param adDownloadBean 广告资源包
     * @return 新行的 ID 值，如果返回 -1 表示插入失败
     */
    public synchronized long insert(AdDownloadBean adDownloadBean) {
        // Unlike the other overload, this stores the bean's own downloadTime, so the time that
        // later sorting and pruning use is whatever the caller set.
        if (getWritableDatabase() != null && adDownloadBean != null) {

            try {
                ContentValues cv = new ContentValues();
                cv.put(Table.TYPE, adDownloadBean.type);
                cv.put(Table.UNIQUE_ID, adDownloadBean.uniqueId);
                cv.put(Table.DOWNLOAD_ID, adDownloadBean.downloadId);
                cv.put(Table.DOWNLOAD_URL, adDownloadBean.downloadUrl);
                cv.put(Table.PATH, adDownloadBean.path);
                cv.put(Table.DOWNLOAD_TIME, adDownloadBean.downloadTime);
                cv.put(Table.START_DOWNLOAD_URL, adDownloadBean.startDownloadUrl);
                cv.put(Table.DOWNLOADED_URL, adDownloadBean.downloadedUrl);
                cv.put(Table.START_INSTALL_URL, adDownloadBean.startInstallUrl);
                cv.put(Table.INSTALLED_URL, adDownloadBean.installedUrl);

                return getWritableDatabase().insert(Table.TABLE_NAME, null, cv);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 根据查询条件获取广告类型 & 广告唯一标志 & 下载路径
     * @param type 广告类型
     * @param uniqueId 广告表示
     * @param downloadUrl
     * @return 广告下载资源实例
     */
    public synchronized AdDownloadBean queryAdDownloadBean(int type, String uniqueId, String downloadUrl) {
        AdDownloadBean value = null;
        Cursor cursor = null;

        // An empty or null uniqueId switches the match to downloadUrl. The chosen value is used as
        // a LIKE pattern, so any % or _ inside it acts as a wildcard.
        String useTarget = "type like ? and uniqueId like ?";
        String target = uniqueId;
        if (TextUtils.isEmpty(uniqueId)) {
            useTarget = "type like ? and downloadUrl like ?";
            target = downloadUrl;
        }
        String[] args = new String[]{String.valueOf(type), target};
        try {
            // 1. getWritableDatabase() vs. getReadableDatabase()
            // getWritableDatabase() 磁盘满的时候会抛异常
            // getReadableDatabase() 则会返回只读实例
            // 查询不需要判断磁盘，需要 getReadableDatabase()
            cursor = getReadableDatabase().query(Table.TABLE_NAME,
                    null, useTarget,
                    args,
                    null, null, null);

            // 2. 检查返回的结果集 cursor
            // Cursor 是含有查询结果的 DAO
            if (cursor != null) {
                // With no ORDER BY, the last row is simply whichever match the database returns
                // last. type and downloadTime are not copied into the bean, and null is returned
                // when nothing matches or the query fails.
                if (cursor.moveToLast()) {
                    value = new AdDownloadBean();
                    value.uniqueId = cursor.getString(cursor.getColumnIndex(Table.UNIQUE_ID));
                    value.downloadId = cursor.getLong(cursor.getColumnIndex(Table.DOWNLOAD_ID));
                    value.downloadUrl = cursor.getString(cursor.getColumnIndex(Table.DOWNLOAD_URL));
                    value.path = cursor.getString(cursor.getColumnIndex(Table.PATH));
                    // 请求统计数据
                    value.startDownloadUrl = cursor.getString(cursor.getColumnIndex(Table.START_DOWNLOAD_URL));
                    value.downloadedUrl = cursor.getString(cursor.getColumnIndex(Table.DOWNLOADED_URL));
                    value.startInstallUrl = cursor.getString(cursor.getColumnIndex(Table.START_INSTALL_URL));
                    value.installedUrl = cursor.getString(cursor.getColumnIndex(Table.INSTALLED_URL));
                    value.state = cursor.getInt(cursor.getColumnIndex(Table.STATE));
                }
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
        return value;
    }

    /**
     * 查询表中所有的下载记录
     * @return 所有下载记录的列表（广告类型，downloadId，路径及统计url）
     */
    public synchronized List<AdDownloadBean> queryAll() {
        // The list exists before the query, so the method never returns null: it is empty for an
        // empty table and holds the rows read so far if an error stops the loop.
        List<AdDownloadBean> list  = new ArrayList<>();
        Cursor cursor = null;
        try {
            // 1. getWritableDatabase() vs. getReadableDatabase()
            // getWritableDatabase() 磁盘满的时候会抛异常
            // getReadableDatabase() 则会返回只读实例
            // 查询不需要判断磁盘，需要 getReadableDatabase()
            cursor = getReadableDatabase().query(Table.TABLE_NAME,
                    null, null,
                    null,
                    null, null, null);

            // 2. 检查返回的结果集 cursor
            // Cursor 是含有查询结果的 DAO
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        // Only type, downloadId, path, downloadedUrl and startInstallUrl are
                        // filled; every other field of each bean keeps its default.
                        AdDownloadBean bean = new AdDownloadBean();
                        int type = cursor.getInt(cursor.getColumnIndex(Table.TYPE));
                        long downloadId = cursor.getLong(cursor.getColumnIndex(Table.DOWNLOAD_ID));
                        String path = cursor.getString(cursor.getColumnIndex(Table.PATH));
                        String downloadedUrl = cursor.getString(cursor.getColumnIndex(Table.DOWNLOADED_URL));
                        String startInstallUrl = cursor.getString(cursor.getColumnIndex(Table.START_INSTALL_URL));

                        bean.type = type;
                        bean.downloadId = downloadId;
                        bean.path = path;
                        bean.downloadedUrl = downloadedUrl;
                        bean.startInstallUrl = startInstallUrl;

                        list.add(bean);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(() -> "DownloadDao",e);
        } catch (OutOfMemoryError e) {
            System.gc();
        } catch (Throwable e) {
            LogUtil.e(() -> "DownloadDao",e);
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
        return list;
    }

    /**
     * 根据DownloadId查更新下载任务信息
     *
     * @param downloadId
     * @param values
     */
    public void updateAdDownloadBean(long downloadId, ContentValues values) {
        // Applies values to every row whose downloadId text equals the given id, and the count of
        // updated rows is discarded. Only SQLCipher's SQLiteException and a NullPointerException,
        // as from a null database, are caught; any other exception reaches the caller. Unlike
        // insert and the queries, this method takes no lock.
        String[] args = new String[]{String.valueOf(downloadId)};
        try {
            getWritableDatabase().update(Table.TABLE_NAME, values, Table.DOWNLOAD_ID + " like ?", args);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            LogUtil.e(() -> "getWritableDatabase() returns null");
            e.printStackTrace();
        }
    }

    /**
     * 根据主键更新下载任务
     *
     * @param _id
     * @param values
     */
    public void updateAdDownloadBeanWithPk(long _id, ContentValues values) {
        // Works like updateAdDownloadBean but is keyed on the autoincrement _id, so at most one
        // row changes.
        String[] args = new String[]{String.valueOf(_id)};
        try {
            getWritableDatabase().update(Table.TABLE_NAME, values, Table.ID + " like ?", args);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            LogUtil.e(() -> "getWritableDatabase() returns null");
            e.printStackTrace();
        }
    }
}
