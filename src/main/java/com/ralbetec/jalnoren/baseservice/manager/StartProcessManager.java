/*
 * Runs IStartProcess steps one at a time, in descending priority order. addProcess keeps
 * startProcessList sorted by priority and maps each tag to its process. startProcess copies that
 * list and calls next, which pops the head tag into curProcessTag. A step whose startProcess
 * returns false is passed over at once. A step that returns true holds the flow until markDone is
 * called with its tag, which stores that step as preProcess and advances. markStart with the new
 * current tag then stops preProcess. hasDone becomes true once the copy is empty.
 */
package com.ralbetec.jalnoren.baseservice.manager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.template.IStartProcess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartProcessManager {
    private static StartProcessManager INSTANCE = new StartProcessManager();
    private List<String> startProcessList = new ArrayList<>();
    private List<String> curStartProcessList;
    private Map<String, IStartProcess> startProcessMap = new HashMap<>();
    private IStartProcess preProcess;
    private String curProcessTag;
    private boolean hasDone = false;

    public static StartProcessManager getInstance() {
        return INSTANCE;
    }

    private void next(Activity activity, Bundle savedInstanceState) {
        if (curStartProcessList == null || curStartProcessList.size() == 0) {
            hasDone = true;
            return;
        }
        curProcessTag = curStartProcessList.remove(0);
        IStartProcess curProcess = startProcessMap.get(curProcessTag);
        // A true return means the step keeps running and will report back through markDone. A
        // false return moves straight on by recursing.
        if (!curProcess.startProcess(activity, savedInstanceState)) {
            next(activity, savedInstanceState);
        }
    }

    public synchronized void addProcess(IStartProcess process) {
        if (process == null || TextUtils.isEmpty(process.getTag())) {
            if (BBHelper.isDebug()) {
                throw new RuntimeException("启动流程不能为空");
            }
            return;
        }
        if (startProcessMap == null) {
            startProcessMap = new HashMap<>();
        }
        // Re-adding a tag replaces its process in the map, and its old place in the list is
        // dropped before the tag is inserted again.
        startProcessMap.put(process.getTag(), process);
        if (startProcessList == null) {
            startProcessList = new ArrayList<>();
        }
        startProcessList.remove(process.getTag());
        // A new tag goes before the first entry with strictly lower priority, so equal priorities
        // keep the order they were added. With priorities 5 and 3, a new 3 lands after the
        // existing 3, and a new 4 lands between 5 and 3.
        int index;
        for (index = 0; index < startProcessList.size(); index++) {
            String existTag = startProcessList.get(index);
            IStartProcess existProcess = startProcessMap.get(existTag);
            //1、处理优先级
            if (process.getPriority() > existProcess.getPriority()) {
                startProcessList.add(index, process.getTag());
                return;
            }
        }
        startProcessList.add(process.getTag());
    }

    public boolean hasDone() {
        return hasDone;
    }

    public void markDone(IStartProcess startProcess, Activity activity, Bundle savedInstanceState) {
        if(startProcess==null){
            return;
        }
        if(!TextUtils.equals(curProcessTag,startProcess.getTag())){
            return;
        }
        markDone(startProcess.getTag(),activity,savedInstanceState);
    }
    public void markDone(String tag, Activity activity, Bundle savedInstanceState) {
        // Calls for any tag other than the current one are ignored, so a stale or repeated
        // markDone cannot skip a step.
        if(!TextUtils.equals(curProcessTag,tag)){
            return;
        }
        preProcess = startProcessMap.get(curProcessTag);
        next(activity, savedInstanceState);
    }

    public void markStart(IStartProcess startProcess){
        if(startProcess==null){
            return;
        }
        if(!TextUtils.equals(curProcessTag,startProcess.getTag())){
            return;
        }
        if (preProcess == null) {
            return;
        }
        try {
            preProcess.stopProcess();
            preProcess = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void markStart(String tag) {
        try{
            if(!TextUtils.equals(curProcessTag,tag)){
                return;
            }
            IStartProcess startProcess=startProcessMap.get(tag);
            markStart(startProcess);
        }catch (NullPointerException e){

        }
    }
    public void startProcess(Activity activity, Bundle savedInstanceState) {

        hasDone = false;
        preProcess = null;
        curProcessTag = null;
        // Working on a copy lets a later startProcess call replay the same registered list.
        curStartProcessList = new ArrayList<>(startProcessList);
        //按优先级顺序执行启动流程
        next(activity, savedInstanceState);
    }
}
