package com.ralbetec.jalnoren.wmrecommend.core.operational.logic;

import com.ralbetec.jalnoren.wmrecommend.core.bean.PlaceConfig;

/**
 * The logic of a place of the app's channel (every place the engine serves).
 */
public class ChannelPlaceLogic extends PlaceLogic {

    public ChannelPlaceLogic(PlaceConfig placeConfig) {
        super(placeConfig);
    }
}
