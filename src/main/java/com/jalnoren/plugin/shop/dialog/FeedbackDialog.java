/*
 * Shows a feedback dialog: a description box with a live "n/300" counter, a contact field, a close
 * button and a submit button. Submitting checks the network first, then rejects an empty or
 * whitespace-only description. It then posts the phone number, app name, contact and description
 * through FeedbackApi. The dialog dismisses itself only after the server reports success. The
 * close and submit taps share one Once tag, so either tap is ignored within 500 ms of a submit.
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

import com.jalnoren.plugin.shop.R;
import com.jalnoren.plugin.shop.feedback.FeedbackApi;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.baseservice.template.BaseDialog;
import com.ralbetec.jalnoren.baseservice.utils.ToastUtil;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import jonathanfinerty.once.Once;

import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Description：意见反馈弹窗
 */
public class FeedbackDialog extends BaseDialog {
    /**
     * The key under which Once records submit taps. Close taps test the same key.
     */
    private static final String TAG = "GoogleFeedbackDialog";
    private AutoStrokeTextView tvBtn;
    private EditText etContact, etDes;
    private TextView tvCount;

    /**
     * The content view must be set before initViews, because initViews finds every view with
     * findViewById.
     */
    public FeedbackDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.shop_dialog_feedback);
        initViews();
    }

    private void onSubmitClick(View view) {
        // If TAG was marked done in the last 500 ms, the tap is ignored. Otherwise it is marked
        // and the request starts, so a double tap sends only one request.
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        Once.markDone(TAG);
        submitFeedback();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initViews() {
        etContact = findViewById(R.id.etContact);
        etDes = findViewById(R.id.etDes);
        tvCount = findViewById(R.id.tvCount);
        tvBtn = findViewById(R.id.tvBtn);
        tvBtn.setStrokeText(" " + UIUtil.getString(R.string.eshop_txt_submit) + " ");
        ShapeBuilder.create()
                .radius(50)
                .solid(R.color.white)
                .build(findViewById(R.id.viewTop));

        // One GradientDrawable instance becomes the background of both the email row and the
        // description row.
        GradientDrawable bg = ShapeBuilder.create()
                .radius(20)
                .solid(R.color.shop_color_dialog_et)
                .stroke(1, R.color.shop_color_dialog_et_stoke)
                .build();

        findViewById(R.id.llEmail).setBackground(bg);
        findViewById(R.id.llDes).setBackground(bg);

        // 关闭
        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
        // 提交
        findViewById(R.id.llBtn).setOnClickListener(this::onSubmitClick);
        // Only afterTextChanged does anything. It refreshes the counter with the new length after
        // each edit.
        etDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateWordCount(s.length());
            }
        });
        // Shows "0/300" before the user types anything.
        updateWordCount(0);
    }

    /**
     * 提交意见
     */
    private void submitFeedback() {
        // Checked first, so no validation or request happens while offline.
        if (!NetUtil.isNetActive()) {
            ToastUtil.showToastShort(R.string.net_error);
            return;
        }
        String content = etDes.getText().toString();

        // Whitespace-only text is rejected because it trims to empty; for example, "   " shows the
        // hint toast and sends nothing.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            // 提示为空
            ToastUtil.showToastShort(getContext().getString(R.string.user_feedback_hint));
            return;
        } else {
            // The contact value is sent unchecked and may be empty. The description is read again
            // from etDes and sent untrimmed.
            RequestBody body = NetUtil.createRequestBody()
                    .addParameter("tel", AccountManager.getUserData().getPhone())
                    .addParameter("app_name", ApkUtil.getAppName())
                    .addParameter("contact", etContact.getText().toString())
                    .addParameter("discription", etDes.getText().toString())
                    .build();

            // The request runs on the io scheduler and its results come back on the main thread;
            // success toasts and dismisses, a failure (onFail(response, t) passes on to
            // onFail(t)) toasts the network error and keeps the dialog open.
            FeedbackApi.FeedbackApiFactory.getApi().postFeedback(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BBResponseObserver<BBListResponse<Object>>() {
                        @Override
                        public void onSuccess(BBListResponse<Object> data) {
                            super.onSuccess(data);
                            // An answer whose result code is not "0" is a failure on the server.
                            if (!data.isSuccess()) {
                                ToastUtil.showToastShort(R.string.net_error);
                                return;
                            }
                            ToastUtil.showToastShort(getContext().getString(R.string.eshop_feedback_success));
                            dismiss();
                        }

                        @Override
                        public void onFail(Response<BBListResponse<Object>> response, Throwable t) {
                            super.onFail(response, t);
                        }

                        @Override
                        public void onFail(Throwable t) {
                            super.onFail(t);
                            ToastUtil.showToastShort(R.string.net_error);
                        }

                        @Override
                        public void onSuccess(Response<BBListResponse<Object>> response) {
                            super.onSuccess(response);
                        }
                    });
        }
    }

    /**
     * Shows the length against a fixed 300; for example, a 42-character description displays
     * "42/300".
     */
    private void updateWordCount(int number) {
        tvCount.setText(number + "/300");
    }

    private void onCloseClick(View view) {
        // A submit tap marks TAG, so a close tap within 500 ms of a submit is ignored.
        if (Once.beenDone(500L, TAG)) {
            return;
        }
        Once.beenDone(TAG);
        dismiss();
    }
}
