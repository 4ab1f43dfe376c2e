/*
 * Builds the data for an icon-tapping check and for an arithmetic answer picker. buildVerifyResult
 * chooses two target groups and writes a two-colour prompt naming them. It then fills six icon
 * items, two or three from the target groups and the rest from other groups, all into one reused
 * VerifyPageState. generateOptions turns two numbers into eight answer choices holding their
 * product, their sum and nearby numbers. The title methods map a title kind to string resources,
 * and items, result and the spans live in fields that every buildVerifyResult call reuses.
 */
package com.ralbetec.jalnoren.verify.repository;

import android.app.Application;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.base.config.TitleKind;
import com.ralbetec.jalnoren.verify.base.config.VerifyConfig;
import com.ralbetec.jalnoren.verify.bean.VerifyItem;
import com.ralbetec.jalnoren.verify.bean.VerifyPageState;
import com.ralbetec.jalnoren.verify.bean.VerifyProgress;
import com.ralbetec.jalnoren.verify.config.VerifyConstants;
import com.ralbetec.jalnoren.verify.utils.VerifyItemUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 简介：验证内容加载
 */
public class VerifyRepositoryImpl implements VerifyRepository {

    /**
     * Number of answer choices randomOptions fills. The product and the sum always land in slots 0
     * to 5, so slots 6 and 7 always come from the nearby-number pool.
     */
    public static final int ITEM_COUNT = 8;
    public List<VerifyItem> items;
    public VerifyPageState result;
    /**
     * Four span objects although only two colours are used: setting the same span object again on
     * a Spannable moves it, so each coloured range needs its own instance.
     */
    public ForegroundColorSpan blueIntro, redFirst, blueMiddle, redSecond;

    /**
     * Position i holds the drawable named for digit i, so a digit can index it directly;
     * getNumberDrawables hands out this same array, not a copy.
     */
    public final int[] numberDrawables = {
            R.drawable.number_0, R.drawable.number_1, R.drawable.number_2, R.drawable.number_3,
            R.drawable.number_4, R.drawable.number_5, R.drawable.number_6, R.drawable.number_7,
            R.drawable.number_8, R.drawable.number_9};

    public VerifyRepositoryImpl(Application app) {
        items = new ArrayList<>();
    }


    @Override
    public int getTitleRes(int titleKind) {
        int title;
        // Unknown kinds fall through to the limit title; TITLE_PAY_BANNER and TITLE_CENTER share
        // one string.
        if (titleKind == TitleKind.TITLE_PAY_BANNER) {
            title = R.string.verify_title_parent_center;
        } else if (titleKind == TitleKind.TITLE_PARENT) {
            title = R.string.verify_title_parent_verify;
        } else if (titleKind == TitleKind.TITLE_CENTER) {
            title = R.string.verify_title_parent_center;
        } else if (titleKind == TitleKind.TITLE_NETWORK || titleKind == TitleKind.TITLE_NETWORK_MV || titleKind == TitleKind.TITLE_NETWORK_DL_APK || titleKind == TitleKind.TITLE_NETWORK_WE_RE) {
            title = R.string.verify_title_wifi;
        } else {
            title = R.string.verify_title_limit;
        }
        return title;
    }

    private ForegroundColorSpan createSpan(String color) {
        return new ForegroundColorSpan(Color.parseColor(color));
    }

    /**
     * Puts the product z of x[0] and x[1] in a random slot 0 to 5 and the sum y in a different
     * random slot 0 to 5. It fills the other six slots with distinct values drawn without
     * replacement from the numbers within 10 of z, clamped to 1..99, excluding z and y. Example: x
     * = {3, 4} gives z = 12, y = 7 and a pool of 2..22 minus 12 and 7, which is 19 values.
     */
    private int[] randomOptions(int[] x) {
        int[] output = new int[ITEM_COUNT];

        // 解
        int z = x[0] * x[1];
        int indexZ = (int) (Math.random() * 6);

        // 其他答案
        int y = x[0] + x[1];
        // When product equals sum, as for {2, 2} giving 4 and 4, the sum is bumped to 5 so the two
        // marked values stay distinct.
        if (y == z) y = z + 1;
        int indexY = (int) (Math.random() * 5);
        // Drawing from 0..4 and shifting values at or above indexZ up by one gives a uniform slot
        // among 0..5 other than indexZ. With indexZ = 2, a draw of 1 stays 1 and a draw of 2
        // becomes 3.
        if (indexY >= indexZ) indexY = indexY + 1;
        // 其他合法数字
        ArrayList<Integer> temp = new ArrayList<>();
        // Bounds keep fillers between 1 and 99; with z = 5 the range is 1..15.
        int start = z - 10 >= 1 ? z - 10 : 1;
        int end = z + 10 <= 99 ? z + 10 : 99;
        for (int i = start; i <= end; i++) {
            if (i != z && i != y) temp.add(i);
        }
        for (int i = 0; i < output.length; i++) {
            if (indexZ == i) {
                output[i] = z;
            } else if (indexY == i) {
                output[i] = y;
            } else {
                int m = (int) (Math.random() * temp.size());
                output[i] = temp.get(m);
                // Removing the drawn value keeps every filler distinct.
                temp.remove(m);
            }

        }
        return output;
    }

    @Override
    public int[] getNumberDrawables() {
        return numberDrawables;
    }


    @Override
    public int[] generateOptions(int[] verifyNumber) {
        return randomOptions(verifyNumber);
    }

    @Override
    public VerifyProgress buildTitleInfo(int titleKind) {
        // Kinds outside the listed ones get the limit title and limit loading text, the same pair
        // chosen when limit traffic is on.
        VerifyProgress verifyProgress = new VerifyProgress();
        // The title kind itself is stored as max, and string resource ids are stored as progress
        // and total.
        verifyProgress.setMax(titleKind);
        int titleTitle;
        int loading;
        if (titleKind == TitleKind.TITLE_PAY_BANNER) {
            titleTitle = R.string.verify_title_parent_center;
            loading = R.string.verify_title_parent_center;
        } else if (titleKind == TitleKind.TITLE_PARENT) {
            titleTitle = R.string.verify_title_parent_verify;
            loading = R.string.verify_title_parent_verify;
        } else if (titleKind == TitleKind.TITLE_CENTER) {
            titleTitle = R.string.verify_title_parent_center;
            loading = R.string.verify_title_parent_center;
        } else if (titleKind == TitleKind.TITLE_NETWORK || titleKind == TitleKind.TITLE_NETWORK_MV || titleKind == TitleKind.TITLE_NETWORK_DL_APK || titleKind == TitleKind.TITLE_NETWORK_WE_RE) {
            // Title kinds 3 to 6 change their text with the limit-traffic setting. getTitleRes
            // ignores that setting and always returns the wifi title.
            if (!VerifyConfig.get().isLimitTraffic()) {
                titleTitle = R.string.verify_title_wifi;
                loading = R.string.verify_title_wifi_v2;
            } else {
                titleTitle = R.string.verify_title_limit;
                loading = R.string.verify_title_limit_v2;
            }
        } else {
            titleTitle = R.string.verify_title_limit;
            loading = R.string.verify_title_limit_v2;
        }
        verifyProgress.setProgress(titleTitle);
        verifyProgress.setTotal(loading);
        return verifyProgress;
    }

    @Override
    public VerifyPageState buildVerifyResult() {


        // The result object is created once and returned by every call, so callers holding an
        // earlier result see it refilled.
        if (result == null) {
            result = new VerifyPageState();
        }

        items.clear();
        result.reset();
        initSpans();

        // pickTargets must run before buildPromptText and populateItems, which both read the start
        // and end indexes it stores.
        pickTargets();
        buildPromptText();


        populateItems();
        result.setItems(items);

        return result;
    }

    /**
     * Collects every label index except the start and end indexes result holds at this point,
     * shuffles them and takes the first two as the new pair. The two targets therefore always
     * differ from each other. At least two such indexes must exist or get(1) throws.
     */
    private void pickTargets() {
        ArrayList<Integer> cache = new ArrayList<>();
        for (int index = 0; index < VerifyConstants.DEFAULT_BUTTON_LABELS.length; index++) {
            if (index != result.getStartIndex() && index != result.getEndIndex()) {
                cache.add(index);
            }
        }
        Collections.shuffle(cache);
        result.setStartIndex(cache.get(0));
        result.setEndIndex(cache.get(1));
    }

    private void addGroupItems() {
        long currentTimeMillis = System.currentTimeMillis();
        int groupA;
        int groupB;

        // An even millisecond count gives one item from each group (total 2). An odd one gives
        // three items, split 1+2 or 2+1 by the parity of the whole seconds. Example: 12345 ms
        // gives 12 s, which is even, so groupA = 1 and groupB = 2.
        if (currentTimeMillis % 2 == 0) {
            groupA = 1;
            groupB = 1;
        } else {
            groupA = (int) (currentTimeMillis / 1000 % 2 + 1);
            groupB = 3 - groupA;
        }

        // State records how many target items are added, 2 or 3.
        result.setState(groupA + groupB);
        items.addAll(VerifyItemUtils.createRandomItems(groupA, result.getStartIndex()));
        items.addAll(VerifyItemUtils.createRandomItems(groupB, result.getEndIndex()));
    }

    private void fillRemainingItems() {
        // Tops the list up to six items; after addGroupItems this means 4 or 3 more.
        int neededCount = 6 - items.size();
        ArrayList<Integer> pool = new ArrayList<>();
        // Indexes 0..48 span seven blocks of seven icons. The two target blocks are skipped,
        // leaving 35 candidates when both lie within this range.
        int totalRange = 49;
        for (int index = 0; index < totalRange; index++) {
            if (VerifyItemUtils.isOutsideGroups(index, result.getStartIndex(), result.getEndIndex())) {
                pool.add(index);
            }
        }
        items.addAll(VerifyItemUtils.pickItems(pool, neededCount));
        // Shuffling mixes target and filler items so the targets do not sit first.
        Collections.shuffle(items);
    }

    /**
     * Spans are made on first use and reused by later calls.
     */
    private void initSpans() {
        if (blueIntro == null) {
            blueIntro = createSpan("#4B5A95");
        }
        if (redFirst == null) {
            redFirst = createSpan("#FF5656");
        }
        if (blueMiddle == null) {
            blueMiddle = createSpan("#4B5A95");
        }
        if (redSecond == null) {
            redSecond = createSpan("#FF5656");
        }
    }

    private void buildPromptText() {
        int startPos = result.getStartIndex();
        int endPos = result.getEndIndex();

        final String prompt = "请点击下图中所有的 "
                + VerifyConstants.DEFAULT_BUTTON_LABELS[startPos]
                + " 和 "
                + VerifyConstants.DEFAULT_BUTTON_LABELS[endPos];

        int firstEnd = VerifyConstants.DEFAULT_BUTTON_LABELS[startPos].length();
        // midStart is the intro length, 10 characters including its trailing space. secondStart
        // adds the first label and the 3-character " 和 ". With a 2-character first label, red runs
        // 10..12, blue 12..15 and red from 15 to the end.
        int midStart = "请点击下图中所有的 ".length();
        int secondStart = midStart + firstEnd + 3;
        int promptLength = prompt.length();

        SpannableString spanText = new SpannableString(prompt);

        // The four ranges are contiguous and together cover the whole prompt: blue intro, red
        // first label, blue joiner, red second label.
        spanText.setSpan(blueIntro, 0, midStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(redFirst, midStart, midStart + firstEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(blueMiddle, midStart + firstEnd, secondStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanText.setSpan(redSecond, secondStart, promptLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        result.setText(spanText);
    }

    private void populateItems() {
        // Clears items again so populateItems can rebuild on its own. addGroupItems must run first
        // because fillRemainingItems sizes its fill from the items already present.
        items.clear();
        addGroupItems();
        fillRemainingItems();
    }

}
