/*
 * Runs a multiplication check: the view model supplies two single-digit factors and a set of
 * options, and this screen draws them as digit images taken from the view model's drawable table.
 * A tap on an option shows the chosen number and tints it by correctness. After 300 ms the answer
 * is judged. A right answer reports SUCCESS and finishes. A wrong one either draws a new question
 * or, once the wrong-tap count reaches the configured maximum, locks and reports FAIL. The busy
 * flag blocks taps while a judgment is pending. Close and back drop any pending judgment and
 * report CANCEL, and each of these exits both sets the activity result and notifies ResultManager
 * with the request code.
 */
package com.ralbetec.jalnoren.verify.activity.multi;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.base.config.TitleKind;
import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;
import com.ralbetec.jalnoren.verify.base.config.VerifyRequestCode;
import com.ralbetec.jalnoren.verify.base.config.VerifyResultCode;
import com.ralbetec.jalnoren.verify.base.config.VerifyType;
import com.ralbetec.jalnoren.verify.base.result.ResultManager;
import com.ralbetec.jalnoren.verify.base.utils.ThreadUtils;
import com.ralbetec.jalnoren.verify.base.utils.ToastUtils;
import com.ralbetec.jalnoren.verify.utils.OrientationHelper;

public class MultiVerifyActivity extends ViewModelActivity<MultiVerifyViewModel> implements View.OnClickListener {
    public static final String TAG = MultiVerifyActivity.class.getSimpleName();
    //标题
    public String title;
    //验证类型
    public int verifyType;
    //标题类型
    public int titleKind;

    /**
     * The two factor images; each factor indexes the drawable table directly, so a factor must be
     * a valid index (the pool keeps factors from 1 to 9).
     */
    public ImageView questionNumber1;
    public ImageView questionNumber2;
    //选项
    public ImageView result1Number1, result1Number2;
    /**
     * Each option is drawn as a tens image (Number1) and a units image (Number2).
     */
    public ImageView result2Number1, result2Number2;
    public ImageView result3Number1, result3Number2;
    public ImageView result4Number1, result4Number2;
    public ImageView result5Number1, result5Number2;
    public ImageView result6Number1, result6Number2;
    //用户选择的
    public ImageView userResult1, userResult2;
    //布局
    public View result1Layout, result2Layout, result3Layout, result4Layout, result5Layout, result6Layout;
    //是否正在忙
    public boolean busy = false;
    //错误次数
    public int errorCount = 0;
    //标题
    public TextView titleView;
    //更新UI
    public Handler handler = new Handler();
    public String text = "";
    public View closeButton;
    //根布局
    public RelativeLayout rootLayout;
    /**
     * start 参数
     */
    public int requestCode;

    /**
     * Static accessor used by the close listener; it returns the request code read from the intent
     * extras.
     */
    public static int getRequestCode(MultiVerifyActivity multiVerifyActivity) {
        return multiVerifyActivity.requestCode;
    }

    /**
     * The result observer goes through here to redraw all six options.
     */
    public static void updateResultDigits(MultiVerifyActivity multiVerifyActivity, int[] digits) {
        multiVerifyActivity.setResultDigits(digits);
    }

    /**
     * Gives immediate feedback before the delayed judgment: verify_question color when the answer
     * equals the product of the two factors, verify_result color otherwise. It does nothing while
     * no question exists yet.
     */
    private void tintResult(final int answer) {
        int[] questionData = viewModel.getQuestionData().getValue();
        if (questionData == null) {
            return;
        }

        if (questionData[0] * questionData[1] == answer) {
            userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
            userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
        } else {
            userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));
            userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));
        }
    }

    /**
     * Sets busy so onClick ignores further taps until the delayed Runnable clears it; the 300 ms
     * delay leaves the tinted answer on screen before the outcome is acted on.
     */
    private void checkAnswer(final int answer) {
        tintResult(answer);
        busy = true;
        // 延迟300毫秒后判定
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Runnable runs later on the handler's looper, so the view model and the
                // current question are read again at that moment.
                if (viewModel == null) {
                    return;
                }
                int[] questionData = viewModel.getQuestionData().getValue();
                if (questionData == null) {
                    return;
                }

                // Incremented before the comparison, but a correct answer finishes the activity,
                // so by the limit check the count equals the number of wrong taps.
                ++errorCount;

                // The answer must equal the product of the current factors, e.g. factors 4 and 7
                // accept only 28.
                if (questionData[0] * questionData[1] == answer) {

                    userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
                    userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_question));
                    Analytics.get().onVerifySuccess(MultiVerifyActivity.getVerifyType(MultiVerifyActivity.this), requestCode, titleKind);
                    Analytics.get().onClickRight(MultiVerifyActivity.getVerifyType(MultiVerifyActivity.this), requestCode, titleKind);
                    //验证通过，解锁
                    setResult(VerifyResultCode.SUCCESS);
                    // The unlock time is stored in the shared VerifyConfig.
                    VerifyConfig.get().setLastUnLockTime(System.currentTimeMillis());

                    // 验证成功的流量统计
                    if (requestCode == VerifyRequestCode.APK_DOWNLOAD) {
                        Analytics.get().trafficVerifySuccess();
                    }

                    // setResult was called before finish() so the caller receives SUCCESS;
                    // ResultManager is then told the same outcome together with the request code.
                    finish();
                    ResultManager.get().onResult(requestCode, VerifyResultCode.SUCCESS, null);
                } else {
                    userResult1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));
                    userResult2.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.verify_result));
                    ToastUtils.showShort(getApplicationContext(), R.string.verify_google_check_failed);
                    Analytics.get().onClickError(MultiVerifyActivity.getVerifyType(MultiVerifyActivity.this), requestCode, titleKind);
                    //次数超限
                    if (errorCount >= VerifyConfig.get().getMaxErrorTime()) {
                        Analytics.get().onLock(MultiVerifyActivity.getVerifyType(MultiVerifyActivity.this), requestCode, titleKind);
                        ToastUtils.showLong(getApplicationContext(), R.string.verify_fail_lock_tip);
                        VerifyConfig.ipcLock();
                        setResult(VerifyResultCode.FAIL);
                        finish();

                        ResultManager.get().onResult(requestCode, VerifyResultCode.FAIL, null);
                    } else {
                        if (viewModel != null) {
                            // The new question's observers redraw the factors and the options, and
                            // setResultDigits hides the wrong answer again.
                            viewModel.generateQuestion();
                        }
                    }
                }
                // Reached on the success, lock and retry paths alike, so taps are accepted again.
                busy = false;
            }
        }, 300);
    }

    /**
     * Both branches use the view with id title. Non-default kinds get the text only for the
     * parent, center and subs kinds, and other kinds keep the layout's own text. The default kind
     * reads the titleView field, so initViews must have bound it first.
     */
    private void updateTitle() {
        TextView textView;
        if (titleKind != TitleKind.TITLE_DEFAULT) {
            textView = findViewById(R.id.title);
            if (titleKind != TitleKind.TITLE_PARENT && titleKind != TitleKind.TITLE_CENTER && titleKind != TitleKind.TITLE_SUBS) {
                return;
            }
        } else {
            textView = titleView;
        }

        textView.setText(R.string.verify_google_title_parent);
    }

    /**
     * Splits each option into tens and units, e.g. 56 shows images 5 and 6, and 8 shows 0 and 8.
     * Each option must be 0 to 99, and the array must hold at least six values. The user's
     * previous answer is hidden because new options mean a new question.
     */
    private void setResultDigits(int[] digits) {
        // 设置选项
        result1Number1.setImageResource(viewModel.getImageResIds()[digits[0] / 10]);
        result1Number2.setImageResource(viewModel.getImageResIds()[digits[0] % 10]);

        result2Number1.setImageResource(viewModel.getImageResIds()[digits[1] / 10]);
        result2Number2.setImageResource(viewModel.getImageResIds()[digits[1] % 10]);

        result3Number1.setImageResource(viewModel.getImageResIds()[digits[2] / 10]);
        result3Number2.setImageResource(viewModel.getImageResIds()[digits[2] % 10]);

        result4Number1.setImageResource(viewModel.getImageResIds()[digits[3] / 10]);
        result4Number2.setImageResource(viewModel.getImageResIds()[digits[3] % 10]);

        result5Number1.setImageResource(viewModel.getImageResIds()[digits[4] / 10]);
        result5Number2.setImageResource(viewModel.getImageResIds()[digits[4] % 10]);

        result6Number1.setImageResource(viewModel.getImageResIds()[digits[5] / 10]);
        result6Number2.setImageResource(viewModel.getImageResIds()[digits[5] % 10]);

        userResult1.setVisibility(View.GONE);
        userResult2.setVisibility(View.GONE);
    }

    /**
     * Uses the same tens/units split as the options, e.g. 28 shows 2 and 8, then starts the
     * judgment.
     */
    private void showUserAnswer(int answer) {
        userResult1.setImageResource(viewModel.getImageResIds()[answer / 10]);
        userResult2.setImageResource(viewModel.getImageResIds()[answer % 10]);

        userResult1.setVisibility(View.VISIBLE);
        userResult2.setVisibility(View.VISIBLE);

        checkAnswer(answer);
    }

    @Override
    public int getLayoutId() {
        // The layout is chosen by orientation; both layouts must contain every id looked up in
        // initViews.
        if (OrientationHelper.getInstance().isLandscape(this)) {
            return R.layout.verify_activity_multi;
        } else {
            return R.layout.verify_activity_multi_portrait;
        }
    }

    @Override
    public void initIntentData() {
        super.initIntentData();

        // When an extra is missing, the fallbacks are the multi verify type, the default title
        // kind and the REST_ENTER_PARENT_CENTER request code.
        title = getIntent().getStringExtra("TITLE");
        verifyType = getIntent().getIntExtra("VERIFY_TYPE", VerifyType.VERIFY_MULTI);
        titleKind = getIntent().getIntExtra("TITLE_KIND", TitleKind.TITLE_DEFAULT);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", VerifyRequestCode.REST_ENTER_PARENT_CENTER);
    }

    @Override
    public void initData() {
        updateTitle();
        // The verify type must reach the view model before generateQuestion, because the question
        // pool is filtered by it.
        viewModel.setVerifyType(verifyType);
        viewModel.generateQuestion();
        // 埋点统计
        Analytics.get().onVerifyShow(verifyType, requestCode, titleKind);
    }

    @Override
    public void observeData() {
        super.observeData();
        // Each new question replaces both factor images; the factor values are used as indexes
        // into the drawable table.
        viewModel.getQuestionData().observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] ints) {
                MultiVerifyActivity.this.questionNumber1.setImageResource(((MultiVerifyViewModel) MultiVerifyActivity.getViewModelForQuestion(MultiVerifyActivity.this)).getImageResIds()[ints[0]]);
                MultiVerifyActivity.this.questionNumber2.setImageResource(((MultiVerifyViewModel) MultiVerifyActivity.getViewModelForResult(MultiVerifyActivity.this)).getImageResIds()[ints[1]]);
            }
        });

        // Each new option set redraws all six options and hides the user's answer.
        viewModel.getResultData().observe(this, new Observer<int[]>() {
            @Override
            public void onChanged(int[] options) {
                MultiVerifyActivity.updateResultDigits(MultiVerifyActivity.this, options);
            }
        });
    }

    /**
     * All of these static accessors return the same view model instance; the observers cast it
     * back to MultiVerifyViewModel.
     */
    public static ViewModel getViewModelForQuestion(MultiVerifyActivity multiVerifyActivity) {
        return multiVerifyActivity.viewModel;
    }

    public static ViewModel getViewModelForResult(MultiVerifyActivity multiVerifyActivity) {
        return multiVerifyActivity.viewModel;
    }

    public static ViewModel getViewModelForVerify(MultiVerifyActivity multiVerifyActivity) {
        return multiVerifyActivity.viewModel;
    }

    public static ViewModel getViewModelForClick(MultiVerifyActivity multiVerifyActivity) {
        return multiVerifyActivity.viewModel;
    }

    public static ViewModel getViewModelForRetry(MultiVerifyActivity multiVerifyActivity) {
        return multiVerifyActivity.viewModel;
    }

    public static ViewModel getViewModelForCheck(MultiVerifyActivity multiVerifyActivity) {
        return multiVerifyActivity.viewModel;
    }

    public static int getVerifyType(MultiVerifyActivity multiVerifyActivity) {
        return multiVerifyActivity.verifyType;
    }

    public static int getTitleKind(MultiVerifyActivity multiVerifyActivity) {
        return multiVerifyActivity.titleKind;
    }

    @Override
    public void initViews() {
        super.initViews();

        closeButton = findViewById(R.id.close);
        questionNumber1 = findViewById(R.id.question_number1);
        questionNumber2 = findViewById(R.id.question_number2);

        userResult1 = findViewById(R.id.user_result1);
        userResult2 = findViewById(R.id.user_result2);

        result1Number1 = findViewById(R.id.result1_number1);
        result1Number2 = findViewById(R.id.result1_number2);
        result2Number1 = findViewById(R.id.result2_number1);
        result2Number2 = findViewById(R.id.result2_number2);
        result3Number1 = findViewById(R.id.result3_number1);
        result3Number2 = findViewById(R.id.result3_number2);
        result4Number1 = findViewById(R.id.result4_number1);
        result4Number2 = findViewById(R.id.result4_number2);
        result5Number1 = findViewById(R.id.result5_number1);
        result5Number2 = findViewById(R.id.result5_number2);
        result6Number1 = findViewById(R.id.result6_number1);
        result6Number2 = findViewById(R.id.result6_number2);

        result1Layout = findViewById(R.id.result1_layout);
        result2Layout = findViewById(R.id.result2_layout);
        result3Layout = findViewById(R.id.result3_layout);
        result4Layout = findViewById(R.id.result4_layout);
        result5Layout = findViewById(R.id.result5_layout);
        result6Layout = findViewById(R.id.result6_layout);

        rootLayout = findViewById(R.id.rlRoot);

        // Starting tint for the factors and the answer images; tintResult and checkAnswer later
        // retint the answer images by outcome.
        int colorId = ContextCompat.getColor(getApplicationContext(), R.color.verify_question);
        questionNumber1.setColorFilter(colorId);
        questionNumber2.setColorFilter(colorId);
        userResult1.setColorFilter(colorId);
        userResult2.setColorFilter(colorId);

        titleView = findViewById(R.id.title);

        // All six option layouts share this activity's onClick, which tells them apart by view id.
        result1Layout.setOnClickListener(this);
        result2Layout.setOnClickListener(this);
        result3Layout.setOnClickListener(this);
        result4Layout.setOnClickListener(this);
        result5Layout.setOnClickListener(this);
        result6Layout.setOnClickListener(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing queued callbacks keeps a pending 300 ms judgment from reporting a
                // second result after the cancel.
                handler.removeCallbacksAndMessages(null);
                ResultManager.get().onResult(MultiVerifyActivity.getRequestCode(MultiVerifyActivity.this), VerifyResultCode.CANCEL, null);
                Analytics.get().cancel(MultiVerifyActivity.getVerifyType(MultiVerifyActivity.this), requestCode, titleKind);
                setResult(VerifyResultCode.CANCEL);
                finish();
            }
        });
    }

    /**
     * 拦截返回键
     */
    @Override
    public void onBackPressed() {
        // 点击关闭或者返回后执行
        handler.removeCallbacksAndMessages(null);
        // Same cancel sequence as the close button: drop pending judgments, notify ResultManager,
        // log the cancel, set CANCEL and finish.
        ResultManager.get().onResult(requestCode, VerifyResultCode.CANCEL, null);
        Analytics.get().cancel(verifyType, requestCode, titleKind);
        setResult(VerifyResultCode.CANCEL);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Taps during a pending judgment are dropped.
        if (busy) {
            return;
        }
        int[] resultData = viewModel.getResultData().getValue();
        // No options have been generated yet, so there is nothing to choose.
        if (resultData == null) {
            return;
        }
        int answer = -1;
        // Layout order maps to option index: result1 is index 0, through result6 at index 5; any
        // other view is ignored.
        if (view.getId() == R.id.result1_layout) {
            answer = resultData[0];
        } else if (view.getId() == R.id.result2_layout) {
            answer = resultData[1];
        } else if (view.getId() == R.id.result3_layout) {
            answer = resultData[2];
        } else if (view.getId() == R.id.result4_layout) {
            answer = resultData[3];
        } else if (view.getId() == R.id.result5_layout) {
            answer = resultData[4];
        } else if (view.getId() == R.id.result6_layout) {
            answer = resultData[5];
        } else {
            return;
        }
        showUserAnswer(answer);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.get().viewActivating("验证框");
        // After 500 ms the busy flag is cleared, so taps are accepted again after resuming.
        ThreadUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                busy = false;
            }
        }, 500);
    }
}
