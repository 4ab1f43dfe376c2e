/*
 * Shows a feedback form with a contact field and a description field, and posts both to the shop
 * feedback API. The constructor inflates the layout and then binds the views, styles them and
 * attaches click and text listeners. A submit tap passes a shared 500 ms tap guard, checks the
 * network and rejects blank descriptions. It then sends a form request on an IO thread and handles
 * the reply on the main thread, dismissing the dialog only after a reply the server marks as
 * successful.
 */
package com.jalnoren.plugin.shop.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnoren.plugin.shop.R;
import com.jalnoren.plugin.shop.api.ApiHolder;
import com.jalnoren.utils.AppInstallChecker;
import com.jalnoren.utils.CommonUtils;
import com.jalnoren.utils.NetworkUtils;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;
import com.ralbetec.jalnoren.overseas.account.base.AccountManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import jonathanfinerty.once.Once;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

/**
 * 反馈弹窗
 */
public class GoogleFeedbackDialog extends BaseDialog {
    public GoogleFeedbackDialog(@NonNull @NotNull Context context) {
        super(context, R.style.Dialog);
        // The content view must be set before initViews, because every findViewById there looks
        // inside this layout.
        setContentView(R.layout.shop_dialog_feedback);
        initViews();
    }

    private EditText contactInput;
    private EditText descriptionInput;
    private TextView countText;
    private AutoStrokeTextView submitButton;

    private void initViews() {
        contactInput = findViewById(R.id.etContact);
        descriptionInput = findViewById(R.id.etDes);
        countText = findViewById(R.id.tvCount);
        submitButton = findViewById(R.id.tvBtn);
        // The spaces on both sides pad the stroked label inside its button.
        submitButton.setStrokeText(" " + CommonUtils.getStringById(R.string.eshop_txt_submit) + " ");

        ShapeBuilder.builder().radius(50.0F).solidColor(R.color.white).applyTo(findViewById(R.id.viewTop));
        // One drawable instance serves as the background of both input rows.
        GradientDrawable bottomDrawable = ShapeBuilder.builder()
                .radius(20.0F)
                .solidColor(R.color.shop_color_dialog_et)
                .stroke(1.0F, R.color.shop_color_dialog_et_stoke)
                .build();
        findViewById(R.id.llEmail).setBackground(bottomDrawable);
        findViewById(R.id.llDes).setBackground(bottomDrawable);

        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
        findViewById(R.id.llBtn).setOnClickListener(this::onSubmitClick);
        descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount(s.length());
            }
        });
        // Sets the counter to 0/300 before any typing, since the watcher fires only on a change.
        updateCount(0);
    }

    private void updateCount(int length) {
        // Shows the current length against 300, for example 42/300; nothing in this method limits
        // the input.
        countText.setText(length + "/300");
    }

    /**
     * Used as the Once key for both click handlers, so the close and submit taps share one 500 ms
     * window.
     */
    private static final String TAG = "GoogleFeedbackDialog";

    private void onCloseClick(View view) {
        // Returns early when the key was marked within the last 500 ms, which happens after a
        // submit tap.
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        Once.beenDone(TAG);
        dismiss();
    }

    private void onSubmitClick(View view) {
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        // The mark is set before validation, so a second tap within 500 ms after a
        // blank-description hint is ignored as well.
        Once.markDone(TAG);
        submitFeedback();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void submitFeedback() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastShort(R.string.net_error);
            return;
        }
        String s = descriptionInput.getText().toString();
        // A description of only spaces trims to empty, so for example "   " gets the hint toast
        // and no request is sent.
        if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim())) {
            ToastUtil.showToastShort(getContext().getString(R.string.user_feedback_hint));
            return;
        }

        RequestBody body = NetworkUtils.newFormBuilder()
                .add("tel", AccountManager.getData().getEmail())
                .add("app_name", AppInstallChecker.getAppName())
                .add("contact", contactInput.getText().toString())
                .add("discription", descriptionInput.getText().toString())
                .build();

        ApiHolder.INSTANCE.getApi()
                .postFeedback(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BBResponseObserver<BBListResponse<Object>>() {
                    @Override
                    public void onSuccess(@NotNull BBListResponse<Object> t) {
                        super.onSuccess(t);
                        // An answer whose result code is not "0" is a failure on the server.
                        if (!t.isSuccess()) {
                            ToastUtil.showToastShort(R.string.net_error);
                            return;
                        }
                        ToastUtil.showToastShort(getContext().getString(R.string.eshop_feedback_success));
                        // Only this path closes the dialog; the failure paths leave the text in
                        // place.
                        dismiss();
                    }

                    @Override
                    public void onFail(@Nullable Response<BBListResponse<Object>> response, @NotNull Throwable t) {
                        super.onFail(response, t);
                    }

                    @Override
                    public void onFail(@NotNull Throwable e) {
                        super.onFail(e);
                        // Also reached through onFail(response, t); the dialog stays open for
                        // another try.
                        ToastUtil.showToastShort(R.string.net_error);
                    }

                    @Override
                    public void onSuccess(@NotNull Response<BBListResponse<Object>> listResponse) {
                        super.onSuccess(listResponse);
                    }
                });
    }
}
