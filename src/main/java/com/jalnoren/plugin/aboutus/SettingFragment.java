/*
 * Settings screen whose layoutRevocation control records an analytics event and opens the privacy
 * options form through UmpPao, with a guard against repeated taps.
 */
package com.jalnoren.plugin.aboutus;

import android.view.LayoutInflater;
import android.view.View;

import com.jalnoren.plugin.aboutus.databinding.PcSettingMainFragmentBinding;
import com.jalnoren.plugins.pao.UmpPao;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter;
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment;

import jonathanfinerty.once.Once;

public class SettingFragment extends BaseFragment<BasePresenter<Object>> {

    private static final String TAG = "SettingFragment";

    private PcSettingMainFragmentBinding binding;

    private void initViews() {
        binding.layoutRevocation.setOnClickListener(v -> {
            // 500毫秒内防止重复点击
            if (Once.beenDone(500L, TAG)) {
                return;
            }
            // The time is stamped only after the check passes, so the window starts from the last
            // accepted tap.
            Once.markDone(TAG);
            AnalysisManager.recordEvent("E66B9E914_E559_3AE3_F0EF_5C20231025A5");
            UmpPao.showPrivacyOptionsForm();
        });
        // Recorded each time the view is created, since initViews runs from onCreateView.
        AnalysisManager.recordEvent("E66B9E914_E559_3AE3_F0EF_5C20231025A4");
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        // The binding is replaced each time the view is recreated, and initViews depends on it
        // being set first.
        binding = PcSettingMainFragmentBinding.inflate(inflater);
        initViews();
        return binding.getRoot();
    }

}
