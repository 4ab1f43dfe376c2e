/*
 * A developer screen that reads ad test configs from a JSON file in external storage, keeps the
 * entry whose packageName equals this app's package name and hands it to AdConfigCache. Setup
 * needs the storage permission: onCreate calls initViews at once if it is held, and otherwise
 * onRequestPermissionsResult calls it after a grant. The spinner lists the cached advertiser
 * names, and each selection rebuilds the btnLl container with one row per reward video,
 * interstitial or splash config. addAdRow builds each row with only the request, loaded-check and
 * show buttons whose actions are given, and those actions call the "AdBase" plugin,
 * InterstitialAd2 or AdManager.
 */
package com.jalnoren.plugin.admanager.test

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jalnoren.app.App
import com.jalnoren.plugin.admanager.R
import com.jalnoren.plugins.interfaces.IAdSDKRewardVideo
import com.jalnoren.plugins.pao.StartupViewPao
import com.jalnoren.utils.BBFileUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.ExtendBBFileUtil
import com.jalnoren.utils.PluginUtil
import com.jalnoren.utils.ThirdAdUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.permissionsutils.PermissionUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.ad.core.AdManager
import com.ralbetec.jalnoren.ad.core.InterstitialAd2
import jonathanfinerty.once.Once

/**
 * 广告测试页
 */
class AdTestActivity : Activity() {

    private var currentAd: TestAdBean? = null

    /**
     * With SOURCE retention the annotation is not kept past compilation; only the companion's
     * string constants can be used at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ChannelIds {
        companion object {
            const val huaweiChannel = "huawei" // 华为
            const val gdtChannel = "gdt" // 广点通
            const val ksChannel = "ks" // 快手
            const val bopuChannel = "bopu"
            const val ttChannel = "tt" // 头条
            const val baiduChannel = "baidu" // 百度
        }
    }

    // 加载配置
    private fun loadTestConfig() {
        // The file sits at a fixed path under the external storage root, which is why setup waits
        // for the storage permission.
        val path = Environment.getExternalStorageDirectory().absolutePath + "/Android/adTest.json"
        BBLogUtil.ad("产品广告配置测试文件路径：" + path)
        if (!BBFileUtil.checkFile(path)) {
            ToastUtil.toastShort("产品广告配置测试文件 不存在")
            return
        }
        var data = ExtendBBFileUtil.getData(path)
        // The file must hold a JSON array of TestAdBean objects; the anonymous TypeToken keeps the
        // generic element type for Gson.
        var testAdList = Gson().fromJson<List<TestAdBean>>(data, object : TypeToken<List<TestAdBean>>() {}.type)
        if (!CollectionUtil.isEmpty(testAdList)) {
            for (ad in testAdList) {
                // Only the first entry whose packageName matches this app is used; the break stops
                // later duplicates from replacing it.
                if (TextUtils.equals(App.get().packName, ad.packageName)) {
                    currentAd = ad
                    // 广告数据缓存
                    AdConfigCache.cacheAdData(ad)
                    break
                }
            }
        }
    }

    /**
     * Loading comes first so the cache is filled before the spinner asks it for advertiser names.
     */
    private fun initViews() {
        // 加载配置
        loadTestConfig()
        setupAdvertiserSpinner()
        findViewById<Button>(R.id.testBannerBtn).setOnClickListener { openBannerTest() }

    }

    /**
     * 初始化广告投放方
     */
    private fun setupAdvertiserSpinner() {
        // The names are copied into one list that both the adapter and the selection callback use,
        // so a spinner position maps straight back to its name.
        val arr = AdConfigCache.getAdvertiserNames().toList()
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, arr)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        findViewById<Spinner>(R.id.advertiserSpinner).setAdapter(adapter)
        findViewById<Spinner>(R.id.advertiserSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectAdGroup(arr[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ad_test)
        // If the permission is missing, initViews is put off until onRequestPermissionsResult
        // reports a grant.
        if (PermissionUtil.hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            initViews()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Runtime permission requests exist only from API level M; 12001 is the request
                // code that onRequestPermissionsResult checks for.
                ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 12001)
            }
        }

        // The switch works whether or not the configs were loaded; checked sets sensor landscape
        // and unchecked sets sensor portrait.
        findViewById<Switch>(R.id.screenOrientationSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request made in onCreate is handled here; other request codes are
        // ignored.
        if (requestCode == 12001) {
            // grantResults can be empty if the request is interrupted, so it is checked before
            // indexing 0.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initViews()
            } else {
                ToastUtil.toastShort("存储权限被拒绝，无法读取配置")
            }
        }
    }

    private fun openBannerTest() {
        // 跳转到banner广告测试页面
        val intent = Intent(this, AdTestBannerActivity::class.java)
        startActivity(intent)
    }

    /**
     * 选择广告组
     *
     * @param advertiser 广告投放方
     */
    private fun selectAdGroup(advertiser: String) {
        var advertisers = AdConfigCache.getAdvertiserMap()
        var configs = advertisers.get(advertiser)
        // An advertiser that is missing from the map leaves the current rows in place, while an
        // empty config list clears them and adds nothing.
        if (configs == null) {
            return
        }
        findViewById<LinearLayout>(R.id.btnLl).removeAllViews()
        if (CollectionUtil.isEmpty(configs)) {
            return
        }
        for (config in configs) {
            // A config with any other ad_position gets no row.
            when (config.ad_position) {
                "RewardVideo" -> { // 激励视频
                    addRewardVideoItem(config)
                }

                "Interstitial" -> { // 插屏
                    addInterstitialItem(config)
                }

                "Splash" -> { // 开屏
                    addSplashItem(config)
                }
            }
        }
    }

    private fun handleUnsupportedAd(config: TestAdBean.AdConfigBean) {

    }

    /**
     * 添加一个激励视频测试item
     */
    private fun addRewardVideoItem(config: TestAdBean.AdConfigBean) {
        // The three lambdas are passed by position as the request, loaded-check and show actions.
        addAdRow(
            config,
            {
                var adConfig = AdConfigCache.toConfigItem(config)
                if (adConfig != null) {
                    // The load list is built from this single config after
                    // ThirdAdUtil.getValidADList, so the request tests that config alone.
                    var list = ThirdAdUtil.getValidADList("「激励视频」", "23", listOf(adConfig))
                    // The plugin is looked up again on each click, and if the lookup gives null
                    // the safe call makes the click do nothing.
                    var plugin = PluginUtil.getPlugin("AdBase") as IAdSDKRewardVideo?
                    plugin?.loadRewardVideo(list, false)
                }
            },
            {
                var plugin = PluginUtil.getPlugin("AdBase") as IAdSDKRewardVideo?
                plugin?.isRewardVideoLoaded()
                ToastUtil.toastShort("加载成功？" + plugin?.isRewardVideoLoaded())
            },
            {
                var plugin = PluginUtil.getPlugin("AdBase") as IAdSDKRewardVideo?
                plugin?.showRewardVideo(null)
            }
        )
    }

    /**
     * 添加一个开屏测试item
     */
    private fun addSplashItem(config: TestAdBean.AdConfigBean) {
        // Splash rows get only a show button, which sets AdManager's splash configs to this one
        // config before it opens the startup screen.
        addAdRow(
            config = config,
            invokeOnClick = {
                var adConfig = AdConfigCache.toConfigItem(config)
                if (adConfig != null) {
                    // If toConfigItem returns null, the startup screen still opens with whatever
                    // splash configs were set earlier.
                    var list = ThirdAdUtil.getValidADList("开屏", "1", listOf(adConfig))
                    AdManager.getInstance().splashConfigs = list
                }
                StartupViewPao.showStartupActivity()
            }
        )
    }

    /**
     * 插屏
     */
    private fun addInterstitialItem(config: TestAdBean.AdConfigBean) {
        addAdRow(
            config,
            {
                var adConfig = AdConfigCache.toConfigItem(config)
                if (adConfig != null) {
                    // Interstitial configs are passed to InterstitialAd2 only when the app reports
                    // a horizontal screen; in vertical mode the click only shows a toast.
                    if (App.get().isScreenVertical) {
                        ToastUtil.toastShort("竖屏不支持")
                    } else {
                        InterstitialAd2.getInstance().onAdListReceived(mutableListOf(adConfig))
                    }
                }
            },
            {
                // Clearing the Once tag resets its done state, so every check and every show
                // starts with the tag not marked done.
                Once.clearDone("AD_DOMESTIC_INTERSTITIAL")
                ToastUtil.toastShort("加载成功？" + InterstitialAd2.getInstance().isInterstitialReady())
            },
            {
                Once.clearDone("AD_DOMESTIC_INTERSTITIAL")


                InterstitialAd2.getInstance().showInterstitial("1")
            }
        )

    }

    /**
     * 添加一个广告展示行
     */
    private fun addAdRow(config: TestAdBean.AdConfigBean, requestAction: (() -> Unit)? = null, loadCheckAction: (() -> Unit)? = null, invokeOnClick: (() -> Unit)? = null) {
        // Unknown formats and positions both fall back to "Other". Example: ad_position "Splash"
        // with ad_format "Native" labels the row as splash followed by the native label.
        val adFormatStr = when (config.ad_format) {
            "Basis" -> "标准"
            "Native" -> "原生"
            "NativeExpress" -> "原生模版"
            "FeedExpress" -> "信息流模版"
            else -> "Other"
        }
        var btnTipStr: String = when (config.ad_position) {
            "Splash" -> "开屏-$adFormatStr"
            "Interstitial" -> "插屏"
            "RewardVideo" -> "激励视频"
            else -> "Other"
        }

        // Each row adds two views to btnLl, a label and a horizontal button strip, each with a top
        // margin of 30 pixels.
        var textView = TextView(this)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = 30
        textView.layoutParams = layoutParams
        textView.text = btnTipStr
        textView.setTextColor(ContextCompat.getColor(this,R.color.black))

        var llButtons = LinearLayout(this)
        llButtons.orientation = LinearLayout.HORIZONTAL
        val buttonsLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        buttonsLayoutParams.topMargin = 30
        llButtons.layoutParams = buttonsLayoutParams




        // A null action leaves its button out, so splash rows end up with just the show button.
        if (requestAction != null) {
            // 广告请求按钮
            var btnRequest = Button(this)
            btnRequest.text = "请求"
            btnRequest.setTextColor(ContextCompat.getColor(this,R.color.black))
            btnRequest.setOnClickListener {
                requestAction()
            }
            llButtons.addView(btnRequest)
        }



        if (loadCheckAction != null) {
            // 广告加载成功判断
            val btnLoaded = Button(this)
            btnLoaded.text = "加载成功？"
            btnLoaded.setTextColor(ContextCompat.getColor(this,R.color.black))
            btnLoaded.setOnClickListener {
                loadCheckAction()
            }
            llButtons.addView(btnLoaded)
        }




        if (invokeOnClick != null) {
            // 广告展示按钮
            var btnShow = Button(this)
            btnShow.text = "展示"
            btnShow.setTextColor(ContextCompat.getColor(this,R.color.black))
            btnShow.setOnClickListener {
                invokeOnClick()
            }
            llButtons.addView(btnShow)
        }


        // The label is added before the strip so that it sits above it; selectAdGroup clears btnLl
        // before it rebuilds the rows.
        findViewById<LinearLayout>(R.id.btnLl).addView(textView)
        findViewById<LinearLayout>(R.id.btnLl).addView(llButtons)
    }
}
