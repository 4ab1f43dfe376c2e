/*
 * Runs a floating overlay inside a given root view: a bus icon plus up to five ad app icons. It
 * loads ad entries, binds each one to an icon view, plays entrance and recurring shake animations,
 * and routes taps to opening, installing, downloading or a web page. The host drives it through
 * show(), onResume(), hide(), clearAllAnimations() and cancelTasks(); show() runs refreshData,
 * then refreshView, then the animations. refreshData fills adList, refreshView sets displayMode
 * and stores each ad as its view's tag, and onTouch → handleClick reads that tag back. The static
 * webPending flag holds off reloads while a web page opened from here is up, and clickLocked holds
 * icon clicks until entrance animations finish.
 */
package com.jalnoren.plugin.magicview.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.App;
import com.jalnoren.bean.ADMediaBean;
import com.jalnoren.bean.OpenAppBean;
import com.jalnoren.managers.AppAdManager;
import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.managers.DeviceInstallJalnorenInfoManager;
import com.jalnoren.managers.WeMediaFlowVerifyLogic;
import com.jalnoren.plugin.downloadmanager.helper.ApkDownloadHelper;
import com.jalnoren.plugin.magicview.R;
import com.jalnoren.plugin.magicview.common.CommonUnNetworkActivity;
import com.jalnoren.plugin.magicview.common.MagicViewBeanConverter;
import com.jalnoren.plugin.magicview.common.MagicViewConfig;
import com.jalnoren.plugin.magicview.common.MagicViewMessageBean;
import com.jalnoren.plugin.magicview.common.MagicViewUtil;
import com.jalnoren.plugins.pao.DuerosPao;
import com.jalnoren.plugins.pao.GoogleAdPao;
import com.jalnoren.plugins.pao.StartupViewPao;
import com.jalnoren.plugins.pao.VerifyPao;
import com.jalnoren.plugins.pao.WebViewPao;
import com.jalnoren.utils.AiolosUtil;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.BitmapUtil;
import com.jalnoren.utils.BusinessAdUtil;
import com.jalnoren.utils.BusinessMarketUtil;
import com.jalnoren.utils.MarketUtil;
import com.jalnoren.utils.MediaPlayerUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.analysis.proxy.UmengAnalysisManager;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.base.thread.TaskDisposable;
import com.ralbetec.jalnoren.baseservice.utils.NotchScreenUtil;
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;
import com.ralbetec.jalnoren.download.DownloadManager;
import com.ralbetec.jalnoren.download.core.DownloadInfo;
import com.ralbetec.jalnoren.download.data.DownloadInfoManager;
import com.ralbetec.jalnoren.baseservice.utils.LanguageUtil;
import com.ralbetec.jalnoren.utils.RxBus;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 魔法车逻辑
 */
public class MagicBusView implements View.OnTouchListener {

    // 日志标签
    private static final String logTag = "MAGIC_BUS_LOGO_TAG";

    // 防重复点击键
    private final String clickRepetitionKey = "click_repetition_check";

    // 上下文
    private final Context context;

    // 是否点击过
    public static boolean webNavigatorOpened = false;

    // 1个图标
    public static final int TYPE_ALT = 1;
    /**
     * Touch-down coordinates in the touched view's own space, kept so ACTION_UP can measure how
     * far the finger moved before treating the gesture as a click.
     */
    private float touchDownX;
    private float touchDownY;
    // 无图标
    public static final int TYPE_NORMAL = 0;
    // 小汽车 在魔法车的根View上
    private ImageView busIcon;

    /**
     * Container for single-icon mode (displayMode == TYPE_ALT); refreshView hides it first and
     * shows it again only when exactly one ad remains.
     */
    private View oneIconLayout;
    // 只有一个图标
    private ImageView downArrow;

    /**
     * Ad of the last tapped icon. onAppIconClicked sets it before the lock check, and
     * openRecommendApp reads it, either from the click path or from an outside caller, since that
     * method is public.
     */
    private ADMediaBean clickedAd;

    // 其他图标的父布局
    private LinearLayout appIconGroup;

    // 第一个图标
    private ImageView firstIcon;
    // 图标上的角标
    private ImageView tag1, tag2, tag3, tag4,tag5;
    /**
     * Wrapper around firstIcon; entrance and shake animations run on these wrappers, not on the
     * image views, and in type 4 refreshView may switch every icon, wrapper and tag field to the
     * two-, three- or five-icon layout.
     */
    private RelativeLayout firstIconLayout;

    // 第二个图标
    private ImageView secondIcon;
    private RelativeLayout secondIconLayout;

    // 第三个图标
    private ImageView thirdIcon;
    private RelativeLayout thirdIconLayout;

    // 第四个图标
    private ImageView fourthIcon;
    private RelativeLayout fourthIconLayout;

    // 第五个图标
    private ImageView fifthIcon;
    private RelativeLayout fifthIconLayout;

    // 图标背景
    private View iconBg;
    /**
     * Parent of the bus icon; it holds the busAdTag view that image loads reveal, and adaptLayout
     * shifts it by the notch size on notched screens.
     */
    private View busIconLayout;

    /**
     * Blocks onAppIconClicked while entrance animations run; show sets it for type 4, and
     * updateIconVisibility, showIconsWithAnimation and playIconsEntranceAnimation clear it once
     * their icons are in place. Bus icon taps do not check it.
     */
    private boolean clickLocked = false;
    /**
     * Background work started by refreshView, kept so cancelTasks can cancel it; cancelTasks sets
     * this to null, after which new tasks still run but are no longer tracked.
     */
    private List<TaskDisposable> taskList;
    /**
     * Interval that restarts the shake every 2400 ms. Non-null means shaking was started, which
     * onResume uses to restart it; hide sets it to null so onResume will not.
     */
    private Subscription blinkSubscription = null;
    /**
     * True until the first startIconShake call, so the first shake always lands on the first icon
     * and later ones pick a random icon.
     */
    private boolean firstBlink = true;
    /**
     * Ads shown by the overlay: at most getMaxIconCount() entries after refreshData, reversed in
     * reversed mode. An ad's position here gives the 1-based sequence number sent with exposure
     * and click events.
     */
    private List<ADMediaBean> adList = new ArrayList<>();
    /**
     * Static, so shared by every instance. It is 0 (TYPE_NORMAL) with no ads, 1 (TYPE_ALT) with
     * exactly one ad, and otherwise getMaxIconCount(), 3 or 5, whatever the actual number of ads;
     * two ads on a domestic build give 3.
     */
    public static int displayMode;
    /**
     * Root holding all overlay views; every view lookup in this class goes through it.
     */
    private final ViewGroup rootView;
    private final Random random;// 随机数
    /**
     * IDs of sounds started by the offline handlers. Each handler stops and forgets all listed
     * sounds before playing a new one and adding its ID; the list is changed on a ThreadManager
     * thread.
     */
    private final List<Integer> soundIds = new LinkedList<>();
    /**
     * Cache of asset folder listings keyed by parent path, created on first use by listAssets.
     */
    private Map<String, List<String>> assetListCache = null;

    /**
     * Static flag set when this overlay opens the web navigator. While it is true, refreshData and
     * refreshView skip reloading so the icons stay as they were; onResume resets it.
     */
    public static boolean webPending = false;

    /**
     * Order matters: findViews fills the fields that bindTouchListeners and adaptLayout use right
     * after.
     */
    public MagicBusView(ViewGroup root) {
        rootView = root;
        context = root.getContext();
        taskList = new ArrayList<>();
        findViews();
        bindTouchListeners();
        adaptLayout();
        random = new Random();
    }

    // 刷新布局

    /**
     * 播放魔法车进场动画
     */
    private void playBusEntryAnimation() {
        // When the bus feature is off nothing happens, not even making the bus visible.
        if (!MagicViewConfig.isMagicBusOn()) {
            return;
        }
        // Non-international builds record an entry event, with a different event ID for
        // download-market channel builds.
        if (!ApkUtil.isInternationalApp()) {
            if (BusinessMarketUtil.checkDownloadMarket()) {
                UmengAnalysisManager.getInstance().recordEvent("3EC1FFBBDB75628D520A4A1CD533BE88",
                        MagicViewUtil.getAnalyticsLabel());
            } else {
                UmengAnalysisManager.getInstance().recordEvent("e0abaadd964d439b92ddafe4c4094c66",
                        MagicViewUtil.getAnalyticsLabel());
            }

        }
        if (busIcon != null) {
            busIcon.setVisibility(View.VISIBLE);
        }
        // 模式3、4 不播放魔法车动画
        if (MagicViewUtil.getMagicViewType() != 4 && MagicViewUtil.getMagicViewType() != 3) {
            // Types 3 and 4 show the bus without motion. Otherwise three translations form a 500
            // ms run-in: startPosition to +10 dp in 0–300 ms, then −15 dp in 300–400 ms and +5 dp
            // in 400–500 ms. The three end offsets add to 0 (10 − 15 + 5).
            AnimationSet animationSet = new AnimationSet(true);
            // The bus starts 130 dp to the left of its place; in reversed mode on a notched screen
            // it starts a further notch width to the left.
            int startPosition = -UIUtil.dip2Px(130);
            // 有刘海屏时 起点再左移刘海宽度
            if (MagicViewUtil.isReversed() && NotchScreenUtil.hasNotch(context)) {
                startPosition -= NotchScreenUtil.getNotchUnitSize(context);
            }
            TranslateAnimation anim1 = new TranslateAnimation(startPosition,
                    UIUtil.dip2Px(10), 0, 0);
            anim1.setDuration(300);
            // st adds up durations so each later step starts as the previous one ends: 300 ms for
            // anim2, then 400 ms for anim3.
            int st = 0;
            st += anim1.getDuration();
            TranslateAnimation anim2 = new TranslateAnimation(0, -UIUtil.dip2Px(15), 0, 0);
            anim2.setDuration(100);
            anim2.setStartOffset(st);
            st += anim2.getDuration();
            TranslateAnimation anim3 = new TranslateAnimation(0, UIUtil.dip2Px(5), 0, 0);
            anim3.setDuration(100);
            anim3.setStartOffset(st);
            animationSet.addAnimation(anim1);
            animationSet.addAnimation(anim2);
            animationSet.addAnimation(anim3);
            if (busIcon != null) {
                busIcon.startAnimation(animationSet);
            }
        }
    }

    /**
     * Reveals the icons refreshView bound, choosing by mode in this order: type 4, then reversed,
     * then type 3, then the plain case. Only the type 4 and reversed paths release clickLocked; in
     * type 4 a group of icons is revealed through showIconsWithAnimation.
     */
    private void updateIconVisibility() {
        if (MagicViewUtil.getMagicViewType() == 4) {
            if (displayMode == TYPE_ALT) {
                if (oneIconLayout != null) {
                    oneIconLayout.setVisibility(View.VISIBLE);
                }

                // ad_tag is hidden in single-icon mode; there is no null check here, so the layout
                // must contain that view.
                rootView.findViewById(R.id.ad_tag).setVisibility(View.GONE);

                clickLocked = false;
            } else {
                showIconsWithAnimation();
            }
        }else if(MagicViewUtil.isReversed()){
            if (displayMode == TYPE_ALT) {
                createEntranceAnimation();
                // The single icon appears 500 ms later, and clicks are released at the same
                // moment.
                UIUtil.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        oneIconLayout.setVisibility(View.VISIBLE);
                        clickLocked = false;
                    }
                }, 500);
            } else {
                // Reversed multi-icon mode slides the icons in one after another;
                // playIconsEntranceAnimation holds the timing.
                playIconsEntranceAnimation();
            }
        } else if (MagicViewUtil.getMagicViewType() == 3) {
            if (displayMode == TYPE_ALT) {
                if (oneIconLayout != null) {
                    oneIconLayout.setVisibility(View.VISIBLE);
                }

                rootView.findViewById(R.id.ad_tag).setVisibility(View.GONE);
            } else if (displayMode != 0) {
                // Any multi-icon mode (displayMode 3 or 5) shows the ad tag label at once, without
                // animation; clickLocked is not touched here.
                rootView.findViewById(R.id.ad_tag).setVisibility(View.VISIBLE);
            }
        } else {
            // Other types only make the single-icon layout visible; multi-icon groups stay as
            // refreshView left them.
            if (displayMode == TYPE_ALT) {
                if (oneIconLayout != null) {
                    oneIconLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Because of the early returns, only multi-icon modes animate. The group first unfolds
     * downward from its top edge (scale Y 0 to 1, pivot at Y = 0) over 200 ms; then each icon pops
     * from scale 0 to 1 about its centre.
     */
    private void showIconsWithAnimation() {
        if (displayMode == TYPE_ALT) {
            return;
        }
        if (displayMode == TYPE_NORMAL) {
            return;
        }
        // Icons are hidden before the group unfolds and are made visible in onAnimationEnd, so
        // they do not appear inside a half-open group.
        hideAppIcons();
        rootView.findViewById(R.id.ad_tag).setVisibility(View.GONE);

        ScaleAnimation startAnim = new ScaleAnimation(1, 1,
                0, 1,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        startAnim.setDuration(200);
        startAnim.setFillAfter(false);
        if (appIconGroup != null) {
            appIconGroup.startAnimation(startAnim);
        }
        startAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The ad tag label comes back only while adList still has ads.
                if (adList.size() > 0) {
                    rootView.findViewById(R.id.ad_tag).setVisibility(View.VISIBLE);
                }
                // One animation object runs on every visible wrapper: a 200 ms wait, then 200 ms
                // of growth, with fillAfter so the icons stay at full size.
                ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(200);
                sa.setFillAfter(true);
                sa.setStartOffset(200);
                // Cases go from 5 down to 2, and each makes that many icons visible and animates
                // their wrappers.
                switch (adList.size()) {
                    case 5:
                        firstIcon.setVisibility(View.VISIBLE);
                        secondIcon.setVisibility(View.VISIBLE);
                        thirdIcon.setVisibility(View.VISIBLE);
                        fourthIcon.setVisibility(View.VISIBLE);
                        fifthIcon.setVisibility(View.VISIBLE);
                        firstIconLayout.startAnimation(sa);
                        secondIconLayout.startAnimation(sa);
                        thirdIconLayout.startAnimation(sa);
                        fourthIconLayout.startAnimation(sa);
                        fifthIconLayout.startAnimation(sa);
                        break;
                    case 4:
                        firstIcon.setVisibility(View.VISIBLE);
                        secondIcon.setVisibility(View.VISIBLE);
                        thirdIcon.setVisibility(View.VISIBLE);
                        fourthIcon.setVisibility(View.VISIBLE);
                        firstIconLayout.startAnimation(sa);
                        secondIconLayout.startAnimation(sa);
                        thirdIconLayout.startAnimation(sa);
                        fourthIconLayout.startAnimation(sa);
                        break;
                    case 3:
                        firstIcon.setVisibility(View.VISIBLE);
                        secondIcon.setVisibility(View.VISIBLE);
                        thirdIcon.setVisibility(View.VISIBLE);
                        firstIconLayout.startAnimation(sa);
                        secondIconLayout.startAnimation(sa);
                        thirdIconLayout.startAnimation(sa);
                        break;
                    case 2:
                        firstIcon.setVisibility(View.VISIBLE);
                        secondIcon.setVisibility(View.VISIBLE);
                        firstIconLayout.startAnimation(sa);
                        secondIconLayout.startAnimation(sa);
                        break;
                }
                // 400 ms covers the icons' 200 ms wait plus 200 ms of growth. Then clicks are
                // released and the shake loop starts on one of adList.size() icons, the first icon
                // on the very first shake.
                UIUtil.postTaskDelay(new Runnable() {
                    @Override
                    public void run() {
                        clickLocked = false;
                        startIconShake(adList.size());
                    }
                }, 400);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
    }

    /**
     * 播放图标进场动画
     */
    private void playIconsEntranceAnimation() {
        // delay starts at createEntranceAnimation's 1250 ms and is replaced by each present icon's
        // end time in turn, so the last tagged icon decides when clicks are released.
        int delay = createEntranceAnimation();
        // An icon counts as present when refreshView gave it an ad tag. Each slides up from one
        // screen width below over 450 ms, grows to 1.3× in 150 ms, then scales by 0.77 in 150 ms,
        // ending near 1.0× (1.3 × 0.77 = 1.001). The first starts at 500 ms: 500 + 450 + 150 + 150
        // = 1250 ms.
        if (firstIcon != null && firstIcon.getTag() != null) {
            // 平移
            AnimationSet as = new AnimationSet(true);
            TranslateAnimation ta = new TranslateAnimation(0, 0, App.getPhoneConf().getWidth(), 0);
            ta.setDuration(450);
            long st = 500;
            ta.setStartOffset(st);
            st += ta.getDuration();
            // 放大
            ScaleAnimation sa = new ScaleAnimation(1, 1.3f, 1, 1.3f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(150);
            sa.setStartOffset(st);
            st += sa.getDuration();
            // 缩小
            ScaleAnimation sa1 = new ScaleAnimation(1, 0.77f, 1, 0.77f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            sa1.setDuration(150);
            sa1.setStartOffset(st);

            // sa and sa1 both last 150 ms, so adding sa's duration gives the same end time.
            st += sa.getDuration();

            as.addAnimation(ta);
            as.addAnimation(sa);
            as.addAnimation(sa1);

            delay = (int) st;

            firstIconLayout.startAnimation(as);
        }

        // The second icon uses the same steps starting at 800 ms, so it ends at 1550 ms.
        if (secondIcon != null && secondIcon.getTag() != null) {
            // 平移
            AnimationSet as = new AnimationSet(true);
            TranslateAnimation ta = new TranslateAnimation(0, 0, App.getPhoneConf().getWidth(), 0);
            ta.setDuration(450);
            long st = 800;
            ta.setStartOffset(st);
            st += ta.getDuration();
            // 放大
            ScaleAnimation sa = new ScaleAnimation(1, 1.3f, 1, 1.3f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(150);
            sa.setStartOffset(st);
            st += sa.getDuration();
            // 缩小
            ScaleAnimation sa1 = new ScaleAnimation(1, 0.77f, 1, 0.77f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            sa1.setDuration(150);
            sa1.setStartOffset(st);

            st += sa.getDuration();

            as.addAnimation(ta);
            as.addAnimation(sa);
            as.addAnimation(sa1);

            delay = (int) st;

            secondIconLayout.startAnimation(as);
        }

        // The third icon starts at 1000 ms and ends at 1750 ms.
        if (thirdIcon != null && thirdIcon.getTag() != null) {
            // 平移
            AnimationSet as = new AnimationSet(true);
            TranslateAnimation ta = new TranslateAnimation(0, 0, App.getPhoneConf().getWidth(), 0);
            ta.setDuration(450);
            long st = 1000;
            ta.setStartOffset(st);
            st += ta.getDuration();
            // 放大
            ScaleAnimation sa = new ScaleAnimation(1, 1.3f, 1, 1.3f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(150);
            sa.setStartOffset(st);
            st += sa.getDuration();
            // 缩小
            ScaleAnimation sa1 = new ScaleAnimation(1, 0.77f, 1, 0.77f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            sa1.setDuration(150);
            sa1.setStartOffset(st);
            st += sa.getDuration();

            as.addAnimation(ta);
            as.addAnimation(sa);
            as.addAnimation(sa1);

            delay = (int) st;

            thirdIconLayout.startAnimation(as);
        }

        // The fourth icon starts at 1200 ms and ends at 1950 ms; with four tagged icons, clicks
        // are released after 1950 ms.
        if (fourthIcon != null && fourthIcon.getTag() != null) {
            // 平移
            AnimationSet as = new AnimationSet(true);
            TranslateAnimation ta = new TranslateAnimation(0, 0, App.getPhoneConf().getWidth(), 0);
            ta.setDuration(450);
            long st = 1200;
            ta.setStartOffset(st);
            st += ta.getDuration();
            // 放大
            ScaleAnimation sa = new ScaleAnimation(1, 1.3f, 1, 1.3f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            sa.setDuration(150);
            sa.setStartOffset(st);
            st += sa.getDuration();
            // 缩小
            ScaleAnimation sa1 = new ScaleAnimation(1, 0.77f, 1, 0.77f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            sa1.setDuration(150);
            sa1.setStartOffset(st);

            st += sa.getDuration();

            as.addAnimation(ta);
            as.addAnimation(sa);
            as.addAnimation(sa1);

            delay = (int) st;

            fourthIconLayout.startAnimation(as);
        }

        // The Runnable needs an effectively final copy of delay.
        int delay1 = delay;
        UIUtil.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                clickLocked = false;
            }

        }, delay1);
    }

    /**
     * Returns the end time of the first-icon entrance sequence: 500 ms offset + 450 ms slide + 150
     * ms grow + 150 ms shrink = 1250 ms, as an int.
     */
    private int createEntranceAnimation() {
        // 平移
        AnimationSet as = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(0, 0, App.getPhoneConf().getWidth(), 0);
        ta.setDuration(450);
        long st = 500;
        ta.setStartOffset(st);
        st += ta.getDuration();

        // 放大
        ScaleAnimation sa = new ScaleAnimation(1, 1.3f, 1, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(150);
        sa.setStartOffset(st);
        st += sa.getDuration();

        // 缩小
        ScaleAnimation sa1 = new ScaleAnimation(1, 0.77f, 1, 0.77f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        sa1.setDuration(150);
        sa1.setStartOffset(st);
        st += sa.getDuration();

        as.addAnimation(ta);
        as.addAnimation(sa);
        as.addAnimation(sa1);

        return (int) st;
    }

    /**
     * Builds the sequence ID sent with international click events from the ad's app key and local
     * image path, under the same "4" key used for every ad data call in this class.
     */
    private String getAdSeqId(ADMediaBean mediaBean) {
        return GoogleAdPao.getSeqId(mediaBean.getAppKey(), mediaBean.getLocalImagePath(), "4");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touched view grows to 1.1× while pressed and is restored on release or cancel.
        // Returning true consumes all events, so click handling happens only through handleClick.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setScaleX(1.1f);
            v.setScaleY(1.1f);
            touchDownX = event.getX();
            touchDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setScaleX(1.0f);
            v.setScaleY(1.0f);
            // Straight-line distance between the down and up points. For example, down at (10, 10)
            // and up at (13, 14) gives 5 px, which counts as a click when the device touch slop is
            // larger than 5 px; moves at or beyond the slop are ignored.
            double disance = Math.sqrt(Math.pow(event.getX() - touchDownX, 2)
                    + Math.pow(event.getY() - touchDownY, 2));
            if (disance < ViewConfiguration.get(context).getScaledTouchSlop()) {
                handleClick(v);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setScaleX(1.0f);
            v.setScaleY(1.0f);
        }
        return true;
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // While a web page opened here is pending, the ad list is not reloaded; only the current
        // icons are shown again.
        if (webPending) {
            // 打开网页期间禁止刷新
            updateIconVisibility();
            return;
        }
        //获取广告数据
        BBLogUtil.d(logTag, "refreshData");
        // A null result keeps the previous adList unchanged; an empty list clears it.
        List<ADMediaBean> dataList = GoogleAdPao.getADData("4");
        if (dataList != null) {
            adList.clear();
            adList.addAll(dataList);
        }
        //不展示图标的情况
        if (adList.size() == 0) {
            BBLogUtil.d("PluginMagicView_TAG","刷新左下角数据，个数：0");
            return;
        }
        int maxIconCount = getMaxIconCount();
        //多广告取maxIconCount个广告
        if (adList.size() > maxIconCount) {
            // The first maxIconCount ads are copied into a new list, so adList no longer holds
            // the ads beyond the limit.
            adList = new ArrayList<>(adList.subList(0, maxIconCount));
        }
        //反转广告
        if (MagicViewUtil.isReversed()) {
            // Reversal happens after trimming: with 7 ads and a maximum of 3, the kept ads 1, 2, 3
            // become 3, 2, 1, and the first icon shows ad 3.
            Collections.reverse(adList);
        }
        BBLogUtil.d("PluginMagicView_TAG","刷新左下角数据，个数：" + adList.size());
    }

    /**
     * 刷新UI
     */
    public void refreshView() {
        if (webPending) {
            // 打开网页期间禁止刷新
            return;
        }
        // Clearing the shared refresh flag here means onResume will not refresh again until the
        // flag is set back.
        StartupViewPao.INSTANCE.setNeedRefreshData(false);
        BBLogUtil.d(logTag, "refreshView");

        // 隐藏所有图标
        if (oneIconLayout != null) {
            oneIconLayout.setVisibility(View.GONE);
        }
        if (appIconGroup != null) {
            appIconGroup.setVisibility(View.GONE);
        }
        // displayMode is decided here, and updateIconVisibility and showIconsWithAnimation read it
        // later: 0 with no ads, 1 with one ad, otherwise the build maximum (3 or 5).
        if (adList.size() == 0) {
            //不显示图标
            displayMode = TYPE_NORMAL;
            if (iconBg != null) {
                iconBg.setVisibility(View.GONE);
            }
            // Setting ad_tag is wrapped in try/catch, so a layout without that view only logs a
            // stack trace.
            try {
                rootView.findViewById(R.id.ad_tag).setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        } else {
            //显示图标的情况
            displayMode = getMaxIconCount();
        }
        // With one ad, the arrow image in the single-icon layout carries it, and the multi-icon
        // group stays hidden.
        if (adList.size() == 1) {
            //单个图标
            displayMode = TYPE_ALT;
            if (downArrow != null) {
                downArrow.setTag(adList.get(0));
                bindAdToView(downArrow);
                if (oneIconLayout != null) {
                    oneIconLayout.setVisibility(View.VISIBLE);
                }
            }
            if (iconBg != null && iconBg.getVisibility() != View.GONE) {
                iconBg.setVisibility(View.GONE);
            }
            // When configured, the single-icon corner tag is hidden; tag1 now points at that view
            // instead of the multi-icon tag it held before.
            if (MagicViewUtil.isHideSingleTag()){
                tag1 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_single);
                if (tag1 != null) {
                    tag1.setVisibility(View.GONE);
                }
            }
        } else {
            //多个图标
            if (iconBg != null && iconBg.getVisibility() != View.VISIBLE) {
                iconBg.setVisibility(View.VISIBLE);
            }

            // The current icon and tag views are hidden before type 4 may switch the fields to
            // another layout, so views from a previous count do not stay visible.
            hideAppIcons();
            hideTags();

            // Type 4 has a separate layout for each icon count and points every icon, wrapper and
            // tag field at it; other types keep the four-icon views found in findViews.
            if(MagicViewUtil.getMagicViewType() == 4){
                switch (adList.size()) {
                    case 5:
                        BBLogUtil.e(logTag, "五个图标");
                        appIconGroup = (LinearLayout) rootView.findViewById(R.id.magic_view_app_icon_five_layout);

                        // 五个图标
                        firstIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img1_five);
                        secondIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img2_five);
                        thirdIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img3_five);
                        fourthIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img4_five);
                        fifthIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img5_five);

                        firstIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img1_layout_five);
                        secondIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img2_layout_five);
                        thirdIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img3_layout_five);
                        fourthIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img4_layout_five);
                        fifthIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img5_layout_five);

                        tag1 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_1_five);
                        tag2 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_2_five);
                        tag3 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_3_five);
                        tag4 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_4_five);
                        tag5 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_5_five);

                        break;
                    case 4:
                        appIconGroup = (LinearLayout) rootView.findViewById(R.id.magic_view_app_icon_four_layout);

                        // 四个图标
                        firstIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img1);
                        secondIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img2);
                        thirdIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img3);
                        fourthIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img4);

                        firstIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img1_layout);
                        secondIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img2_layout);
                        thirdIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img3_layout);
                        fourthIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img4_layout);

                        tag1 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_1);
                        tag2 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_2);
                        tag3 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_3);
                        tag4 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_4);

                        break;
                    case 3:
                        appIconGroup = (LinearLayout) rootView.findViewById(R.id.magic_view_app_icon_three_layout);

                        // 三个图标
                        firstIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img1_three);
                        secondIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img2_three);
                        thirdIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img3_three);

                        firstIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img1_layout_three);
                        secondIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img2_layout_three);
                        thirdIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img3_layout_three);

                        tag1 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_1_three);
                        tag2 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_2_three);
                        tag3 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_3_three);

                        break;
                    case 2:
                        appIconGroup = (LinearLayout) rootView.findViewById(R.id.magic_view_app_icon_two_layout);

                        // 两个图标
                        firstIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img1_two);
                        secondIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img2_two);

                        firstIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img1_layout_two);
                        secondIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img2_layout_two);

                        tag1 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_1_two);
                        tag2 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_2_two);

                        break;
                }
            }

            if (appIconGroup != null) {
                appIconGroup.setVisibility(View.VISIBLE);
            }
            //将广告绑定指定的位置
            switch (adList.size()) {
                case 5:
                    // Only the fifth icon is null-checked; the lower cases expect their views to
                    // exist.
                    if (fifthIcon != null) {
                        fifthIcon.setTag(adList.get(4));
                        bindAdToView(fifthIcon);
                    }

                    setAdTagImage(tag5, adList.get(4));
                case 4:
                    fourthIcon.setTag(adList.get(3));
                    bindAdToView(fourthIcon);
                    setAdTagImage(tag4, adList.get(3));
                case 3:
                    thirdIcon.setTag(adList.get(2));
                    bindAdToView(thirdIcon);
                    setAdTagImage(tag3, adList.get(2));
                case 2:
                    secondIcon.setTag(adList.get(1));
                    bindAdToView(secondIcon);
                    setAdTagImage(tag2, adList.get(1));
                case 1:
                    firstIcon.setTag(adList.get(0));
                    bindAdToView(firstIcon);
                    setAdTagImage(tag1, adList.get(0));
            }
        }
        // Listeners are attached again because type 4 may have switched the icon fields to views
        // that were not set up in the constructor.
        if (firstIcon != null) {
            firstIcon.setOnTouchListener(this);
        }
        if (secondIcon != null) {
            secondIcon.setOnTouchListener(this);
        }
        if (thirdIcon != null) {
            thirdIcon.setOnTouchListener(this);
        }
        if (fourthIcon != null) {
            fourthIcon.setOnTouchListener(this);
        }
        if (fifthIcon != null) {
            fifthIcon.setOnTouchListener(this);
        }

        // 异步记录展示次数并预加载
        final List<ADMediaBean> shownAds = new ArrayList<>(adList);
        // The copy of adList gives this task a fixed list even if refreshData later replaces or
        // trims adList. After 200 ms it records a show time for each ad whose four fields are all
        // non-empty, keyed as adType + "_4_" + ident (type "a", ident "b" gives "a_4_b"). It then
        // runs local data handling and a preload for each app key.
        TaskDisposable dis = ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                for (ADMediaBean adMediaBean : shownAds) {
                    if (!TextUtils.isEmpty(adMediaBean.getAdType())
                            && !TextUtils.isEmpty(adMediaBean.getIdent())
                            && !TextUtils.isEmpty(adMediaBean.getUpdateTime())
                            && !TextUtils.isEmpty(adMediaBean.getShowNum())) {
                        GoogleAdPao.writeShowTime(adMediaBean.getAdType()
                                        + "_4_"
                                        + adMediaBean.getIdent(),
                                adMediaBean.getUpdateTime(),
                                adMediaBean.getShowNum());
                    }
                }
                GoogleAdPao.handleLocalData("4");

                for (ADMediaBean adMediaBean : shownAds) {
                    GoogleAdPao.preLoad("4", adMediaBean.getAppKey());
                }
            }
        });

        // After cancelTasks, taskList is null and this task runs untracked.
        if (taskList != null) {
            taskList.add(dis);
        }
    }

    /**
     * 按键适配
     */
    private void adaptLayout() {
        // Type 4 pads the arrow and, on notched screens, passes the notch size to LayoutUtil for
        // both the root and the bus wrapper, in different argument positions. Type 3 pads the
        // arrow and four icons by 9 and shifts only the bus wrapper. Other types get no
        // adjustment.
        if(MagicViewUtil.getMagicViewType() == 4){
            LayoutUtil.setViewPadding(downArrow, 0, 0, 0, 6);

            if (NotchScreenUtil.hasNotch(context)) {
                LayoutUtil.adapterView4RL(rootView, 0, 0, NotchScreenUtil.getNotchUnitSize(context), 0, 0, 0);
                LayoutUtil.adapterView4RL(busIconLayout, 0, 0, 0, 0, NotchScreenUtil.getNotchUnitSize(context), 0);
            }
        } else if (MagicViewUtil.getMagicViewType() == 3) {
            LayoutUtil.setViewPadding(downArrow, 0, 0, 0, 6);
            LayoutUtil.setViewPadding(firstIcon, 9, 9, 9, 9);
            LayoutUtil.setViewPadding(secondIcon, 9, 9, 9, 9);
            LayoutUtil.setViewPadding(thirdIcon, 9, 9, 9, 9);
            LayoutUtil.setViewPadding(fourthIcon, 9, 9, 9, 9);

            if (NotchScreenUtil.hasNotch(context)) {
                LayoutUtil.adapterView4RL(busIconLayout, 0, 0, 0, NotchScreenUtil.getNotchUnitSize(context), 0, 0);
            }
        }
    }

    /**
     * Hides only the image views, not their wrappers; refreshView then shows the ones it binds
     * through bindAdToView.
     */
    private void hideAppIcons() {
        if (firstIcon != null) {
            firstIcon.setVisibility(View.GONE);
        }
        if (secondIcon != null) {
            secondIcon.setVisibility(View.GONE);
        }
        if (thirdIcon != null) {
            thirdIcon.setVisibility(View.GONE);
        }
        if (fourthIcon != null) {
            fourthIcon.setVisibility(View.GONE);
        }
        if (fifthIcon != null) {
            fifthIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Hides whichever tag views the fields point at now, so it must run before the fields are
     * switched to another layout.
     */
    private void hideTags() {
        if (tag1 != null) {
            tag1.setVisibility(View.GONE);
        }
        if (tag2 != null) {
            tag2.setVisibility(View.GONE);
        }
        if (tag3 != null) {
            tag3.setVisibility(View.GONE);
        }
        if (tag4 != null) {
            tag4.setVisibility(View.GONE);
        }
        if (tag5 != null) {
            tag5.setVisibility(View.GONE);
        }
    }


    /**
     * 随机让一个图标抖动 并处理抖动逻辑
     *
     * @param index 图标中随机选择一个进行抖动
     */
    private void startIconShake(int index) {
        // index is the icon count; zero means there is nothing to shake.
        if (index == 0) {
            return;
        }
        int startIndex = 0;
        // 首次抖动一定是第一个图标
        if (!firstBlink) {
            // nextInt(index) gives 0 to index − 1, e.g. 0–2 for three icons. 0, and any value not
            // listed below, picks the first wrapper.
            startIndex = random.nextInt(index);
        }
        RelativeLayout shakeLayout;
        switch (startIndex) {
            case 1:
                shakeLayout = secondIconLayout;
                break;
            case 2:
                shakeLayout = thirdIconLayout;
                break;
            case 3:
                shakeLayout = fourthIconLayout;
                break;
            default:
                shakeLayout = firstIconLayout;
                break;
        }
        if (shakeLayout == null) {
            return;
        }
        // Four 100 ms steps rotate 0 → 15° → 0 → −15° → 0, played in order for a 400 ms wiggle.
        ObjectAnimator animator1 = createRotationAnimator(shakeLayout, 0, 15);
        ObjectAnimator animator2 = createRotationAnimator(shakeLayout, 15, 0);
        ObjectAnimator animator3 = createRotationAnimator(shakeLayout, 0, -15);
        ObjectAnimator animator4 = createRotationAnimator(shakeLayout, -15, 0);
        final AnimatorSet set = new AnimatorSet();
        set.playSequentially(
                animator1,
                animator2,
                animator3,
                animator4
        );
        set.setInterpolator(new LinearInterpolator());
        // Only one shake loop runs at a time; the old subscription is cancelled before a new one
        // starts.
        if (blinkSubscription != null) {
            blinkSubscription.unsubscribe();
        }
        // Ticks fire at once and then every 2400 ms. observeOn moves set.start() to the main
        // thread, and onBackpressureDrop discards ticks the main thread cannot take. The same
        // AnimatorSet and icon are reused on every tick until the loop is replaced or
        // unsubscribed.
        blinkSubscription = Observable.interval(
                0,
                2400,
                TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        set.start();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }).subscribe();
        firstBlink = false;
    }

    /**
     * 魔法车、单图标、多图标注册触摸监听
     */
    private void bindTouchListeners() {
        // A null view throws a NullPointerException that is caught here, so the listeners after it
        // in this list are not set; only the fifth icon is checked beforehand.
        try {
            busIcon.setOnTouchListener(this);
            downArrow.setOnTouchListener(this);
            firstIcon.setOnTouchListener(this);
            secondIcon.setOnTouchListener(this);
            thirdIcon.setOnTouchListener(this);
            fourthIcon.setOnTouchListener(this);
            if (fifthIcon != null) {
                fifthIcon.setOnTouchListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理多个icon的点击行为
     */
    private void handleClick(View v) {
        // Taps within 500 ms of the last marked click are dropped. cancelTasks clears the key, so
        // the next tap after it always gets through.
        if (Once.beenDone(500L, clickRepetitionKey)) {
            return;
        }
        Once.markDone(clickRepetitionKey);
        int id = v.getId();

        // click icons
        if (R.id.magic_view_bus_icon == id) {
            onBusIconClicked();
        } else {
            onAppIconClicked(v);
        }

    }

    /**
     * 获取应用最大展示的广告数量
     *
     * 国外5个，国内3个
     */
    public static int getMaxIconCount() {

        // International builds show up to 5 icons and others 3; refreshData trims adList to this
        // number and refreshView stores it in displayMode.
        if (ApkUtil.isInternationalApp()) {
            return 5;
        }
        return 3;

    }

    /**
     * 查找根布局中的View对象
     */
    private void findViews() {
        // The defaults are the four-icon layout's views, which type 4 refreshView may switch. Tag
        // views are looked up only on international builds, matching setAdTagImage, which acts
        // only there.
        if (rootView == null)
            return;
        // 魔法车本体
        busIconLayout = rootView.findViewById(R.id.magic_view_bus_icon_layout);
        busIcon = (ImageView) rootView.findViewById(R.id.magic_view_bus_icon);

        oneIconLayout = rootView.findViewById(R.id.magic_view_app_icon_one_layout);
        downArrow = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img_down_arrow);

        appIconGroup = (LinearLayout) rootView.findViewById(R.id.magic_view_app_icon_four_layout);

        firstIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img1);
        secondIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img2);
        thirdIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img3);
        fourthIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img4);
        fifthIcon = (ImageView) rootView.findViewById(R.id.magic_view_app_icon_img5_five);

        // 海外版特殊tag
        if (ApkUtil.isInternationalApp()) {
            tag1 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_1);
            tag2 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_2);
            tag3 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_3);
            tag4 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_4);
            tag5 = (ImageView) rootView.findViewById(R.id.magic_view_icon_tag_4);
        }

        firstIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img1_layout);
        secondIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img2_layout);
        thirdIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img3_layout);
        fourthIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img4_layout);
        fifthIconLayout = (RelativeLayout) rootView.findViewById(R.id.magic_view_app_icon_img4_layout);

        iconBg = rootView.findViewById(R.id.magic_view_app_icon_bg);
    }

    // 响应生命周期
    public void hide() {
        try {
            // Returns early when already gone, so repeated calls do nothing. Unlike
            // clearAllAnimations, it sets blinkSubscription to null, so onResume will not restart
            // the shake.
            if (rootView.getVisibility() == View.GONE) {
                return;
            }
            rootView.setVisibility(View.GONE);
            downArrow.clearAnimation();
            firstIconLayout.clearAnimation();
            secondIconLayout.clearAnimation();
            thirdIconLayout.clearAnimation();
            fourthIconLayout.clearAnimation();
            if (fifthIconLayout != null) {
                fifthIconLayout.clearAnimation();
            }
            if (blinkSubscription != null) {
                blinkSubscription.unsubscribe();
                blinkSubscription = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消线程任务、清除防重复点击键值
     */
    public void cancelTasks() {
        // The click key is cleared first, outside the try, so it is reset even if cancelling a
        // task throws.
        Once.clearDone(clickRepetitionKey);
        try {
            if (taskList != null) {
                for (TaskDisposable task : taskList) {
                    task.cancel();
                }
                taskList.clear();
                taskList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清理所有动画
     */
    public void clearAllAnimations() {
        // Stops view animations and the shake loop but keeps the subscription reference, so a
        // later onResume restarts shaking for the current icon count.
        try {
            busIcon.clearAnimation();

            firstIcon.clearAnimation();
            secondIcon.clearAnimation();
            thirdIcon.clearAnimation();
            fourthIcon.clearAnimation();
            if (fifthIcon != null) {
                fifthIcon.clearAnimation();
            }

            downArrow.clearAnimation();

            firstIconLayout.clearAnimation();
            secondIconLayout.clearAnimation();
            thirdIconLayout.clearAnimation();
            fourthIconLayout.clearAnimation();
            if (fifthIconLayout != null) {
                fifthIconLayout.clearAnimation();
            }

            if (blinkSubscription != null) {
                blinkSubscription.unsubscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        // Coming back from the web page ends the pending state, so refreshData and refreshView
        // work again. They run here only when the magic view is on and a refresh was requested.
        webPending = false;
        if (MagicViewConfig.isMagicViewOn() && StartupViewPao.INSTANCE.isNeedRefreshData()) {
            refreshData();
            refreshView();
        }
        // Shaking restarts only if it had been started and hide has not cleared it since.
        if (blinkSubscription != null) {
            startIconShake(adList.size());
        }
    }

    /**
     * Same web entry as an online bus tap, without the analytics; it sets the pending flag so
     * refreshes are held until onResume.
     */
    public void openWebPage(){
        WebViewPao.openWebNavigator(1);
        webPending = true;
        webNavigatorOpened = true;
    }

    /**
     * 显示魔法车
     */
    public void show() {
        // Data and views are refreshed first so displayMode is current. Then the root is shown,
        // then the bus image and entry animation run, and the icon reveal, which reads
        // displayMode, comes last.
        boolean magicviewIsOn = MagicViewConfig.isMagicViewOn();
        boolean magicBusIsOn = MagicViewConfig.isMagicBusOn();
        if (magicviewIsOn) {
            // A requested refresh clears a pending web page, so the reload below is not skipped.
            if (StartupViewPao.INSTANCE.isNeedRefreshData()) {
                webPending = false;
            }
            refreshData();
            refreshView();
        }
        if (magicviewIsOn || magicBusIsOn) {
            if (rootView != null) {
                rootView.setVisibility(View.VISIBLE);
            }
        }

        if (magicBusIsOn) {
            loadBusIconImage(busIcon);
            playBusEntryAnimation();
        }

        if (magicviewIsOn) {
            // Type 4 with icons to show locks clicks before updateIconVisibility. That method's
            // type 4 paths later release the lock, once the single icon is shown or 400 ms after
            // the group animation.
            if (4 == MagicViewUtil.getMagicViewType() && displayMode != TYPE_NORMAL) {
                clickLocked = true;
            }
            updateIconVisibility();
        }
    }

    /**
     * 当icon被点击时，记录和统计，并进行打开、安装、下载或跳转
     */
    private void onAppIconClicked(View v) {
        // The ad comes from the view tag set by refreshView; clickedAd is updated even when the
        // lock check below returns early.
        clickedAd = (ADMediaBean) v.getTag();
        if (clickedAd == null) {
            return;
        }
        if (clickLocked) {
            return;
        }
        // Ads with a push ID record one click event. Others send an ad-click report when not
        // default, plus a per-channel event labelled with the media-age label and ad ID, or with a
        // fixed label and the app key for default ads; uninstall-type ads use their own event.
        if (!TextUtils.isEmpty(clickedAd.getPushId())) {
            UmengAnalysisManager.getInstance().recordEvent("9aa286b3c8174e299db3c6a739effe7b",
                    clickedAd.getPushId());
        } else {
            if (!BusinessAdUtil.isDefaultAd(clickedAd.getAdType())) {
                AppAdManager.get().sendAiolos4OidDataWithClick("4",
                        clickedAd.getOid());
            }
            if (BusinessMarketUtil.checkDownloadMarket()) {
                if ("default".equals(clickedAd.getAdType())) {
                    UmengAnalysisManager.getInstance().recordEvent(
                            "FE7F915E43C14DA25E7ACCE567BFAF71",
                            "默认图",
                            clickedAd.getAppKey()
                    );
                } else {
                    UmengAnalysisManager.getInstance().recordEvent(
                            "FE7F915E43C14DA25E7ACCE567BFAF71",
                            MagicViewUtil.getMediaAgeLabel(clickedAd.getMediaAge()),
                            clickedAd.getAdID()
                    );
                }
            } else {
                if ("default".equals(clickedAd.getAdType())) {
                    //默认
                    UmengAnalysisManager.getInstance().recordEvent(
                            "FC59E2F6B9E124734C06347ECA32F87E",
                            "默认图",
                            clickedAd.getAppKey()
                    );
                } else {
                    //卸载监测
                    if (TextUtils.equals("uninstall", clickedAd.getAdType())) {
                        UmengAnalysisManager.getInstance().recordEvent(
                                "9E7F27AA000DFCA27D886F652232293D",
                                "点击",
                                clickedAd.getAppKey()
                        );
                    } else {
                        UmengAnalysisManager.getInstance().recordEvent(
                                "FC59E2F6B9E124734C06347ECA32F87E",
                                MagicViewUtil.getMediaAgeLabel(clickedAd.getMediaAge()),
                                clickedAd.getAdID()
                        );
                    }

                }
            }
        }

        // seqId is the 1-based position of the tapped app key in adList, so the second icon gives
        // 2; it stays 1 if the key is not found.
        int seqId = 1;
        for (int i = 0; i < adList.size(); i++) {
            if (adList.get(i).getAppKey().equals(clickedAd.getAppKey())) {
                seqId = i + 1;
                break;
            }
        }

        // International builds send the app key with getAdSeqId and whether the ad is default or
        // online; other builds send seqId and a sequence event.
        if (ApkUtil.isInternationalApp()) {
            AiolosAnalysisManager.getInstance().recordEvent(
                    "R4C8FDA6E_2E90_D666_EF66_C9925FCC9FBE",
                    clickedAd.getAppKey(),
                    getAdSeqId(clickedAd)
            );
            if ("default".equals(clickedAd.getAdType())) {
                //默认
                AiolosAnalysisManager.getInstance().recordEvent(
                        "62294b17-1607-44ff-bc05-d7b57744d032",
                        clickedAd.getAppKey(),
                        "默认配置"
                );
            } else {
                AiolosAnalysisManager.getInstance().recordEvent(
                        "62294b17-1607-44ff-bc05-d7b57744d032",
                        clickedAd.getAppKey(),
                        "在线配置"
                );
            }
        } else {
            AiolosAnalysisManager.getInstance().recordEvent(
                    "4BA37E4D-74DD-C340-5F23-593A4AAE44CA",
                    seqId + "",
                    clickedAd.getAppKey()
            );

            /*
             * 轨迹图标点击序列自定义打点
             */
            AiolosUtil.Companion.sendSelfSequenceEvent(
                    "ZD89CA0C6_4A03_9AAC_C7F7_20B39D9A849B",
                    clickedAd.getAdType(),
                    clickedAd.getMediaType(),
                    clickedAd.sequenceNumber,
                    clickedAd.getAppKey()
            );
        }

        //duros统计
        if (ApkUtil.isDuerosApp()) {
            // When ApkUtil.isDuerosApp() is true, the click goes only to the bot ID handler and no
            // open, install or download follows.
            DuerosPao.clickAppWithDueros(clickedAd.getBotid());
        } else {
            // APP已存在 点击直接打开
            if (ApkUtil.isInstalled(clickedAd.getAppKey())) {
                // Installed apps open directly in types 3 and 4; other types post message 10 on
                // the MAGIC_VIEW bus for its listener to open the app. Both paths record an open
                // event and return.
                if (MagicViewUtil.getMagicViewType() == 4 || MagicViewUtil.getMagicViewType() == 3) {
                    ApkUtil.launchApp(clickedAd.getAppKey(), false);
                } else {//魔法车 通过抛消息打开
                    RxBus.get().post("MAGIC_VIEW",
                            new MagicViewMessageBean(10, clickedAd.getAppKey()));
                }

                Map<String, String> map = new HashMap<>();
                map.put(clickedAd.getAppKey(), "打开");
                if (!TextUtils.isEmpty(clickedAd.getPushId())) {
                    map.put("tcs", "自定义推荐_" + clickedAd.getPushId());
                }
                AiolosAnalysisManager.getInstance().startTrack("ZMT003", seqId + "", map);
                AiolosAnalysisManager.getInstance().recordEvent("6C617758-8F00-065C-335F-4EDB6994A581",
                        seqId + "", "打开");
                return;
            }
            // With no network, types 3 and 4 either show a toast and play a sound (language "zh")
            // or start the offline activity in a new task; with a network they go straight to
            // openRecommendApp.
            if (MagicViewUtil.getMagicViewType() == 3 || MagicViewUtil.getMagicViewType() == 4) {
                if (!NetUtil.isNetActive()) {
                    //判断手机语言
                    if ("zh".equals(LanguageUtil.getLanguage())) {
                        ToastUtil.showToastShort(App.get().getApplicationContext()
                                .getString(R.string.setting_net));
                        ThreadManager.run(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Runs on a worker thread: earlier sounds are stopped and
                                    // forgotten before the offline sound plays, and its ID is kept
                                    // for the next stop.
                                    for (int i = 0; i < soundIds.size(); i++) {
                                        MediaPlayerUtil.getInstance().stopSound(soundIds.get(i));
                                    }
                                    soundIds.clear();

                                    int id = MediaPlayerUtil.getInstance().playSound("sound/nowifi_we_re.mp3", false);
                                    soundIds.add(id);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Intent intent = new Intent(context, CommonUnNetworkActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    return;
                }
                openRecommendApp();
            } else {
                // 国内版/魔法车逻辑
                if (!NetUtil.isNetActive() && !ApkUtil.isDownloaded(clickedAd.getAppKey())) {
                    // 无网络 并且 本地无下载 不响应，显示吐司提醒
                    ToastUtil.showToastShort(App.get().getApplicationContext()
                            .getString(R.string.setting_net));
                    // Message 11 tells the MAGIC_VIEW listener that the tap was blocked for this
                    // app key.
                    RxBus.get().post("MAGIC_VIEW",
                            new MagicViewMessageBean(11,
                                    clickedAd.getAppKey()));
                    return;
                }
                // 已下载 则拉起安装
                if (ApkUtil.isDownloaded(clickedAd.getAppKey())) {
                    // For a downloaded package, the bus listener receives the whole ad as JSON in
                    // message 8, and an install event is recorded.
                    RxBus.get().post("MAGIC_VIEW",
                            new MagicViewMessageBean(8,
                                    new Gson().toJson(clickedAd)));
                    Map<String, String> map = new HashMap<>();
                    map.put(clickedAd.getAppKey(), "安装");
                    if (!TextUtils.isEmpty(clickedAd.getPushId())) {
                        map.put("tcs", "自定义推荐_" + clickedAd.getPushId());
                    }
                    AiolosAnalysisManager.getInstance().startTrack("ZMT003", seqId + "", map);
                    AiolosAnalysisManager.getInstance().recordEvent("6C617758-8F00-065C-335F-4EDB6994A581",
                            seqId + "", "安装");
                    return;
                }

                // The download record is looked up by the helper's key for this app; message 9 is
                // posted while its URL is still downloading.
                DownloadInfo downloadInfo = DownloadInfoManager.getInstance().getDownloadInfo(ApkDownloadHelper.getDownloadKey(clickedAd.getAppKey()));
                if (downloadInfo != null && DownloadManager.isDownloading(downloadInfo.getUrl())) {
                    // 下载中 提醒耐心等待
                    RxBus.get().post("MAGIC_VIEW",
                            new MagicViewMessageBean(9,
                                    clickedAd.getAppKey()));
                    return;
                } else {
                    // Off Wi-Fi, international and download-market builds go ahead; other builds
                    // show the verification prompt when the flow check asks for it, and otherwise
                    // go ahead.
                    if (!NetUtil.isWiFiActive()) {
                        //国际版或下载市场渠道 不走非wifi拦截
                        if (ApkUtil.isInternationalApp()||BusinessMarketUtil.checkDownloadMarket()) {
                            openRecommendApp();
                        } else {
                            if (WeMediaFlowVerifyLogic.INSTANCE.isShowFlowVerify()) {
                                //判断当前是否是流量置灰中
                                VerifyPao.showVerify(5, 8413, "左下角");
                            } else {
                                openRecommendApp();
                            }
                        }
                    } else {
                        openRecommendApp();
                    }
                }
            }
        }

    }

    /**
     * Public, and works on the last clickedAd; with none set it does nothing. The
     * store-or-download choice only changes the analytics and the message 7 post, since
     * MarketUtil.openRecommendApp is called in both cases.
     */
    public void openRecommendApp(){
        if (clickedAd == null) {
            return;
        }

        // Same 1-based position as in onAppIconClicked.
        int seqId = 1;
        for (int i = 0; i < adList.size(); i++) {
            if (adList.get(i).getAppKey().equals(clickedAd.getAppKey())) {
                seqId = i + 1;
                break;
            }
        }
        OpenAppBean bean = MagicViewBeanConverter.toOpenAppBean(clickedAd);
        boolean isOpenMarket = false;
        // Store when the build is a download-market channel or an international build, or when the
        // download manager is disabled; download otherwise.
        if (BusinessMarketUtil.checkDownloadMarket()) {
            isOpenMarket = true;
        } else {
            if (ApkUtil.isInternationalApp()) {
                isOpenMarket = true;
            } else if (!ApkUtil.downloadManagerIsEnabled()) {
                isOpenMarket = true;
            }
        }
        MarketUtil.openRecommendApp(bean);
        if (isOpenMarket) {
            //跳转渠道
            Map<String, String> map = new HashMap<>();
            map.put(clickedAd.getAppKey(), "跳转渠道");
            if (!TextUtils.isEmpty(clickedAd.getPushId())) {
                map.put("tcs", "自定义推荐_" + clickedAd.getPushId());
            }
            AiolosAnalytics.get().startTrack("ZMT003", seqId + "", map);
            AiolosAnalytics.get().recordEvent("6C617758-8F00-065C-335F-4EDB6994A581",
                    seqId + "", "跳转渠道");
        } else {
            //下载
            Map<String, String> map = new HashMap<>();
            map.put(clickedAd.getAppKey(), "下载");
            if (!TextUtils.isEmpty(clickedAd.getPushId())) {
                map.put("tcs", "自定义推荐_" + clickedAd.getPushId());
            }
            AiolosAnalytics.get().startTrack("ZMT003", seqId + "", map);
            AiolosAnalysisManager.getInstance().recordEvent("6C617758-8F00-065C-335F-4EDB6994A581",
                    seqId + "", "下载");
            // Message 7 is posted only when App.writeSDCard is set.
            if (App.writeSDCard) {
                RxBus.get().post("MAGIC_VIEW",
                        new MagicViewMessageBean(7,
                                clickedAd.getAppKey()));
            }
        }
    }

    private void loadBusIconImage(final ImageView imageView) {
        if (!NetUtil.isNetActive()) {
            BusIconManager.getInstance().setImageId("0");
            loadDefaultBusGif(imageView);
        }

        String path = BusIconManager.getInstance().getImagePath();
        if (TextUtils.isEmpty(path)) {
            BusIconManager.getInstance().setImageId("0");
            loadDefaultBusGif(imageView);
            return;
        }

        if (!BBFileUtil.checkFile(path)) {
            BusIconManager.getInstance().setImageId("0");
            loadDefaultBusGif(imageView);
            return;
        }

        BusIconManager.getInstance().setImageId("");

        // busAdTag is hidden until the image loads; onError does nothing, so a failed load leaves
        // it hidden.
        busIconLayout.findViewById(R.id.busAdTag).setVisibility(View.GONE);
        BBImageLoader.loadImage(imageView, "file://" + path, null,
                new ImageLoaderListener() {
                    @Override
                    public void onSuccess() {
                        busIconLayout.findViewById(R.id.busAdTag).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    private void onBusIconClicked() {
        // The tap event ID depends on whether the build is a download-market channel.
        if (BusinessMarketUtil.checkDownloadMarket()) {
            UmengAnalysisManager.getInstance()
                    .recordEvent("5F6B598083B675E2ACC80CE96D034A6C",
                            MagicViewUtil.getAnalyticsLabel());

        } else {
            UmengAnalysisManager.getInstance()
                    .recordEvent("29dac04dc1d045e3b9ef0d138a315225",
                            MagicViewUtil.getAnalyticsLabel());
        }

        // recordCurrentImage runs before the network check, so offline taps are included.
        BusIconManager.getInstance().recordCurrentImage();

        // Online taps open the web navigator and set webPending, which holds icon refreshes until
        // onResume.
        if (NetUtil.isNetActive()) {
            WebViewPao.openWebNavigator(1);
            String many = App.writeSDCard ? "有公共目录权限" : "无公共目录权限";
            UmengAnalysisManager.getInstance().recordEvent("4BD8C0FB192E15D0112CE43192E49B66",
                    many, "首页网页巴士车");
            webPending = true;
            webNavigatorOpened = true;
        } else {
            //判断手机语言
            if ("zh".equals(UIUtil.getLanguage())) {
                // Offline handling matches the app-icon path, except that the language comes from
                // UIUtil here.
                ToastUtil.showToastShort(App.get().getApplicationContext()
                        .getString(R.string.setting_net));
                ThreadManager.run(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (int i = 0; i < soundIds.size(); i++) {
                                MediaPlayerUtil.getInstance().stopSound(soundIds.get(i));
                            }
                            soundIds.clear();

                            int id = MediaPlayerUtil.getInstance().playSound("sound/nowifi_we_re.mp3", false);
                            soundIds.add(id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                Intent intent = new Intent(context, CommonUnNetworkActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Lists the asset folder containing assetAbsPath: "res/img/a.png" lists "res/img" once, and
     * later calls for that folder reuse the cached list. An empty path or one without a parent
     * gives a new empty list; a failed listing is cached as empty and not retried.
     */
    private List<String> listAssets(String assetAbsPath) {
        if (TextUtils.isEmpty(assetAbsPath)) {
            return new ArrayList<>();
        }
        File dir = new File(assetAbsPath);
        String parentPath = dir.getParent();
        if (TextUtils.isEmpty(parentPath)) {
            return new ArrayList<>();
        }
        if (assetListCache == null) {
            assetListCache = new HashMap<>();
        }
        List<String> list = assetListCache.get(parentPath);
        if (list == null) {
            try {
                list = Arrays.asList(App.get().getAssets().list(parentPath));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (list == null) {
                list = new ArrayList<>();
            }
            assetListCache.put(parentPath, list);
        }
        return list;
    }

    /**
     * Shows the ad stored in the view's tag: clears the old image, sends exposure analytics
     * parallel to the click path, loads the image by path type, then makes the view visible.
     */
    private void bindAdToView(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        ADMediaBean tagAd;
        try {
            // A tag that is not an ADMediaBean makes the cast throw; it is treated as no ad.
            tagAd = (ADMediaBean) imageView.getTag();
        } catch (Exception e) {
            e.printStackTrace();
            tagAd = null;
        }
        if (tagAd == null) {
            return;
        }

        // Clearing first keeps the previous ad's picture off the view while the new one loads, or
        // if the new ad has no path.
        imageView.setImageBitmap(null);
        if ("default".equals(tagAd.getAdType())) {
            // Default ads also record the network type and a device install flag, joined by "_".
            String networkStr = NetUtil.getNetString();
            String onlyOneJalnorenAppStr = DeviceInstallJalnorenInfoManager.get().isOnlyOneJalnorenAppStr();
            UmengAnalysisManager.getInstance().recordEvent(
                    "2FC9476BFA62A16B52704E7D581EFE96",
                    "左下角",
                    networkStr + "_" + onlyOneJalnorenAppStr
            );
        }
        //魔法车走Umeng
        if (!TextUtils.isEmpty(tagAd.getPushId())) {
            UmengAnalysisManager.getInstance().recordEvent("2fc7a3dadef04b5b8cf1c0a304958401",
                    tagAd.getPushId());
        } else {
            if (!BusinessAdUtil.isDefaultAd(tagAd.getAdType())) {
                AppAdManager.get().sendAiolos4OidDataWithExposure("4",
                        tagAd.getOid());
            }
            if (BusinessMarketUtil.checkDownloadMarket()) {
                if ("default".equals(tagAd.getAdType())) {
                    UmengAnalysisManager.getInstance().recordEvent(
                            "86CC48DC7E10C39C01A5630FD417A9D5",
                            "默认图",
                            tagAd.getAppKey()
                    );
                } else {
                    UmengAnalysisManager.getInstance().recordEvent(
                            "86CC48DC7E10C39C01A5630FD417A9D5",
                            MagicViewUtil.getMediaAgeLabel(tagAd.getMediaAge()),
                            tagAd.getAdID()
                    );
                }
            } else {
                if ("default".equals(tagAd.getAdType())) {
                    //默认
                    UmengAnalysisManager.getInstance().recordEvent(
                            "17F77EC9B8EDFFAD3BE7D799720434F8",
                            "默认图",
                            tagAd.getAppKey()
                    );
                } else {
                    //卸载监测
                    if (TextUtils.equals("uninstall",tagAd.getAdType())){
                        //卸载监测逻辑
                        UmengAnalysisManager.getInstance().recordEvent(
                                "9E7F27AA000DFCA27D886F652232293D",
                                "曝光",
                                tagAd.getAppKey()
                        );
                    } else {
                        UmengAnalysisManager.getInstance().recordEvent(
                                "17F77EC9B8EDFFAD3BE7D799720434F8",
                                MagicViewUtil.getMediaAgeLabel(tagAd.getMediaAge()),
                                tagAd.getAdID()
                        );
                    }
                }
            }
        }

        // i + 1 is the same 1-based sequence number used for clicks.
        for (int i = 0; i < adList.size(); i++) {
            if (adList.get(i).getAppKey().equals(tagAd.getAppKey())) {

                if (ApkUtil.isInternationalApp()) {
                    if ("default".equals(tagAd.getAdType())) {
                        AiolosAnalysisManager.getInstance().recordEvent(
                                "2fbc6771-c747-49bd-a570-df77e84b14ed",
                                tagAd.getAppKey(),
                                "默认配置"
                        );
                    } else {
                        AiolosAnalysisManager.getInstance().recordEvent(
                                "2fbc6771-c747-49bd-a570-df77e84b14ed",
                                tagAd.getAppKey(),
                                "在线配置"
                        );
                    }
                } else {
                    AiolosAnalysisManager.getInstance().recordEvent(
                            "DFA9AAAE-6D9A-1157-24AD-D640242BA023",
                            i + 1 + "",
                            tagAd.getAppKey()
                    );

                    /*
                     * 轨迹图标曝光序列自定义打点
                     */
                    AiolosUtil.Companion.sendSelfSequenceEvent(
                            "FCBCF842A_F324_D202_CD03_37AEB6089F5A",
                            tagAd.getAdType(),
                            tagAd.getMediaType(),
                            tagAd.sequenceNumber,
                            tagAd.getAppKey()
                    );
                }

                break;
            }
        }

        if (!TextUtils.isEmpty(tagAd.getLocalImagePath())) {
            // Paths starting with "res/img/" are read from assets, .gif paths go to Glide, and
            // anything else is decoded from a file path.
            if (tagAd.getLocalImagePath().startsWith("res/img/")) {
                imageView.setImageBitmap(BitmapUtil.getBitmapFromAssets(tagAd.getLocalImagePath()));
            } else if (tagAd.getLocalImagePath().endsWith(".gif")) {
                //gif类型处理
                ADMediaBean temp = (ADMediaBean) imageView.getTag();
                imageView.setTag(null);
                RequestOptions requestOptions = new RequestOptions();
                Glide.with(App.get()).asGif().load(tagAd.getLocalImagePath())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .apply(requestOptions)
                        .into(imageView);
                imageView.setTag(temp);

            } else {
                imageView.setImageBitmap(BitmapUtil.getBitmapFromPath(tagAd.getLocalImagePath()));
            }
        }
        imageView.setVisibility(View.VISIBLE);
    }

    /**
     * Only international builds show corner tags. The view is hidden first, then tag "1" or "2"
     * selects one of two drawables; any other value, or a null ad, leaves it hidden.
     */
    private void setAdTagImage(ImageView imageView, ADMediaBean mediaBean) {
        if (!ApkUtil.isInternationalApp()) {
            return;
        }

        if (imageView == null) {
            return;
        }

        imageView.setVisibility(View.GONE);
        if (mediaBean == null) {
            return;
        }

        if (TextUtils.equals("1", mediaBean.getTag())) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_google_logo_new);
        } else if (TextUtils.equals("2", mediaBean.getTag())) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_google_logo_hot);
        }
    }

    /**
     * 加载默认汽车GIF图片
     */
    private void loadDefaultBusGif(final ImageView imageView) {
        // Loads the bundled bus animation as a GIF and reveals busAdTag on success; errors leave
        // it unchanged.
        ImageLoadConfig config = new ImageLoadConfig.Builder()
                .setAsGif(true)
                .build();
        BBImageLoader.loadRes(imageView, R.drawable.ic_bus_icon_gif, config,
                new ImageLoaderListener() {
                    @Override
                    public void onSuccess() {
                        busIconLayout.findViewById(R.id.busAdTag).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError() {
                    }
                });

    }

    /**
     * Animates the view's rotation property from start to end degrees over 100 ms at constant
     * speed.
     */
    private ObjectAnimator createRotationAnimator(View view, int start, int end) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", start, end);
        animator.setDuration(100);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    // 旋转摇摆动画
    private List<Animation> createRotateAnimations(int offset) {
        // Six rotations chained by offset: 75 ms to 15°, then 150 ms each to −30°, 30°, −30° and
        // 30°, then 75 ms to −15°, 750 ms in all after offset. Each starts from 0 and keeps its
        // end angle through fillAfter; the angles add to 0.
        List<Animation> animations = new ArrayList<>();

        RotateAnimation rotateAnimation1 = new RotateAnimation(0, 15,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation1.setDuration(75);
        rotateAnimation1.setFillAfter(true);
        rotateAnimation1.setStartOffset(offset);
        offset += rotateAnimation1.getDuration();

        RotateAnimation rotateAnimation2 = new RotateAnimation(0, -30,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation2.setDuration(150);
        rotateAnimation2.setFillAfter(true);
        rotateAnimation2.setStartOffset(offset);
        offset += rotateAnimation2.getDuration();

        RotateAnimation rotateAnimation3 = new RotateAnimation(0, 30,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation3.setDuration(150);
        rotateAnimation3.setFillAfter(true);
        rotateAnimation3.setStartOffset(offset);
        offset += rotateAnimation3.getDuration();

        RotateAnimation rotateAnimation4 = new RotateAnimation(0, -30,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation4.setDuration(150);
        rotateAnimation4.setFillAfter(true);
        rotateAnimation4.setStartOffset(offset);
        offset += rotateAnimation4.getDuration();

        RotateAnimation rotateAnimation5 = new RotateAnimation(0, 30,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation5.setDuration(150);
        rotateAnimation5.setFillAfter(true);
        rotateAnimation5.setStartOffset(offset);
        offset += rotateAnimation5.getDuration();

        RotateAnimation rotateAnimation6 = new RotateAnimation(0, -15,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation6.setDuration(75);
        rotateAnimation6.setFillAfter(true);
        rotateAnimation6.setStartOffset(offset);

        animations.add(rotateAnimation1);
        animations.add(rotateAnimation2);
        animations.add(rotateAnimation3);
        animations.add(rotateAnimation4);
        animations.add(rotateAnimation5);
        animations.add(rotateAnimation6);

        return animations;
    }

    // 缩放动画
    private List<Animation> createScaleAnimations(int offset) {
        // Four scales anchored at the bottom centre, chained by offset: 0.7 over 150 ms, 1.69 over
        // 242 ms, 0.75 over 150 ms and 1.13 over 58 ms, 600 ms in all. Inside one AnimationSet
        // with fillAfter the factors multiply, ending near 1.003 (0.7 × 1.69 × 0.75 × 1.13).
        List<Animation> animations = new ArrayList<>();

        ScaleAnimation sa1 = new ScaleAnimation(1, 0.7f, 1, 0.7f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        sa1.setDuration(150);
        sa1.setFillAfter(true);
        sa1.setStartOffset(offset);
        offset += sa1.getDuration();

        // 第二段放大动画
        ScaleAnimation sa2 = new ScaleAnimation(1, 1.69f, 1, 1.69f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        sa2.setDuration(242);
        sa2.setFillAfter(true);
        sa2.setStartOffset(offset);
        offset += sa2.getDuration();

        // 第三段缩小动画
        ScaleAnimation sa3 = new ScaleAnimation(1, 0.75f, 1, 0.75f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        sa3.setDuration(150);
        sa3.setFillAfter(true);
        sa3.setStartOffset(offset);
        offset += sa3.getDuration();

        // 第四段放大动画
        ScaleAnimation sa4 = new ScaleAnimation(1, 1.13f, 1, 1.13f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        sa4.setDuration(58);
        sa4.setFillAfter(true);
        sa4.setStartOffset(offset);

        // 存储各个动画
        animations.add(sa1);
        animations.add(sa2);
        animations.add(sa3);
        animations.add(sa4);

        return animations;
    }

    /**
     * GIF icons skip this. The bounce runs three times, starting at 0, 1500 and 3000 ms, so the
     * whole set ends at 3600 ms.
     */
    public void playBusIconAnimation() {
        if (BusIconManager.getInstance().isGifIcon()) {
            return;
        }
        busIcon.clearAnimation();
        AnimationSet as = new AnimationSet(true);
        for (Animation mAnimation : createScaleAnimations(0)) {
            as.addAnimation(mAnimation);
        }
        for (Animation mAnimation : createScaleAnimations(1500)) {
            as.addAnimation(mAnimation);
        }
        for (Animation mAnimation : createScaleAnimations(3000)) {
            as.addAnimation(mAnimation);
        }

        if (busIcon != null) {
            busIcon.startAnimation(as);
        }
    }
}
