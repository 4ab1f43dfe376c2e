package com.jalnoren.plugin.bannermanager

import android.content.Context
import android.view.View
import com.jalnoren.base.AppModule
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.bean.AdConfigItemBean
import com.jalnoren.listeners.BBAdListener
import com.jalnoren.plugin.bannermanager.manager.BannerManager
import com.jalnoren.plugins.interfaces.IBannerManager
import com.ralbetec.jalnoren.baseservice.engine.EngineListener
import com.ralbetec.jalnoren.baseservice.engine.EngineManager

/**
 * Banner 管理插件
 *
 * 功能描述：
 * - 实现 IBannerManager 接口，提供 Banner 广告的创建、加载
 * - 监听 EngineManager 事件，处理主页创建等生命周期回调
 */
class PluginBannerManager(context: Context) : AppModule<IBannerManager>(context), IBannerManager, EngineListener {

    /**
     * 初始化 SDK，注册引擎监听器
     * - 调用父类 initSDK() 完成基础初始化
     * - 将自身注册为 EngineListener 以接收生命周期事件
     */
    override fun initSDK() {
        super.initSDK()
        // Registering here lets onHomePageCreate and the other engine callbacks reach this module.
        EngineManager.addListener(this)
    }

    /**
     * 创建 Banner 广告视图
     * 委托给 BannerManager 单例创建具体的 Banner 实例
     *
     * @param listener 广告监听器
     * @return 创建的 Banner 视图
     */
    override fun createBannerView(listener: BBAdListener?): View? {
        // Every banner is created by the shared BannerManager instance, so all calls share its
        // config and loaded state.
        return BannerManager.createBanner(listener)
    }

    /**
     * 获取模块名称
     * @return 模块唯一标识符
     */
    override fun getModuleName(): String {
        return AppModuleName.AD_BannerManager
    }

    /**
     * 初始化广告配置
     * 将广告配置列表传递给 BannerManager 进行管理
     *
     * @param adConfigItemList 广告配置项列表
     */
    override fun initAd(adConfigItemList: List<AdConfigItemBean?>?) {
        BannerManager.setAdConfigs(adConfigItemList?.filterNotNull())
    }

    /**
     * 判断是否为国际广告加载
     * 检查 BannerManager 中是否有已加载的 Presenter
     *
     * @return true 表示已加载，false 表示未加载
     */
    override val isInternationalAdLoad: Boolean
        // True once any presenter has loaded, regardless of which ad source it belongs to.
        get() = BannerManager.obtainLoadedPresenter() != null

    /**
     * 初始化主页 Banner
     * 触发 BannerManager 加载 Banner 广告
     */
    override fun initHomePage() {
        BannerManager.loadBanner()
    }

    /**
     * 主页创建回调
     */
    override fun onHomePageCreate() {
        super.onHomePageCreate()
        // The debug page is registered only when the home page is created, after the base handling
        // runs.
        BannerDebugPage.registerDebugPage()
    }

    /**
     * 进入游戏回调，无操作
     */
    override fun intoGame() {
    }

    /**
     * 返回主页回调，无操作
     */
    override fun goBackToHomePage() {
    }

    /**
     * 获取模块描述
     * @return 模块的中文描述
     */
    override fun desc(): String {
        return "Banner管理组件"
    }

    /**
     * 获取模块实现实例
     *
     * @return 返回自身作为 IBannerManager 实现
     */
    override fun getModuleImpl(): IBannerManager? {
        // The module is its own implementation, so callers of getModuleImpl get this same object.
        return this
    }

    companion object {
        /**
         * 日志标签常量
         */
        const val TAG = "PluginBannerManager"
    }
}
