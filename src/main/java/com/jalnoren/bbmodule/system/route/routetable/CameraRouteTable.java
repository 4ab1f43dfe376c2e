/*
 * Handles camera route requests: after the base table's own handling runs, the interface name
 * picks one of two front-camera actions, and each action writes its outcome through setResult.
 * Names that match neither case fall to the default branch and set no result here.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.plugins.pao.CameraPao;

/**
 * {@link CameraPao} 的路由解析相关逻辑处理
 */
public class CameraRouteTable extends BBRouteTable {

    public CameraRouteTable(String mName) {
        super(mName);
    }


    @Override
    public void startMatchInterface(BBRouteRequest route) {
        super.startMatchInterface(route);
        switch (route.interfaceName) {
            case "openFrontFacingCamera":
                openFrontFacingCamera();
                break;

            case "closeFrontFacingCamera":
                closeFrontFacingCamera();
                break;

            default:
                break;
        }
    }

    /**
     * Reports success whenever the close call returns; no parameters are read.
     */
    private void closeFrontFacingCamera() {
        CameraPao.closeFrontFacingCamera();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * 开启设置颜色的前置摄像头
     */
    private void openFrontFacingCamera() {
        Double x = getDoubleParame("x", 0d);
        Double y = getDoubleParame("y", 0d);
        Double width = getDoubleParame("width", 0d);
        Double height = getDoubleParame("height", 0d);
        Double borderWidth = getDoubleParame("borderWidth", 0d);
        // The request key is borderRound, not borderRadius, so callers must send borderRound.
        Double borderRadius = getDoubleParame("borderRound", 0d);
        String color = getStringParame("borderColor");
        // The camera call's boolean becomes the route result directly; each number has 0 as its
        // fallback and the color is passed unchecked.
        boolean isHave = CameraPao.openFrontFacingCamera(x,y,width, height, borderWidth, borderRadius, color);
        setResult(isHave);
    }
}
