/*
 * Keeps the state of one verification round and publishes it through LiveData for the activity:
 * start loads the title progress, plays the optional voice and builds the first question from the
 * repository. Each clickAnswer either counts a correct pick, ending in success once the count
 * matches the question's state, or counts an error. An error either locks the round or builds a
 * new question. errorCount is never reset here, so errors add up across new questions and
 * refreshes, while correctCount restarts with every question.
 */
package com.ralbetec.jalnoren.verify.activity.image;

import android.app.Application;
import android.text.SpannableString;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.base.config.TitleKind;
import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;
import com.ralbetec.jalnoren.verify.bean.VerifyItem;
import com.ralbetec.jalnoren.verify.bean.VerifyPageState;
import com.ralbetec.jalnoren.verify.bean.VerifyProgress;
import com.ralbetec.jalnoren.verify.repository.AnswerViewIds;
import com.ralbetec.jalnoren.verify.repository.VerifyRepository;
import com.ralbetec.jalnoren.verify.repository.VerifyRepositoryImpl;
import com.ralbetec.jalnoren.verify.utils.SoundPlayer;

import java.util.List;

public class ImageVerifyViewModel extends AndroidViewModel {
    public static final String TAG = ImageVerifyViewModel.class.getSimpleName();

    public final MutableLiveData<SpannableString> titleLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<VerifyItem>> answersLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> lockLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
    public final MutableLiveData<VerifyProgress> questionLiveData = new MutableLiveData<>();

    public VerifyPageState currentQuestion;
    public int correctCount = 0;
    public int errorCount = 0;
    public int titleKind;
    public int verifyType;
    public int requestCode;

    public VerifyRepository repository;

    public ImageVerifyViewModel(Application application) {
        super(application);
        repository = new VerifyRepositoryImpl(application);
    }

    private void loadQuestion() {
        questionLiveData.setValue( repository.buildTitleInfo(titleKind));
    }

    /**
     * For example, with getState() equal to 2, the first correct pick raises correctCount to 1 and
     * only highlights that answer; the second reaches 2 and posts true to lockLiveData, which the
     * activity treats as success.
     */
    private void selectRightAnswer(int index) {
        correctCount++;
        if (correctCount == currentQuestion.getState()) {
            Log.e(TAG, "selectRightAnswer: 全答对了");
            Analytics.get().onVerifySuccess(verifyType, requestCode, titleKind);
            lockLiveData.setValue(Boolean.TRUE);
        } else {
            SoundPlayer.getInstance().restartPlayback(getApplication());
            selectedLiveData.setValue(index);
        }
    }

    /**
     * Any wrong pick wipes the correct picks of the current question. With a maximum of 3, the
     * first two errors build a new question and signal a refresh, and the third posts false to
     * lockLiveData, which locks the round.
     */
    private void handleWrongAnswer() {
        SoundPlayer.getInstance().replayPlayback(getApplication());

        Analytics.get().onClickError(verifyType, requestCode, titleKind);
        errorCount++;
        correctCount = 0;
        if (errorCount >= VerifyConfig.get().getMaxErrorTime()) {
            Analytics.get().onLock(verifyType, requestCode, titleKind);
            lockLiveData.setValue(Boolean.FALSE);
        } else {
            prepareQuestion();
            refreshLiveData.setValue(Boolean.TRUE);
        }

    }

    /**
     * The id is mapped to its position in ANSWER_VIEW_IDS. An id that is not found falls back to
     * index 0.
     */
    public void clickAnswer(int id) {
        int selectIndex = 0;
        for (int i = 0; i < AnswerViewIds.ANSWER_VIEW_IDS.length; i++) {
            if (id == AnswerViewIds.ANSWER_VIEW_IDS[i]) {
                selectIndex = i;
            }
        }

        // An item whose isSelected is true counts as a correct answer.
        if (currentQuestion.getItems().get(selectIndex).isSelected()) {
            selectRightAnswer(selectIndex);
        } else {
            handleWrongAnswer();
            Log.e(TAG, "clickAnswer: 错误答案");
        }
    }

    /**
     * Only a positive id is played. A configured id other than -1 replaces the default, so with a
     * configured 5 any kind plays voice 5. With -1 the default stays 0, or -1 for the network
     * kinds, and nothing plays.
     */
    private void playVoice() {
        int defaultVoiceId = 0;
        if (titleKind == TitleKind.TITLE_NETWORK || titleKind == TitleKind.TITLE_NETWORK_MV || titleKind == TitleKind.TITLE_NETWORK_WE_RE) {
            defaultVoiceId = -1;
        }
        if (VerifyConfig.get().getImageVoiceId() != -1) {
            defaultVoiceId = VerifyConfig.get().getImageVoiceId();
        }
        if (defaultVoiceId <= 0) {
            return;
        }
        try {
            SoundPlayer.getInstance().play(defaultVoiceId, getApplication().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * correctCount is reset so picks from the previous question do not count toward the new one;
     * the answers are posted before the question text.
     */
    private void prepareQuestion() {
        correctCount = 0;
        currentQuestion = repository.buildVerifyResult();
        answersLiveData.setValue(currentQuestion.getItems());
        titleLiveData.setValue(currentQuestion.getText());
        Analytics.get().onVerifyShow(verifyType, requestCode, titleKind);
    }

    public MutableLiveData<List<VerifyItem>> getAnswersLiveData() {
        return answersLiveData;
    }

    public void setTitleKind(int titleKind) {
        this.titleKind = titleKind;
    }

    public MutableLiveData<Integer> getSelectedLiveData() {
        return selectedLiveData;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public MutableLiveData<Boolean> getRefreshLiveData() {
        return refreshLiveData;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public MutableLiveData<Boolean> getLockLiveData() {
        return lockLiveData;
    }

    public MutableLiveData<SpannableString> getTitleLiveData() {
        return titleLiveData;
    }

    public MutableLiveData<VerifyProgress> getQuestionLiveData() {
        return questionLiveData;
    }

    /**
     * Called once from the activity's initData, after the title kind, type and request code are
     * set.
     */
    public void start() {
        loadQuestion();
        playVoice();
        prepareQuestion();
    }

    /**
     * A manual refresh builds a new question without touching errorCount; posting true makes the
     * activity clear highlights and block answers for one second.
     */
    public void refresh() {
        SoundPlayer.getInstance().resumePlayback(getApplication());
        prepareQuestion();
        refreshLiveData.setValue(true);
    }


}
