/*
 * Shows a splash ad through a native ad helper. load builds a BaseNativeHelper, or reuses one
 * already built for bidding, and forwards its request and load events to the splash listener. When
 * the param asks to show after loading, it lays the first loaded bean into the container right
 * away; otherwise show does that later. addSplashView maps native view events to splash callbacks,
 * merges timeouts, adds the skip view and schedules a show-timeout failure. Callback flags shared
 * with the base class keep show, render-fail and close from being reported twice, and destroyAd
 * sends a last close only if a show was reported.
 */
package com.ralbetec.jalnoren.ad.core.internal.helper._native;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.ralbetec.jalnoren.ad.core.AdParam;
import com.ralbetec.jalnoren.ad.core.AdProviderType;
import com.ralbetec.jalnoren.ad.core.BAdInfo;
import com.ralbetec.jalnoren.ad.core.IAdListener;
import com.ralbetec.jalnoren.ad.core.IC2sGetPriceParam;
import com.ralbetec.jalnoren.ad.core.ISplashNativeViewListener;
import com.ralbetec.jalnoren.ad.core.bean.AdBiddingResult;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeBean;
import com.ralbetec.jalnoren.ad.core.bean.AdNativeContentBean;
import com.ralbetec.jalnoren.ad.core.common.ThreadHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseNativeHelper;
import com.ralbetec.jalnoren.ad.core.internal.helper.BaseSplashHelper;
import com.ralbetec.jalnoren.ad.core.internal.skipview.CountDownManager;
import com.ralbetec.jalnoren.ad.core.internal.util.LogUtil;
import com.ralbetec.jalnoren.ad.core.internal.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流splash父helper
 */
public abstract class BaseNativeSplashHelper extends BaseSplashHelper {

  /**
   * Native helper that does the real load and render; buildHelper replaces it and destroyAd sets
   * it to null.
   */
  protected BaseNativeHelper mHelper;
  /**
   * Pending show-timeout task, kept so it can be taken off the UI thread before a new one is
   * posted or on destroy.
   */
  private Runnable mShowTimeoutRunnable;
  /**
   * Timeout taken from the ad itself (audio time of WEMEDIA content); 0 means none, and each
   * successful load resets it.
   */
  private int mTimeOut;
  /**
   * Native form of the splash param built in buildHelper; show returns false and addSplashView
   * skips the view while it is null.
   */
  private AdParam.Native mNativeParam;
  /**
   * Set once getBiddingPrice has built a helper, so a following load keeps that helper and its bid
   * instead of building a new one.
   */
  private boolean mC2SBidding = false;
  /**
   * True once onAdShow reported a show; destroyAd sends its close only when this is set, and
   * volatile makes the write visible across threads.
   */
  private volatile boolean mShowInvokedCallback = false;

  public BaseNativeSplashHelper(Context context) {
    super(context);
  }

  private void addSplashView(String placementId, Activity activity, ViewGroup container,
      AdNativeBean adNativeBean) {
    LogUtil.iP_debug(placementId, () -> "BaseNativeSplashHelper addSplashView:"
        + System.identityHashCode(mListener) + ",param:" + System.identityHashCode(mParam)
        + ",helper:" + System.identityHashCode(this));
    if (mHelper != null && mNativeParam != null) {
      //显示view时才能确定该次显示完成的回调
      mShowOrRenderFailInvokedCallback = false;
      // The splash timeout is raised to at least the native timeout, e.g. splash 3 and native 5
      // give 5.
      mParam.setTimeOut(Math.max(mParam.getTimeOut(), mNativeParam.getTimeOut()));
      mHelper.show(activity, mNativeParam, container, adNativeBean, new ArrayList<>(),
          new ISplashNativeViewListener() {
            @Override
            public void onAdClick() {
              callbackSplashClick(mParam, mListener);
            }

            @Override
            public void onAdClose() {
              // Close is reported at most once; it also stops the countdown and drops the skip
              // view.
              runWhenCloseNotInvokedCallback(() -> {
                callbackSplashClose(mParam, mListener);
                if (mCountDownManager != null) {
                  mCountDownManager.destroy();
                }
                if (mParam != null) {
                  mParam.setSkipView(null);
                }
              });
            }

            @Override
            public void onAdShow() {
              LogUtil.iP_debug(placementId, () -> "BaseNativeSplashHelper addSplashView onAdShow:"
                  + System.identityHashCode(mListener) + ",param:" + System.identityHashCode(mParam)
                  + ",helper:" + System.identityHashCode(BaseNativeSplashHelper.this));
              // Guarded so that no show is reported after a render failure or show timeout has
              // already been reported.
              runWhenShowOrRenderFailNotInvokedCallback(() -> {
                callbackSplashShow(mParam, mListener, adNativeBean);
                mShowInvokedCallback=true;
              });
            }

            @Override
            public void onAdRenderFail(int code, String msg) {
              // Only code 50006 goes through the once-only guard; any other code is always
              // reported. Either way the flag is then set, which blocks a later show or timeout
              // callback.
              if (code == 50006) {
                runWhenShowOrRenderFailNotInvokedCallback(() -> {
                  LogUtil.iP(getPlacementId(), () -> "BaseNativeSplashHelper addSplashView onAdRenderFail");
                  callbackRenderFail(mParam, mListener, code, msg, adNativeBean);
                });
              } else {
                LogUtil.iP(getPlacementId(), () -> "BaseNativeSplashHelper addSplashView onAdRenderFail");
                callbackRenderFail(mParam, mListener, code, msg, adNativeBean);
              }
              mShowOrRenderFailInvokedCallback = true;
            }

            @Override
            public void onEventCallBack(int type) {

            }

            @Override
            public void onSkip() {
              // Skip and time-over each report a close directly, outside the close-once guard.
              callbackSplashSkip(mParam, mListener);
              callbackSplashClose(mParam, mListener);
            }

            @Override
            public void onTimeOver() {
              callbackSplashTimeOver(mParam, mListener);
              callbackSplashClose(mParam, mListener);
            }
          });
    }

    // When either timeout is 0 the other is used; otherwise OWN and WEMEDIA take the longer and
    // other providers the shorter, e.g. ad 8 and param 5 give 8 for WEMEDIA and 5 for others.
    int timeOut;
    if (mTimeOut == 0) {
      timeOut = mParam.getTimeOut();
    } else {
      if (mParam.getTimeOut() == 0) {
        timeOut = mTimeOut;
      } else {
        AdProviderType adProviderType = adNativeBean.getAdProviderType();
        if (AdProviderType.OWN.equals(adProviderType)
            || AdProviderType.WEMEDIA.equals(adProviderType)) {
          timeOut = Math.max(mTimeOut, mParam.getTimeOut());
        } else {
          timeOut = Math.min(mTimeOut, mParam.getTimeOut());
        }
      }
    }
    mParam.setTimeOut(timeOut);
    addSkipView(container, mParam, mListener);
    // Runs even when no view was added, so a missing helper still ends in a timeout render failure
    // unless showing is tied to loading.
    postShowTimeout(adNativeBean);
  }

  private void buildHelper(Context context, AdParam.Base baseParam) {
    // Any earlier helper is destroyed first; the new one gets this as parent, the same placement
    // id and ad unit, and a fresh native param.
    if (mHelper != null) {
      mHelper.destroy();
    }
    mHelper = getNativeHelper(context);
    mHelper.setParentHelper(this);
    mHelper.setPlacementId(getPlacementId());
    mHelper.setAdUnit(getAdUnit());
    mNativeParam=AdParam.convertBaseToNative(baseParam);
  }

  private void postShowTimeout(AdNativeBean adNativeBean) {
    if (mShowTimeoutRunnable != null) {
      ThreadHelper.removeUiThread(mShowTimeoutRunnable);
    }
    mShowTimeoutRunnable = new Runnable() {
      @Override
      public void run() {
        // Reports a render failure whose code comes from the container state, unless a show or
        // render failure was reported first.
        runWhenShowOrRenderFailNotInvokedCallback(() -> {
          LogUtil.iP(getPlacementId(), () -> "BaseNativeSplashHelper ShowTimeout");
          callbackRenderFail(mParam, mListener, getShowError(mBaseSplashContainerSoftReference), "",
              adNativeBean);
        });
      }
    };
    // Posted only when showing is not tied to loading; the delay is the larger of show timeout and
    // timeout, e.g. 4 and 6 give 6.
    if (!mParam.isShowAfterLoaded()) {
      ThreadHelper.postUiThread(mShowTimeoutRunnable,
          mParam.getShowTimeout() > mParam.getTimeOut() ? mParam.getShowTimeout()
              : mParam.getTimeOut());
    }
  }

  @Override
  public void close(Context context, boolean topActivityClose) {
    // The native helper is closed before the base close runs.
    if (mHelper != null) {
      mHelper.close();
    }
    super.close(context, topActivityClose);
  }

  @Override
  protected void destroyAd() {
    super.destroyAd();
    if (mHelper != null) {
      mHelper.destroy();
    }
    mHelper = null;
    if (mShowTimeoutRunnable != null) {
      ThreadHelper.removeUiThread(mShowTimeoutRunnable);
    }
    // If close was already reported the listener is only dropped; otherwise close is sent once,
    // and only when a show was reported, then the listener is dropped.
    if(mCloseInvokedCallback){
      mListener=null;
    }else{
      runWhenCloseNotInvokedCallback(()->{
        if (mParam != null && mShowInvokedCallback) {
          callbackSplashClose((AdParam.Splash) mParam, mListener);
          if (mCountDownManager != null) {
            mCountDownManager.destroy();
          }
          if (mParam != null) {
            mParam.setSkipView(null);
          }
        }
        mListener = null;
      });
    }
  }

  @Override
  protected void destroyAdBeforeLoad() {
    // Before load there is no helper to destroy, so only the pending show timeout is cancelled.
    if (mShowTimeoutRunnable != null) {
      ThreadHelper.removeUiThread(mShowTimeoutRunnable);
    }
  }

  @Override
  public boolean getBiddingPrice(IC2sGetPriceParam param) {
    AdParam.Base baseParam=param.getParam();
    Context context=param.getContext();
    // Marks client-side bidding and builds a helper from the bid param, so the following load
    // keeps this helper.
    mC2SBidding = true;
    buildHelper(context,baseParam);
    return mHelper != null ? mHelper.getBiddingPrice(param) : super.getBiddingPrice(param);
  }

  public abstract BaseNativeHelper getNativeHelper(Context context);

  @Override
  public boolean isLoaded() {
    return mHelper != null && mHelper.isLoaded();
  }

  @Override
  public void load(Context context, final AdParam.Splash param,
      final IAdListener.SplashListener listener) {
    super.load(context, param, listener);
    // 参数校验
    String unitId = param.getAdUnitId();
    ViewGroup container = param.getContainer();
    // With show-after-load both unit id and container are required (code 50000); otherwise only
    // the unit id is (code 50001).
    if (param.isShowAfterLoaded()) {
      if (unitId == null || container == null) {
        callbackRequestFail(param, listener, 50000);
        return;
      }
    } else {
      if (unitId == null) {
        callbackRequestFail(param, listener, 50001);
        return;
      }
    }

    // Cleared per load so destroyAd does not send a close for an earlier show.
    mShowInvokedCallback=false;
    if (!mC2SBidding || mHelper == null) {
      buildHelper(context,param);
    }
    mHelper.load(context, mNativeParam, new IAdListener.NativeListener() {
      @Override
      public int getAdFormat() {
        return 1;
      }

      @Override
      public void onClick(AdProviderType providerType, BAdInfo adInfo) {

      }

      @Override
      public void onClose(AdProviderType providerType, BAdInfo adInfo) {

      }

      @Override
      public void onFail(AdProviderType providerType, int code, String msg) {

      }

      @Override
      public void onLoad(AdProviderType providerType, BAdInfo adInfo) {
        List<AdNativeBean> adNativeBeanList = adInfo.getAdNativeBeanListForLoad();
        // A missing or empty bean list fails with code 50005 before any timeout is reset.
        if (adNativeBeanList == null || adNativeBeanList.size() == 0) {
          callbackRequestFail((AdParam.Splash) param, listener, 50005);
          return;
        }
        // Reset so an audio time from an earlier WEMEDIA ad does not carry into this one.
        mTimeOut = 0;
        if (providerType == AdProviderType.WEMEDIA) {
          AdNativeContentBean adNativeContentBean = adNativeBeanList.get(0).getContent();
          if (adNativeContentBean != null && adNativeContentBean.getAudioTime() != 0) {
            setTimeOutFromAd(adNativeContentBean.getAudioTime());
          }
        }
        callbackSplashLoad((AdParam.Splash) param, listener, adNativeBeanList);
        // Show-after-load uses the current activity and only the first bean of the list.
        if (param.isShowAfterLoaded()) {
          if (mHelper != null) {
            addSplashView(mNativeParam.getPlacementId(), UIUtil.getCurrentActivity(), container,
                adNativeBeanList.get(0));
          }
        }
      }

      @Override
      public void onRenderFail(AdProviderType providerType, BAdInfo adInfo, int code,
          String msg) {
        callbackRenderFail((AdParam.Splash) param, listener, code, msg,
            adInfo.getAdNativeBean());
      }

      @Override
      public void onRequest(AdProviderType providerType) {
        callbackRequest((AdParam.Splash) param, listener);
      }

      @Override
      public void onRequestFail(AdProviderType providerType, int code, String msg) {
        callbackRequestFail((AdParam.Splash) param, listener, code, msg);
      }

      @Override
      public void onShow(AdProviderType providerType, BAdInfo adInfo) {

      }

      @Override
      public void onFailAll(int code, String msg) {
        // Final failure goes straight to the listener, which may be null.
        if (listener != null) {
          listener.onFailAll(code, msg);
        }
      }
    });
    LogUtil.iP_debug(param.getPlacementId(),
        () -> "BaseNativeSplashHelper load:" + System.identityHashCode(mListener) + ",param:"
            + System.identityHashCode(mParam) + ",helper:" + System.identityHashCode(this));
  }

  @Override
  public void pause() {
    super.pause();
    if (mHelper != null) {
      mHelper.pause();
    }
  }

  @Override
  public void pauseNoDelivery() {
    // Pauses only the base splash state; the native helper keeps running.
    super.pause();
  }

  @Override
  public void resume() {
    super.resume();
    if (mHelper != null) {
      mHelper.resume();
    }
  }

  @Override
  public void resumeNoDelivery() {
    super.resume();
  }


  @Override
  public void setBiddingPrice(float secondPrice) {
    // Bidding results are forwarded to the helper and ignored when there is none.
    if (mHelper != null) {
      mHelper.setBiddingPrice(secondPrice);
    }
  }

  @Override
  public void setBiddingResult(AdBiddingResult mAdBiddingResult) {
    if (mHelper != null) {
      mHelper.setBiddingResult(mAdBiddingResult);
    }
  }


  public void setTimeOutFromAd(int timeOutFromAd) {
    // load resets this to 0 on each successful load, so a value set earlier is lost.
    mTimeOut = timeOutFromAd;
  }

  @Override
  public boolean show(Activity activity, ViewGroup container, AdNativeBean adNativeBean) {
    // Returns false when the show limit check on the container stops the show.
    if (checkShowLimitWithContainer(activity, mParam, mListener, container, adNativeBean)) {
      return false;
    }
    // A null bean falls back to the first loaded bean when the helper holds any.
    if (adNativeBean == null && mHelper != null && mHelper.getAdNativeBeanList() != null
        && !mHelper.getAdNativeBeanList().isEmpty()) {
      adNativeBean = mHelper.getAdNativeBeanList().get(0);
    }
    if (mHelper == null || mNativeParam == null) {
      return false;
    }
    // Cleared so the close of this display is reported again.
    mCloseInvokedCallback=false;
    addSplashView(mParam.getPlacementId(), activity, container, adNativeBean);
    return true;
  }
}
