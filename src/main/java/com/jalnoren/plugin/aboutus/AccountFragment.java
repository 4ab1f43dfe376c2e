/*
 * Account page of the parent center that shows either the active subscription or an offer to
 * subscribe, and routes taps to the subscribe flow or the store's subscription management page.
 * onCreateView inflates the binding and wires the clicks; onResume, which runs after it, rebuilds
 * the visible state from PurchaseManager and AgreementLauncher on every return to the page. Two
 * flags make each exposure event fire once per switch into a state, not on every resume. onClick
 * records click events under the same event ids.
 */
package com.jalnoren.plugin.aboutus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.jalnoren.bean.OwnPurchaseBean;
import com.jalnoren.bean.SubscribeEventType;
import com.jalnoren.managers.PurchaseManager;
import com.jalnoren.plugin.aboutus.databinding.PcAccountMainFragmentBinding;
import com.jalnoren.plugins.pao.AgreementLauncher;
import com.jalnoren.plugins.pao.SubscribeManager2;
import com.jalnoren.utils.AdLifecycleHelper;
import com.jalnoren.utils.ClickUtils2;
import com.jalnoren.utils.CommonUtils;
import com.ralbetec.jalnoren.base.AppInfoHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter;
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment;
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean;
import com.ralbetec.jalnoren.utils.LanguageUtil;

import java.util.List;

public class AccountFragment extends BaseFragment<BasePresenter<Object>> implements View.OnClickListener {

    /**
     * True once the subscribed-state exposure has been reported; cleared when the page is next
     * shown unsubscribed, so a later return to subscribed reports again.
     */
    private boolean subscribeExposed = false;
    /**
     * Same for the not-subscribed state; onResume resets each of the two flags when it sets the
     * other.
     */
    private boolean inactiveExposed = false;
    private PcAccountMainFragmentBinding binding;

    /**
     * 初始化视图
     */
    private void initViews() {
        binding.subscribeButton.setOnClickListener(this);
        binding.subscribeEntry.setOnClickListener(this);
        binding.subscriptionInfoLayout.setOnClickListener(this);
        binding.manageSubscriptionButton.setOnClickListener(this);
        //判断是不是中文，如果是的话，把linearLayout的方向改为水平
        if (LanguageUtil.getLanguage().startsWith("zh")) {
            binding.accountLayout.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            binding.accountLayout.setOrientation(LinearLayout.VERTICAL);
        }
    }

    /**
     * <p>打开订阅管理页面</p>
     *
     * @param context {@link Activity}
     * @param sku     订阅的商品ID，若没有则直接进入订阅管理页面
     */
    public void openSubscriptionPage(Activity context, String sku) {
        Uri uri;
        // With no sku, as onClick passes, the general subscriptions page opens; with one, the link
        // is narrowed to that sku in this app's package.
        if (TextUtils.isEmpty(sku)) {
            uri = Uri.parse("https://play.google.com/store/account/subscriptions");
        } else {
            uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku +
                    "&package=" + AppInfoHelper.getAppPackageName());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Launches the store view in its own task rather than on top of this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Debounces repeated taps; the activity check after it skips clicks that arrive once the
        // fragment is detached.
        if (ClickUtils2.isFastClick()) {
            return;
        }
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The button and the entry share one source route and one event id, so analytics cannot
        // tell them apart.
        if (view == binding.subscribeButton || view == binding.subscribeEntry) {
            SubscribeManager2.INSTANCE.subscribe(activity, new SubscribeSourceRouteBean("家长中心", "家长中心-立即开通"), false);
            AnalysisManager.aiolos().recordEvent("Q1F7ADC3B_DB45_24BF_FD2A_3E30BE78EACA", SubscribeEventType.CLICK.getDes());
        } else if (view == binding.subscriptionInfoLayout) {
            SubscribeManager2.INSTANCE.subscribe(activity, new SubscribeSourceRouteBean("家长中心", "家长中心-订阅套餐信息"), false);
            AnalysisManager.aiolos().recordEvent("K8175DBEA_18B4_13FD_EB22_E79AAAE092E6", SubscribeEventType.CLICK.getDes());
        } else if (view == binding.manageSubscriptionButton) {
            // 跳转到商品的操作页
            openSubscriptionPage(activity, null);
            AnalysisManager.aiolos().recordEvent("REAC889FF_B204_1F15_B127_D1C3C409EC1C", SubscribeEventType.CLICK.getDes());
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater) {
        // The binding must exist before initViews and before onResume reads it.
        binding = PcAccountMainFragmentBinding.inflate(inflater);
        AnalysisManager.aiolos().recordEvent("L54CF8649_BD3C_031D_99E3_CCC27978B128", SubscribeEventType.EXPOSURE.getDes());
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AdLifecycleHelper.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
        List<OwnPurchaseBean> list = PurchaseManager.INSTANCE.getOwnPurchases();
        // 判断是否订阅
        if (AgreementLauncher.INSTANCE.isSubscribed() && list != null && !list.isEmpty()) {
            binding.subscriptionInfoLayout.setVisibility(View.VISIBLE);
            binding.subscriptionNameText.setText(list.get(0).getName() + CommonUtils.getResString(R.string.pc_overseas_account_subs_active));
            binding.manageSubscriptionButton.setVisibility(View.VISIBLE);
            binding.notSubscribedLayout.setVisibility(View.GONE);
            // Exposure for the subscription info and the manage button is reported once, then
            // suppressed until the page has shown the unsubscribed state.
            if (!subscribeExposed) {
                SubscribeManager2.INSTANCE.reportExposure(new SubscribeSourceRouteBean("家长中心", "家长中心-订阅套餐信息"));
                AnalysisManager.aiolos().recordEvent("K8175DBEA_18B4_13FD_EB22_E79AAAE092E6", SubscribeEventType.EXPOSURE.getDes());
                AnalysisManager.aiolos().recordEvent("REAC889FF_B204_1F15_B127_D1C3C409EC1C", SubscribeEventType.EXPOSURE.getDes());
                subscribeExposed = true;
            }
            inactiveExposed = false;
        } else {
            binding.notSubscribedLayout.setVisibility(View.VISIBLE);
            binding.subscriptionInfoLayout.setVisibility(View.GONE);
            binding.manageSubscriptionButton.setVisibility(View.GONE);
            if (!inactiveExposed) {
                SubscribeManager2.INSTANCE.reportExposure(new SubscribeSourceRouteBean("家长中心", "家长中心-立即开通"));
                AnalysisManager.aiolos().recordEvent("Q1F7ADC3B_DB45_24BF_FD2A_3E30BE78EACA", SubscribeEventType.EXPOSURE.getDes());
                inactiveExposed = true;
            }
            subscribeExposed = false;
        }
    }
}
