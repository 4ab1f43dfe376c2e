/*
 * Reads ad download records from an older database and turns them into AdDownloadBean objects.
 * exists checks whether that database file is on the device, and queryAll reads every row of the
 * table through AdDatabaseHelper and copies each column onto a bean field. Both methods are static
 * and synchronized on the class, so they never run at the same time. Neither one throws: exists
 * answers false on error, and queryAll returns whatever rows it had read so far.
 */
package com.ralbetec.jalnoren.ad.apibase.dao;

import android.content.Context;
import android.database.Cursor;

import com.ralbetec.jalnoren.ad.core.internal.strategy.bean.AdDownloadBean;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 旧版广告
 */
public class OldDownloadDao {
    /**
     * Column names of the legacy table; each string must match the stored schema exactly, because
     * queryAll looks every column up by name.
     */
    public static class Table {
        public static final String TABLE_NAME = "AdDownloadBean";

        public static final String TYPE = "type";
        public static final String UNIQUE_ID = "uniqueId";
        public static final String DOWNLOAD_ID = "downloadId";
        public static final String DOWNLOAD_URL = "downloadUrl";
        public static final String PATH = "path";
        public static final String STATE = "state";
        public static final String DOWNLOAD_TIME = "downloadTime";
        //上报链接
        public static final String START_DOWNLOAD_URL = "startDownloadUrl";
        public static final String DOWNLOADED_URL = "downloadedUrl";
        public static final String START_INSTALL_URL = "startInstallUrl";
        public static final String INSTALLED_URL = "installedUrl";
    }

    /**
     * Looks for a database file named after the table inside the app's database directory; any
     * exception, for example from a null context, gives false.
     */
    public static synchronized boolean exists(Context context) {
        try {
            File file = context.getDatabasePath(Table.TABLE_NAME);
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static synchronized List<AdDownloadBean> queryAll(Context context) {
        List<AdDownloadBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = AdDatabaseHelper.getDefault(context).query(Table.TABLE_NAME, null, null);
            // A null cursor or one with no rows skips the loop, so the caller gets an empty list,
            // never null.
            if (cursor != null && cursor.getCount() > 0) {
                // Each row becomes one new bean, appended in cursor order; column indexes are
                // looked up by name again for every row.
                while (cursor.moveToNext()) {
                    AdDownloadBean downloadBean = new AdDownloadBean();

                    int type = cursor.getInt(cursor.getColumnIndex(Table.TYPE));
                    String uniqueId = cursor.getString(cursor.getColumnIndex(Table.UNIQUE_ID));
                    long downloadId = cursor.getLong(cursor.getColumnIndex(Table.DOWNLOAD_ID));
                    String url = cursor.getString(cursor.getColumnIndex(Table.DOWNLOAD_URL));
                    String path = cursor.getString(cursor.getColumnIndex(Table.PATH));
                    int state = cursor.getInt(cursor.getColumnIndex(Table.STATE));
                    long downloadTime = cursor.getLong(cursor.getColumnIndex(Table.DOWNLOAD_TIME));

                    //上报链接
                    String startDownloadUrl = cursor.getString(cursor.getColumnIndex(Table.START_DOWNLOAD_URL));
                    String downloadedUrl = cursor.getString(cursor.getColumnIndex(Table.DOWNLOADED_URL));
                    String startInstallUrl = cursor.getString(cursor.getColumnIndex(Table.START_INSTALL_URL));
                    String installedUrl = cursor.getString(cursor.getColumnIndex(Table.INSTALLED_URL));

                    downloadBean.type = type;
                    downloadBean.uniqueId = uniqueId;
                    downloadBean.downloadId = downloadId;
                    downloadBean.downloadUrl = url;
                    downloadBean.path = path;
                    downloadBean.state = state;
                    downloadBean.downloadTime = downloadTime;
                    downloadBean.startDownloadUrl = startDownloadUrl;
                    downloadBean.downloadedUrl = downloadedUrl;
                    downloadBean.startInstallUrl = startInstallUrl;
                    downloadBean.installedUrl = installedUrl;

                    list.add(downloadBean);
                }
                cursor.close();
            }
            return list;
        } catch (Exception e) {
            // If reading fails partway, for example on the fifth row, the four beans already added
            // are kept and handed back by the final return.
            LogUtil.e(() -> "DownloadDao", e);
        } catch (OutOfMemoryError error) {
            // On out-of-memory the method requests a collection and also falls through to return
            // the partial list.
            System.gc();
        } catch (Throwable e) {
            LogUtil.e(() -> "DownloadDao", e);
        } finally {
            // The finally block closes the cursor on every path, including the failure paths that
            // skip the close inside the try.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }
}
