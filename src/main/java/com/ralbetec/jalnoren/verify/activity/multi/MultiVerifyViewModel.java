/*
 * Builds multiplication questions for the multi verify screen and publishes them as LiveData.
 * generateQuestion fills a pool of triangular-number codes, takes out a random code, decodes it
 * into two factors in random order and then asks the repository for answer options for that pair.
 * The pool depends on verifyType, so setVerifyType must be called before generateQuestion. The
 * digit drawables are loaded from the repository once, in the constructor, and the view uses them
 * to draw both factors and options. startVerify also publishes title info and may schedule a
 * prompt sound through ThreadManager.
 */
package com.ralbetec.jalnoren.verify.activity.multi;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.verify.base.config.TitleKind;
import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;
import com.ralbetec.jalnoren.verify.base.config.VerifyType;
import com.ralbetec.jalnoren.verify.bean.VerifyProgress;
import com.ralbetec.jalnoren.verify.repository.VerifyRepository;
import com.ralbetec.jalnoren.verify.repository.VerifyRepositoryImpl;
import com.ralbetec.jalnoren.verify.utils.SoundPlayer;

import java.util.ArrayList;

public class MultiVerifyViewModel extends AndroidViewModel {

    public static final String TAG = MultiVerifyViewModel.class.getSimpleName();

    public VerifyRepository repository;
    public int verifyType;
    public final int resultCount = 6;

    // 是否打开声音
    public boolean voiceEnabled;
    /**
     * 图片id
     */
    public int[] imageResIds;

    /**
     * 问题题库
     */
    public ArrayList<Integer> questionPool;
    /**
     * 问题
     */
    public MutableLiveData<int[]> questionData = new MutableLiveData<>();
    /**
     * 结果
     */
    public MutableLiveData<int[]> resultData = new MutableLiveData<>();
    public MutableLiveData<VerifyProgress> questionBeanData = new MutableLiveData<>();


    public MultiVerifyViewModel(Application application) {
        super(application);
        repository = new VerifyRepositoryImpl(application);

        loadAnswers();
    }


    private void playVoiceAsync(int titleKind) {
        // Title kinds 3, 4 and 5 default to no voice. A configured image voice id other than -1
        // overrides the default. Any index of 0 or below plays nothing.
        int index = (titleKind == TitleKind.TITLE_NETWORK || titleKind == TitleKind.TITLE_NETWORK_MV || titleKind == TitleKind.TITLE_NETWORK_WE_RE) ? -1 : 0;

        if (VerifyConfig.get().getImageVoiceId() != -1) {
            index = VerifyConfig.get().getImageVoiceId();
        }
        if (index <= 0) {
            return;
        }
        try {
            final int resultTemp = index;
            // The index is copied into a final local for the lambda; an exception thrown while
            // scheduling is only printed.
            ThreadManager.run(() -> playVoiceNow(resultTemp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playVoiceNow(int voiceIndex) {
        SoundPlayer.getInstance().play(voiceIndex, getApplication().getApplicationContext());
    }

    private void loadAnswers() {
        //初始化图片id
        imageResIds = repository.getNumberDrawables();
        questionPool = new ArrayList<>();
    }

    /**
     * 等差数列求项数
     */
    private void buildQuestionPool() {
        // Codes number the pairs (a, n) with 1 ≤ a ≤ n as T(n-1)+a, where T is the triangular
        // number; 45 = T(9) caps both factors at 9. The special type starts at 16, the first code
        // of row 6.
        int start = verifyType == VerifyType.VERIFY_MULTI_SPE ? 16 : 4;
        for (int i = start; i <= 45; ++i) {
            //2A=N(N+1) n = ceil（a)
            int total = (int) (Math.sqrt(i * 2) + 0.5);
            //求和
            int sum = (total - 1) * total / 2;

            // A code of T(total-1)+1 or +2 would make the smaller factor 1 or 2, so it is skipped;
            // e.g. 4 (3+1) and 5 (3+2) are dropped and 6 becomes 3×3.
            if (i == sum + 1) {
                continue;
            }
            //求差值
            int sub = total * (total + 1) / 2 - i;

            if (i == sum + 2) {
                continue;
            }

            // sub equals total minus the smaller factor, so total - sub is that factor, and the
            // special type also drops factor 3. E.g. for 25: total 7, sub 28-25 = 3, factor 4,
            // kept.
            if (verifyType == VerifyType.VERIFY_MULTI_SPE && total - sub <= 3) {
                continue;
            }

            questionPool.add(i);
        }
    }

    /**
     * 生成数字
     */
    private void computeResult() {
        // Options are generated only for a complete two-factor question.
        if (getQuestionData().getValue() == null || getQuestionData().getValue().length != 2) {
            return;
        }

        // The activity reads six entries from this array and draws each as two digits.
        int[] answers = repository.generateOptions(questionData.getValue());
        resultData.setValue(answers);
    }

    private void pickQuestion() {
        //生成一个问题
        if (questionPool.size() == 0) {
            return;
        }
        //从题库中选一个问题
        int questionIndex = (int) (Math.random() * questionPool.size());
        final int questionNumber = questionPool.get(questionIndex);
        // remove(int) removes by position, not by value, so exactly the picked code leaves the
        // pool.
        questionPool.remove(questionIndex);

        //2A=N(N+1) n = ceil（a)
        int total = (int) (Math.sqrt(questionNumber * 2) + 0.5);
        //求和
        int sum = total * (total + 1) / 2;
        //求差值
        int sub = total - sum + questionNumber;

        //随机位置
        int rand = (int) (Math.random() * 2);
        // rand is 0 or 1, so the factors swap places about half the time.
        if (rand != 0) {
            int temp = total;
            total = sub;
            sub = temp;
        }
        // Inverts the pool code: for 25, total = round(√50) = 7, sum = 28, sub = 7-28+25 = 4,
        // giving 4 and 7.
        questionData.setValue(new int[]{
                sub, total,
        });
        Log.e(TAG, "questionIndex = " + questionNumber + ";" + sub + "*" + total);
    }

    public void setVoiceEnabled(boolean voiceEnabled) {
        this.voiceEnabled = voiceEnabled;
    }

    public int[] getImageResIds() {
        return imageResIds;
    }

    public MutableLiveData<int[]> getQuestionData() {
        return questionData;
    }

    public MutableLiveData<int[]> getResultData() {
        return resultData;
    }

    /**
     * Title info is published first, then the prompt sound, then the first question.
     */
    public void startVerify(int titleKind) {
        VerifyProgress verifyProgress = repository.buildTitleInfo(titleKind);
        questionBeanData.setValue(verifyProgress);
        //播放提示语
        playVoiceAsync(titleKind);

        generateQuestion();
    }

    public MutableLiveData<VerifyProgress> getVerifyData() {
        return questionBeanData;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    /**
     * The order matters: computeResult reads the questionData that pickQuestion just set. If the
     * pool is empty, no new question is set and the options are regenerated for the current one.
     */
    public void generateQuestion() {
        //创建一个题库
        buildQuestionPool();
        //生成问题
        pickQuestion();
        //生成答案
        computeResult();
    }
}
