/*
 * Runs one image verification round on screen: initViews collects the views and answer slots,
 * observeData wires each ViewModel LiveData to a handler, and initData, run by the base class on
 * the first resume, passes the intent values to the ViewModel and starts it. A tap on an answer
 * goes through onClick to the ViewModel. Its LiveData then highlights the pick, resets the slots
 * for a new question, or reports success or lock, which ends in finishWithResult. Two flags shared
 * with the listeners gate input: ready turns true one second after initViews, and refreshEnabled
 * turns off for one second after each refresh.
 */
package com.ralbetec.jalnoren.verify.activity.image;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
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
import com.ralbetec.jalnoren.verify.bean.VerifyItem;
import com.ralbetec.jalnoren.verify.bean.VerifyProgress;
import com.ralbetec.jalnoren.verify.repository.AnswerViewIds;
import com.ralbetec.jalnoren.verify.utils.OrientationHelper;
import com.ralbetec.jalnoren.verify.utils.SoundPlayer;

import java.util.ArrayList;
import java.util.List;

public class ImageVerifyActivity extends ViewModelActivity<ImageVerifyViewModel> implements View.OnClickListener {
    public RelativeLayout rootLayout;
    public RelativeLayout verifyBgLayout;
    public RelativeLayout markLayout;
    public ImageView closeButton;
    public TextView questionText;
    public ImageView refreshButton;
    public boolean finished;

    public List<ImageView> answerViews;
    public List<ImageView> answerImageViews;
    public boolean ready;

    public int titleKind;


    public String title;
    public AutoStrokeTextView titleView;


    /**
     * Runs posted, after layout, because getLineCount depends on the laid-out text; a title that
     * wraps to two or more lines is shrunk to 36 units and, when a progress is given, replaced
     * with its total text.
     */
    private void adjustTitle(VerifyProgress progress) {
        if (titleView.getLineCount() >= 2) {
            titleView.setTextUnitSize(36);
            if (progress != null) {
                titleView.setText(progress.getTotal());
            }
        }
    }


    private void bindListeners() {
        markLayout.setOnClickListener(this);
        verifyBgLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        // Before ready is set, returning true consumes every touch so the click never reaches
        // onClick; afterwards the button shrinks to 0.8 while pressed, and returning false lets
        // the click through.
        closeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isReady(ImageVerifyActivity.this)) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setScaleX(0.8f);
                        v.setScaleY(0.8f);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                    }
                } else {
                    return true;
                }
                return false;
            }
        });
        // Refresh is started here on ACTION_UP, not in onClick, which has no branch for this
        // button; while refreshEnabled is false every touch is consumed, so presses within the
        // one-second cooldown are ignored.
        refreshButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isRefreshEnabled(ImageVerifyActivity.this)) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setScaleX(0.8f);
                        v.setScaleY(0.8f);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                        // ACTION_CANCEL only restores the scale, so a cancelled press does not
                        // refresh.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            doRefresh(ImageVerifyActivity.this);
                        }
                    }
                } else {
                    return true;
                }
                return false;
            }
        });
        for (ImageView answerView : answerViews) {
            answerView.setOnClickListener(this);
        }
    }

    private void enableAnswers() {
        for (ImageView answerView : answerViews) {
            answerView.setClickable(true);
        }
    }

    /**
     * The base class calls this before the ViewModel and views exist; each missing extra falls
     * back to its default constant, and a missing TITLE leaves title null.
     */
    @Override
    public void initIntentData() {
        super.initIntentData();
        titleKind = getIntent().getIntExtra("TITLE_KIND", TitleKind.TITLE_DEFAULT);
        title = getIntent().getStringExtra("TITLE");
        verifyType = getIntent().getIntExtra("VERIFY_TYPE", VerifyType.VERIFY_IMAGE);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", VerifyRequestCode.REST_ENTER_PARENT_CENTER);
    }

    /**
     * The three setters must come before start, since start reads titleKind, verifyType and
     * requestCode when it loads the question and plays the voice.
     */
    @Override
    public void initData() {
        viewModel.setTitleKind(titleKind);
        viewModel.setVerifyType(verifyType);
        viewModel.setRequestCode(requestCode);
        viewModel.start();
    }

    /**
     * An empty or null title is replaced by the pay-banner string at size 44; a title passed in
     * the intent keeps the current text size.
     */
    private void showDefaultTitle() {
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.verify_title_pay_banner);
            titleView.setTextUnitSize(44);
        }
        titleView.setText(title);
        postAdjustTitle(null);
    }


    @Override
    public void observeData() {
        super.observeData();
        viewModel.getTitleLiveData().observe(this, this::setQuestion);
        viewModel.getAnswersLiveData().observe(this, this::showAnswers);
        viewModel.getSelectedLiveData().observe(this, this::showSelectedAnswer);
        viewModel.getLockLiveData().observe(this, this::handleVerifyResult);
        viewModel.getRefreshLiveData().observe(this, this::resetAnswers);
        viewModel.getQuestionLiveData().observe(this, this::onQuestionChanged);
    }

    private void onQuestionChanged(VerifyProgress progress) {
        if (progress != null) {
            showQuestion(progress);
        }
    }


    /**
     * refreshEnabled is cleared after the refresh request, and a task posted for 1000 ms sets it
     * back; the refresh touch listener checks this flag. If refresh throws, the exception is
     * printed and the button stays enabled.
     */
    private void refreshQuestion() {
        try {
            if (viewModel != null) {
                viewModel.refresh();
            }
            // Block further refreshes for a second
            refreshEnabled = false;
            ThreadUtils.postTaskDelay(new Runnable() {
                @Override
                public void run() {
                    refreshEnabled = true;
                }
            }, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setQuestion(SpannableString question) {
        questionText.setVisibility(View.VISIBLE);
        questionText.setText(question);
    }

    /**
     * The Boolean value is not read; any refresh event clears all highlights and makes every
     * answer unclickable, and enableAnswers restores them 1000 ms later so a new question cannot
     * be tapped straight away.
     */
    private void resetAnswers(Boolean reset) {
        for (ImageView view : answerImageViews) {
            view.setImageResource(R.drawable.verify_bg_answer_image_normal);
        }
        for (ImageView view : answerViews) {
            view.setClickable(false);
        }
        ThreadUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                enableAnswers();
            }
        }, 1000);
    }

    /**
     * Loops over the answer views, so the list must hold at least as many items as there are
     * views; item i goes to view i, the same order ImageVerifyViewModel uses to map a tapped id
     * back to an index.
     */
    private void showAnswers(List<VerifyItem> answers) {
        for (int i = 0; i < answerViews.size(); i++) {
            loadAnswerImage(answerViews.get(i), answers.get(i).getText());
        }
    }

    /**
     * answerViews and answerImageViews follow the order of their id arrays, so index i in both
     * lists and in the ViewModel's item list names the same slot; ready is switched on 1000 ms
     * after this runs.
     */
    @Override
    public void initViews() {
        super.initViews();
        rootLayout = findViewById(R.id.rl_rootview);
        markLayout = findViewById(R.id.rl_mark);
        verifyBgLayout = findViewById(R.id.iv_verify_bg);
        closeButton = findViewById(R.id.iv_close_btn);
        questionText = findViewById(R.id.tv_question);
        refreshButton = findViewById(R.id.iv_refresh_btn);
        titleView = findViewById(R.id.tvTitle);
        answerViews = new ArrayList<>();
        ThreadUtils.postTaskDelay(new Runnable() {
            @Override
            public void run() {
                setReady(ImageVerifyActivity.this, true);
            }
        }, 1000);
        for (int id : AnswerViewIds.ANSWER_VIEW_IDS) {
            ImageView answer = findViewById(id);
            answerViews.add(answer);
        }
        answerImageViews = new ArrayList<>();
        for (int id : AnswerViewIds.ANSWER_IMAGE_VIEW_IDS) {
            ImageView imageView = findViewById(id);
            answerImageViews.add(imageView);
        }

        bindListeners();
    }

    private void postAdjustTitle(VerifyProgress progress) {
        titleView.post(() -> ImageVerifyActivity.this.adjustTitle(progress));
    }

    private void showNormalQuestion(VerifyProgress progress) {
        titleView.setTextUnitSize(44);
        titleView.setText(progress.getProgress());
        postAdjustTitle(progress);
    }

    private void showSimpleQuestion(VerifyProgress progress) {
        titleView.setText(progress.getProgress());
        postAdjustTitle(progress);
    }

    /**
     * A non-empty title from VerifyConfig wins once and is then cleared, so only the first
     * question after it was set shows it; otherwise titleKind picks the display, e.g. TITLE_CENTER
     * shows the progress text without resetting the size, while an unlisted kind resets it to 44
     * first.
     */
    private void showQuestion(VerifyProgress progress) {
        if (!TextUtils.isEmpty(VerifyConfig.get().getTitle())) {
            titleView.setText(VerifyConfig.get().getTitle());
            VerifyConfig.get().setTitle("");
            return;
        }
        if (progress == null) {
            return;
        }
        switch (titleKind) {
            case TitleKind.TITLE_PARENT:
            case TitleKind.TITLE_CENTER:
                showSimpleQuestion(progress);
                break;
            case TitleKind.TITLE_PAY_BANNER:
                showDefaultTitle();
                break;
            default:
                showNormalQuestion(progress);
        }


    }

    /**
     * Chosen from the orientation at creation, so each of the two layouts must provide every view
     * id that initViews looks up.
     */
    @Override
    public int getLayoutId() {
        if (OrientationHelper.getInstance().isLandscape(this)) {
            return R.layout.verify_activity_lanscape;
        } else {
            return R.layout.verify_activity_portrait;
        }
    }

    /**
     * Static accessors let the anonymous touch listeners read and write the flag.
     */
    public static boolean isReady(ImageVerifyActivity activity) {
        return activity.ready;
    }

    public static boolean setReady(ImageVerifyActivity activity, boolean ready) {
        activity.ready = ready;
        return activity.ready;
    }

    /**
     * imageName must name a drawable in this package, since the id is looked up by name; the image
     * then grows from 0.1 to 1.1 of its size about its centre over 150 ms.
     */
    private void loadAnswerImage(ImageView iv, String imageName) {
        int id = getResources().getIdentifier(imageName, "drawable", getPackageName());
        iv.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), id));
        Animation animation = new ScaleAnimation(0.1f, 1.1f, 0.1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        iv.startAnimation(animation);
    }

    /**
     * Shows the selection overlay on the matching image view and makes that answer unclickable, so
     * one correct answer cannot be counted twice before the next reset.
     */
    private void showSelectedAnswer(Integer selectedIndex) {
        if (answerImageViews != null && answerImageViews.get(selectedIndex) != null) {
            answerImageViews.get(selectedIndex).setVisibility(View.VISIBLE);
            answerImageViews.get(selectedIndex).setImageResource(R.drawable.verify_image_bg_select);
        }

        if (answerViews != null && answerViews.get(selectedIndex) != null) {
            answerViews.get(selectedIndex).setClickable(false);
        }
    }


    public int verifyType;
    public int requestCode;

    /**
     * Does nothing until ready, so back or close in the first second is ignored; otherwise
     * finished stops later clicks, the image voice id is reset to -1 so a later round falls back
     * to its default, and ResultManager gets the same code as setResult.
     */
    public void finishWithResult(int resultCode) {
        if(!ready){
            return;
        }
        finished = true;
        setResult(resultCode);
        finish();
        VerifyConfig.get().setImageVoiceId(-1);
        ResultManager.get().onResult(requestCode,resultCode, null);
    }

    /**
     * false from the lock LiveData means the error limit was reached: the user sees the lock
     * toast, VerifyConfig.ipcLock is called and the result is FAIL; true gives SUCCESS, with an
     * extra analytics event only for APK_DOWNLOAD requests.
     */
    private void handleVerifyResult(Boolean isSuccess) {
        int resultCode;
        if (!isSuccess) {
            resultCode = VerifyResultCode.FAIL;
            ToastUtils.showLong(getApplicationContext(), getString(R.string.verify_fail_lock_tip));
            VerifyConfig.ipcLock();
        } else {
            resultCode = VerifyResultCode.SUCCESS;
            if (requestCode == VerifyRequestCode.APK_DOWNLOAD) {
                Analytics.get().trafficVerifySuccess();
            }

        }
        finishWithResult(resultCode);
    }


    @Override
    public void onBackPressed() {
        finishWithResult(VerifyResultCode.CANCEL);
    }

    /**
     * The finished check drops taps that arrive after a result was sent. The close button plays a
     * sound and logs a cancel before leaving, a tap on the mark layout leaves silently, and an
     * answer tap is passed on only when ready.
     */
    @Override
    public void onClick(View v) {
        if (finished) return;
        int id = v.getId();
        if (id == R.id.iv_close_btn) {
            SoundPlayer.getInstance().startPlayback(ImageVerifyActivity.this);
            Analytics.get().cancel(verifyType, requestCode, titleKind);
            onBackPressed();
        } else if (id == R.id.rl_mark) {
            onBackPressed();
        } else if (id == R.id.iv_answer_1 || id == R.id.iv_answer_2 || id == R.id.iv_answer_3
                || id == R.id.iv_answer_4 || id == R.id.iv_answer_5 || id == R.id.iv_answer_6) {
            if (ready) {
                viewModel.clickAnswer(id);
            }
        }
    }

    /**
     * Starts true so the first refresh is allowed; refreshQuestion clears it for one second after
     * each use.
     */
    public boolean refreshEnabled = true;

    public static boolean isRefreshEnabled(ImageVerifyActivity activity) {
        return activity.refreshEnabled;
    }

    public static boolean setRefreshEnabled(ImageVerifyActivity activity, boolean refreshEnabled) {
        activity.refreshEnabled = refreshEnabled;
        return activity.refreshEnabled;
    }

    public static void doRefresh(ImageVerifyActivity activity) {
        activity.refreshQuestion();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SoundPlayer.getInstance().releaseAsync();
    }

    @Override
    public void onPause() {
        super.onPause();
        SoundPlayer.getInstance().pause();
    }

    /**
     * super.onResume runs initData only on the first resume, while this analytics event is sent on
     * every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        Analytics.get().viewActivating("验证框");
    }
}
