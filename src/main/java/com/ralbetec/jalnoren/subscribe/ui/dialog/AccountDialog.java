/*
 * Shows the signed-in account's email and subscription state in a dialog, first from cached
 * account data and again after a login refresh. onCreate inflates the binding, asks the account
 * service to refresh, and paints the view at once. Each refresh callback (cancel, fail or success)
 * paints it again, so the view is built twice when a callback arrives. Painting always goes
 * through refreshView, which posts initView to the UI thread so the callbacks can call it from
 * whatever thread they run on. initView sets every visibility and image for the chosen branch, so
 * running it again after the subscription state changes fully swaps the layout.
 */
package com.ralbetec.jalnoren.subscribe.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;
import com.ralbetec.jalnoren.overseas.account.base.callback.RequestCallback;
import com.ralbetec.jalnoren.subscribe.R;
import com.ralbetec.jalnoren.subscribe.databinding.SubsDialogAccountBinding;
import com.ralbetec.jalnoren.subscribe.helper.SubscribePayHelper;
import com.ralbetec.jalnoren.subscribe.util.EmailFormatter;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.text.Format;
import java.text.SimpleDateFormat;

public class AccountDialog extends BaseDialog {

    /**
     * Assigned in onCreate and read by initView, so refreshView must not run before onCreate has
     * inflated the layout.
     */
    private SubsDialogAccountBinding binding;
    private boolean isMember = AccountManager.getData().isMembers();
    /**
     * Read once when the dialog is constructed and never reassigned, so the email shown is the one
     * cached at that moment, even after loginRefresh completes.
     */
    private final String email = AccountManager.getData().getEmail();

    public AccountDialog(@NonNull Context context) {
        super(context, R.style.Common_Animation_Dialog);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void refreshView() {
        HandlerUtil.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        initView();
                    }
                }
        );
    }

    private void initView() {
        // Listeners are reassigned on each call, and both buttons only dismiss, so setting them
        // twice has no further effect.
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);

        // A null email reaches the formatter as an empty string.
        binding.emailText.setText(EmailFormatter.INSTANCE.format(email == null ? "" : email));
        // The subscription flag is read again on every call, so a repaint after the refresh can
        // switch branches.
        if (SubscribePayHelper.INSTANCE.isSubscribed()) {
            ShapeBuilder.builder()
                    .gradient(GradientDrawable.Orientation.TOP_BOTTOM, R.color.subs_dialog_user_info_member, R.color.white)
                    .cornerRadius(60.0F)
                    .into(binding.userInfoLayout);

            binding.nonMemberTitle.setVisibility(View.GONE);
            binding.nonMemberContent.setVisibility(View.GONE);
            binding.vipEndTimeText.setVisibility(View.VISIBLE);
            binding.vipEndTimeLabel.setVisibility(View.VISIBLE);

            long endTime = AccountManager.getData().getVipEndTime();
            // The end time is passed to SimpleDateFormat as a Number, which it reads as
            // milliseconds since the epoch. Zero or below hides the text with INVISIBLE, which
            // keeps its space while the label stays shown.
            if (endTime > 0) {
                Format format = new SimpleDateFormat("yyyy/MM/dd");
                binding.vipEndTimeText.setText(format.format(endTime));
            } else {
                binding.vipEndTimeText.setVisibility(View.INVISIBLE);
            }
            // The title is padded with one space on each side of the string resource in both
            // branches.
            binding.titleText.setText(" " + getContext().getString(R.string.subs_txt_dialog_subscription) + " ");
            binding.titleIcon.setImageResource(R.drawable.subs_ic_origin);
            binding.avatarImage.setImageResource(R.drawable.subs_ic_account_member);
        } else {
            ShapeBuilder.builder()
                    .gradient(GradientDrawable.Orientation.TOP_BOTTOM, R.color.subs_dialog_user_info_no_member, R.color.white)
                    .cornerRadius(60.0F)
                    .into(binding.userInfoLayout);
            binding.titleText.setText(" " + getContext().getString(R.string.subs_txt_dialog_account) + " ");
            binding.titleText.setGradient(Color.parseColor("#228FFF"), Color.parseColor("#4FBFFF"));
            binding.titleIcon.setImageResource(R.drawable.subs_ic_blue);
            binding.nonMemberTitle.setVisibility(View.VISIBLE);
            binding.nonMemberContent.setVisibility(View.VISIBLE);
            binding.vipEndTimeText.setVisibility(View.GONE);
            binding.vipEndTimeLabel.setVisibility(View.GONE);
            binding.avatarImage.setImageResource(R.drawable.subs_ic_account_no_member);
        }
    }

    private void onConfirmClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the window a transparent background so nothing is drawn behind the inflated
        // layout.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The binding must exist before refreshView below and before any refresh callback, since
        // initView reads it.
        binding = SubsDialogAccountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AccountManager.getAccountBusiness()
                .loginRefresh(
                        new RequestCallback<Object>() {
                            @Override
                            public void onCancel() {
                                refreshView();
                            }

                            @Override
                            public void onFail(@Nullable String errCode) {
                                refreshView();
                            }

                            @Override
                            public void onSuccess(Object result) {
                                refreshView();
                            }
                        }
                );
        // Paints with the cached data right away instead of waiting for the refresh; the callbacks
        // above paint again once it ends.
        refreshView();
    }
}
