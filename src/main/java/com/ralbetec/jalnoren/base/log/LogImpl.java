package com.ralbetec.jalnoren.base.log;

import android.text.TextUtils;

import com.ralbetec.jalnoren.base.modules.IBBLog;

import java.util.List;

/**
 * Eagerly created singleton, reached through get(), that implements IBBLog by forwarding to
 * LogUtilImpl; each method returns true.
 */
public final class LogImpl implements IBBLog {
   static private LogImpl instance = new LogImpl();
    static public LogImpl get(){
        return instance;
    }
   /**
    * A tag equal to "Json" ORs 64 into type, so type 3 becomes 67. If objects are present they are
    * logged under logTag. With no objects, a non-empty logTag is logged as the message with a null
    * tag. With neither, nothing is logged.
    */
   @Override
   public boolean log(boolean addBorder, int type, String logTag, List<String> tags, Object... objects) {
        if(tags!=null){
            for(String item:tags){
                if("Json".equals(item)){
                    type|= 64;
                    break;
                }
            }
        }
        if(objects!=null&&objects.length>0){
            LogUtilImpl.log( addBorder,  type,  logTag,  tags,  objects);
        }else if (!TextUtils.isEmpty(logTag)){
            LogUtilImpl.log( addBorder,  type,  null,  tags,  logTag);
        }
       return true;
    }

   /**
    * json and xml drop the tag list and pass on only type, logTag and the payload.
    */
   @Override
   public boolean json(int type, String logTag, List<String> tags, Object object) {
       LogUtilImpl.json( type,  logTag,  object);
       return true;
   }

   @Override
   public boolean xml(int type, String logTag, List<String> tags, String xml) {
       LogUtilImpl.xml( type,  logTag,  xml);
       return true;
   }
}
