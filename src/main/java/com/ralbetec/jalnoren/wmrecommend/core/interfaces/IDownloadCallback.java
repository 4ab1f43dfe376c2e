/*
 * Result of one bean's download: success, or failure with an initiative and a reason.
 */
package com.ralbetec.jalnoren.wmrecommend.core.interfaces;

import com.ralbetec.jalnoren.wmrecommend.core.bean.RecommendsBean;

public interface IDownloadCallback {

    void success(RecommendsBean bean);

    void fail(RecommendsBean bean, String initiative, String reason);
}
