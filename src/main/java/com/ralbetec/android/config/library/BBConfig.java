/*
 * Exposes one process-wide config module that forwards configuration calls to a BBConfigV2Impl
 * delegate and report calls to a BBReportImpl delegate. getInstance builds the singleton. Its
 * constructor creates the config delegate, and the singleton is then registered with
 * BBModuleManager under the name returned by getModuleName. Each config method checks the delegate
 * first and otherwise does nothing or returns null. Each report method goes through report(),
 * which creates its delegate on first use, so reporting works even before any config setup.
 */
package com.ralbetec.android.config.library;

import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.base.BaseModule;
import com.ralbetec.android.base.ModuleExistException;
import com.ralbetec.android.config.library.bean.BasicPackageInfoBean;
import com.ralbetec.android.config.library.bean.CommentConfigBean;
import com.ralbetec.android.config.library.bean.GrayReleaseConfigBean;
import com.ralbetec.android.config.library.bean.PushConfigBean;
import com.ralbetec.android.config.library.bean.ServerCommonBean;
import com.ralbetec.android.config.library.bean.UpdateConfigBean;
import com.ralbetec.android.config.library.bean.report.IReportBean;
import com.ralbetec.android.config.library.interfaces.IConfigCallback;
import com.ralbetec.android.config.library.interfaces.IRequestResultCallback;
import com.ralbetec.android.config.library.report.BBReportImpl;
import com.ralbetec.android.config.library.report.IBBReport;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述 提供给外部调用的全局接口
 */
public class BBConfig extends BaseModule implements IBBConfig<Map<String, CopyOnWriteArrayList<ServerCommonBean>>>, IBBReport {
    /**
     * All three static fields are volatile so that a thread passing the unlocked null check in the
     * double-checked getters sees a fully constructed object.
     */
    private static volatile BBConfig instance = null;
    private static volatile BBConfigV2Impl mImpl = null;
    private static volatile IBBReport mReport = null;

    private BBConfig() {
        super(BBModuleManager.getContext());
        initImpl();
    }

    /**
     * Double-checked locking creates the instance once. Registration runs inside the lock, only on
     * a call that saw null before locking.
     */
    public static BBConfig getInstance() {
        if (instance == null) {
            synchronized (BBConfig.class) {
                if (instance == null) {
                    instance = new BBConfig();
                }

                try {
                    // A ModuleExistException from a repeated registration is printed and ignored,
                    // and the existing instance is still returned.
                    BBModuleManager.addModule(instance.getModuleName(), instance);
                } catch (ModuleExistException e) {
                    e.printStackTrace();
                }
            }
        }
        return instance;
    }

    @Override
    public Object getIModuleImpl() {
        return null;
    }

    /**
     * Called from the constructor, so mImpl is set before the instance is published through
     * getInstance.
     */
    private BBConfigV2Impl initImpl() {
        if (mImpl == null) {
            mImpl = new BBConfigV2Impl();
        }
        return mImpl;
    }

    @Override
    public void initModuleApp(int packageType, boolean debug, boolean configDataProcessSwitch) {
        // The null guards below mean a missing delegate turns every call into a silent no-op
        // rather than an exception.
        if (null != mImpl) {
            mImpl.initModuleApp(packageType, debug, configDataProcessSwitch);
        }
    }

    @Override
    public void initModuleApp(int packageType, boolean debug, boolean pad, boolean configDataProcessSwitch) {
        if (null != mImpl) {
            mImpl.initModuleApp(packageType, debug, pad, configDataProcessSwitch);
        }
    }

    @Override
    public void request(IConfigCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callback) {
        if (null != mImpl) {
            mImpl.request(callback);
        }
    }

    @Override
    public void request(IConfigCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callback, String ppVersion) {
        if (null != mImpl) {
            mImpl.request(callback, ppVersion);
        }
    }

    @Override
    public void request(String categoryCode, IConfigCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callback) {
        if (null != mImpl) {
            mImpl.request(categoryCode, callback);
        }
    }

    @Override
    public void request(String categoryCode, String subCategoryCode, IConfigCallback<Map<String, CopyOnWriteArrayList<ServerCommonBean>>> callback) {
        if (null != mImpl) {
            mImpl.request(categoryCode, subCategoryCode, callback);
        }
    }

    @Override
    public void setRequestResultCallback(IRequestResultCallback requestResultCallback) {
        if (null != mImpl) {
            mImpl.setRequestResultCallback(requestResultCallback);
        }
    }

    /**
     * Created lazily with its own double-checked lock on the class monitor, independent of whether
     * the config delegate exists.
     */
    private static IBBReport report() {
        if (mReport == null) {
            synchronized (BBConfig.class) {
                if (mReport == null) {
                    mReport = new BBReportImpl();
                }
            }
        }
        return mReport;
    }

    @Override
    public void reportSystem(IReportBean bean) {
        report().reportSystem(bean);
    }

    @Override
    public void reportSystemConfigByShow(String configId) {
        report().reportSystemConfigByShow(configId);
    }

    @Override
    public void reportSystemConfigByClick(String configId) {
        report().reportSystemConfigByClick(configId);
    }

    /**
     * Each getter returns null when no delegate is present, so callers must handle null before
     * initialisation as well as after it.
     */
    @Override
    public BasicPackageInfoBean getBasicPackageInfoBean() {
        if (null != mImpl) {
            return mImpl.getBasicPackageInfoBean();
        }
        return null;
    }

    @Override
    public UpdateConfigBean getUpdateConfig() {
        if (null != mImpl) {
            return mImpl.getUpdateConfig();
        }
        return null;
    }

    @Override
    public GrayReleaseConfigBean getGrayReleaseConfig() {
        if (null != mImpl) {
            return mImpl.getGrayReleaseConfig();
        }
        return null;
    }

    @Override
    public CommentConfigBean getCommentConfigBean() {
        if (null != mImpl) {
            return mImpl.getCommentConfigBean();
        }
        return null;
    }

    @Override
    public PushConfigBean getPushConfigBean() {
        if (null != mImpl) {
            return mImpl.getPushConfigBean();
        }
        return null;
    }

    @Override
    public Map<String, CopyOnWriteArrayList<ServerCommonBean>> getConfig() {
        if (null != mImpl) {
            return mImpl.getConfig();
        }
        return null;
    }

    @Override
    public void setConfigDataProcessSwitch(boolean configDataProcessSwitch) {
        if (null != mImpl) {
            mImpl.setConfigDataProcessSwitch(configDataProcessSwitch);
        }
    }

    @Override
    public int getModuleVersion() {
        return 10000;
    }

    @Override
    public String getModuleName() {
        return "config";
    }

    @Override
    public String[] listDependencies() {
        return null;
    }

    /**
     * Nothing is released; both delegates stay in static fields for the life of the process.
     */
    @Override
    public void release() {

    }

    @Override
    public String desc() {
        return "config全局接口";
    }
}
