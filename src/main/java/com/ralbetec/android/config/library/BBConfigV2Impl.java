/*
 * Loads categorized server configuration, keeps it in memory in mServerDataBean, and caches it in
 * the SpUtil store "global_config_V2" under two keys: "app_config_bean_V2" for the raw server map
 * and "app_config_data_process_V2" for the processed one. A null or empty category code means an
 * init load, which replaces memory and cache wholesale; a named category merges its keys into what
 * is already there. loadedCategoryCodes lets repeat requests for a category answer from memory,
 * and a failed init load restores configuration from the cache. Results and callbacks arrive on an
 * RxJava IO thread, so callers must switch threads themselves for UI work.
 */
package com.ralbetec.android.config.library;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.android.base.util.L;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.android.config.library.adapter.IBBConfigImplStrategy;
import com.ralbetec.android.config.library.bean.ConfigDataProcessV2;
import com.ralbetec.android.config.library.bean.ServerCommonBean;
import com.ralbetec.android.config.library.bean.ServerData;
import com.ralbetec.android.config.library.bean.StatData;
import com.ralbetec.android.config.library.interfaces.IConfigCallback;
import com.ralbetec.android.config.library.mvp.model.AppConfigModel;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Strategy bound to ConfigDataProcessV2 as its processor type and to a map of bean lists per
 * server key as its result type.
 */
public class BBConfigV2Impl extends IBBConfigImplStrategy<ConfigDataProcessV2, Map<String, CopyOnWriteArrayList<ServerCommonBean>>> {

    /**
     * In-memory configuration keyed by the server's config keys. It is null until the first set or
     * load, and null again after an empty init result; getConfig then tries to reload it from the
     * cache.
     */
    private ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> mServerDataBean;
    /**
     * Categories whose request got a server response since the last init load; an init-load
     * response clears the list, and checkCategoryLoaded reads it.
     */
    private List<String> loadedCategoryCodes = new CopyOnWriteArrayList<>();

    @Override
    public void request(final String categoryCode, final String subCategoryCode, final IConfigCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> iConfigCallback) {
        // Without package info there is no base URL, so the method returns and the callback is
        // never invoked.
        if(getBasicPackageInfoBean() == null){
            return;
        }
        // A category answered before returns the whole current map at once; init loads never take
        // this branch, because checkCategoryLoaded returns false for them.
        if(checkCategoryLoaded(categoryCode)){
            if(iConfigCallback != null){
                iConfigCallback.onSuccess(getConfig());
            }
            return;
        }
        // Both subscribeOn and observeOn use the IO scheduler, so every callback below runs off
        // the main thread.
        new AppConfigModel().fetchV2AppConfig(getBasicPackageInfoBean().getBaseUrl(), categoryCode, subCategoryCode)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<ServerData>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseResponse<ServerData> response) {
                        L.i("ConfigFactory", " get server data success ");
                        // The category is recorded before its data is checked, so even a null-data
                        // reply stops later refetches; an init load clears the list instead.
                        addCategoryToLoadedCategoryCodes(categoryCode);

                        if (response.getData() == null) {
                            // 如果请求结果为空，需要将已经存在缓存的数据删除掉
                            handleRequestConfigOnNone(categoryCode);

                            // A null payload counts as failure; for a category load,
                            // handleRequestConfigOnNone returns at once and memory and cache stay
                            // as they were.
                            if (iConfigCallback != null) {
                                iConfigCallback.onError(response.getMsg());
                            }
                            handleRequestResultCallback(categoryCode, false);
                            return;
                        }

                        // The payload counts as empty when it is null, an empty string, the string
                        // "{}", or an empty LinkedTreeMap (Gson's map for untyped JSON objects);
                        // any other type counts as non-empty.
                        boolean isServerDataEmpty = false;
                        Object obj = response.getData().getConfigData();
                        if (obj != null) {
                            if (obj instanceof String) {
                                String str = (String) obj;
                                if (TextUtils.isEmpty(str) || str.equals("{}")) {
                                    isServerDataEmpty = true;
                                }
                            } else if (obj instanceof LinkedTreeMap) {
                                if (((LinkedTreeMap) obj).isEmpty()) {
                                    isServerDataEmpty = true;
                                }
                            }
                        } else {
                            isServerDataEmpty = true;
                        }
                        if (isServerDataEmpty) {
                            // An empty init result wipes everything and reports an error. An empty
                            // category result instead passes true, so handleRequestConfigOnSuccess
                            // returns early and state is untouched, but success is still reported.
                            if (isInitConfigLoad(categoryCode)) {
                                // 返回处理后的数据为空，需要将已经存在缓存的数据删除掉
                                handleRequestConfigOnNone(categoryCode);

                                if (iConfigCallback != null) {
                                    iConfigCallback.onError(response.getMsg());
                                }
                                handleRequestResultCallback(categoryCode, false);
                                return;
                            } else {
                                handleRequestConfigOnSuccess(categoryCode, response.getData(), true);
                            }
                        } else {
                            handleRequestConfigOnSuccess(categoryCode, response.getData(), false);
                        }

                        // onSuccess gets the whole merged map, not only the requested category.
                        if (iConfigCallback != null) {
                            iConfigCallback.onSuccess(getConfig());
                            iConfigCallback.onSuccessVerData(response.getData().getVerData());
                        }
                        handleRequestResultCallback(categoryCode, true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error an init load falls back to the cache and a category
                        // load changes nothing. The category is not recorded as loaded, so the
                        // next request for it retries.
                        handleRequestConfigOnError(categoryCode);

                        if (iConfigCallback != null) {
                            iConfigCallback.onError(e.getMessage());
                        }
                        handleRequestResultCallback(categoryCode, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void request(String categoryCode, IConfigCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> iConfigCallback) {
        request(categoryCode, null, iConfigCallback);
    }

    @Override
    public void request(IConfigCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> iConfigCallback, String subCategoryCode) {
        // A null category makes this an init load even when a subcategory is given, so its result
        // replaces all configuration.
        request(null, subCategoryCode, iConfigCallback);
    }

    @Override
    public void request(IConfigCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> iConfigCallback) {
        request(null, null, iConfigCallback);
    }

    /**
     * 初始化请求无数据时，清空内存与缓存中的配置
     */
    private void handleRequestConfigOnNone(String categoryCode) {
        // Only init loads clear state; category loads keep what other categories left.
        if(!isInitConfigLoad(categoryCode)){
            return;
        }
        //将数据处理结果与缓存清空
        if (mServerDataBean != null) {
            mServerDataBean.clear();
        }
        // With memory null and the store cleared, getConfig finds nothing to load and returns null
        // until a later load succeeds.
        mServerDataBean = null;
        resetConfigBeans();
        SpUtil.getInstance("global_config_V2").clear();
    }

    /**
     * 网络请求成功处理后
     *
     * @param data                   网络服务解析后的数据
     * @param isHandleConfigProcess 服务端返回的配置数据是否为空
     */
    private void handleRequestConfigOnSuccess(String categoryCode, ServerData data, boolean isHandleConfigProcess) {
        // Init path: the untyped config data is round-tripped through JSON to get a typed map of
        // bean lists.
        if(isInitConfigLoad(categoryCode)){
            //清除掉远程发布配置的残留
            String jsonStr = GsonUtils.toJson(data.getConfigData());
            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverDataBean = GsonUtils.fromJson(jsonStr, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
            }.getType());
            // Flags are set before serializing, so the cache comparison below sees the flagged
            // beans.
            resetRequestedStatData(serverDataBean,data.getStatData());

            // If the raw server JSON equals the cached raw JSON and a processed copy exists, that
            // copy is used and saving and reprocessing are skipped.
            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> localBeans = useLocalProccessDataIfEqualsServeBeans(GsonUtils.toJson(serverDataBean));
            if (localBeans != null && !localBeans.isEmpty()) {
                setConfig(localBeans);
                return;
            }
            // 存储配置到缓存
            saveConfigMaterialSeverConfig(serverDataBean,true);
            // 初始化时候进行模板数据处理
            startConfigV2DataProcess(serverDataBean);
            setConfig(serverDataBean);
        }else{
            // true means the category reply was empty, so there is nothing to merge.
            if(isHandleConfigProcess){
                return;
            }
            String jsonStr = GsonUtils.toJson(data.getConfigData());
            if(jsonStr == null || TextUtils.isEmpty(jsonStr)){
                return;
            }
            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverDataBean = GsonUtils.fromJson(jsonStr, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
            }.getType());
            resetRequestedStatData(serverDataBean,data.getStatData());

            // 存储配置到缓存
            saveConfigMaterialSeverConfig(serverDataBean, false);
            // 进行模板数据处理
            startConfigV2DataProcess(serverDataBean);
            // Merged into memory rather than replacing it, unlike the init path's setConfig.
            updateConfig(serverDataBean);
        }
    }

    /**
     * Sets targetReported on every bean in a list when that list's key is among statData's stat
     * codes. For example, with stat codes ["a"] and keys "a" and "b", all "a" beans get true and
     * all "b" beans get false; a null statData or null code list gives false for all.
     */
    private void resetRequestedStatData(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverDataBean,StatData statData) {
        if(serverDataBean == null || serverDataBean.isEmpty()){
            return;
        }
        Iterator iterator = serverDataBean.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<String,CopyOnWriteArrayList<ServerCommonBean>> entry = (Map.Entry<String, CopyOnWriteArrayList<ServerCommonBean>>) iterator.next();
            if(entry == null){
                continue;
            }
            CopyOnWriteArrayList<ServerCommonBean> serverCommonBeans = entry.getValue();
            if(serverCommonBeans == null || serverCommonBeans.isEmpty()){
                continue;
            }
            boolean targetReported = statData!=null && statData.getStatCodes() != null && statData.getStatCodes().contains(entry.getKey());
            for(int i = 0 ;i < serverCommonBeans.size();i++){
                serverCommonBeans.get(i).setTargetReported(targetReported);
            }
        }
    }

    /**
     * 网络请求失败处理后
     * <p>
     * 提取缓存中的数据来进行初始化
     */
    private void handleRequestConfigOnError(String categoryCode) {
        // Only init loads, including the lazy load from getConfig, restore from the cache.
        if(!isInitConfigLoad(categoryCode)){
            return;
        }
        //1、获取缓存文件配置数据，解析、赋值
        try {
            // With data processing on, the processed map is restored; otherwise the raw server map
            // is.
            String key = getBasicPackageInfoBean().isConfigDataProcessSwitch() ? "app_config_data_process_V2" : "app_config_bean_V2";
            String string = SpUtil.getInstance("global_config_V2").get(key, "");
            if (string == null || TextUtils.isEmpty(string)) {
                return;
            }
            Type type = new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
            }.getType();
            // setConfig ignores a null parse result and a map equal to the current one.
            setConfig(GsonUtils.<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>fromJson(string, type));
        } catch (Exception e) {
            e.printStackTrace();
            L.i("GlobalConfig", " getConfigBean fail exception = " + e.getMessage());
            // 本地缓存解析失败，清空缓存信息
            SpUtil.getInstance("global_config_V2").clear();
        }
    }

    /**
     * 服务端数据与缓存的原始数据一致时，使用本地处理结果
     */
    private ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> useLocalProccessDataIfEqualsServeBeans(String severJson) {
        // The match is a plain string comparison between the cached raw JSON and the freshly
        // serialized server map. A null return tells the caller to save and process the fresh
        // data.
        String string = SpUtil.getInstance("global_config_V2").get("app_config_bean_V2", "");
        if (!TextUtils.isEmpty(string) && string.equals(severJson)) {
            // With processing off there is no processed copy to reuse, so even a match returns
            // null.
            if(!getBasicPackageInfoBean().isConfigDataProcessSwitch()){
                return null;
            }
            // 获取处理好的数据
            string = SpUtil.getInstance("global_config_V2").get("app_config_data_process_V2", "");
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            try {
                Type type = new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
                }.getType();
                return GsonUtils.fromJson(string, type);
            } catch (Exception e) {
                e.printStackTrace();
                L.i("GlobalConfig", " getConfigBean fail exception = " + e.getMessage());
                // 本地缓存解析失败，清空缓存信息
                SpUtil.getInstance("global_config_V2").clear();
            }
        }
        return null;
    }

    /**
     * 开始数据处理
     */
    private void startConfigV2DataProcess(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverDataBean) {
        // With the switch off, nothing is processed and this class never writes the processed key
        // here.
        if(!getBasicPackageInfoBean().isConfigDataProcessSwitch()){
            return;
        }
        startConfigDataProcess(serverDataBean, ConfigDataProcessV2.class);
    }

    @Override
    public ConfigDataProcessV2 assmebleConfigData() {
        return new ConfigDataProcessV2();
    }

    /**
     * 存储原始配置数据到缓存
     *
     * @param serverDataBean 原始数据
     * @param isDeleteOldKey 是否先清除已缓存的数据
     */
    private void saveConfigMaterialSeverConfig(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverDataBean,boolean isDeleteOldKey) {
        // The existing raw cache is read first so a category load can merge into it; a null parse
        // result starts from an empty map.
        String existedData = SpUtil.getInstance("global_config_V2").get("app_config_bean_V2", "");
        ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> existedBeans = GsonUtils.fromJson(existedData, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
        }.getType());
        if(existedBeans == null){
            existedBeans = new ConcurrentHashMap<>();
        }
        // An init load drops all old keys. A merge overwrites keys the server sent again and keeps
        // the rest.
        if(isDeleteOldKey){
            existedBeans.clear();
        }
        existedBeans.putAll(serverDataBean);
        SpUtil.getInstance("global_config_V2").set("app_config_bean_V2", GsonUtils.toJson(existedBeans));
    }

    /**
     * 设置配置数据
     */
    private void setConfig(ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverDataBean) {
        // Replaces memory only when the new map is non-null and differs by map equality, which
        // depends on ServerCommonBean's equals; handleConfigForBeans runs only on such a change.
        if(serverDataBean != null && (mServerDataBean == null || (mServerDataBean != null && !mServerDataBean.equals(serverDataBean)))){
            if(mServerDataBean == null){
                mServerDataBean = new ConcurrentHashMap<>();
            }
            mServerDataBean.clear();
            mServerDataBean.putAll(serverDataBean);
            handleConfigForBeans(mServerDataBean);
        }else{
            L.e("数据测试","信息一致不做处理");
        }
    }

    private void updateConfig( ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverDataBean) {
        // An empty or null update is ignored, so existing keys survive.
        if(serverDataBean == null || serverDataBean.isEmpty()){
            return;
        }
        if(mServerDataBean == null){
            mServerDataBean = new ConcurrentHashMap<>();
        }
        // putAll overwrites matching keys and keeps all others.
        mServerDataBean.putAll(serverDataBean);
        handleConfigForBeans(mServerDataBean);
    }

    @Override
    public Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig() {
        // Lazy load through the cache-restore path; if the cache is empty this still returns null.
        if (mServerDataBean == null) {
            loadLocalConfigBeforeRequest();
        }
        return mServerDataBean;
    }

    @Override
    protected void handleAfterCalculateConfig(String categoryCode,ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> serverDataBean) {
        //每次处理后重新保存到本地数据
        if (isInitConfigLoad(categoryCode)) {
            // An init load overwrites the processed cache; a category load merges its processed
            // keys into the stored map.
            SpUtil.getInstance("global_config_V2").set("app_config_data_process_V2", GsonUtils.toJson(serverDataBean));
        }else{
            String json = SpUtil.getInstance("global_config_V2").get("app_config_data_process_V2", "");
            ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>> oldServerDataBeans = GsonUtils.fromJson(json, new TypeToken<ConcurrentHashMap<String, CopyOnWriteArrayList<ServerCommonBean>>>() {
            }.getType());
            if(oldServerDataBeans == null){
                oldServerDataBeans = new ConcurrentHashMap<>();
            }
            oldServerDataBeans.putAll(serverDataBean);
            SpUtil.getInstance("global_config_V2").set("app_config_data_process_V2", GsonUtils.toJson(oldServerDataBeans));
        }

        // Handlers receive the whole in-memory map, not only the processed argument.
        handleConfigForBeans(mServerDataBean);
    }

    private void loadLocalConfigBeforeRequest(){
        // A null category passes isInitConfigLoad, so the restore step in
        // handleRequestConfigOnError runs.
        handleRequestConfigOnError(null);
    }

    private void addCategoryToLoadedCategoryCodes(String categoryCode){
        // An init-load response resets tracking. Adding a code already in the list creates a
        // duplicate, which contains still handles.
        if(isInitConfigLoad(categoryCode)){
            loadedCategoryCodes.clear();
        }else{
            loadedCategoryCodes.add(categoryCode);
        }
    }

    private boolean checkCategoryLoaded(String categoryCode){
        // Init loads always go to the server; only named categories can be answered from memory.
        if(isInitConfigLoad(categoryCode)){
            return false;
        }
        return loadedCategoryCodes.contains(categoryCode);
    }

    private Boolean isInitConfigLoad(String categoryCode){
        // Null and the empty string both mean a full init load; TextUtils.isEmpty already covers
        // null.
        return categoryCode == null || TextUtils.isEmpty(categoryCode);
    }


}
