/*
 * A screen that asks for a star rating and routes it. Four or five stars hand off to
 * RateGuideManager and close the page. One to three stars reveal a feedback box, whose text is
 * sent with the star count through ReviewManager. Each star click and each submitted feedback is
 * reported with its star count; the close button reports itself and finishes. However the page
 * ends, onDestroy tells RateGuideManager to finish any pending window links.
 */
package com.jalnoren.plugin.rate.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.rate.R;
import com.jalnoren.plugin.rate.manager.RateGuideManager;
import com.jalnoren.plugin.rate.manager.ReviewManager;
import com.jalnoren.utils.ToastUtils;

/**
 * The rate guide: five stars. Four or more hand on to Google Play's in-app review; fewer open a
 * feedback box whose text is posted to the feedback address. Closing reports the close; leaving
 * the page in any way lets the start's window links go on.
 */
public class RateGuideActivity extends BaseAppActivity {
    private static final String FEEDBACK_LABEL = "RateGuide";
    private static final int[] STAR_IDS = {R.id.rate_guide_star_1, R.id.rate_guide_star_2,
            R.id.rate_guide_star_3, R.id.rate_guide_star_4, R.id.rate_guide_star_5};

    /**
     * The last star clicked, from 1 to 5; it stays 0 until a star is clicked and is sent as is
     * with feedback.
     */
    private int stars = 0;
    private View feedbackGroup;
    private EditText feedbackText;

    public static void start(Context context) {
        Intent intent = new Intent(context, RateGuideActivity.class);
        // A context that is not an activity has no task to start into, so NEW_TASK is needed or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected View initContentView() {
        return getLayoutInflater().inflate(R.layout.rate_guide_activity, null);
    }

    @Override
    protected void initView() {
        super.initView();
        feedbackGroup = findViewById(R.id.rate_guide_feedback_group);
        feedbackText = findViewById(R.id.rate_guide_feedback_text);
    }

    @Override
    protected void initListener() {
        super.initListener();
        for (int i = 0; i < STAR_IDS.length; i++) {
            // Stars are numbered from 1, so the first id in STAR_IDS is star 1. The copy is final
            // so the lambda can capture it.
            final int star = i + 1;
            findViewById(STAR_IDS[i]).setOnClickListener(v -> onStarClicked(star));
        }
        findViewById(R.id.rate_guide_close).setOnClickListener(v -> {
            RateGuideManager.getInstance().onCloseClicked();
            finish();
        });
        findViewById(R.id.rate_guide_submit).setOnClickListener(v -> submitFeedback());
    }

    private void onStarClicked(int star) {
        stars = star;
        // Fills every star up to the one clicked. Clicking star 3 gives indexes 0 to 2 filled and
        // indexes 3 and 4 empty.
        for (int i = 0; i < STAR_IDS.length; i++) {
            ((TextView) findViewById(STAR_IDS[i])).setText(i < star ? "★" : "☆");
        }
        RateGuideManager.getInstance().reportRateEvent(String.valueOf(star), "click_star");
        // Four or more finishes the page. Three or fewer only reveal the feedback box, which stays
        // visible if a lower star is clicked again.
        if (star >= 4) {
            RateGuideManager.getInstance().onMoreThanFourStars();
            RateGuideManager.getInstance().hideRateButton();
            finish();
        } else {
            feedbackGroup.setVisibility(View.VISIBLE);
        }
    }

    private void submitFeedback() {
        String content = feedbackText.getText().toString().trim();
        // Blank or whitespace-only text sends nothing, reports nothing and keeps the page open.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        new ReviewManager().submitFeedback(content, String.valueOf(stars), FEEDBACK_LABEL);
        RateGuideManager.getInstance().reportRateEvent(String.valueOf(stars), "submit_feedback");
        RateGuideManager.getInstance().hideRateButton();
        ToastUtils.showToast(getString(R.string.rate_guide_thanks));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every way the page ends: star, feedback, close button or system back.
        RateGuideManager.getInstance().finishWindowLinksIfPending();
    }
}
