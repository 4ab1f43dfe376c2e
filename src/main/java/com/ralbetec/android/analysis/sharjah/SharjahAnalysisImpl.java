/*
 * Turns each report call into one map of strings and appends it to an in-memory list, which
 * getEvents copies out. Every report method goes through record with an event name, an optional
 * caller map and alternating key/value pairs. The config, the Aiolos fetcher and oaid are read at
 * record time, so a value set later shows only in events recorded after it. initModule has to get
 * a config bean first, and setAiolosParamFetcher and setMsaData must come before any report whose
 * event should carry their values. Terminate, login-status and history calls only write a log
 * line.
 */
package com.ralbetec.android.analysis.sharjah;

import android.content.Context;

import com.ralbetec.android.analysis.bean.AnalysisModuleInfo;
import com.ralbetec.android.analysis.interfaces.IAiolosParamFetcher;
import com.ralbetec.android.analysis.interfaces.IBBSharjahAnalysis;
import com.ralbetec.android.analysis.interfaces.IEasyExitCallBack;
import com.ralbetec.android.analysis.sharjah.bean.PagePathDataEntry;
import com.ralbetec.android.analysis.sharjah.bean.SharjahAnalysisModuleConfigBuildBean;
import com.ralbetec.android.analysis.sharjah.util.SharjahProjectHelper;
import com.ralbetec.android.base.util.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Sharjah analytics module ("analysis_sharjah" of BBAnalysis): every report becomes one event
 * (name, parameters, project/product ids, app key, channel, the Aiolos session and device-init
 * info, time) kept in the module's event list in the order recorded. Nothing is recorded before
 * initModule.
 */
public class SharjahAnalysisImpl implements IBBSharjahAnalysis {
    private static final String TAG = "bb_sharjah";
    /**
     * The synchronized wrapper lets reports from several threads append. Iterating is not covered
     * by that wrapper, which is why getEvents takes the list's own lock to copy it.
     */
    private final List<Map<String, String>> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Null until initModule gets a SharjahAnalysisModuleConfigBuildBean, and while it is null
     * record drops every event. Its app key, channel and debug flag are read again on each event.
     */
    private SharjahAnalysisModuleConfigBuildBean config;
    /**
     * Null leaves SessionID and DeviceInitInfo out of events and makes getDeviceInitInfo return an
     * empty string.
     */
    private IAiolosParamFetcher aiolosParamFetcher;
    /**
     * Only oaid goes into events, under the key Oaid, and only when it is non-null.
     */
    private String oaid;
    private String vaid;
    private String aaid;

    /**
     * The context is ignored, and moduleInfo must be non-null, which BBAnalysis.initModule checks
     * before calling. A settings object of any other type, or null, leaves the earlier config in
     * place, so it does not switch recording off.
     */
    @Override
    public void initModule(Context context, AnalysisModuleInfo moduleInfo) {
        if (moduleInfo.getConfigBuildBean() instanceof SharjahAnalysisModuleConfigBuildBean) {
            config = (SharjahAnalysisModuleConfigBuildBean) moduleInfo.getConfigBuildBean();
        }
    }

    /**
     * Events recorded so far, oldest first.
     */
    public List<Map<String, String>> getEvents() {
        // The copy is made under the list's lock, so callers get a snapshot they can iterate while
        // other threads keep recording. The maps inside are the recorded ones themselves, not
        // copies.
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private void record(String eventName, Map<String, String> data, Object... keyValues) {
        // An event with no name, or one reported before config exists, is dropped and no error
        // reaches the caller.
        if (config == null || eventName == null) {
            return;
        }
        // LinkedHashMap keeps insertion order: fixed fields first, then the named arguments, then
        // the caller data.
        Map<String, String> event = new LinkedHashMap<>();
        event.put("EventName", eventName);
        // Project and product ids are looked up again on every event.
        event.put("ProjectID", String.valueOf(SharjahProjectHelper.getProjectID()));
        event.put("ProductID", String.valueOf(SharjahProjectHelper.getProductID()));
        // App key and channel go in as the config returns them, which may be null, since
        // LinkedHashMap accepts null values.
        event.put("AppKey", config.getAppKey());
        event.put("Channel", config.getChannel());
        // Time is the wall-clock millisecond at which the event is recorded, not when the action
        // happened; methods that take their own timeStamp add it under a separate key.
        event.put("Time", String.valueOf(System.currentTimeMillis()));
        if (aiolosParamFetcher != null) {
            // The fetcher is asked on every event, so a session change between two reports shows
            // in the second one; null answers are stored as they are.
            event.put("SessionID", aiolosParamFetcher.getCurrentSessionId());
            event.put("DeviceInitInfo", aiolosParamFetcher.getDeviceInitInfo());
        }
        if (oaid != null) {
            event.put("Oaid", oaid);
        }
        // keyValues alternate name and value. The test i + 1 < length stops before a trailing name
        // that has no value, and a null value leaves its key out. Example: ("a", 1, "b", null,
        // "c") gives only a=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                // String.valueOf writes booleans as true or false and numbers in decimal; other
                // objects, such as PagePathDataEntry, are written by their toString.
                event.put(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
            }
        }
        if (data != null) {
            // Caller data goes in last, so a key it shares with a fixed field or an argument
            // replaces that value while keeping the earlier position. Example: data {Channel: x}
            // overrides the config's channel.
            event.putAll(data);
        }
        // The map is appended only once it is complete, so readers never see an event that is half
        // built.
        events.add(event);
        // The debug flag is read per event, so logging follows the config's current state.
        if (config.isDebug()) {
            L.i(TAG, "record", event);
        }
    }

    /**
     * The ids and counts are primitives and are always written; only a null userName is left out.
     */
    @Override
    public void loginAction(long userId, String userName, int loginStatus, long pictureCount, long wordCount) {
        record("loginAction", null, "userId", userId, "userName", userName, "loginStatus", loginStatus, "pictureCount", pictureCount, "wordCount", wordCount);
    }

    /**
     * Only logs: events already in the list stay there, and recording goes on.
     */
    @Override
    public void forceAnalyticsTerminate() {
        L.i(TAG, "forceAnalyticsTerminate");
    }

    /**
     * Calls back at once on the calling thread with no other work; a null callback is skipped.
     */
    @Override
    public void analyticsTerminate(IEasyExitCallBack callBack) {
        if (callBack != null) {
            callBack.onExit();
        }
    }

    /**
     * Only logs; later events carry whatever session the fetcher reports at that time.
     */
    @Override
    public void accountLoginStatusChange() {
        L.i(TAG, "accountLoginStatusChange");
    }

    /**
     * A plain report: the fixed fields plus the caller map.
     */
    @Override
    public void customEventsReport(String eventName, Map<String, String> data) {
        record(eventName, data);
    }

    @Override
    public void customEventsReport(String eventName, PagePathDataEntry discipleEntryDataEntry, PagePathDataEntry pagePathEntry, Map<String, String> data) {
        // Both entries are stored by their toString under their parameter names, and a null entry
        // is left out.
        record(eventName, data, "discipleEntryDataEntry", discipleEntryDataEntry, "pagePathEntry", pagePathEntry);
    }

    @Override
    public void customEventsReport(String eventName, boolean poanum, Map<String, String> data) {
        // poanum is stored as true or false.
        record(eventName, data, "poanum", poanum);
    }

    @Override
    public void customEventsReportWithTime(String eventName, boolean poanum, boolean isstimes, long timeStamp, int loadTime, Map<String, String> data) {
        // The caller's timeStamp sits next to the Time key that record adds; the two are not
        // compared.
        record(eventName, data, "poanum", poanum, "isstimes", isstimes, "timeStamp", timeStamp, "loadTime", loadTime);
    }

    @Override
    public void customEventsReportWithTime(String eventName, PagePathDataEntry discipleEntryDataEntry, PagePathDataEntry pagePathEntry, boolean poanum, long timeStamp, int loadTime, Map<String, String> data) {
        // Unlike the overload without page entries, this variant has no isstimes.
        record(eventName, data, "discipleEntryDataEntry", discipleEntryDataEntry, "pagePathEntry", pagePathEntry, "poanum", poanum, "timeStamp", timeStamp, "loadTime", loadTime);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventName, boolean poanum, boolean isstimes, int wordsAmount, long readTime, int readState, int fullTime, int readAmount, int inReadTime, Map<String, String> data) {
        // All nine read values are primitives, so none of them is ever omitted.
        record(eventName, data, "poanum", poanum, "isstimes", isstimes, "wordsAmount", wordsAmount, "readTime", readTime, "readState", readState, "fullTime", fullTime, "readAmount", readAmount, "inReadTime", inReadTime);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventName, PagePathDataEntry discipleEntryDataEntry, PagePathDataEntry pagePathEntry, boolean poanum, int wordsAmount, long readTime, int readState, int fullTime, int readAmount, int inReadTime, Map<String, String> data) {
        // The page-entry variant carries no isstimes; only the two entries can drop out when null.
        record(eventName, data, "discipleEntryDataEntry", discipleEntryDataEntry, "pagePathEntry", pagePathEntry, "poanum", poanum, "wordsAmount", wordsAmount, "readTime", readTime, "readState", readState, "fullTime", fullTime, "readAmount", readAmount, "inReadTime", inReadTime);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventName, boolean poanum, boolean isstimes, int wordsAmount, long readTime, String readAmount, int inReadTime, Map<String, String> data) {
        // Here readAmount is a string, and readState and fullTime are absent; a null readAmount is
        // left out.
        record(eventName, data, "poanum", poanum, "isstimes", isstimes, "wordsAmount", wordsAmount, "readTime", readTime, "readAmount", readAmount, "inReadTime", inReadTime);
    }

    @Override
    public void customEventsReportWithReadInfo(String eventName, PagePathDataEntry discipleEntryDataEntry, PagePathDataEntry pagePathEntry, boolean poanum, int wordsAmount, long readTime, String readAmount, int inReadTime, Map<String, String> data) {
        // Same keys as the string readAmount overload without isstimes, plus the two page entries.
        record(eventName, data, "discipleEntryDataEntry", discipleEntryDataEntry, "pagePathEntry", pagePathEntry, "poanum", poanum, "wordsAmount", wordsAmount, "readTime", readTime, "readAmount", readAmount, "inReadTime", inReadTime);
    }

    @Override
    public void customReport(String eventType, Map<String, String> data) {
        // Uses eventType as the event name and behaves the same as the plain customEventsReport.
        record(eventType, data);
    }

    @Override
    public void mediaToSearch(String keyword, Map<String, String> properties) {
        // A null keyword is left out, while the event itself is still recorded.
        record("mediaToSearch", properties, "keyword", keyword);
    }

    @Override
    public void openToMiniProgram(String appId, String targetId, String directMethod, Map<String, String> parameter) {
        // A null appId, targetId or directMethod is left out.
        record("openToMiniProgram", parameter, "appId", appId, "targetId", targetId, "directMethod", directMethod);
    }

    @Override
    public void audioTopicClick(int topicId, Map<String, String> topicValue) {
        // Both overloads write the same topicId key, so 7 and "7" end up as the same string.
        record("audioTopicClick", topicValue, "topicId", topicId);
    }

    @Override
    public void audioTopicClick(String topicId, Map<String, String> topicValue) {
        // A null topicId is left out, unlike in the int overload.
        record("audioTopicClick", topicValue, "topicId", topicId);
    }

    @Override
    public void addPictureBookRecord(int bookId, int pageId, int practiceType, int remark, int score, long clickPlace, int practise_score, int coursetime, int clockTime, int struck, Map<String, String> fromWhere) {
        // The int overload always writes all ten values, and fromWhere is merged as caller data.
        record("addPictureBookRecord", fromWhere, "bookId", bookId, "pageId", pageId, "practiceType", practiceType, "remark", remark, "score", score, "clickPlace", clickPlace, "practise_score", practise_score, "coursetime", coursetime, "clockTime", clockTime, "struck", struck);
    }

    @Override
    public void addPictureBookRecord(String bookId, String pageId, String practiceType, String remark, int score, long clickPlace, int practise_score, int coursetime, int clockTime, int struck, Map<String, String> fromWhere) {
        // Any of the first four string values that is null is dropped; the six numbers are always
        // written.
        record("addPictureBookRecord", fromWhere, "bookId", bookId, "pageId", pageId, "practiceType", practiceType, "remark", remark, "score", score, "clickPlace", clickPlace, "practise_score", practise_score, "coursetime", coursetime, "clockTime", clockTime, "struck", struck);
    }

    @Override
    public void saveWordVideoEntry(int videoId, String unitId, int wordId, int playTime, int modeId, int route, int stepId, int stepType, long whereCome, int shakeNum, int shakeTime, int struckOut, Map<String, String> successRange) {
        // successRange is merged as caller data, so its keys override arguments with the same
        // name.
        record("saveWordVideoEntry", successRange, "videoId", videoId, "unitId", unitId, "wordId", wordId, "playTime", playTime, "modeId", modeId, "route", route, "stepId", stepId, "stepType", stepType, "whereCome", whereCome, "shakeNum", shakeNum, "shakeTime", shakeTime, "struckOut", struckOut);
    }

    @Override
    public void saveWordVideoEntry(String videoId, String unitId, int wordId, int playTime, int modeId, int route, int stepId, int stepType, long whereCome, int shakeNum, int shakeTime, int struckOut, Map<String, String> successRange) {
        // A null videoId or unitId is omitted; every other value is a primitive.
        record("saveWordVideoEntry", successRange, "videoId", videoId, "unitId", unitId, "wordId", wordId, "playTime", playTime, "modeId", modeId, "route", route, "stepId", stepId, "stepType", stepType, "whereCome", whereCome, "shakeNum", shakeNum, "shakeTime", shakeTime, "struckOut", struckOut);
    }

    @Override
    public void saveWordCardEntry(int wordCardId, String wordCardCode, int showMode, int audioId, int time, int progress, int remark, Map<String, String> whereCome) {
        // whereCome is the caller map; a null wordCardCode is omitted.
        record("saveWordCardEntry", whereCome, "wordCardId", wordCardId, "wordCardCode", wordCardCode, "showMode", showMode, "audioId", audioId, "time", time, "progress", progress, "remark", remark);
    }

    @Override
    public void saveWordCardEntry(String wordCardId, String wordCardCode, int showMode, int audioId, int time, int progress, int remark, Map<String, String> whereCome) {
        // A null wordCardId or wordCardCode is omitted.
        record("saveWordCardEntry", whereCome, "wordCardId", wordCardId, "wordCardCode", wordCardCode, "showMode", showMode, "audioId", audioId, "time", time, "progress", progress, "remark", remark);
    }

    @Override
    public void playVideoSoundModeCount(int videoId, int seconds, int name, int videoSize, String videoUrl, String videoCover, int playType, long videoStartTime, long videoEndTime, int progress, int playStatus, int playMode, Map<String, String> videoBool) {
        // Here name is an int and is written as its number; a null videoUrl or videoCover is
        // dropped.
        record("playVideoSoundModeCount", videoBool, "videoId", videoId, "seconds", seconds, "name", name, "videoSize", videoSize, "videoUrl", videoUrl, "videoCover", videoCover, "playType", playType, "videoStartTime", videoStartTime, "videoEndTime", videoEndTime, "progress", progress, "playStatus", playStatus, "playMode", playMode);
    }

    @Override
    public void playVideoSoundModeCount(String videoId, String seconds, String name, int videoSize, String videoUrl, String videoCover, String playType, long videoStartTime, long videoEndTime, int progress, int playStatus, int playMode, Map<String, String> videoBool) {
        // A null videoId, seconds, name or playType is dropped as well.
        record("playVideoSoundModeCount", videoBool, "videoId", videoId, "seconds", seconds, "name", name, "videoSize", videoSize, "videoUrl", videoUrl, "videoCover", videoCover, "playType", playType, "videoStartTime", videoStartTime, "videoEndTime", videoEndTime, "progress", progress, "playStatus", playStatus, "playMode", playMode);
    }

    @Override
    public void saveUserAudioEntry(int audioId, String audioName, String audioResoures, String audioTime) {
        // No caller map; only the four named values, with null strings left out.
        record("saveUserAudioEntry", null, "audioId", audioId, "audioName", audioName, "audioResoures", audioResoures, "audioTime", audioTime);
    }

    @Override
    public void saveUserAudioEntry(String audioId, String audioName, String audioResoures, String audioTime) {
        // Same as the int overload, except that a null audioId is also dropped.
        record("saveUserAudioEntry", null, "audioId", audioId, "audioName", audioName, "audioResoures", audioResoures, "audioTime", audioTime);
    }

    @Override
    public void saveUserVideoEntry(int videoId, String videoName, String videoResources, String videoTime) {
        // No caller map; a null name, resource or time is left out.
        record("saveUserVideoEntry", null, "videoId", videoId, "videoName", videoName, "videoResources", videoResources, "videoTime", videoTime);
    }

    @Override
    public void saveUserVideoEntry(String videoId, String videoName, String videoResources, String videoTime) {
        // Same keys as the int overload; a null videoId is dropped too.
        record("saveUserVideoEntry", null, "videoId", videoId, "videoName", videoName, "videoResources", videoResources, "videoTime", videoTime);
    }

    @Override
    public void saveUserDistanceEntry(int distanceTime, int status) {
        // Both values are primitives and are always written.
        record("saveUserDistanceEntry", null, "distanceTime", distanceTime, "status", status);
    }

    @Override
    public void saveUserUsageEntry(long status, int bhAreas) {
        // status is a long here and is written in decimal.
        record("saveUserUsageEntry", null, "status", status, "bhAreas", bhAreas);
    }

    @Override
    public void playAudioCount(int videoId, int courseIDCode, int mediaType, String videoBool, String videoUrl, int videoLen, long mediaTag, int startMode, long duration, int progress, int errorType, int score, Map<String, String> errorMessage) {
        // The caller map arrives as errorMessage and is merged after the twelve named values.
        record("playAudioCount", errorMessage, "videoId", videoId, "courseIDCode", courseIDCode, "mediaType", mediaType, "videoBool", videoBool, "videoUrl", videoUrl, "videoLen", videoLen, "mediaTag", mediaTag, "startMode", startMode, "duration", duration, "progress", progress, "errorType", errorType, "score", score);
    }

    @Override
    public void playAudioCount(String videoId, int courseIDCode, String mediaType, String videoBool, String videoUrl, String videoLen, long mediaTag, String startMode, long duration, int progress, int errorType, int score, Map<String, String> videoBegin) {
        // Same keys as the int overload; here the caller map is the videoBegin parameter.
        record("playAudioCount", videoBegin, "videoId", videoId, "courseIDCode", courseIDCode, "mediaType", mediaType, "videoBool", videoBool, "videoUrl", videoUrl, "videoLen", videoLen, "mediaTag", mediaTag, "startMode", startMode, "duration", duration, "progress", progress, "errorType", errorType, "score", score);
    }

    @Override
    public void playVideoCount(String videoId, int courseIDCode, int mediaType, int videoBool, String videoUrl, String videoLen, int mediaTag, int startMode, long repertory, int videoInt, long errorType, int isEnd, int score, int duration, int flag, Map<String, String> audioTime) {
        // Fifteen named values, followed by the map passed as audioTime.
        record("playVideoCount", audioTime, "videoId", videoId, "courseIDCode", courseIDCode, "mediaType", mediaType, "videoBool", videoBool, "videoUrl", videoUrl, "videoLen", videoLen, "mediaTag", mediaTag, "startMode", startMode, "repertory", repertory, "videoInt", videoInt, "errorType", errorType, "isEnd", isEnd, "score", score, "duration", duration, "flag", flag);
    }

    @Override
    public void playVideoCount(String videoId, String courseIDCode, int mediaType, String videoBool, String videoUrl, String videoLen, String mediaTag, String startMode, long repertory, String videoInt, long errorType, int isEnd, int score, int duration, int flag, Map<String, String> audioTime) {
        // The string-typed values drop out when null; the primitives are always present.
        record("playVideoCount", audioTime, "videoId", videoId, "courseIDCode", courseIDCode, "mediaType", mediaType, "videoBool", videoBool, "videoUrl", videoUrl, "videoLen", videoLen, "mediaTag", mediaTag, "startMode", startMode, "repertory", repertory, "videoInt", videoInt, "errorType", errorType, "isEnd", isEnd, "score", score, "duration", duration, "flag", flag);
    }

    @Override
    public void videoDownloadCount(int videoID, int albumId, String videoUrl, String videoStartTime, int videoSize, int downloadResult, long videoEndTime, long clickType, int failureCause, Map<String, String> videoTime) {
        // videoStartTime is a string and videoEndTime a long, each stored as given.
        record("videoDownloadCount", videoTime, "videoID", videoID, "albumId", albumId, "videoUrl", videoUrl, "videoStartTime", videoStartTime, "videoSize", videoSize, "downloadResult", downloadResult, "videoEndTime", videoEndTime, "clickType", clickType, "failureCause", failureCause);
    }

    @Override
    public void videoDownloadCount(String videoID, String albumId, String videoUrl, String videoStartTime, String videoSize, String downloadResult, long videoEndTime, long clickType, int failureCause, Map<String, String> videoTime) {
        // Nine named values; any null string among them is left out.
        record("videoDownloadCount", videoTime, "videoID", videoID, "albumId", albumId, "videoUrl", videoUrl, "videoStartTime", videoStartTime, "videoSize", videoSize, "downloadResult", downloadResult, "videoEndTime", videoEndTime, "clickType", clickType, "failureCause", failureCause);
    }

    @Override
    public void audioDownloadCount(int videoID, int albumId, String videoUrl, String videoStartTime, int downloadResult, long videoEndTime, long clickType, int failureCause, Map<String, String> audioTime) {
        // Audio downloads use the same video-named keys but have no videoSize.
        record("audioDownloadCount", audioTime, "videoID", videoID, "albumId", albumId, "videoUrl", videoUrl, "videoStartTime", videoStartTime, "downloadResult", downloadResult, "videoEndTime", videoEndTime, "clickType", clickType, "failureCause", failureCause);
    }

    @Override
    public void audioDownloadCount(String videoID, String albumId, String videoUrl, String videoStartTime, String downloadResult, long videoEndTime, long clickType, int failureCause, Map<String, String> audioTime) {
        // Same keys as the int overload, with null strings left out.
        record("audioDownloadCount", audioTime, "videoID", videoID, "albumId", albumId, "videoUrl", videoUrl, "videoStartTime", videoStartTime, "downloadResult", downloadResult, "videoEndTime", videoEndTime, "clickType", clickType, "failureCause", failureCause);
    }

    @Override
    public void videoPlayError(int courseIDCode, int progress, String videoBool, String videoUrl, String errorMessage, Map<String, String> videoTime) {
        // The caller map is the videoTime parameter; a null errorMessage drops that key.
        record("videoPlayError", videoTime, "courseIDCode", courseIDCode, "progress", progress, "videoBool", videoBool, "videoUrl", videoUrl, "errorMessage", errorMessage);
    }

    @Override
    public void videoPlayError(String courseIDCode, String progress, String videoBool, String videoUrl, String errorMessage, Map<String, String> videoTime) {
        // Here courseIDCode and progress are strings and drop out when null.
        record("videoPlayError", videoTime, "courseIDCode", courseIDCode, "progress", progress, "videoBool", videoBool, "videoUrl", videoUrl, "errorMessage", errorMessage);
    }

    @Override
    public void audioPlayError(int courseIDCode, int progress, String videoBool, String videoUrl, String errorMessage, Map<String, String> videoTime) {
        // Writes the same keys as videoPlayError; only the event name differs.
        record("audioPlayError", videoTime, "courseIDCode", courseIDCode, "progress", progress, "videoBool", videoBool, "videoUrl", videoUrl, "errorMessage", errorMessage);
    }

    @Override
    public void audioPlayError(String courseIDCode, String progress, String videoBool, String videoUrl, String errorMessage, Map<String, String> videoTime) {
        // String variant of audioPlayError, with null strings left out.
        record("audioPlayError", videoTime, "courseIDCode", courseIDCode, "progress", progress, "videoBool", videoBool, "videoUrl", videoUrl, "errorMessage", errorMessage);
    }

    @Override
    public void saveCourseListEntry(long videoId, int loadTime, int readTime, Map<String, String> properties) {
        // Three primitive values, always written, plus the caller map.
        record("saveCourseListEntry", properties, "videoId", videoId, "loadTime", loadTime, "readTime", readTime);
    }

    @Override
    public void saveCourseListEntry(String videoId, String loadTime, String readTime, Map<String, String> properties) {
        // Any null string among the three is left out.
        record("saveCourseListEntry", properties, "videoId", videoId, "loadTime", loadTime, "readTime", readTime);
    }

    @Override
    public void saveCourseDetailEntry(long videoId, int loadTime, int readTime, int items, int progress, int credit, int isStart, int isEnd, Map<String, String> properties) {
        // Eight primitive values plus the caller map.
        record("saveCourseDetailEntry", properties, "videoId", videoId, "loadTime", loadTime, "readTime", readTime, "items", items, "progress", progress, "credit", credit, "isStart", isStart, "isEnd", isEnd);
    }

    @Override
    public void saveCourseDetailEntry(String videoId, String loadTime, String readTime, String items, String progress, String credit, int isStart, int isEnd, Map<String, String> properties) {
        // Six values are strings here and drop out when null; isStart and isEnd are always
        // written.
        record("saveCourseDetailEntry", properties, "videoId", videoId, "loadTime", loadTime, "readTime", readTime, "items", items, "progress", progress, "credit", credit, "isStart", isStart, "isEnd", isEnd);
    }

    @Override
    public void saveCourseStepEntry(long videoId, int loadTime, int readTime, int items, int progress, int credit, int coinChange, int isStart, Map<String, String> isEnd) {
        // The map parameter named isEnd is the caller data, so there is no isEnd key unless that
        // map holds one.
        record("saveCourseStepEntry", isEnd, "videoId", videoId, "loadTime", loadTime, "readTime", readTime, "items", items, "progress", progress, "credit", credit, "coinChange", coinChange, "isStart", isStart);
    }

    @Override
    public void saveCourseStepEntry(String videoId, String loadTime, String readTime, String items, String progress, String credit, int coinChange, int isStart, Map<String, String> isEnd) {
        // String variant; null strings are left out, and coinChange and isStart are always
        // written.
        record("saveCourseStepEntry", isEnd, "videoId", videoId, "loadTime", loadTime, "readTime", readTime, "items", items, "progress", progress, "credit", credit, "coinChange", coinChange, "isStart", isStart);
    }

    @Override
    public void topicClick(int topicId, int clickCategory, Map<String, String> clickIndex) {
        // The caller map is named clickIndex and merges over topicId and clickCategory.
        record("topicClick", clickIndex, "topicId", topicId, "clickCategory", clickCategory);
    }

    @Override
    public void topicClick(String topicId, String clickCategory, Map<String, String> clickIndex) {
        // A null topicId or clickCategory is left out.
        record("topicClick", clickIndex, "topicId", topicId, "clickCategory", clickCategory);
    }

    @Override
    public void saveLightCourseClickEntry(String videoId, Map<String, String> properties) {
        // A single named value plus the caller map.
        record("saveLightCourseClickEntry", properties, "videoId", videoId);
    }

    @Override
    public void saveCourseClockEntry(long videoId, int loadTime, int readTime, int items, int progress, int credit, String productNo, Map<String, String> properties) {
        // A null productNo is dropped; the six numbers are always written.
        record("saveCourseClockEntry", properties, "videoId", videoId, "loadTime", loadTime, "readTime", readTime, "items", items, "progress", progress, "credit", credit, "productNo", productNo);
    }

    @Override
    public void saveCourseClockEntry(String videoId, String loadTime, String readTime, String items, String progress, String credit, String productNo, Map<String, String> properties) {
        // Every named value is a string here, and each one drops out when null.
        record("saveCourseClockEntry", properties, "videoId", videoId, "loadTime", loadTime, "readTime", readTime, "items", items, "progress", progress, "credit", credit, "productNo", productNo);
    }

    @Override
    public void temporaryPlayAudioCountToReport(String ireditVideoValue, int videoUrlValue, String chucksValue, String audioLen, String currentTime, String priority, long versionId, String videoShow, long content, int iReEditVideo, int videoRecommend, int videoSearch, int videoDownload, Map<String, String> audioTime) {
        // Thirteen named values, followed by the map passed as audioTime.
        record("temporaryPlayAudioCountToReport", audioTime, "ireditVideoValue", ireditVideoValue, "videoUrlValue", videoUrlValue, "chucksValue", chucksValue, "audioLen", audioLen, "currentTime", currentTime, "priority", priority, "versionId", versionId, "videoShow", videoShow, "content", content, "iReEditVideo", iReEditVideo, "videoRecommend", videoRecommend, "videoSearch", videoSearch, "videoDownload", videoDownload);
    }

    @Override
    public void temporaryPlayVideoCountToReport(String videoId, String videoName, String audioFormat, int businessType, String audioResource, String resourceSize, String videoShow, String startName, String urlPreView, long chucks, String videoNum, long contentLength, int volume, int videoAutoLink, int itemValueNum, int videoAutoClick, int currentTime, Map<String, String> netCheckStatus) {
        // Seventeen named values, followed by the map passed as netCheckStatus.
        record("temporaryPlayVideoCountToReport", netCheckStatus, "videoId", videoId, "videoName", videoName, "audioFormat", audioFormat, "businessType", businessType, "audioResource", audioResource, "resourceSize", resourceSize, "videoShow", videoShow, "startName", startName, "urlPreView", urlPreView, "chucks", chucks, "videoNum", videoNum, "contentLength", contentLength, "volume", volume, "videoAutoLink", videoAutoLink, "itemValueNum", itemValueNum, "videoAutoClick", videoAutoClick, "currentTime", currentTime);
    }

    @Override
    public String getDeviceInitInfo() {
        // Asks the fetcher at call time; without a fetcher the result is an empty string, not
        // null.
        return aiolosParamFetcher == null ? "" : aiolosParamFetcher.getDeviceInitInfo();
    }

    @Override
    public void resetCheckDevelopmentHistroyAlbumInfoMap() {
        // Only logs and touches no recorded events.
        L.i(TAG, "resetCheckDevelopmentHistroyAlbumInfoMap");
    }

    @Override
    public void setAiolosParamFetcher(IAiolosParamFetcher fetcher) {
        // Replaces any earlier fetcher; null stops SessionID and DeviceInitInfo from being added
        // to later events. Events already recorded keep their values.
        this.aiolosParamFetcher = fetcher;
    }

    @Override
    public void setMsaData(String oaid, String vaid, String aaid) {
        // All three are overwritten together; a null oaid stops the Oaid key from appearing in
        // later events.
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
    }

    @Override
    public void submitPushClick(String pushInfo) {
        // A null pushInfo leaves only the fixed fields.
        record("submitPushClick", null, "pushInfo", pushInfo);
    }

    @Override
    public void submitToken(String token, int platformMode) {
        // platformMode is always written; a null token is dropped.
        record("submitToken", null, "token", token, "platformMode", platformMode);
    }

    @Override
    public void updateUserTag(long uid, String userTag, Map<String, String> categoryInfo) {
        // uid is always written, and categoryInfo merges last over uid and userTag.
        record("updateUserTag", categoryInfo, "uid", uid, "userTag", userTag);
    }

    @Override
    public void uploadDevelopmentHistory() {
        // Only logs; the events list is neither sent nor cleared here.
        L.i(TAG, "uploadDevelopmentHistory");
    }
}
