package com.ralbetec.jalnoren.wmrecommend.core.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Merging the counts of a newer report into a waiting one, as ReportManager does when an upload
 * fails: a newer report made of shows only has no after-click section left after its own merge.
 */
public class StatsBeanTest {

    @Test
    public void showsMergedIntoAReportWithAMarketJumpKeepTheJump() {
        StatsBean waiting = new StatsBean();
        StatsBean.AfterClick afterClick = new StatsBean.AfterClick();
        afterClick.setMarket(1);
        waiting.setAfterClick(afterClick);

        StatsBean shows = new StatsBean();
        shows.setView(1);
        StatsBean secondShow = new StatsBean();
        secondShow.setView(1);
        shows.merge(secondShow);

        waiting.merge(shows);
        assertEquals(2, (int) waiting.getView());
        assertEquals(1, (int) waiting.getAfterClick().getMarket());
    }
}
