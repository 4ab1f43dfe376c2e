package com.ralbetec.jalnoren.wmrecommend.core.business;

import com.ralbetec.jalnoren.wmrecommend.base.utils.WMRThreadUtil;
import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;
import com.ralbetec.jalnoren.wmrecommend.core.defaultdata.DefaultDataImpl;
import com.ralbetec.jalnoren.wmrecommend.core.operational.OperationalImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shown apps waiting to be counted in the blacklists: they gather in the idle one of two lists,
 * and the merge task hands that list to the online and default data and swaps the lists.
 */
public class BlackListManager {

    public static volatile BlackListManager instance;

    public final List<RecommendsBean> listA = new CopyOnWriteArrayList<>();
    public final List<RecommendsBean> listB = new CopyOnWriteArrayList<>();
    public volatile boolean listBIdle = true;

    public final Runnable mergeTask = new Runnable() {
        @Override
        public void run() {
            final List<RecommendsBean> source = listBIdle ? listB : listA;
            listBIdle = !listBIdle;
            final List<RecommendsBean> shown = new ArrayList<>(source);
            source.clear();
            if (shown.isEmpty()) {
                return;
            }
            WMRThreadUtil.postWorkThread(new Runnable() {
                @Override
                public void run() {
                    OperationalImpl.getInstance().updateBlackList(shown);
                    DefaultDataImpl.getInstance().updateBlackList(shown);
                }
            });
        }
    };
}
