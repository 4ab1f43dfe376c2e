/*
 * Answers engine requests after the base class has handled the request. getGameInfo returns the
 * engine's game configuration as the JSON result, and gameStatus forwards a status code to the
 * engine and reports success.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.engine.EngineHelper;

/**
 * World 相关接口
 */
public class WorldRouteTable extends BBRouteTable {
    public WorldRouteTable(String packageName) {
        super(packageName);
    }

    @Override
    protected void startMatchInterface(BBRouteRequest bbRouteRequest) {
        super.startMatchInterface(bbRouteRequest);

        switch (bbRouteRequest.interfaceName) {
            case "getGameInfo":
                getGameInfo();
                break;
            case "gameStatus":
                gameStatus();
                break;
        }
    }


    /**
     * 获取游戏配置信息
     */
    public void getGameInfo() {
        // getGameConfig is called twice, once for this log line and once for the result.
        LogUtil.printBorder()
                .e("gameConfig", "gameConfig:" + EngineHelper.getGameConfig());

        setResultJsonString(EngineHelper.getGameConfig());

    }

    /**
     * 通知引擎游戏的状态
     */
    public void gameStatus() {
        // The type parameter falls back to 1 when the request omits it.
        EngineHelper.gameStatus(getIntegerParame("type", 1));
        setResult(BBRouteConstant.getRequestSuccess());
    }
}
