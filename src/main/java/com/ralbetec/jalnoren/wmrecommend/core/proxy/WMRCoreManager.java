/*
 * Forwards each IWMRCore call to the implementation returned by
 * WMRCoreHelper.getWeMediaRecommendImpl(), which is looked up again on every call. init must run
 * first, and it only takes effect in the main process. Until it has succeeded, isError blocks
 * every forwarded call except getSDKVersion and loadResourceInfoFromAssets, which need no
 * implementation. Blocked calls just return, or return null in getConfig. getData is the
 * exception: it reports the failure to its callback.
 */
package com.ralbetec.jalnoren.wmrecommend.core.proxy;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.jalnoren.wmrecommend.base.WMRLog;
import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRProcessUtil;
import com.ralbetec.jalnoren.wmrecommend.core.WMRCoreHelper;
import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsData;
import com.ralbetec.jalnoren.wmrecommend.core.bean.WMRConfig;
import com.ralbetec.jalnoren.wmrecommend.core.defaultdata.util.AssetsLoadState;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IClickActionCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IGetDataCallback;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRCore;
import com.ralbetec.jalnoren.wmrecommend.core.interfaces.IWMRExitListener;

import java.util.List;

public class WMRCoreManager implements IWMRCore {

    /**
     * A public, mutable static field created when the class loads; getInstance hands out this same
     * object typed as the interface.
     */
    public static WMRCoreManager instance = new WMRCoreManager();
    /**
     * Set only by init, after the implementation's init returns; nothing in this class resets it,
     * so a later exit leaves it true.
     */
    public boolean isInit;

    public static IWMRCore getInstance(){
        return instance;
    }

    /**
     * Nothing is cached, so if the helper returns null at any moment, that call is rejected even
     * after a successful init.
     */
    public IWMRCore getImpl() {
        return WMRCoreHelper.getWeMediaRecommendImpl();
    }

    @Override
    public String getSDKVersion() {
        return "2.1.0";
    }

    @Override
    public void loadResourceInfoFromAssets(PlaceConfig config) {
        AssetsLoadState.load(config);
    }

    @Override
    public void init(WMRConfig config) {
        // The implementation is checked before the process, so a missing implementation is logged
        // the same way in every process.
        if(getImpl() == null){
            WMRLog.e("WMR_CORE", "Core SDK不存在");
            return;
        }
        // In any process other than the main one, init returns here and isInit stays false, so
        // every guarded call made in that process is rejected.
        boolean mainProcess = WMRProcessUtil.isMainProcess(BBModuleManager.getContext());
        if(!mainProcess){
            WMRLog.t("WMR_CORE", "非主进程不初始化");
            return;
        }
        getImpl().init(config);
        // Set only after the implementation's init returns, so if that call throws, the manager
        // stays uninitialised.
        isInit = true;
    }

    @Override
    public WMRConfig getConfig() {
        if(isError()){
            return null;
        }
        return getImpl().getConfig();
    }

    @Override
    public void setRequestPlacesInfo(List<Integer> placeIds) {
        if(isError()){
            return;
        }
        getImpl().setRequestPlacesInfo(placeIds);
    }

    @Override
    public void prepareCacheData(List<Integer> placeIds) {
        if(isError()){
            return;
        }
        getImpl().prepareCacheData(placeIds);
    }

    @Override
    public void updateBlackList(RecommendsBean blackBean) {
        if(isError()){
            return;
        }
        getImpl().updateBlackList(blackBean);
    }

    @Override
    public void getData(PlaceConfig config, IGetDataCallback iGetDataCallback) {
        // Callers waiting on a callback are told of the failure rather than left waiting; with a
        // null callback the failure is only logged.
        if(isError()){
            if(iGetDataCallback != null){
                iGetDataCallback.fail(10000, "SDK未初始化");
            }else {
                WMRLog.e("WMR_CORE", "iGetDataCallback == null");
            }
            return;
        }
        getImpl().getData(config, iGetDataCallback);
    }

    @Override
    public void clickApp(RecommendsData recommendsData, IClickActionCallback iClickActionCallback) {
        if(isError()){
            return;
        }
        getImpl().clickApp(recommendsData, iClickActionCallback);
    }

    @Override
    public void clickApp(String packageName) {
        if(isError()){
            return;
        }
        getImpl().clickApp(packageName);
    }

    @Override
    public void exposureApp(String packageName) {
        if(isError()){
            return;
        }
        getImpl().exposureApp(packageName);
    }

    /**
     * Checks the missing implementation before the init flag, so each failing call logs exactly
     * one of the two reasons and returns true.
     */
    public boolean isError(){
        if(getImpl() == null){
            WMRLog.e("WMR_CORE", "Core SDK不存在");
            return true;
        }
        if(!isInit){
            WMRLog.e("WMR_CORE", "Core SDK未初始化");
            return true;
        }
        return false;
    }

    @Override
    public void intoBackground() {
        if(isError()){
            return;
        }
        getImpl().intoBackground();
    }

    @Override
    public void fromBackground() {
        if(isError()){
            return;
        }
        getImpl().fromBackground();
    }

    @Override
    public void exit(IWMRExitListener listener) {
        // When blocked, the listener is never invoked, so callers must not depend on it firing.
        if(isError()){
            return;
        }
        getImpl().exit(listener);
    }
}
