/*
 * Shows the about-us screen, which has email and Instagram contacts and links to the privacy
 * policy and the user agreement. onCreateView inflates the binding and calls initView, which logs
 * the page show, underlines the two links, adjusts the layout on tablets, attaches click listeners
 * and schedules the banner dialog after 200 ms. Each click is guarded against rapid repeats,
 * logged, and then routed to the mail chooser, the browser or AgreementHelper. The banner dialog
 * appears at most once a day, and onResume closes it after the user has tapped it and come back.
 */
package com.ralbetec.jalnoren.pc.fragment.aboutus.widget;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.ralbetec.jalnoren.pc.core.helper.CommonHelper;
import com.ralbetec.jalnoren.pc.core.presenter.BasePresenter;
import com.ralbetec.jalnoren.pc.core.widget.BaseFragment;
import com.ralbetec.jalnoren.pc.fragment.aboutus.AboutUsUnit;
import com.ralbetec.jalnoren.pc.fragment.aboutus.bean.ParentBannerBean;
import com.ralbetec.jalnoren.pc.fragment.aboutus.databinding.PcFragmentAboutUsBinding;
import com.ralbetec.jalnoren.pc.fragment.aboutus.helper.AboutUsAnalysisHelper;
import com.ralbetec.jalnoren.pc.fragment.aboutus.helper.AgreementHelper;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import jonathanfinerty.once.Amount;
import jonathanfinerty.once.Once;

public class AboutUsFragment extends BaseFragment<BasePresenter<?>> implements View.OnClickListener {
    /**
     * 每日一次的弹框 Tag
     */
    public static final String TAG_BANNER_DIALOG = "TAG_BANNER_DIALOG";
    private PcFragmentAboutUsBinding binding;
    /**
     * Instagram 跳转地址
     */
    private static final String URL_INS = "https://www.instagram.com/example_account/";
    /**
     * Email 邮件地址
     */
    private static final String URL_MAIL = "mailto:contact@mail.example";
    /**
     * 家长中心 Banner 对话框
     */
    private ParentCenterBannerDialog dialog;

    public AboutUsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater) {
        binding = PcFragmentAboutUsBinding.inflate(inflater);
        initView();
        return binding.getRoot();
    }

    private void initView() {
        // This goes through the singleton, so only the first screen built in the process logs the
        // page show.
        AboutUsAnalysisHelper.get().recordShowHomePage();
        // setFlags replaces all paint flags, so underline is added to the existing flags to keep
        // antialiasing and the others.
        binding.tvPrivacy.getPaint().setFlags(binding.tvPrivacy.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The existing paint flags are kept and the underline flag is ORed in.
        binding.tvService.getPaint().setFlags(binding.tvService.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        //pad适配
        if (CommonHelper.INSTANCE.isTablet()) {
            // On tablets the content is centered and the logo's margins are set to zero. The
            // params are edited in place before the view is laid out, so the new margins are read
            // at the first layout pass.
            binding.rlContent.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    binding.ivLogo.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
        }

        binding.llEmail.setOnClickListener(this);
        binding.llIns.setOnClickListener(this);
        binding.tvPrivacy.setOnClickListener(this);
        binding.tvService.setOnClickListener(this);

        //延迟200ms显示 Banner 弹框
        HandlerUtil.postTaskDelay(this::showBannerDialog, 200);
    }

    @Override
    public void onClick(View v) {
        // A tap that comes too soon after the previous one is dropped, before it is logged or
        // acted on.
        if (CommonHelper.INSTANCE.isFastClick()) {
            return;
        }
        if (v == binding.llEmail) {
            //Email
            AboutUsAnalysisHelper.itemClick("Email");
            openMail();
        } else if (v == binding.llIns) {
            //Instagram
            AboutUsAnalysisHelper.itemClick("Instagram");
            CommonHelper.INSTANCE.openBrowser(URL_INS);
        } else if (v == binding.tvPrivacy) {
            //隐私政策
            AboutUsAnalysisHelper.itemClick("隐私政策");
            AgreementHelper.openPrivacyPolicy(getActivity());
        } else if (v == binding.tvService) {
            //使用协议
            AboutUsAnalysisHelper.itemClick("使用协议");
            AgreementHelper.openUserAgreement(getActivity());
        }
    }

    /**
     * 用邮件发送
     */
    private void openMail() {
        try {

            // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mailto. The
            // chooser has an empty title, and any exception from starting it is only printed.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            Uri data = Uri.parse(URL_MAIL);
            intent.setData(data);
            startActivity(Intent.createChooser(intent, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBannerDialog() {
        // This runs 200 ms after initView, so the fragment may already be detached, which is why
        // the activity is checked below. todayBeenDone with moreThan(0) is true once the tag has
        // been marked today, so the dialog appears at most once a day.
        if(Once.todayBeenDone(TAG_BANNER_DIALOG, Amount.moreThan(0))){
            //今日显示了
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ParentBannerBean bannerData = AboutUsUnit.getBannerData();
        // No dialog appears when no callback or banner is set, or when the banner's local file is
        // missing. The day is left unmarked in these cases, so a later visit can still show it.
        if (bannerData == null || !bannerData.isFileExist()) {
            return;
        }

        dialog = new ParentCenterBannerDialog(activity, bannerData);
        dialog.show();
        // The tag is marked only after the dialog is shown, so attempts that stop early do not use
        // up the day.
        Once.markDone(TAG_BANNER_DIALOG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A tap on the banner opens the browser and leaves the dialog up, so it is closed here
        // when the user comes back to the fragment. A dialog already closed with its close button
        // is not showing, so it is skipped.
        if (dialog != null && dialog.isClicked() && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
