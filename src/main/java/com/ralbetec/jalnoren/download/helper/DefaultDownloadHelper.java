/*
 * Fallback file type "DEFAULT" with priority 0, created eagerly as a singleton that does not
 * register itself with FileTypeManager; it picks a save path when the config gives none or only a
 * folder, and never reports a file as already present.
 */
package com.ralbetec.jalnoren.download.helper;

import android.text.TextUtils;

import com.ralbetec.jalnoren.download.constants.Constants;
import com.ralbetec.jalnoren.download.core.DownloadConfig;
import com.ralbetec.jalnoren.download.core.DownloadHelper;

import java.io.File;

public class DefaultDownloadHelper extends BaseFileTypeHelper {
    private static DefaultDownloadHelper INSTANCE = new DefaultDownloadHelper();
    private final static String FILE_TYPE = "DEFAULT";

    public DefaultDownloadHelper() {
    }

    public static DefaultDownloadHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public String getFilePath(DownloadConfig config) {
        // A path ending in File.separator is treated as a folder: "/data/dl/" becomes "/data/dl/"
        // + key + getSuffixName(url). An empty path uses the default download folder the same way;
        // any other path is used as given.
        String filepath = super.getFilePath(config);
        String url = config.getUrl();
        if (TextUtils.isEmpty(filepath)) {
            filepath = Constants.getDefaultDownloadPath()
                    + getKey(config) + DownloadHelper.getSuffixName(url);
        } else {
            if (filepath.endsWith(File.separator)) {
                filepath = filepath + getKey(config) + DownloadHelper.getSuffixName(url);
            }
        }
        return filepath;
    }

    @Override
    public String getFileType() {
        return FILE_TYPE;
    }

    @Override
    protected boolean supportHttps() {
        return true;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "默认下载管理";
    }

    @Override
    protected boolean autoRegister() {
        return false;
    }

    @Override
    public boolean fileExists(DownloadConfig config) {
        // Overrides the base disk check and returns false even when the file is there.
        return false;
    }

}
