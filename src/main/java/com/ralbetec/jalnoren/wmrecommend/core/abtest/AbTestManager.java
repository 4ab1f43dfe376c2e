package com.ralbetec.jalnoren.wmrecommend.core.abtest;

import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Places in an A/B test (the server marks them as the contrast group): their shown apps are kept
 * apart from the place's blacklist.
 */
public class AbTestManager {

    private static final AbTestManager INSTANCE = new AbTestManager();

    public List<RecommendsBean> blackList;
    public final Set<Integer> testPlaces = new CopyOnWriteArraySet<>();

    public static AbTestManager getInstance() {
        return INSTANCE;
    }

    public boolean isInTest(int placeId) {
        return testPlaces.contains(placeId);
    }
}
