/*
 * Reads and writes the engine's stored reports and download records through the app's
 * ContentResolver, using the URIs held in DatabaseKeyProvider. Each method checks its URI first:
 * while the URI is unset, writes do nothing and reads return an empty list. Resolver errors are
 * printed and swallowed, so callers get an empty or partial list rather than an exception. A
 * report is stored as its identifier plus the bean serialized to JSON.
 */
package com.ralbetec.jalnoren.wmrecommend.core.data.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRGsonUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.DBReportDataBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.DownloadBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.ReportDataBean;

import java.util.ArrayList;

/**
 * The engine's rows in WMRContentProvider: stored reports and system downloads. A provider
 * without its database answers nothing, and these answer empty.
 */
public class DbManager {

    private static final DbManager INSTANCE = new DbManager();

    public static DbManager getInstance() {
        return INSTANCE;
    }

    private ContentResolver resolver() {
        return BBModuleManager.getContext().getContentResolver();
    }

    public void saveReport(String identifier, ReportDataBean report) {
        Uri uri = DatabaseKeyProvider.getInstance().reportDataUri;
        if (uri == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("identifier", identifier);
        values.put("data", WMRGsonUtil.toJson(report));
        try {
            resolver().insert(uri, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<DBReportDataBean> getReportList() {
        ArrayList<DBReportDataBean> list = new ArrayList<>();
        Uri uri = DatabaseKeyProvider.getInstance().reportDataUri;
        if (uri == null) {
            return list;
        }
        // Queries all columns with no selection or order. A null cursor ends the loop at once and
        // leaves the list empty. getColumnIndexOrThrow throws if a column is missing; the catch
        // then returns the rows read so far.
        try (Cursor cursor = resolver().query(uri, null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                DBReportDataBean bean = new DBReportDataBean();
                bean.setIdentifier(cursor.getString(cursor.getColumnIndexOrThrow("identifier")));
                bean.setData(cursor.getString(cursor.getColumnIndexOrThrow("data")));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void deleteReport(String identifier) {
        Uri uri = DatabaseKeyProvider.getInstance().reportDataUri;
        if (uri == null) {
            return;
        }
        try {
            // Removes every row whose identifier equals the argument, which is bound as a
            // selection parameter rather than joined into the SQL.
            resolver().delete(uri, "identifier = ?", new String[]{identifier});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<DownloadBean> getDownloadList() {
        ArrayList<DownloadBean> list = new ArrayList<>();
        Uri uri = DatabaseKeyProvider.getInstance().downloadDataUri;
        if (uri == null) {
            return list;
        }
        try (Cursor cursor = resolver().query(uri, null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                DownloadBean bean = new DownloadBean();
                // download_id is read as a long and type as an int, matching the INTEGER columns
                // of download_data.
                bean.downloadId = cursor.getLong(cursor.getColumnIndexOrThrow("download_id"));
                bean.path = cursor.getString(cursor.getColumnIndexOrThrow("path"));
                bean.uniqueId = cursor.getString(cursor.getColumnIndexOrThrow("unique_id"));
                bean.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
