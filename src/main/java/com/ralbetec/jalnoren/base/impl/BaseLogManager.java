/*
 * Gates and routes log, json and xml requests. Each call first checks showLog(), which needs both
 * the local switch and BBHelper.isDebug(). If the interceptor switch is on, registered
 * interceptors are then offered the message in insertion order, and the first enabled,
 * tag-matching one that returns true consumes it, so the call returns false. Otherwise the message
 * goes to the IBBLog set by setLogImpl, or to LogImpl.get() if none was set, with an empty tag
 * replaced by a stack-derived class name, and the call returns true. Any exception is printed and
 * reported as false.
 */
package com.ralbetec.jalnoren.base.impl;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.interfaces.ILogManager;
import com.ralbetec.jalnoren.base.log.LogImpl;
import com.ralbetec.jalnoren.base.modules.IBBLog;

import java.util.ArrayList;
import java.util.List;

class BaseLogManager implements ILogManager {
    /**
     * Starts true, but output also needs BBHelper.isDebug() to be true; see showLog().
     */
    private boolean showLogSwitch = true;
    /**
     * Starts false, so added interceptors are ignored until openInterceptor(true) is called.
     */
    private boolean interceptorSwitch = false;

    @Override
    public void showLog(boolean showLogSwitch) {
        this.showLogSwitch = showLogSwitch;
    }

    /**
     * Kept in the order added. Duplicates are allowed, and removeInterceptor drops only the first
     * equal entry, as ArrayList.remove does.
     */
    List<LogInterceptor> logInterceptorList = new ArrayList<>(1);
    /**
     * Optional override; while it is null, getLogImpl falls back to LogImpl.get().
     */
    IBBLog mLogImpl;

    public void setLogImpl(IBBLog logImpl) {
        mLogImpl = logImpl;
    }

    @Override
    public void openInterceptor(boolean openInterceptor) {
        interceptorSwitch = openInterceptor;
    }

    /**
     * For example, with the switch on but BBHelper.isDebug() false, this gives false, and every
     * log, json and xml call returns false straight away.
     */
    private boolean showLog() {
        return showLogSwitch && BBHelper.isDebug();
    }

    private IBBLog getLogImpl() {
        if (mLogImpl != null) {
            return mLogImpl;
        }
        return LogImpl.get();
    }

    /**
     * Passes printBorderSwitch as false to the full log method; LogManager's level methods use
     * this overload with a null tag list.
     */
    public boolean log(int logLevel, String tag, List<String> tagList, Object... objs) {
        return log(false, logLevel, tag, tagList, objs);
    }


    @Override
    public void addInterceptor(LogInterceptor interceptor) {
        logInterceptorList.add(interceptor);
    }

    @Override
    public void removeInterceptor(LogInterceptor interceptor) {
        logInterceptorList.remove(interceptor);
    }

    /**
     * Returns true only when the message reached the output implementation. False means output is
     * off, an interceptor consumed the message, no implementation was available, or an exception
     * was thrown.
     */
    @Override
    public boolean log(boolean printBorderSwitch, int logLevel, String tag, List<String> tagList, Object... objs) {
        if (!showLog()) {
            return false;
        }

        try {
            if (interceptorSwitch && logInterceptorList != null && logInterceptorList.size() > 0) {
                for (LogInterceptor interceptor : logInterceptorList) {
                    // Null and disabled interceptors are skipped but stay in the list.
                    if (interceptor == null || !interceptor.isEnable()) {
                        continue;
                    }
                    String[] tags = interceptor.getTags();
                    // An interceptor with a non-empty tag array sees only calls whose tagList
                    // holds at least one of those tags, while a null or empty array matches every
                    // call. For example, tags {"net","db"} match tagList ["db"] but not a null
                    // tagList.
                    if (tags != null && tags.length > 0) {
                        if (tagList == null || tagList.size() == 0) {
                            continue;
                        }
                        boolean hasTag = false;
                        for (String tempTag : tags) {
                            if (tagList.contains(tempTag)) {
                                hasTag = true;
                                break;
                            }
                        }
                        if (!hasTag) {
                            continue;
                        }
                    }
                    // The interceptor gets the caller's tag, not the one getLogTag fills in. A
                    // true result ends the loop and suppresses normal output; false lets later
                    // interceptors and then the implementation run.
                    if (interceptor.log(printBorderSwitch, logLevel, tag, tagList, objs)) {
                        return false;
                    }
                }
            }
            if (getLogImpl() != null) {
                // Uses getLogTag here, while json and xml use getTag, so the stack depth used to
                // fill a missing tag differs by one between these paths.
                getLogImpl().log(printBorderSwitch, logLevel, getLogTag(tag), tagList, objs);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Follows the same switch, interceptor and fallback flow as log, calling interceptor.json and
     * the implementation's json, with no border flag.
     */
    @Override
    public boolean json(int logLevel, String tag, List<String> tagList, Object json) {
        if (!showLog()) {
            return false;
        }

        try {
            if (interceptorSwitch && logInterceptorList != null && logInterceptorList.size() > 0) {
                for (LogInterceptor interceptor : logInterceptorList) {
                    if (interceptor == null || !interceptor.isEnable()) {
                        continue;
                    }
                    String[] tags = interceptor.getTags();
                    if (tags != null && tags.length > 0) {
                        if (tagList == null || tagList.size() == 0) {
                            continue;
                        }
                        boolean hasTag = false;
                        for (String tempTag : tags) {
                            if (tagList.contains(tempTag)) {
                                hasTag = true;
                                break;
                            }
                        }
                        if (!hasTag) {
                            continue;
                        }
                    }
                    if (interceptor.json(logLevel, tag, tagList, json)) {
                        return false;
                    }
                }
            }
            if (getLogImpl() != null) {
                getLogImpl().json(logLevel, getTag(tag), tagList, json);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;


    }

    /**
     * Follows the same flow as json, but for XML strings.
     */
    @Override
    public boolean xml(int logLevel, String tag, List<String> tagList, String xml) {
        if (!showLog()) {
            return false;
        }

        try {
            if (interceptorSwitch && logInterceptorList != null && logInterceptorList.size() > 0) {
                for (LogInterceptor interceptor : logInterceptorList) {
                    if (interceptor == null || !interceptor.isEnable()) {
                        continue;
                    }
                    String[] tags = interceptor.getTags();
                    if (tags != null && tags.length > 0) {
                        if (tagList == null || tagList.size() == 0) {
                            continue;
                        }
                        boolean hasTag = false;
                        for (String tempTag : tags) {
                            if (tagList.contains(tempTag)) {
                                hasTag = true;
                                break;
                            }
                        }
                        if (!hasTag) {
                            continue;
                        }
                    }
                    if (interceptor.xml(logLevel, tag, tagList, xml)) {
                        return false;
                    }
                }
            }
            if (getLogImpl() != null) {
                getLogImpl().xml(logLevel, getTag(tag), tagList, xml);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null or empty tag is replaced with BBHelper.getStackClassName(6). If that throws, the
     * empty tag is passed on unchanged.
     */
    private String getTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = BBHelper.getStackClassName(6);
            } catch (Exception e) {

            }
        }
        return tag;
    }

    /**
     * Same as getTag, but passes 7 to BBHelper.getStackClassName; only log uses it.
     */
    private String getLogTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = BBHelper.getStackClassName(7);
            } catch (Exception e) {

            }
        }
        return tag;
    }


}
