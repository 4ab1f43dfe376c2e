/*
 * Single-method callback that receives a list of ad media items.
 */
package com.jalnoren.plugin.ninelogo.view;

import com.jalnoren.bean.ADMediaBean;

import java.util.List;

public interface AdDataListener {
    void accept(List<? extends ADMediaBean> weakList);
}
