/*
 * Acts as a single shared entry point for three dialogs, each identified by a type number: 1 for
 * update, 2 for gray release and 3 for rating. Each show method first asks its lazily created
 * helper whether the server config allows the dialog. It then lets the current activity veto it
 * through public @Subscribe methods, whose results are cached per activity class, and finally
 * calls the listener's showDialog. buttonClick routes a dialog's button action back to the
 * listener and updates the matching "no remind" preference. Update button actions first fetch
 * download details asynchronously.
 */
package com.ralbetec.android.config.library.helper;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;

import com.ralbetec.android.base.util.L;
import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.android.config.library.annotation.Subscribe;
import com.ralbetec.android.config.library.bean.ServerButtonBean;
import com.ralbetec.android.config.library.bean.SubscribeMethod;
import com.ralbetec.android.config.library.interfaces.IDialogClickListener;
import com.ralbetec.android.config.library.interfaces.IShowDialogListener;
import com.ralbetec.android.config.library.mvp.model.SoftUpdateModel;
import com.ralbetec.android.util.GsonUtils;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DialogFactory {

    private static final String TAG = "DialogFactory";

    private UpdateDialogHelper mUpdateDialogHelper;
    private GrayReleaseDialogHelper mGrayReleaseDialogHelper;
    private CommentDialogHelper mCommentDialogHelper;
    private Map<String, List<SubscribeMethod>> mAnnotationMethods = new ArrayMap<>();

    private DialogFactory() {
    }

    public static DialogFactory getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        /**
         * The holder class is only initialised on the first getInstance call, so the one instance
         * is built lazily, and JVM class initialisation makes that build thread-safe.
         */
        public static final DialogFactory instance = new DialogFactory();
    }

    /**
     * 软更弹窗
     */
    public void showUpdateDialog(FragmentActivity activity, IShowDialogListener listener) {
        if (activity == null) {
            return;
        }
        if (!isCanShowUpdateDialog()) {
            L.i(TAG, " [showUpdateDialog] update dialog has intercepted ");
            return;
        }
        getAnnotation(activity);

        // Type 1 is matched against the annotation type declared on the activity's @Subscribe
        // methods.
        boolean isInterceptType = getInterceptValue(activity.getClass().getName(), 1);
        if (isInterceptType) {
            L.i(TAG, " [showUpdateDialog] update dialog intercept by user ");
            return;
        }
        L.i(TAG, " [showUpdateDialog] update dialog show");
        // The update dialog updates no counter here. Its repeat control comes from the "NoRemind"
        // button handled in handleAction.
        if (listener != null) {
            listener.showDialog(1);
        }
    }

    /**
     * 判断软更新弹窗是否显示
     */
    public boolean isCanShowUpdateDialog() {
        if (mUpdateDialogHelper == null) {
            mUpdateDialogHelper = new UpdateDialogHelper();
        }
        return mUpdateDialogHelper.isCanShowUpdateDialog();
    }

    /**
     * 灰度发布提示弹窗
     */
    public void showGrayReleaseDialog(FragmentActivity activity, IShowDialogListener listener) {
        if (activity == null) {
            return;
        }

        if (mGrayReleaseDialogHelper == null) {
            // The gray helper receives the current update helper, which may still be null. In that
            // case the gray helper builds its own.
            mGrayReleaseDialogHelper = new GrayReleaseDialogHelper(mUpdateDialogHelper);
        }
        if (!isCanShowGrayReleaseDialog()) {
            L.i(TAG, " [showGrayDialog] gray dialog has intercepted ");
            return;
        }
        getAnnotation(activity);

        boolean isInterceptType = getInterceptValue(activity.getClass().getName(), 2);
        if (isInterceptType) {
            L.i(TAG, " [showGrayDialog] gray dialog intercept by user ");
            return;
        }
        L.i(TAG, " [showGrayDialog] gray dialog show");
        // The showing is counted only when a listener exists to display the dialog.
        if (listener != null) {
            listener.showDialog(2);
            // 灰度发布次数+1
            mGrayReleaseDialogHelper.releaseRemindTimesAdd();
        }
    }

    /**
     * 判断灰度发布弹窗是否显示
     */
    public boolean isCanShowGrayReleaseDialog() {
        if (mGrayReleaseDialogHelper == null) {
            mGrayReleaseDialogHelper = new GrayReleaseDialogHelper(mUpdateDialogHelper);
        }
        return mGrayReleaseDialogHelper.isCanShowGrayReleaseDialog();
    }

    /**
     * 评分弹窗
     *
     * @param index 弹出显示索引
     */
    public void showCommentDialog(FragmentActivity activity, String index, IShowDialogListener listener) {
        showCommentDialog(activity, index, listener, false, false);
    }

    /**
     * 评分弹窗
     *
     * @param index 弹出显示索引
     */
    public void showCommentDialog(FragmentActivity activity, String index, IShowDialogListener listener, boolean isThirdAlert) {
        showCommentDialog(activity, index, listener, isThirdAlert, false);
    }

    /**
     * 评分弹窗
     *
     * @param index 弹出显示索引
     */
    public void showCommentDialog(FragmentActivity activity, String index, IShowDialogListener listener, boolean isThirdAlert, boolean isCommentDialogThisLoc) {
        if (activity == null) {
            return;
        }
        // This call also builds mCommentDialogHelper, so it is non-null when the counter is
        // updated further down.
        if (!isCanShowCommentDialog(index)) {
            return;
        }
        getAnnotation(activity);

        boolean isInterceptType = getInterceptValue(activity.getClass().getName(), 3);
        if (isInterceptType) {
            L.i(TAG, " [showCommentDialog] comment dialog intercept by user ");
            return;
        }
        L.i(TAG, " [showCommentDialog] comment dialog show");
        // The counter is increased before the session flag is cleared, and only when a listener
        // displays the dialog.
        if (listener != null) {
            listener.showDialog(3);
            // 评分弹窗次数+1
            mCommentDialogHelper.commentRemindTimesAdd();
            // 不再本次弹出
            mCommentDialogHelper.noShowThisTime();
        }
    }

    /**
     * 判断评分弹窗是否显示
     *
     * @param index 弹出显示索引
     */
    public boolean isCanShowCommentDialog(String index) {
        if (mCommentDialogHelper == null) {
            mCommentDialogHelper = new CommentDialogHelper();
        }
        return mCommentDialogHelper.isCanShowCommentDialog(index);
    }

    /**
     * 重置评分弹窗
     */
    public void reSetCommentDialogShow() {
        if (mCommentDialogHelper == null) {
            mCommentDialogHelper = new CommentDialogHelper();
        }
        mCommentDialogHelper.reSetCommentDialogShow();
    }

    /***********************************************************  弹窗点击事件，三种通用并加以区分  ***********************************************************/

    public void buttonClick(int configType, ServerButtonBean bean, IDialogClickListener clickListener) {
        // Any button click from the three dialogs arrives here. configType uses the same numbers
        // 1, 2 and 3 as showDialog.
        if (bean == null) {
            return;
        }
        // 额外回调
        if (isTransportAction(bean, clickListener)) {
            // Non-update actions reach the listener at once, with an empty fourth argument. Update
            // actions are sent from getUpdateInfo after the fetch finishes.
            clickListener.onAction(bean.getActionCode(), bean.getArg1(), bean.getArg2(),"");
        }
        // 回调之后再处理内部事件
        handleAction(configType, bean.getActionCode(), bean.getArg1(), bean.getArg2(), clickListener);
    }

    /**
     * Returns true only when a listener exists and the action is neither "SoftUpdate" nor
     * "MandatoryUpdate".
     */
    private boolean isTransportAction(ServerButtonBean bean, IDialogClickListener clickListener) {
        return clickListener != null
                && !bean.getActionCode().equals("SoftUpdate")
                && !bean.getActionCode().equals("MandatoryUpdate");
    }

    /**
     * Stores the lasting effect of a button. For types 1 and 2, "NoRemind" writes the flag that
     * UpdateDialogHelper or GrayReleaseDialogHelper reads. For type 3, both "NoRemind" and
     * "TargetComment" set marketCommentIsRemind to false, which CommentDialogHelper honours until
     * the app version changes. Any other code has no effect here.
     */
    private void handleAction(int configType, String code, String arg1, String arg2, IDialogClickListener clickListener) {
        switch (configType) {
            case 1:
                switch (code) {
                    case "NoRemind":
                        // 不再提醒
                        SpUtil.getInstance("appGlobalConfig").set("SoftUpdateIsRemind", false);
                        break;
                    case "SoftUpdate":
                    case "MandatoryUpdate":
                        // 软更、强更
                        getUpdateInfo(code, arg1, arg2, clickListener);
                        break;
                }
                break;
            case 2:
                switch (code) {
                    case "NoRemind":
                        // 不再提醒
                        SpUtil.getInstance("appGlobalConfig").set("grayReleaseIsRemind", false);
                        break;
                    case "SoftUpdate":
                    case "MandatoryUpdate":
                        // 软更、强更
                        getUpdateInfo(code, arg1, arg2, clickListener);
                        break;
                }
                break;
            case 3:
                switch (code) {
                    case "NoRemind":
                    case "TargetComment":
                        // 改为不再弹出
                        SpUtil.getInstance("appGlobalConfig").set("marketCommentIsRemind", false);
                        break;
                }
                break;
        }
    }

    /**
     * arg1 is passed to SoftUpdateModel.getSoftUpdate. When it is empty, nothing is fetched and
     * the listener gets no callback at all.
     */
    private void getUpdateInfo(String actionCode, String arg1,String arg2, IDialogClickListener clickListener) {
        if (TextUtils.isEmpty(arg1)) {
            return;
        }
        SoftUpdateModel softUpdateModel = new SoftUpdateModel();
        softUpdateModel.getSoftUpdate(arg1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    L.i("Config", " soft onSuccess = " + GsonUtils.toJson(response));
                    if (clickListener == null) return;
                    // 软件更新
                    if (response.getData() != null) {
                        // On success, the download URL and channel code from the response replace
                        // arg1 and the empty fourth argument. arg2 is passed through unchanged.
                        clickListener.onAction(actionCode, response.getData().getDownLoUrl(),arg2,response.getData().getChannelCode());
                    } else {
                        clickListener.onAction(actionCode, "","","");
                    }
                }, throwable -> {
                    L.i("Config", " soft onFailure = " + throwable.getMessage());
                    if (clickListener == null) return;
                    clickListener.onAction(actionCode, "","","");
                });
    }

    /***********************************************************  注解处理  ***********************************************************/
    private void getAnnotation(FragmentActivity target) {
        // 注解的key标识
        String key = target.getClass().getName();
        // Once a class has been scanned, later dialogs reuse the stored veto values, and the
        // activity's methods are not called again.
        if (mAnnotationMethods.get(key) != null) {
            return;
        }

        List<SubscribeMethod> list = new ArrayList<>();
        // 找到传进来的Activity中所有的public方法
        Method[] methods = target.getClass().getMethods();
        for (Method method : methods) {
            // 找到被Annotation注解的
            Subscribe annotation = method.getAnnotation(Subscribe.class);
            if (annotation != null) {
                // 检查返回值类型，如果不是boolean，直接返回
                String methodString = method.getGenericReturnType().toString();
                if (!methodString.equals("boolean")) {
                    L.i(TAG, " [getAnnotation] method return type must boolean ");
                    // This returns from the whole scan, not just this method, so nothing is cached
                    // for the class. getInterceptValue then reports no veto, and the next dialog
                    // scans the class again.
                    return;
                }
                SubscribeMethod subscribeMethod = new SubscribeMethod();
                int type = annotation.type();

                boolean isIncept = false;
                try {
                    method.setAccessible(true);
                    // The method is invoked with no arguments. If invocation throws, the exception
                    // is printed and isIncept stays false, so the dialog is not vetoed.
                    Object object = method.invoke(target);
                    isIncept = (boolean) object;
                    L.i(TAG, " [getAnnotation] return type = " + type + " return value = " + isIncept);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                subscribeMethod.setType(type);
                subscribeMethod.setIntercept(isIncept);

                list.add(subscribeMethod);
            }
        }

        mAnnotationMethods.put(key, list);
    }

    /**
     * Looks up the list for the activity and returns the veto of the first entry with a matching
     * type. Without such an entry the result is false, meaning the dialog is allowed.
     */
    private boolean getInterceptValue(String activityName, int dialogType) {
        for (Map.Entry<String, List<SubscribeMethod>> next : mAnnotationMethods.entrySet()) {
            if (next.getKey().equals(activityName)) {
                List<SubscribeMethod> listMethod = next.getValue();
                for (SubscribeMethod subscribeMethod : listMethod) {
                    if (subscribeMethod.getType() == dialogType) {
                        return subscribeMethod.isIntercept();
                    }
                }
            }
        }
        return false;
    }

    /**
     * Clears the cache for every activity, not only the one being destroyed. Each class is scanned
     * again, and its methods called again, on its next dialog.
     */
    public void onDestroy() {
        if (mAnnotationMethods.size() != 0) {
            mAnnotationMethods.clear();
        }
    }
}
