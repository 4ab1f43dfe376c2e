/*
 * Shows a parental check: a product of two single digits, six tappable two-digit answers and a
 * close button. initData fills a pool of triangular-number indices that each decode to a factor
 * pair from 3 to 9, and initView binds the views and sets the title from the intent's kind;
 * onCreate then plays the first round. A round removes one index from the pool, builds six choices
 * (the product, the factor sum as a decoy and four nearby numbers) and draws them as digit images.
 * A tap shows the pick, blocks further taps and 300 ms later finishes with result 1 if right or 0
 * after three wrong taps; otherwise a new round starts.
 */
package com.jalnoren.plugin.googleverify.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.googleverify.R;
import com.jalnoren.plugin.googleverify.analysis.VerifyUmKey;
import com.jalnoren.utils.BBLogUtil;

import java.util.ArrayList;

/**
 * 家长验证
 */
public class VerifyActivity extends BaseAppActivity implements View.OnClickListener {
    /** 候选答案数量 */
    final int    answerCount = 6;
    /** 尝试次数限制 */
    final int    maxAttempts = 3;
    final int startValue = 0;
    /** 数字0-9的图片资源 */
    final int[]  digitImages = new int[]{R.mipmap.number_0, R.mipmap.number_1,
            R.mipmap.number_2, R.mipmap.number_3,
            R.mipmap.number_4, R.mipmap.number_5,
            R.mipmap.number_6, R.mipmap.number_7,
            R.mipmap.number_8, R.mipmap.number_9};
    /** 候选答案 */
    int[]  answerValues;
    /** 候选题目索引池 */
    ArrayList<Integer> candidatePool = new ArrayList<>();
    /**
     * 题目的两个因数
     */
    int[]    questionValues;
    /**
     * Set while an answer check is pending; it is cleared only after the check has finished or set
     * up the next round.
     */
    boolean answering = false;
    /**
     * Counts judged taps, right or wrong; a wrong tap that brings it to maxAttempts ends the
     * activity.
     */
    int     attemptCount = 0;
    /**
     * Taken from the intent extra "kind", defaulting to 0 when the intent or extra is missing.
     */
    int     verifyKind;
    String  placeName    = "";
    /**
     * Created with no arguments while the activity is built, so the delayed check runs on the same
     * thread as the click handlers.
     */
    Handler handler      = new Handler();
    //关闭按钮
    View close;
    //问题部分
    ImageView question_number1;
    ImageView question_number2;
    ImageView user_result1;
    ImageView user_result2;
    //结果按钮部分
    ImageView result1_number1;
    ImageView result1_number2;
    ImageView result2_number1;
    ImageView result2_number2;
    ImageView result3_number1;
    ImageView result3_number2;
    ImageView result4_number1;
    ImageView result4_number2;
    ImageView result5_number1;
    ImageView result5_number2;
    ImageView result6_number1;
    ImageView result6_number2;
    //方格部分
    View      result1_layout;
    View      result2_layout;
    View      result3_layout;
    View      result4_layout;
    View      result5_layout;
    View      result6_layout;

    /**
     * Removes one random index from candidatePool and decodes it into questionValues; when the
     * pool is empty it returns and questionValues keeps the previous pair.
     */
    private void generateQuestion() {
        // 如果没有候选索引了，不再生成新题目
        if (candidatePool.size() == 0) {
            return;
        }

        // 根据当前索引值计算相应的题目
        // 从候选池中随机给出一个索引值
        int randomIndex = (int) (Math.random() * candidatePool.size());
        int index = candidatePool.get(randomIndex);
        // 使用过后将此索引值从候选池中清除
        candidatePool.remove(randomIndex);
        // 把一维索引拆成两个因数 p、q
        int p = (int) (Math.sqrt(2.0 * index) + 0.5);
        int q = p - (p * (p + 1) / 2 - index);
        // 随机交换两个因数的位置
        if ((int) (Math.random() * 2.0) == 0) {
            int tmp = p;

            p = q;
            q = tmp;
        }

        questionValues = new int[]{p, q};
        BBLogUtil.e("VerifyTestActivity", "questionIndex = " + index + ";" + p + "*" + q);
    }

    /**
     * Order matters: buildAnswerChoices needs questionValues and showAnswerDigits needs both
     * arrays, and each of the later two returns early if its inputs are missing.
     */
    private void prepareRound() {
        generateQuestion();
        buildAnswerChoices();
        showAnswerDigits();
    }

    /* 延时 300ms 后判定答案，期间不响应点击 */
    private void checkAnswerAfterDelay(final int select) {
        answering = true;

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // With maxAttempts 3, the third wrong tap finishes with result 0, while a correct
                // tap finishes at once whatever the count.
                attemptCount++;

                // The correct product must equal the tapped value exactly. The sum distractor
                // never equals it for factors of 3 or more.
                int question_result = questionValues[0] * questionValues[1];
                String value = (question_result == select ? "正确" : "错误");
                AiolosAnalytics.get().recordEvent(VerifyUmKey.CLICK, value);
                if (question_result == select) {
                    // 答对：返回成功结果
                    setResult(1);
                    finish();
                } else if (attemptCount >= maxAttempts) {
                    // 若猜错了达到最大试验次数，则直接退出
                    setResult(0);
                    finish();
                } else {
                    // 猜错且未达到最大次数：出下一题
                    prepareRound();
                }

                // Cleared after prepareRound has drawn the new choices, so taps are accepted again
                // only once the next question is shown.
                answering = false;
            }
        }, 300);
    }

    private void showAnswerDigits() {
        // Both guards keep the digit lookups below from running before a question pair and all six
        // choices exist.
        if (questionValues == null || questionValues.length != 2) {
            return;
        }

        if (answerValues == null || answerValues.length != answerCount) {
            return;
        }

        // 出题
        question_number1.setImageResource(digitImages[questionValues[0]]);
        question_number2.setImageResource(digitImages[questionValues[1]]);
        // 显示候选答案
        result1_number1.setImageResource(digitImages[answerValues[0] / 10]);
        result1_number2.setImageResource(digitImages[answerValues[0] % 10]);
        result2_number1.setImageResource(digitImages[answerValues[1] / 10]);
        result2_number2.setImageResource(digitImages[answerValues[1] % 10]);
        result3_number1.setImageResource(digitImages[answerValues[2] / 10]);
        result3_number2.setImageResource(digitImages[answerValues[2] % 10]);
        result4_number1.setImageResource(digitImages[answerValues[3] / 10]);
        result4_number2.setImageResource(digitImages[answerValues[3] % 10]);
        result5_number1.setImageResource(digitImages[answerValues[4] / 10]);
        result5_number2.setImageResource(digitImages[answerValues[4] % 10]);
        result6_number1.setImageResource(digitImages[answerValues[5] / 10]);
        result6_number2.setImageResource(digitImages[answerValues[5] % 10]);
        // 隐藏用户所选答案
        user_result1.setVisibility(View.GONE);
        user_result2.setVisibility(View.GONE);
    }

    /**
     * Fills the six slots with the product at one random slot, the factor sum at a different
     * random slot and distinct values within 10 of the product in the rest. The array is reused
     * across rounds, and every slot is overwritten each time.
     */
    private void buildAnswerChoices() {
        if (questionValues == null || questionValues.length != 2) {
            return;
        }

        if (answerValues == null) {
            answerValues = new int[answerCount];
        }

        int correctResult = questionValues[0] * questionValues[1];
        int correctPickIndex = (int) (Math.random() * answerCount);
        int falseAddResult = questionValues[0] + questionValues[1];
        int falseAddPickIndex = (int) (Math.random() * (answerCount - 1));

        // Drawing from five slots and shifting draws at or past the correct slot up by one picks
        // any other slot with equal chance. Example: correct slot 2 with draw 2 gives slot 3,
        // while draw 1 stays 1.
        if (falseAddPickIndex >= correctPickIndex) {
            falseAddPickIndex = falseAddPickIndex + 1;
        }

        // Leaving out the product and the sum keeps all six choices distinct, and each pick is
        // removed so no value repeats. The smallest product, 9, still leaves 17 values for the
        // four picks.
        ArrayList<Integer> equalCandidatePool = new ArrayList<>();
        int lower = correctResult - 10;
        int upper = correctResult + 10;

        // Clamping to 1..99 keeps every choice to at most two digits, which showAnswerDigits needs
        // to index digitImages.
        if (lower < 1) {
            lower = 1;
        }

        if (upper > 99) {
            upper = 99;
        }

        for (int i = lower; i <= upper; ++i) {
            if (i == correctResult || i == falseAddResult) {
                continue;
            }

            equalCandidatePool.add(i);
        }

        for (int i = 0; i < answerCount; ++i) {
            if (correctPickIndex == i) {
                answerValues[i] = correctResult;
            } else if (falseAddPickIndex == i) {
                answerValues[i] = falseAddResult;
            } else {
                int index = (int) (Math.random() * equalCandidatePool.size());

                answerValues[i] = equalCandidatePool.get(index);
                equalCandidatePool.remove(index);
            }
        }
    }

    @Override
    protected View initContentView() {
        return View.inflate(this, R.layout.verify_activity_test, null);
    }

    @Override
    protected void setScreenRotation() {
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // Set to 0 first so a missing intent leaves the layout's default title.
        verifyKind = 0;
        if (intent != null) {
            verifyKind = intent.getIntExtra("kind", 0);
            placeName = intent.getStringExtra("place");
        }

        // Refills the pool with indices 4 to 45, which are rows 3 to 9 of the triangle decoded in
        // generateQuestion. The first two indices of each row, whose second factor would be 1 or
        // 2, are skipped, leaving 28 pairs with both factors from 3 to 9.
        candidatePool.clear();
        for (int i = 4; i <= 45; ++i) {
            int p = (int) (Math.sqrt(2.0 * i) + 0.5);
            int q = p * (p - 1) / 2;

            // Example: i = 7 gives p = 4 and q = 6, so 7 and 8 are skipped, while 9 and 10 stay
            // and decode to 4 x 3 and 4 x 4.
            if (i == q + 1 || i == q + 2) {
                continue;
            }

            candidatePool.add(i);
        }

        // Resetting here restarts the three-try limit and reopens taps whenever initData runs.
        attemptCount = 0;
        answering = false;
    }

    @Override
    protected void initView() {
        super.initView();
        //关闭按钮
        close = findViewById(R.id.close);
        // Reads verifyKind, so initData must have run before initView.
        setTitleForKind();

        //问题部分
        question_number1 = findViewById(R.id.question_number1);
        question_number2 = findViewById(R.id.question_number2);
        user_result1 = findViewById(R.id.user_result1);
        user_result2 = findViewById(R.id.user_result2);

        //结果按钮部分
        result1_number1 = findViewById(R.id.result1_number1);
        result1_number2 = findViewById(R.id.result1_number2);
        result2_number1 = findViewById(R.id.result2_number1);
        result2_number2 = findViewById(R.id.result2_number2);
        result3_number1 = findViewById(R.id.result3_number1);
        result3_number2 = findViewById(R.id.result3_number2);
        result4_number1 = findViewById(R.id.result4_number1);
        result4_number2 = findViewById(R.id.result4_number2);
        result5_number1 = findViewById(R.id.result5_number1);
        result5_number2 = findViewById(R.id.result5_number2);
        result6_number1 = findViewById(R.id.result6_number1);
        result6_number2 = findViewById(R.id.result6_number2);
        //方格部分
        result1_layout = findViewById(R.id.result1_layout);
        result2_layout = findViewById(R.id.result2_layout);
        result3_layout = findViewById(R.id.result3_layout);
        result4_layout = findViewById(R.id.result4_layout);
        result5_layout = findViewById(R.id.result5_layout);
        result6_layout = findViewById(R.id.result6_layout);
        //设置数字颜色
        question_number1.setColorFilter(0xff85564b);
        question_number2.setColorFilter(0xff85564b);
        user_result1.setColorFilter(0xfff75757);
        user_result2.setColorFilter(0xfff75757);
        result1_layout.setOnClickListener(this);
        result2_layout.setOnClickListener(this);
        result3_layout.setOnClickListener(this);
        result4_layout.setOnClickListener(this);
        result5_layout.setOnClickListener(this);
        result6_layout.setOnClickListener(this);
        //关闭事件
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing reports result 0 to the caller, the same code as running out of
                // attempts.
                AiolosAnalytics.get().recordEvent(VerifyUmKey.CANCEL);
                setResult(0);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (answering) {
            return;
        }
        // Each tile maps to the answerValues slot of the same number, so the current round's
        // choices must be built before the first tap.
        if (view.getId() == R.id.result1_layout) {
            showUserAnswer(answerValues[0]);
        } else if (view.getId() == R.id.result2_layout) {
            showUserAnswer(answerValues[1]);
        } else if (view.getId() == R.id.result3_layout) {
            showUserAnswer(answerValues[2]);
        } else if (view.getId() == R.id.result4_layout) {
            showUserAnswer(answerValues[3]);
        } else if (view.getId() == R.id.result5_layout) {
            showUserAnswer(answerValues[4]);
        } else if (view.getId() == R.id.result6_layout) {
            showUserAnswer(answerValues[5]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first round needs a filled candidatePool and bound views, so it comes after
        // super.onCreate.
        startGame();
        AiolosAnalytics.get().recordEvent(VerifyUmKey.SHOW);
    }

    private void startGame() {
        prepareRound();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending answer check so it cannot call setResult, finish or prepareRound after
        // the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showUserAnswer(int userAnswer) {
        // Shows the pick with the same tens-and-units split as the answer tiles, then hands it to
        // the delayed check.
        user_result1.setImageResource(digitImages[userAnswer / 10]);
        user_result2.setImageResource(digitImages[userAnswer % 10]);
        user_result1.setVisibility(View.VISIBLE);
        user_result2.setVisibility(View.VISIBLE);
        checkAnswerAfterDelay(userAnswer);
    }

    /**
     * 根据入口设置不同的标题
     */
    private void setTitleForKind() {
        // Kind 0 keeps the layout's own title, kind 1 sets the parent title, and any other kind
        // looks up the title view but leaves its text unchanged.
        if (verifyKind == 0) {
        } else {
            TextView title = findViewById(R.id.title);
            switch (verifyKind) {
                case 1:
                    title.setText(R.string.verify_google_title_parent);
                    break;
                default:
                    break;
            }
        }
    }

}
