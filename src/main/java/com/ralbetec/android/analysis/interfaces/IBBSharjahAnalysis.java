/*
 * Declares a reporting contract extending IBBAnalysis, with lifecycle and page hooks, termination
 * calls and many report methods for reading, words, audio, video, downloads, courses and topics.
 * The six lifecycle and page hooks have default bodies that only pass a fixed tag and an
 * empty-implementation message to L.i. Every other method is abstract, so an implementor must
 * supply all of them. Most report methods come in overload pairs with the same fields, one using
 * ints or longs and one using Strings for some ids and counts, and most end with a string map of
 * extra properties. Some overloads also take two PagePathDataEntry arguments.
 */
package com.ralbetec.android.analysis.interfaces;

import android.content.Context;

import com.ralbetec.android.analysis.sharjah.bean.PagePathDataEntry;
import com.ralbetec.android.base.util.L;

import java.util.Map;

public interface IBBSharjahAnalysis extends IBBAnalysis {

    /**
     * IBBAiolosAnalysis also has a default onStart(Context) and onStop(Context). A class
     * implementing both interfaces inherits two conflicting defaults, so Java requires it to
     * override these two methods itself.
     */
    default void onStart(Context context) {
        L.i("bb_sharjah", "onStart 空实现");
    }

    default void onResume(Context context) {
        L.i("bb_sharjah", "onResume 空实现");
    }

    default void onPause(Context context) {
        L.i("bb_sharjah", "onPause 空实现");
    }

    default void onStop(Context context) {
        L.i("bb_sharjah", "onStop 空实现");
    }

    default void onPageStart(String pageName) {
        L.i("bb_sharjah", "onPageStart 空实现");
    }

    default void onPageEnd(String pageName) {
        L.i("bb_sharjah", "onPageEnd 空实现");
    }

    /**
     * This has the same signature as loginAction in IBBAiolosAnalysis, so a class implementing
     * both interfaces satisfies both with a single method.
     */
    void loginAction(long userId, String userName, int loginStatus, long pictureCount, long wordCount);

    /**
     * 应用被挂起、切换应用后台出错时调用
     */
    void forceAnalyticsTerminate();

    /**
     * 应用程序退出或程序停止运行或切换应用后台时调用
     *
     * @param callBack
     */
    void analyticsTerminate(IEasyExitCallBack callBack);

    /**
     * 删除本地用户信息
     */
    void accountLoginStatusChange();

    /**
     * 对于自定义事件的上报
     */
    void customEventsReport(String eventName, Map<String, String> data);

    /**
     * Same as the two-argument customEventsReport, with two PagePathDataEntry arguments placed
     * before the data map.
     */
    void customEventsReport(String eventName, PagePathDataEntry discipleEntryDataEntry, PagePathDataEntry pagePathEntry, Map<String, String> data);

    /**
     * 对于包含 [from、dest、opacity] 类型的数据进行上报
     */
    void customEventsReport(String eventName, boolean poanum, Map<String, String> data);

    /**
     * Extends the boolean-flag report with an isstimes flag, a long timeStamp and an int loadTime,
     * all placed before the data map.
     */
    void customEventsReportWithTime(String eventName, boolean poanum, boolean isstimes, long timeStamp, int loadTime, Map<String, String> data);

    /**
     * PagePathDataEntry counterpart of the timed report. Unlike the flag-only form, it has no
     * isstimes argument.
     */
    void customEventsReportWithTime(String eventName, PagePathDataEntry discipleEntryDataEntry, PagePathDataEntry pagePathEntry, boolean poanum, long timeStamp, int loadTime, Map<String, String> data);

    /**
     * 阅读时长少于阅读页数时使用此方法
     */
    void customEventsReportWithReadInfo(String eventName, boolean poanum, boolean isstimes, int wordsAmount, long readTime, int readState, int fullTime, int readAmount, int inReadTime, Map<String, String> data);

    /**
     * PagePathDataEntry counterpart of the report whose readAmount is an int. It also drops the
     * isstimes flag.
     */
    void customEventsReportWithReadInfo(String eventName, PagePathDataEntry discipleEntryDataEntry, PagePathDataEntry pagePathEntry, boolean poanum, int wordsAmount, long readTime, int readState, int fullTime, int readAmount, int inReadTime, Map<String, String> data);

    /**
     * 是一条数据，阅读时长多余阅读页数时使用此方法
     */
    void customEventsReportWithReadInfo(String eventName, boolean poanum, boolean isstimes, int wordsAmount, long readTime, String readAmount, int inReadTime, Map<String, String> data);

    /**
     * PagePathDataEntry counterpart of the report whose readAmount is a String. Like the other
     * PagePathDataEntry forms, it has no isstimes flag.
     */
    void customEventsReportWithReadInfo(String eventName, PagePathDataEntry discipleEntryDataEntry, PagePathDataEntry pagePathEntry, boolean poanum, int wordsAmount, long readTime, String readAmount, int inReadTime, Map<String, String> data);

    /**
     * Takes an event type instead of an event name, with a string map as its only payload.
     */
    void customReport(String eventType, Map<String, String> data);

    void mediaToSearch(String keyword, Map<String, String> properties);

    /**导流私有format格式
     */
    void openToMiniProgram(String appId, String targetId, String directMethod, Map<String, String> parameter);

    /**
     * 专辑点击-
     *
     * @param topicValue  "专辑名"
     */
    void audioTopicClick(int topicId, Map<String, String> topicValue);

    /**
     * String-id counterpart of audioTopicClick, so callers can pass whichever id type they hold
     * without converting it.
     */
    void audioTopicClick(String topicId, Map<String, String> topicValue);

    /**
     * 绘本阅读记录上报
     */
    void addPictureBookRecord(int bookId, int pageId, int practiceType, int remark, int score, long clickPlace, int practise_score, int coursetime, int clockTime, int struck, Map<String, String> fromWhere);

    /**
     * Only bookId, pageId, practiceType and remark change to String here. score and the remaining
     * counters keep their numeric types.
     */
    void addPictureBookRecord(String bookId, String pageId, String practiceType, String remark, int score, long clickPlace, int practise_score, int coursetime, int clockTime, int struck, Map<String, String> fromWhere);

    /**
     * 保存单词的的基础原始数据
     */
    void saveWordVideoEntry(int videoId, String unitId, int wordId, int playTime, int modeId, int route, int stepId, int stepType, long whereCome, int shakeNum, int shakeTime, int struckOut, Map<String, String> successRange);

    /**
     * Only videoId changes from int to String. Every other field matches the int form, including
     * the String unitId.
     */
    void saveWordVideoEntry(String videoId, String unitId, int wordId, int playTime, int modeId, int route, int stepId, int stepType, long whereCome, int shakeNum, int shakeTime, int struckOut, Map<String, String> successRange);

    /**
     * 保存单词卡片录制次数
     *
     * @param wordCardCode 单词卡片标识码
     * @param showMode     模式
     * @param wordCardId   单词卡片id
     * @param audioId      音频id
     */
    void saveWordCardEntry(int wordCardId, String wordCardCode, int showMode, int audioId, int time, int progress, int remark, Map<String, String> whereCome);

    /**
     * Only wordCardId becomes a String. In both forms the id comes first and wordCardCode second.
     */
    void saveWordCardEntry(String wordCardId, String wordCardCode, int showMode, int audioId, int time, int progress, int remark, Map<String, String> whereCome);

    /**
     * 视频静音播放统计
     */
    void playVideoSoundModeCount(int videoId, int seconds, int name, int videoSize, String videoUrl, String videoCover, int playType, long videoStartTime, long videoEndTime, int progress, int playStatus, int playMode, Map<String, String> videoBool);

    /**
     * videoId, seconds, name and playType become Strings. videoSize, both times, progress,
     * playStatus and playMode stay numeric.
     */
    void playVideoSoundModeCount(String videoId, String seconds, String name, int videoSize, String videoUrl, String videoCover, String playType, long videoStartTime, long videoEndTime, int progress, int playStatus, int playMode, Map<String, String> videoBool);

    /**
     * 保存音频上报
     */
    void saveUserAudioEntry(int audioId, String audioName, String audioResoures, String audioTime);

    /**
     * Only audioId differs in type. The name, resource and time fields are Strings in both forms.
     */
    void saveUserAudioEntry(String audioId, String audioName, String audioResoures, String audioTime);

    /**
     * 保存视频上报
     */
    void saveUserVideoEntry(int videoId, String videoName, String videoResources, String videoTime);

    /**
     * Only videoId differs in type from the int form.
     */
    void saveUserVideoEntry(String videoId, String videoName, String videoResources, String videoTime);

    /**
     * 用户距离上次活跃时长
     */
    void saveUserDistanceEntry(int distanceTime, int status);

    /**
     * 用户使用情况
     */
    void saveUserUsageEntry(long status, int bhAreas);

    /**
     * 音频上报统计
     */
    void playAudioCount(int videoId, int courseIDCode, int mediaType, String videoBool, String videoUrl, int videoLen, long mediaTag, int startMode, long duration, int progress, int errorType, int score, Map<String, String> errorMessage);

    /**
     * videoId, mediaType, videoLen and startMode become Strings, while courseIDCode, mediaTag,
     * duration, progress, errorType and score stay numeric. The trailing map is named videoBegin
     * here instead of errorMessage.
     */
    void playAudioCount(String videoId, int courseIDCode, String mediaType, String videoBool, String videoUrl, String videoLen, long mediaTag, String startMode, long duration, int progress, int errorType, int score, Map<String, String> videoBegin);

    /**
     * 视频上报统计
     */
    void playVideoCount(String videoId, int courseIDCode, int mediaType, int videoBool, String videoUrl, String videoLen, int mediaTag, int startMode, long repertory, int videoInt, long errorType, int isEnd, int score, int duration, int flag, Map<String, String> audioTime);

    /**
     * Both playVideoCount forms take a String videoId, so overload choice rests on courseIDCode,
     * videoBool, mediaTag, startMode and videoInt. These five are Strings here and numbers in the
     * other form.
     */
    void playVideoCount(String videoId, String courseIDCode, int mediaType, String videoBool, String videoUrl, String videoLen, String mediaTag, String startMode, long repertory, String videoInt, long errorType, int isEnd, int score, int duration, int flag, Map<String, String> audioTime);

    /**
     * 视频下载保存
     */
    void videoDownloadCount(int videoID, int albumId, String videoUrl, String videoStartTime, int videoSize, int downloadResult, long videoEndTime, long clickType, int failureCause, Map<String, String> videoTime);

    /**
     * videoID, albumId, videoSize and downloadResult become Strings. videoEndTime, clickType and
     * failureCause stay numeric.
     */
    void videoDownloadCount(String videoID, String albumId, String videoUrl, String videoStartTime, String videoSize, String downloadResult, long videoEndTime, long clickType, int failureCause, Map<String, String> videoTime);

    /**
     * 音频下载保存
     */
    void audioDownloadCount(int videoID, int albumId, String videoUrl, String videoStartTime, int downloadResult, long videoEndTime, long clickType, int failureCause, Map<String, String> audioTime);

    /**
     * Follows the video download pattern, but this form has no videoSize field at all.
     */
    void audioDownloadCount(String videoID, String albumId, String videoUrl, String videoStartTime, String downloadResult, long videoEndTime, long clickType, int failureCause, Map<String, String> audioTime);

    /**
     * 视频遇到错误时候进行，当前error 短
     */
    void videoPlayError(int courseIDCode, int progress, String videoBool, String videoUrl, String errorMessage, Map<String, String> videoTime);

    /**
     * courseIDCode and progress become Strings. The rest of the parameter list matches the int
     * form.
     */
    void videoPlayError(String courseIDCode, String progress, String videoBool, String videoUrl, String errorMessage, Map<String, String> videoTime);

    /**
     * 音频遇到错误时候进行，当前error 短
     */
    void audioPlayError(int courseIDCode, int progress, String videoBool, String videoUrl, String errorMessage, Map<String, String> videoTime);

    /**
     * The audio error report uses the same parameter list as the video one, including the
     * videoBool and videoUrl names.
     */
    void audioPlayError(String courseIDCode, String progress, String videoBool, String videoUrl, String errorMessage, Map<String, String> videoTime);

    /**
     * 私有上报-数据库有权限
     */
    void saveCourseListEntry(long videoId, int loadTime, int readTime, Map<String, String> properties);

    /**
     * videoId, loadTime and readTime all become Strings. The numeric form takes videoId as a long.
     */
    void saveCourseListEntry(String videoId, String loadTime, String readTime, Map<String, String> properties);

    /**
     * 私有上报
     */
    void saveCourseDetailEntry(long videoId, int loadTime, int readTime, int items, int progress, int credit, int isStart, int isEnd, Map<String, String> properties);

    /**
     * isStart and isEnd stay int in both forms. The other counters become Strings.
     */
    void saveCourseDetailEntry(String videoId, String loadTime, String readTime, String items, String progress, String credit, int isStart, int isEnd, Map<String, String> properties);

    /**
     * 上报courseStep
     */
    void saveCourseStepEntry(long videoId, int loadTime, int readTime, int items, int progress, int credit, int coinChange, int isStart, Map<String, String> isEnd);

    /**
     * coinChange and isStart stay int. videoId and the other counters become Strings.
     */
    void saveCourseStepEntry(String videoId, String loadTime, String readTime, String items, String progress, String credit, int coinChange, int isStart, Map<String, String> isEnd);


    /**
     * 主题列表点击上报
     */
    void topicClick(int topicId, int clickCategory, Map<String, String> clickIndex);

    /**
     * topicId and clickCategory become Strings, and the clickIndex map is unchanged.
     */
    void topicClick(String topicId, String clickCategory, Map<String, String> clickIndex);

    /**
     * 课程单词预览
     */
    void saveLightCourseClickEntry(String videoId, Map<String, String> properties);

    /**
     * 课程打卡
     */
    void saveCourseClockEntry(long videoId, int loadTime, int readTime, int items, int progress, int credit, String productNo, Map<String, String> properties);

    /**
     * Every numeric field becomes a String. productNo is a String in both forms.
     */
    void saveCourseClockEntry(String videoId, String loadTime, String readTime, String items, String progress, String credit, String productNo, Map<String, String> properties);

    /**
     * 使用音频上报统计
     */
    void temporaryPlayAudioCountToReport(String ireditVideoValue, int videoUrlValue, String chucksValue, String audioLen, String currentTime, String priority, long versionId, String videoShow, long content, int iReEditVideo, int videoRecommend, int videoSearch, int videoDownload, Map<String, String> audioTime);

    /**
     * 临时视频播放统计上报
     */
    void temporaryPlayVideoCountToReport(String videoId, String videoName, String audioFormat, int businessType, String audioResource, String resourceSize, String videoShow, String startName, String urlPreView, long chucks, String videoNum, long contentLength, int volume, int videoAutoLink, int itemValueNum, int videoAutoClick, int currentTime, Map<String, String> netCheckStatus);

    /**
     * Same signature as getDeviceInitInfo in IBBAiolosAnalysis, so a class implementing both
     * interfaces needs one method for both.
     */
    String getDeviceInitInfo();

    void resetCheckDevelopmentHistroyAlbumInfoMap();

    void setAiolosParamFetcher(IAiolosParamFetcher fetcher);

    /**
     * Matches setMsaData in IBBAiolosAnalysis, so a class implementing both interfaces needs only
     * one implementation.
     */
    void setMsaData(String oaid, String vaid, String aaid);

    void submitPushClick(String pushInfo);

    void submitToken(String token, int platformMode);

    /**
     * Matches updateUserTag in IBBAiolosAnalysis, so a single method covers both interfaces.
     */
    void updateUserTag(long uid, String userTag, Map<String, String> categoryInfo);

    void uploadDevelopmentHistory();

}
