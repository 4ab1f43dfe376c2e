package com.ralbetec.jalnoren.ad.core;

import android.view.View;

import java.util.List;

/** A skip view for video patches whose skip controls show only after the tip delay. */
public interface IBaseVideoPathSkipView extends IBaseSkipView {
    List<View> getSkipView();
}
