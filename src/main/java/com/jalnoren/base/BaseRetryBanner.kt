/*
 * Adds timed repeat loading and retry-after-failure to the banner base, driven by mBannerState.
 * startLogic leads to startLoadAd, which either calls loadAd once or starts a one-second RxJava
 * interval that calls loadAd every mRepeatSpace ticks while the state is WORKING. loadAd marks the
 * state LOADING, so ticks are skipped until loadAdSuccess or loadAdFail sets WORKING again. On
 * failure, a one-shot timer may retry up to mMaxRequestCount times before the banner is removed.
 * Rx callbacks are delivered on the main thread through MAIN_SCHEDULER.
 */
package com.jalnoren.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.jalnoren.plugins.pao.AdManagerPao
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.TimeUtil
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.schedulers.Schedulers

/**
 * Description:    BaseRetryBanner <br></br>
 */
abstract class BaseRetryBanner(context: Context) : BaseBaseBanner(context) {
    /**
     * Subscription of the one-second repeat ticker started by startLoadAd; clearLoader releases
     * it.
     */
    private var mAdLoader: Subscription? = null
    /**
     * Subscription of the one-shot retry timer scheduled by loadAdFail; it is replaced on each
     * retry.
     */
    private var mRepeatLoader: Subscription? = null

    /**
     * 失败之后要不要重新加载广告
     */
    private var mIsReloadWhenError = false

    /**
     * 加载失败之后要多少时间后重新加载
     */
    private var mReloadSpace = 6

    /**
     * 本轮广告的最大尝试好次数
     */
    private var mMaxRequestCount = 2

    /**
     * 广告是否需要按照一定的时间间隔进行循环加载
     */
    private var mIsRepeat = false

    /**
     * 广告的循环加载时间间隔
     */
    private var mRepeatSpace: Long = 30

    /**
     * 当前广告已经请求的次数
     */
    private var mAdRequestCount = 0

    /**
     * 当前广告已经循环的次数
     */
    private var mCurrentRepeatTime = 0

    /**
     * 开始加载广告 <br></br>
     */
    private fun startLoadAd(isDelay: Boolean) {
        BBLogUtil.baAd("$tag startLoadAd:")
        // 非限制状态，不能进行加载
        if (mBannerState != BANNER_STATE_NONE) {
            // Only NONE passes: a fresh banner or one after clearLoader. After onDestroy the state
            // is DESTROY, so that banner cannot be started again.
            return
        }
        BBLogUtil.baAd(
            TimeUtil.getCurrentTime() + " / " +
            TAG + " startLoadAd:"
        )
        mCurrentRepeatTime = 0
        mBannerState = BANNER_STATE_WORKING
        if (mIsRepeat) {
            // Starting the counter at mRepeatSpace makes the first tick load. With mRepeatSpace 30
            // the counter starts at 30, and the first tick makes it 31 >= 30, so loadAd runs after
            // about one second; starting at 0 waits the full 30 ticks.
            mCurrentRepeatTime = if (!mAdIsLoaded && !isDelay) {
                // 广告没有加载且不延迟，立即开始加载
                mRepeatSpace.toInt()
            } else {
                0
            }
            // An earlier ticker is dropped so two intervals do not both drive loadAd.
            if (mAdLoader != null) {
                mAdLoader!!.unsubscribe()
            }
            // Ticks are produced on the io scheduler and handled on the main thread;
            // onBackpressureDrop discards ticks the main thread has not yet taken.
            mAdLoader = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .onBackpressureDrop()
                    .observeOn(MAIN_SCHEDULER)
                    .subscribe(
                            { l ->
                                // 暂停状态将会不进行加载
                                if (mBannerState != BANNER_STATE_WORKING) {
                                    return@subscribe
                                }
                                // The counter is reset here and by loadAdSuccess and loadAdFail,
                                // so the next load comes mRepeatSpace ticks after the last result.
                                if (++mCurrentRepeatTime >= mRepeatSpace) {
                                    mCurrentRepeatTime = 0
                                    loadAd()
                                }
                            }, { throwable -> throwable.printStackTrace() }
                    )
        } else {
            // Without repeat there is one immediate load, and further loads come only from
            // loadAdFail retries.
            loadAd()
        }
    }

    /**
     * Besides releasing both subscriptions, this returns the state to NONE, which is what lets
     * startLoadAd run again.
     */
    override fun clearLoader() {
        // 清除定时加载器
        if (mAdLoader != null) {
            mAdLoader!!.unsubscribe()
        }
        mAdLoader = null
        // 清除定时加载器
        if (mRepeatLoader != null) {
            mRepeatLoader!!.unsubscribe()
        }
        mRepeatLoader = null
        mBannerState = BANNER_STATE_NONE
    }

    override fun loadAd() {
        BBLogUtil.baAd(TimeUtil.getCurrentTime() + " / " + TAG + " loadAd")
        // LOADING makes the repeat ticker skip ticks and makes onPause ignore calls until
        // loadAdSuccess or loadAdFail restores WORKING.
        mBannerState = BANNER_STATE_LOADING
    }

    override fun loadAdFail(errorMsg: String?) {
        BBLogUtil.baAd(
            TimeUtil.getCurrentTime() + " / " +
                TAG + " loadAdFail_" + errorMsg
        )
        // A destroyed banner neither retries nor calls removeBanner.
        if (mBannerState == BANNER_STATE_DESTROY) {
            return
        }
        // The state goes back to WORKING with a fresh counter, so a running repeat ticker resumes
        // and waits a full mRepeatSpace.
        mCurrentRepeatTime = 0
        mBannerState = BANNER_STATE_WORKING
        // 在此处进行重新加载操作
        if (mIsReloadWhenError || mAdIsLoaded) {
            // 检查 如果已经超过最大尝试此处 ，那么不进行Loop了
            if (mAdRequestCount >= mMaxRequestCount) {
                // Retries are exhausted here. For example, with mMaxRequestCount 2, retry enabled
                // and no success yet: the first failure goes 0→1 and retries, the second goes 1→2
                // and retries, and the third finds 2 >= 2 and calls removeBanner, so loadAd ran
                // three times.
                if (mAdIsLoaded) {
                    // 如果广告已经加载成功过，只重置请求次数
                    mAdRequestCount = 0
                } else {
                    AdManagerPao.removeBanner(activityName)
                }
                return
            }
            // The retry is counted before it is scheduled.
            ++mAdRequestCount
            if (mRepeatLoader != null) {
                mRepeatLoader!!.unsubscribe()
            }
            // This is a one-shot timer: loadAd runs mReloadSpace seconds later (6 by default) on
            // the main thread.
            mRepeatLoader = Observable.timer(mReloadSpace.toLong(), TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MAIN_SCHEDULER)
                    .subscribe(
                            { aLong -> this.loadAd() },
                            { throwable -> throwable.printStackTrace() })
        } else {
            // Retry is disabled and nothing has loaded yet, so the first failure calls
            // removeBanner.
            AdManagerPao.removeBanner(activityName)
        }
    }

    override fun loadAdSuccess() {
        BBLogUtil.baAd(
            TimeUtil.getCurrentTime() + " / " +
                TAG + " loadAdSuccess"
        )
        // Once true this stays true, so later failures take the retry path even when
        // setReloadWhenError(false) was used.
        mAdIsLoaded = true
        mAdRequestCount = 0
        mCurrentRepeatTime = 0
        mBannerState = BANNER_STATE_WORKING
    }

    override fun onDestroy() {
        BBLogUtil.baAd(TimeUtil.getCurrentTime() + " / " + TAG + " onDestroy")
        // 清理加载器
        clearLoader()
        // This must follow clearLoader, which sets NONE; DESTROY then blocks both startLoadAd and
        // loadAdFail.
        mBannerState = BANNER_STATE_DESTROY
    }

    /**
     * super here is BaseBaseBanner's override, which calls onDestroy a second time before
     * RelativeLayout's handling. Both subscriptions are already null, and the state ends as
     * DESTROY either way.
     */
    override fun onDetachedFromWindow() {
        onDestroy()
        super.onDetachedFromWindow()
    }

    override fun onResume() {
        BBLogUtil.baAd(TimeUtil.getCurrentTime() + " / " + TAG + " onResume")
        // 当前广告没有被暂停
        if (mBannerState != BANNER_STATE_PAUSE) {
            // Only PAUSE resumes; a loading, idle or destroyed banner is left as it is.
            return
        }
        mBannerState = BANNER_STATE_WORKING
    }

    override fun onPause() {
        BBLogUtil.baAd(TimeUtil.getCurrentTime() + " / " + TAG + " onPause")
        // 当前广告正在工作，将之暂停
        if (mBannerState != BANNER_STATE_WORKING) {
            // Only WORKING pauses, so a call made while LOADING is dropped and the later result
            // sets WORKING.
            return
        }
        mBannerState = BANNER_STATE_PAUSE
    }

    /**
     * 设置是否重新加载当加载失败的时候
     *
     * @param reloadWhenError
     * @return
     */
    fun setReloadWhenError(reloadWhenError: Boolean): BaseRetryBanner {
        // It passes 0, so mReloadSpace keeps its current value.
        return setReloadWhenError(reloadWhenError, 0)
    }

    /**
     * 设置是否重新加载当加载失败的时候
     *
     * @param reloadSpace 重新加载的时间间隔
     * @return
     */
    private fun setReloadWhenError(
        reloadWhenError: Boolean,
        reloadSpace: Int
    ): BaseRetryBanner {
        mIsReloadWhenError = reloadWhenError
        // Only a positive interval replaces mReloadSpace; 0 or a negative value keeps it.
        if (reloadSpace != 0) {
            if (reloadSpace > 0) {
                mReloadSpace = reloadSpace
            }
        }
        return this
    }

    /**
     * 设置广告是否必须每隔一点时间进行加载
     *
     * @param repeat
     * @return
     */
    fun setRepeat(repeat: Boolean): BaseRetryBanner {
        return setRepeat(repeat, 0)
    }

    /**
     * 设置广告是否必须每隔一点时间进行加载
     *
     * @param repeat
     * @param repeatSpace 定时循环的时间间隔
     * @return
     */
    fun setRepeat(repeat: Boolean, repeatSpace: Int): BaseRetryBanner {
        mIsRepeat = repeat
        // Only a positive value replaces mRepeatSpace (counted in one-second ticks, default 30); 0
        // or a negative value keeps it.
        if (repeatSpace != 0) {
            if (repeatSpace > 0) {
                mRepeatSpace = repeatSpace.toLong()
            }
        }
        return this
    }

    override fun startLogic() {
        // false means a not-yet-loaded banner gets its first repeat load after one tick instead of
        // a full interval.
        startLogic(false)
    }

    override fun startLogic(isDelay: Boolean) {
        BBLogUtil.baAd(TimeUtil.getCurrentTime() + " / " + TAG + " startLogic")
        startLoadAd(isDelay)
    }

    override fun explore() {}

    companion object {
        private const val TAG = "BaseRetryBanner"
        private val MAIN_HANDLER = Handler(Looper.getMainLooper())
        /**
         * Every Rx callback is posted through a Handler on the main looper, so loadAd and the
         * state changes in those callbacks run on the UI thread.
         */
        private val MAIN_SCHEDULER = Schedulers.from(Executor { command -> MAIN_HANDLER.post(command) })
    }
}
