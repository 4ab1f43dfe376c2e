/*
 * Schedules downloads for one file type: keys wait in a pending list ordered highest priority
 * first and move to a downloading list when popped. Priorities are read by key through
 * DownloadInfoManager. Callers check hasNext, which also enforces the helper's parallel limit,
 * before calling popNext.
 */
package com.ralbetec.jalnoren.download.helper;

import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.download.template.IDownloadListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileTypeHelper {
    private static final String TAG = "DownloadFileType";
    private final List<String> pendingList = new ArrayList<>();
    private final List<String> downloadingList = new ArrayList<>();
    /**
     * Set when a key is appended without knowing its place; popNext sorts once before taking the
     * head.
     */
    private boolean needSort;
    private IFileTypeHelper mHelper;

    public FileTypeHelper(IFileTypeHelper mHelper) {
        this.mHelper = mHelper;
    }

    public boolean isPending(String key) {
        return pendingList.contains(key);
    }

    public boolean addPending(DownloadInfo downloadInfo) {
        // Always returns true; a null info or an already pending key is ignored.
        if (downloadInfo == null) return true;
        if (pendingList.contains(downloadInfo.getKey())) return true;

        if (pendingList.size() == 0) {
            pendingList.add(downloadInfo.getKey());
        } else if (pendingList.size() == 1) {
            // With one entry: if its record is gone the list is replaced; otherwise the new key
            // goes in front only with strictly higher priority, so ties keep arrival order.
            DownloadInfo tmp = DownloadInfoManager.getInstance().getDownloadInfo(pendingList.get(0));
            if (tmp == null) {
                pendingList.clear();
                pendingList.add(downloadInfo.key);
            } else {
                //优先级较高 插队
                if (downloadInfo.getPriority() > tmp.getPriority()) {
                    pendingList.add(0, downloadInfo.key);
                } else {
                    pendingList.add(downloadInfo.key);
                }
            }
        } else {
            // With two or more entries, a key above the head's priority goes in front and one
            // below the tail's goes last, both keeping order; anything else is appended and sorted
            // later. Example: [5, 1] plus 3 gives [5, 1, 3], sorted at popNext to [5, 3, 1].
            String first = pendingList.get(0);
            String last = pendingList.get(pendingList.size() - 1);
            DownloadInfo firstInfo = DownloadInfoManager.getInstance().getDownloadInfo(first);
            DownloadInfo lastInfo = DownloadInfoManager.getInstance().getDownloadInfo(last);
            //优先级最高
            if (firstInfo != null && downloadInfo.getPriority() > firstInfo.getPriority()) {
                pendingList.add(0, downloadInfo.getKey());
                //优先级最低
            } else if (lastInfo != null && downloadInfo.getPriority() < lastInfo.getPriority()) {
                pendingList.add(downloadInfo.getKey());
            } else {
                pendingList.add(downloadInfo.getKey());
                needSort = true;
            }
        }
        return true;
    }


    private void sortPendingList() {
        if (!needSort) return;
        needSort = false;
        // Descending priority; Collections.sort is stable, so ties keep insertion order. A missing
        // record makes the lookup throw, which is logged and counts as equal.
        Collections.sort(pendingList, new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                try {
                    DownloadInfo o1 = DownloadInfoManager.getInstance().getDownloadInfo(key1);
                    DownloadInfo o2 = DownloadInfoManager.getInstance().getDownloadInfo(key2);
                    if (o2.priority > o1.priority) return 1;
                    if (o2.priority < o1.priority) return -1;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
    }

    public boolean hasPendingInfo() {
        return pendingList.size() > 0;
    }

    public boolean hasNext() {
        return pendingList.size() != 0 &&
                downloadingList.size() < getHelper().getMaxParallelRunningCount();
    }

    /**
     * Does not check the parallel limit itself; hasNext must be consulted first.
     */
    public String popNext() {
        sortPendingList();
        if (pendingList.size() == 0) return null;
        String key = pendingList.remove(0);
        downloadingList.add(key);
        return key;
    }

    /**
     * Removes from both lists, since the key may be either waiting or running.
     */
    public void remove(String key) {
        downloadingList.remove(key);
        pendingList.remove(key);
    }

    public IFileTypeHelper getHelper() {
        return mHelper;
    }

    public IDownloadListener getDownloadListener() {
        return getHelper().getDownloadListener();
    }
}
