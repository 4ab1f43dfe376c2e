/*
 * Single dispatcher that maps a parsed request's classify string to route tables and fallback
 * handlers. Creating the instance registers the built-in tables, one for each classify listed, and
 * two handlers keyed by classify. Extension tables can be put at the front of the list and removed
 * later. doRoute walks the tables in list order and lets every table with a matching classify try
 * the request until one sets bbRouteResponse. If none does, the handler for that classify gets a
 * RouteRequest copy, and if that also sets nothing the request gets code 404.
 */
package com.jalnoren.bbmodule.system.route;

import android.text.TextUtils;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.bbmodule.system.route.handler.BaseRouteHandler;
import com.jalnoren.bbmodule.system.route.handler.GameRouteHandler;
import com.jalnoren.bbmodule.system.route.handler.SuperAppHandler;
import com.jalnoren.bbmodule.system.route.routetable.APKRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.AccountRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.AdRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.AnalysisRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.BBRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.BaseRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.BundleRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.BusinessRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.CameraRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.CustomTable;
import com.jalnoren.bbmodule.system.route.routetable.DownloadManagerTable;
import com.jalnoren.bbmodule.system.route.routetable.FileRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.GameRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.HardwareRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.InAppOrderRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.MusicRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.PushRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.RecordRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.RestRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.SoundEvaluationTable;
import com.jalnoren.bbmodule.system.route.routetable.UtilRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.VideoRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.WeMediaRouteTable;
import com.jalnoren.bbmodule.system.route.routetable.WorldRouteTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * des：路由表管理主类
 */
public class BBRouteTableManger {

    //APP内部区分标识
    private final static String CLASSIFY_BASE = "base";
    private final static String CLASSIFY_APK = "apk";
    private final static String CLASSIFY_ANALYSUS = "analysis";
    public final static String CLASSIFY_BUSINESS = "business";
    public final static String CLASSIFY_DOWNLOADMANAGER = "download";
    private final static String CLASSIFY_FILE = "file";
    public final static String CLASSIFY_GAME = "game";
    private final static String CLASSIFY_HARDWARE = "hardware";
    /**
     * Matching uses case-sensitive equals, so URLs must write "inAppOrder" with exactly this case.
     */
    private final static String CLASSIFY_INAPPORDER = "inAppOrder";


    private final static String CLASSIFY_MUSIC = "music";
    public final static String CLASSIFY_PUSH = "push";
    private final static String CLASSIFY_UTIL = "util";
    /**
     * Used both as a table classify and as a handler key, so custom interfaces that CustomTable
     * leaves unanswered go on to GameRouteHandler.
     */
    private final static String CLASSIFY_CUSTOM = "custom";
    public final static String CLASSIFY_ACCOUNT = "account";
    private final static String CLASSIFY_SOUND_EVALUATION = "soundevaluation";

    private final static String CLASSIFY_VIDEO = "video";

    private final static String CLASSIFY_AD = "ad";
    private final static String CLASSIFY_WE_MEDIA = "wemedia";

    public final static String CLASSIFY_REST = "rest";
    public final static String CLASSIFY_WORLD = "world";

    //Camera
    public final static String CLASSIFY_CAMERA = "camera";

    //Record
    public final static String CLASSIFY_RECORD = "record";

    //Bundle
    private final static String CLASSIFY_BUNDLE = "bundle";


    /**
     * Created when the class is initialised, so every built-in table is constructed on the first
     * get call.
     */
    private static BBRouteTableManger routeTableManger = new BBRouteTableManger();

    /**
     * Order matters: earlier tables get the first chance at a request, and extension tables go in
     * at index 0.
     */
    private List<BBRouteTable> routeTableList = new ArrayList<>();

    /**
     * 路由处理器（route/handler）：同一区分标识的路由表都未处理的接口交给它
     */
    private Map<String, BaseRouteHandler> routeHandlerMap = new HashMap<>();


    private BBRouteTableManger() {
        initRouteTable();
    }

    public static BBRouteTableManger get() {
        return routeTableManger;
    }

    /**
     * 初始化路由表
     */
    private void initRouteTable() {
        //Base
        routeTableList.add(new BaseRouteTable(CLASSIFY_BASE));
        //APK
        routeTableList.add(new APKRouteTable(CLASSIFY_APK));
        //BaseAnalysis
        routeTableList.add(new AnalysisRouteTable(CLASSIFY_ANALYSUS));
        //Business
        routeTableList.add(new BusinessRouteTable(CLASSIFY_BUSINESS));
        //File
        routeTableList.add(new FileRouteTable(CLASSIFY_FILE));
        //Hardware
        routeTableList.add(new HardwareRouteTable(CLASSIFY_HARDWARE));
        //普通工具
        routeTableList.add(new UtilRouteTable(CLASSIFY_UTIL));
        //推送
        routeTableList.add(new PushRouteTable(CLASSIFY_PUSH));
        //DownloadManagerTable
        routeTableList.add(new DownloadManagerTable(CLASSIFY_DOWNLOADMANAGER));
        //MusicRouteTable
        routeTableList.add(new MusicRouteTable(CLASSIFY_MUSIC));
        //自定义
        routeTableList.add(new CustomTable(CLASSIFY_CUSTOM));
        //登录体系
        routeTableList.add(new AccountRouteTable(CLASSIFY_ACCOUNT));
        //SoundEvaluation
        routeTableList.add(new SoundEvaluationTable(CLASSIFY_SOUND_EVALUATION));

        //Rest
        routeTableList.add(new RestRouteTable(CLASSIFY_REST));
        //InAppOrder
        routeTableList.add(new InAppOrderRouteTable(CLASSIFY_INAPPORDER));
        //VideoRouteTable
        routeTableList.add(new VideoRouteTable(CLASSIFY_VIDEO));
        //Game
        routeTableList.add(new GameRouteTable(CLASSIFY_GAME));
        //World
        routeTableList.add(new WorldRouteTable(CLASSIFY_WORLD));
        //JalnoRenAdRouteTable
        routeTableList.add(new AdRouteTable(CLASSIFY_AD));
        //WeMedia
        routeTableList.add(new WeMediaRouteTable(CLASSIFY_WE_MEDIA));
        //Camera
        routeTableList.add(new CameraRouteTable(CLASSIFY_CAMERA));
        //Record
        routeTableList.add(new RecordRouteTable(CLASSIFY_RECORD));
        //Bundle
        routeTableList.add(new BundleRouteTable(CLASSIFY_BUNDLE));

        //处理器：游戏原生广告（与 CustomTable 同为自定义接口），合集
        routeHandlerMap.put(CLASSIFY_CUSTOM, new GameRouteHandler(CLASSIFY_CUSTOM));
        // The key comes from AppModuleName.SuperApp, and its value decides which URL classify
        // reaches SuperAppHandler.
        routeHandlerMap.put(AppModuleName.SuperApp, new SuperAppHandler(AppModuleName.SuperApp));
    }


    /**
     * 添加外部路由表，优先于内置路由表匹配
     */
    public void addExtendRouteTable(BBRouteTable bbRouteTable) {
        // Index 0 puts the newest extension first. Adding A and then B gives the order B, A,
        // followed by the built-ins.
        routeTableList.add(0, bbRouteTable);
    }

    /**
     * Called from BBRouteRequest.execRequest only while the request's response is null. On return,
     * bbRouteResponse is always set unless a table or handler throws.
     */
    public void doRoute(BBRouteRequest bbRouteRequest) {

        String classify = bbRouteRequest.classify;
        //空标识错误
        if (TextUtils.isEmpty(classify)) {
            bbRouteRequest.bbRouteResponse = BBRouteConstant.getRequestFormatError();
            return;
        }

        //遍历路由表，找到匹配的区分标识
        for (BBRouteTable bbRouteTable : routeTableList) {
            // Several tables can share a classify. A table that leaves the response null lets the
            // next matching one try, so an extension table can cover some interfaces of a built-in
            // classify.
            if (classify.equals(bbRouteTable.classify)) {
                bbRouteTable.doRoute(bbRouteRequest);
                //已做处理
                if (bbRouteRequest.bbRouteResponse != null) {
                    return;
                }
            }
        }

        //路由表未处理，交给处理器（参数源字符串即处理器的 newValue）
        BaseRouteHandler routeHandler = routeHandlerMap.get(classify);
        if (routeHandler != null) {
            // The handler works on a separate RouteRequest with the same interface name, parsed
            // parameters and platform. Its answer is copied back below.
            RouteRequest routeRequest = new RouteRequest(bbRouteRequest.interfaceName, bbRouteRequest.parameJsonObject);
            routeRequest.platform = bbRouteRequest.platform;
            routeRequest.newValue = bbRouteRequest.parameSrcString;
            routeHandler.handle(routeRequest);
            if (routeRequest.response != null) {
                // A null handler response falls through to 404 like an unknown classify.
                bbRouteRequest.bbRouteResponse = routeRequest.response;
                return;
            }
        }

        //未找到区分标识，异常
        bbRouteRequest.bbRouteResponse = BBRouteConstant.getRequestUnfind();

    }

    /**
     * 删除新增的路由
     */
    public void removeExtendRouteTable(BBRouteTable bbRouteTable) {
        // Removes the first element equal to the argument and does nothing if it is not in the
        // list.
        routeTableList.remove(bbRouteTable);
    }
}
