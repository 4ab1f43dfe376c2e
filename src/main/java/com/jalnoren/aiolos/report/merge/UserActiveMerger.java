/*
 * Folds a list of session beans into one fresh bean per session ID without changing the inputs.
 * The first bean of a session supplies the update flag and creation date; later beans add their
 * seconds and overwrite the total with their own.
 */
package com.jalnoren.aiolos.report.merge;

import com.jalnoren.aiolos.pojo.UserActiveBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description: 用于合并重复session 并累加时长
 */
public class UserActiveMerger {
    public static Map<String, UserActiveBean> mergeSessions(List<UserActiveBean> beans) {
        Map<String, UserActiveBean> map = new HashMap<>();
        for (UserActiveBean bean : beans) {
            String sessionId = bean.getSessionID();
            UserActiveBean tempBean;
            if (!map.containsKey(sessionId)) {
                tempBean = new UserActiveBean();
                tempBean.setIsUpdate(bean.getIsUpdate());
                tempBean.setCreateDate(bean.getCreateDate());
                tempBean.setSeconds(bean.getSeconds());
                tempBean.setTotalSeconds(bean.getTotalSeconds());
                tempBean.setSessionID(bean.getSessionID());
            } else {
                tempBean = map.get(sessionId);
                if (tempBean == null) {
                    continue;
                }
                // Example: seconds 10 / total 10, then seconds 5 / total 15 for the same session,
                // give seconds 15 and total 15. The total comes from whichever bean is last in the
                // list.
                long prevSeconds = tempBean.getSeconds();
                tempBean.setTotalSeconds(bean.getTotalSeconds());
                tempBean.setSeconds(prevSeconds + bean.getSeconds());
            }
            map.put(sessionId, tempBean);
        }
        return map;
    }
}
