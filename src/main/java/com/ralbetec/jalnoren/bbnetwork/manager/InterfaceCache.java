/*
 * Keeps a disk cache of server response bodies keyed by an MD5 of the request URL, and works with
 * the server through two headers. Before a request is sent, attachClientMd5 adds a ClientMd5
 * header holding the hash of the locally stored body. After the reply, validateResponse reads the
 * server's ServiceMd5 header and either stores the new body in the background or, when the hashes
 * match, hands back a response built from the stored text. An in-memory map of entries mirrors a
 * JSON index file in the same directory, and each save rewrites that file and then trims the
 * oldest files once the directory passes its size cap.
 */
package com.ralbetec.jalnoren.bbnetwork.manager;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.util.FileIOUtils;
import com.ralbetec.android.util.FileUtils;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.bbnetwork.util.BodyUtils;
import com.ralbetec.jalnoren.bbnetwork.util.NetworkLog;
import com.ralbetec.jalnoren.network.encrypt.MD5;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 接口缓存类，和服务器配合，检查服务器更新的数据并且缓存到本地。
 */
public class InterfaceCache {
    /**
     * 缓存文件的大小上限
     */
    private static final long MAX_CACHE_SIZE = 30 * 1024 * 1024;

    private static final String LOG_TAG = "[接口缓存]";
    /**
     *  记录缓存的接口的信息文件
     */
    private static final String INFO_FILE_NAME = "info";

    /**
     * 保存接口缓存的目录
     */
    private static final String CACHE_DIR = BBModuleManager.getContext().getFilesDir().getPath() + "/interfacecache/";
    /**
     * info 文件的完整路径
     */
    private static final String INFO_FILE_PATH = CACHE_DIR + INFO_FILE_NAME;

    /**
     * Created when the class is first loaded, so the constructor's index read runs on whichever
     * thread first touches the class.
     */
    private static final InterfaceCache INSTANCE = new InterfaceCache();


    /**
     * Maps each cache key to its entry, and the key is also the file name under CACHE_DIR. Reads
     * from request threads take no lock, while saves and trims change it under the instance lock.
     */
    protected Map<String, CacheEntry> entries;

    /**
     * 私有构造方法，防止外部创建实例
     */
    private InterfaceCache() {
        entries = new ConcurrentHashMap<>();
        loadIndex();
    }

    public static InterfaceCache getInstance() {
        return INSTANCE;
    }

    /**
     * 读取缓存信息文件，初始化
     */
    private void loadIndex() {
        // 初始化 entries
        String infoJson = FileIOUtils.readFile2String(INFO_FILE_PATH);
        // A null or empty read keeps the empty map made in the constructor.
        if (!TextUtils.isEmpty(infoJson)) {
            // A parsed index is read straight into a ConcurrentHashMap, so the map stays a
            // concurrent type after a successful load.
            entries = GsonUtils.fromJson(infoJson, new TypeToken<ConcurrentHashMap<String, CacheEntry>>() {
            }.getType());
        }
        // Covers a parse that yields null, so entries is never left null.
        if (entries == null) {
            entries = new ConcurrentHashMap<>();
        }
    }

    /**
     * 根据key获取缓存记录，没有缓存返回null
     */
    private CacheEntry getEntry(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return entries.get(url);
    }

    /**
     * 获得key值，MD5后的Url，不包括 SignatureStamp、SignatureMD5
     */
    private String getCacheKey(final HttpUrl url) {
        // Stripping the two signature parameters makes requests that differ only in them share one
        // key: ...?a=1&SignatureStamp=5 and ...?a=1&SignatureStamp=9 both hash the URL ending
        // ?a=1.
        HttpUrl.Builder urlBuilder = url.newBuilder();
        urlBuilder.removeAllEncodedQueryParameters("SignatureStamp");
        urlBuilder.removeAllEncodedQueryParameters("SignatureMD5");
        return MD5.md5(urlBuilder.build().toString());
    }

    /**
     * 在请求中增加本地已缓存数据的MD5值
     */
    public Request attachClientMd5(final Request request) {
        final String cacheKey = getCacheKey(request.url());
        CacheEntry entry = this.getEntry(cacheKey);
        if (entry == null) {
            return request;
        }
        // Hashes the stored text itself rather than a saved digest, so the header reflects what is
        // on disk right now.
        String clientMd5 = MD5.md5(entry.readContent());
        // An empty hash means nothing usable was read, so the request goes out unchanged.
        if (TextUtils.isEmpty(clientMd5)) {
            return request;
        }
        NetworkLog.log(LOG_TAG + "设置缓存请求头,url：" + request.url().toString() + ",Key:" + cacheKey + ",ClientMd5:" + clientMd5);
        return request.newBuilder().addHeader("ClientMd5", clientMd5).build();
    }

    /**
     * 判断服务器返回的数据是否和缓存一致，不一致则保存服务器数据
     */
    public Response validateResponse(final Response response) {
        // The server answers in ServiceMd5, a different header name from the ClientMd5 sent with
        // the request.
        String serverMd5 = response.header("ServiceMd5");
        // 服务器不支持，不缓存
        if (TextUtils.isEmpty(serverMd5)) {
            return response;
        }
        String cacheKey = getCacheKey(response.request().url());
        CacheEntry entry = this.getEntry(cacheKey);
        // 本地缓存不存在时，缓存起来即可
        if (entry == null) {
            // The body is read through a clone of its buffer, so the caller can still consume the
            // returned response.
            String newCacheData = BodyUtils.readResponseBody(response.body());
            saveAsync(cacheKey, newCacheData);
            return response;
        }
        // 已经有缓存数据，计算md5值比较
        String cachedData = entry.readContent();
        // The local hash is lowercased before a case-sensitive comparison with the server value.
        String cachedDataMd5 = MD5.md5(cachedData).toLowerCase(Locale.ENGLISH);
        NetworkLog.log("处理返回数据,url:" + response.request().url().toString() + ",responseBodyMd5:" + cachedDataMd5 + ",serviceMd5:" + serverMd5 + ",responseBody" + cachedData);
        if (!TextUtils.equals(cachedDataMd5, serverMd5)) {
            // md5 值不同，缓存
            String newCacheData = BodyUtils.readResponseBody(response.body());
            saveAsync(cacheKey, newCacheData);
            return response;
        } else {
            // md5相同，并且获得到了本地缓存，返回本地缓存
            MediaType mediaType = response.body() != null ? response.body().contentType() : null;
            // The cached text becomes the new body under the original content type, and the
            // original body is closed because the returned response no longer refers to it.
            ResponseBody cachedBody = ResponseBody.create(mediaType, cachedData);
            if (response.body() != null) {
                response.body().close();
            }
            return response.newBuilder().body(cachedBody).build();
        }
    }

    /**
     * 同步的方式保存缓存数据和缓存数据的key
     */
    private synchronized void saveEntry(String fileName, String responseBody) {
        // 存储到map
        CacheEntry entry = new CacheEntry();
        // The cache key doubles as the file name, so getFilePath maps the key straight to
        // CACHE_DIR plus key. The method holds the instance lock, so a save and a trim never
        // interleave.
        entry.fileName = fileName;
        entries.put(fileName, entry);
        // 存储文件
        FileIOUtils.writeFileFromBytesByChannel(entry.getFilePath(), responseBody.getBytes(), true);
        // 更新info file
        String currentEntries = GsonUtils.toJson(entries);
        // The whole map is serialised on every save, so the index lists every key in memory at
        // that moment.
        FileIOUtils.writeFileFromBytesByChannel(INFO_FILE_PATH, currentEntries.getBytes(), true);
    }

    private void saveAsync(final String fileName, final String responseBody) {
        // readResponseBody returns null for a zero-length body, so such responses are never
        // stored.
        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(responseBody)) {
            return;
        }
        // 异步保存缓存
        ThreadManager.run(() -> saveAndTrim(fileName, responseBody));
    }

    /**
     * 保存并且检测大小,超过 MAX_CACHE_SIZE 则删除一部分缓存
     */
    private void saveAndTrim(String fileName, String responseBody) {
        // 保存并且同步值
        saveEntry(fileName, responseBody);

        // 检测缓存目录的大小，并且可能出现的删除文件
        trimCache();
    }

    /**
     * 删除最老的20%的缓存
     */
    private synchronized void trimCache() {
        // Sums every file in the directory, the index file included, against the 30 MiB
        // (31,457,280-byte) cap.
        File cacheDir = new File(CACHE_DIR);
        File[] fileArray = cacheDir.listFiles();
        // 目录中所有文件的总大小
        long size = 0;
        if (fileArray != null) {
            for (File f : fileArray) {
                size += f.length();
            }
        }
        // 还没到上限
        if (size <= MAX_CACHE_SIZE) {
            return;
        }
        // 要排除info file文件
        if (fileArray == null || fileArray.length <= 0) {
            return;
        }
        // Only cache files are candidates, so the index file is never deleted.
        ArrayList<File> files = new ArrayList<>();
        for (File f : fileArray) {
            if (!INFO_FILE_NAME.equals(f.getName())) {
                files.add(f);
            }
        }
        // 将文件按修改时间排序
        Collections.sort(files, (file1, file2) -> compareByLastModified(file1, file2));
        // 删除掉最老的20%的缓存
        int num = (int) (files.size() * 0.2);
        // The count rounds down: 10 files give 2 deletions, while fewer than 5 files give 0 and
        // the trim stops even above the cap.
        if (num == 0) {
            return;
        }
        // After the ascending sort, the head of the list holds the least recently modified files.
        List<File> oldestFiles = files.subList(0, num);
        boolean result;
        for (File f : oldestFiles) {
            try {
                result = f.delete();
            } catch (Throwable e) {
                NetworkLog.logError(e);
                result = false;
            }
            // 删除成功，更新entry
            if (result) {
                // Cache files are named by the key with no extension, so this name matches the map
                // key. A failed delete keeps its entry.
                String fileName = FileUtils.getFileNameNoExtension(f);
                entries.remove(fileName);
            }
        }
        NetworkLog.log(LOG_TAG + "清理成功，共清理" + oldestFiles.size() + "个缓存接口文件");
    }

    /**
     * Only fileName is stored, so it is the only field Gson writes into the index.
     */
    private static class CacheEntry {
        // 存储文件的name
        private String fileName;

        // 转化为文件全路径
        public String getFilePath() {
            return CACHE_DIR + fileName;
        }

        /**
         * Returns null when the file is gone, for example after a trim deleted it.
         */
        public String readContent() {
            File file = new File(getFilePath());
            if (file.exists()) {
                return FileIOUtils.readFile2String(file);
            }
            return null;
        }
    }

    /**
     * Returns -1, 1 or 0 by modification time, so the sort puts the oldest file first.
     */
    private static int compareByLastModified(File file1, File file2) {
        long t1 = file1.lastModified();
        long t2 = file2.lastModified();
        if (t1 < t2) {
            return -1;
        }
        if (t1 > t2) {
            return 1;
        }
        return 0;
    }

}
