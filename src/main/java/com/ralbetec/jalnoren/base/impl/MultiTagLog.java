/*
 * Carries a list of sub-tags and a border flag, and forwards every call to the LogManager
 * singleton with that list, so tag-filtered interceptors can match it. Tags come from the
 * constructor and addTags, and printBorder turns borders on for later log calls; both return this
 * for chaining. json and xml calls ignore the border flag. The level defaults to 3 when not given,
 * and an empty tag is replaced with a stack-derived class name before forwarding.
 */
package com.ralbetec.jalnoren.base.impl;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.base.interfaces.IMultiTagLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MultiTagLog implements IMultiTagLog {
    /**
     * Passed to LogManager by reference on every call, so tags added later apply to all later
     * calls.
     */
    List<String> subTagList;

    /**
     * Starts false; printBorder() turns borders on.
     */
    boolean printBorder = false;
    String defaultTag = "";

    /**
     * A null or empty tags array leaves the list empty. addAll copies the elements, so later
     * changes to the caller's array do not affect this list.
     */
    public MultiTagLog(String... tags) {
        subTagList = new ArrayList<>();
        if (tags != null && tags.length > 0) {
            subTagList.addAll(Arrays.asList(tags));
        }
    }

    @Override
    public IMultiTagLog addTags(String... tags) {
        if (subTagList == null) {
            subTagList = new ArrayList<>();
        }
        // Unlike the constructor, this has no null check, so tags must not be null because
        // Arrays.asList throws NullPointerException on a null array. Duplicate tags are kept.
        subTagList.addAll(Arrays.asList(tags));
        return this;
    }


    @Override
    public IMultiTagLog printBorder() {
        printBorder = true;
        return this;
    }


    @Override
    public void json(Object json) {
        // The tag is resolved here at depth 2, so BaseLogManager's getTag sees a non-empty tag and
        // keeps it, unless this lookup also comes back empty.
        LogManager.get().json(3, getTag(null), subTagList, json);
    }

    @Override
    public void json(String tag, Object json) {
        LogManager.get().json(3, getTag(tag), subTagList, json);
    }

    @Override
    public void xml(String xml) {
        LogManager.get().xml(3, getTag(null), subTagList, xml);
    }

    @Override
    public void xml(String tag, String xml) {
        LogManager.get().xml(3, getTag(tag), subTagList, xml);
    }


    @Override
    public void log(Object message) {
        // Reads the printBorder field, so borders apply only after printBorder() has been called
        // on this instance.
        log(printBorder, 3, null, subTagList, message);
    }

    @Override
    public void log(String tag, Object... message) {
        log(printBorder, 3, tag, subTagList, message);
    }

    @Override
    public void log(int logLevel, Object message) {
        log(printBorder, logLevel, null, subTagList, message);
    }

    @Override
    public void log(int logLevel, String tag, Object... message) {
        log(printBorder, logLevel, tag, subTagList, message);
    }

    @Override
    public void json(int logLevel, Object json) {
        LogManager.get().json(logLevel, getTag(null), subTagList, json);
    }

    @Override
    public void json(int logLevel, String tag, Object json) {
        LogManager.get().json(logLevel, getTag(tag), subTagList, json);
    }

    @Override
    public void xml(int logLevel, String xml) {
        LogManager.get().xml(logLevel, getTag(null), subTagList, xml);
    }

    @Override
    public void xml(int logLevel, String tag, String xml) {
        LogManager.get().xml(logLevel, getTag(tag), subTagList, xml);
    }

    /**
     * Resolves the tag with getLogTag, at depth 3, then calls LogManager's full log with the given
     * border flag and level.
     */
    private void log(boolean printBorder, int logLevel, String tag, List<String> tagList, Object... objs) {
        LogManager.get().log(printBorder, logLevel, getLogTag(tag), subTagList, objs);
    }

    /**
     * An empty tag becomes BBHelper.getStackClassName(2). If that throws, it stays empty and
     * BaseLogManager makes its own lookup.
     */
    private String getTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = BBHelper.getStackClassName(2);
            } catch (Exception e) {

            }
        }
        return tag;
    }

    /**
     * Same as getTag with depth 3; only the private log method uses it.
     */
    private String getLogTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            try {
                tag = BBHelper.getStackClassName(3);
            } catch (Exception e) {

            }
        }
        return tag;
    }


}
