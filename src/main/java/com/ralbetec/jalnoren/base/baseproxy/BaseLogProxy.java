/*
 * Adapts the ILog interface onto the static LogUtil helper. Each level method that takes a
 * message, or a tag with arguments, forwards unchanged to the LogUtil method of the same name, and
 * json and xml do the same. The no-argument level methods, the three file overloads and showLog
 * have empty bodies, so those calls produce no output and showLog does not change what LogUtil
 * prints. One eagerly created instance is shared through getInstance.
 */
package com.ralbetec.jalnoren.base.baseproxy;

import com.ralbetec.android.base.module.ILog;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.io.File;

public class BaseLogProxy implements ILog {
    /**
     * Created when the class loads, so getInstance never returns null and needs no lazy setup.
     */
    private static BaseLogProxy instance = new BaseLogProxy();

    public static BaseLogProxy getInstance() {
        return instance;
    }


    /**
     * The no-argument v, d, i, w and e methods all have empty bodies and write nothing.
     */
    @Override
    public void v() {

    }

    @Override
    public void v(Object message) {
        LogUtil.v(message);
    }

    @Override
    public void v(String tag, Object... args) {
        LogUtil.v(tag, args);
    }

    @Override
    public void d() {

    }

    @Override
    public void d(Object message) {
        LogUtil.d(message);
    }

    @Override
    public void d(String tag, Object... args) {
        LogUtil.d(tag, args);
    }

    @Override
    public void i() {

    }

    @Override
    public void i(Object message) {
        LogUtil.i(message);
    }

    @Override
    public void i(String tag, Object... args) {
        LogUtil.i(tag, args);
    }

    @Override
    public void w() {

    }

    @Override
    public void w(Object message) {
        LogUtil.w(message);
    }

    @Override
    public void w(String tag, Object... args) {
        LogUtil.w(tag, args);
    }

    @Override
    public void e() {

    }

    @Override
    public void e(Object message) {
        LogUtil.e(message);
    }

    @Override
    public void e(String tag, Object... args) {
        LogUtil.e(tag, args);
    }

    /**
     * None of the file overloads write to the file or to LogUtil, so the message is dropped.
     */
    @Override
    public void file(File file, Object message) {

    }

    @Override
    public void file(String tag, File file, Object message) {

    }

    @Override
    public void file(String tag, File file, String fileName, Object message) {

    }

    @Override
    public void json(String json) {
        LogUtil.json(json);
    }

    @Override
    public void json(String tag, String json) {
        LogUtil.json(tag, json);
    }

    @Override
    public void xml(String xml) {
        LogUtil.xml(xml);
    }

    @Override
    public void xml(String tag, String xml) {
        LogUtil.xml(tag, xml);
    }

    @Override
    public void showLog(boolean showLog) {

    }
}
