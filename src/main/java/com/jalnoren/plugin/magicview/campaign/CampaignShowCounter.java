/*
 * Tracks how many more times each campaign may be shown and keeps those counts as a JSON list in a
 * file, while Once tags keyed by campaign id record whether it was shown today. updateShowCounts
 * rebuilds the stored list from the campaigns it is given: a campaign keeps its local count unless
 * its updateTime changed, in which case the count and the daily mark are reset. tryConsumeShow
 * checks the user type, the once-a-day rule and the remaining count, then decrements and saves the
 * count. Both public paths go through loadShowCounts and saveShowCounts on the same file.
 */
package com.jalnoren.plugin.magicview.campaign;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.bean.CampaignBean;
import com.jalnoren.managers.UserTypeManager;
import com.jalnoren.plugin.magicview.campaign.bean.CampaignShowCountInfoBean;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Amount;
import jonathanfinerty.once.Once;

/**
 * Description : 运营活动展示次数记录
 */
public class CampaignShowCounter {

    // 日志标签，同时作为Once记录的键前缀
    private static final String TAG = "com.jalnoren.plugin.magicview.e.c.b";
    // 活动信息
    private static final String PATH = "campaign/info";

    private CampaignShowCounter() {
    }

    /**
     * Eagerly created singleton, so every caller shares the one counts file and the same Once
     * tags.
     */
    private static CampaignShowCounter INSTANCE = new CampaignShowCounter();

    public static CampaignShowCounter getInstance() {
        return INSTANCE;
    }

    // 先清除再标记，以达到限制Once保存的String不会无限增长
    private void markOnceDone(String id) {
        // This is the same tag isShownToday queries, so marking it here is what makes the
        // once-per-day check see today's show.
        String tag = TAG + "_" + id;
        Once.clearDone(tag);
        Once.markDone(tag);
    }

    private boolean isNewDeviceUser() {
        // In debug builds the forceNewDev preference overrides the real user type; otherwise only
        // a device user type of "1" counts as a new device.
        if (App.get().debug && isForceNewDev()) {
            return true;
        }
        BBLogUtil.e(TAG, "isNewDeviceUser:" + UserTypeManager.get().getUserType().getDevUserType());
        BBLogUtil.e(TAG, "isNewDeviceUser:" + "1");
        return TextUtils.equals("1", UserTypeManager.get().getUserType().getDevUserType());
    }

    // 更新本地关于活动的配置显示次数
    public void updateShowCounts(List<CampaignBean> beans) {
        // A null list leaves the stored counts untouched, but an empty list saves an empty list
        // and drops every stored campaign.
        if (beans == null) {
            return;
        }
        List<CampaignShowCountInfoBean> local = loadShowCounts();
        // Only campaigns present in beans are copied into verify, so local entries for campaigns
        // no longer sent are dropped on save.
        List<CampaignShowCountInfoBean> verify = new ArrayList<>();
        // 更新活动信息
        for (CampaignBean bean : beans) {
            // 看看本地有无这个活动的展示次数信息
            boolean find = false;
            for (CampaignShowCountInfoBean info : local) {
                if (bean.getId().equals(info.id)) {
                    find = true;
                    // 比较下updateTime是否相同
                    if (!bean.getUpdateTime().equals(info.updateTime)) {
                        // A changed updateTime restarts the count from the server value and clears
                        // today's mark; if parseInt fails, updateTime is already overwritten, so
                        // the old count stays and is not retried until the next change.
                        try {
                            info.updateTime = bean.getUpdateTime();
                            info.showNum = Integer.parseInt(bean.getShowNum());
                            resetOnceDone(info.id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    verify.add(info);
                    break;
                }
            }
            // 本地还没有，需要添加一下
            if (!find) {
                CampaignShowCountInfoBean info = new CampaignShowCountInfoBean();
                info.id = bean.getId();
                info.updateTime = bean.getUpdateTime();
                try {
                    // A new campaign whose showNum is not an integer is not stored; tryConsumeShow
                    // then finds no entry for it and allows the show.
                    info.showNum = Integer.parseInt(bean.getShowNum());
                    verify.add(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        saveShowCounts(verify);
    }

    /**
     * 是否强制视为新设备用户
     */
    public boolean isForceNewDev() {
        return SpUtil.getBoolean("forceNewDev", false);
    }

    // 要展示才消耗
    public boolean tryConsumeShow(CampaignBean bean) {
        if (bean == null) {
            return false;
        }
        List<CampaignShowCountInfoBean> show = loadShowCounts();
        // 用户类型要匹配
        if (!isUserTypeMatch(bean)) {
            BBLogUtil.e(TAG, "用户类型不匹配，不展示");
            return false;
        }
        // 按天展示的话，每天只展示一次
        if (bean.getShowNumType() == 1 && isShownToday(bean.getId())) {
            BBLogUtil.e(TAG, "按天展示，今天已经展示过，不展示");
            return false;
        }
        for (CampaignShowCountInfoBean info : show) {
            if (info.id.equals(bean.getId())) {
                // Count rules: 0 means used up; a negative count means unlimited and is neither
                // decremented nor saved; a positive count is decremented, e.g. 3 becomes 2, and
                // then saved.
                if (info.showNum == 0) {
                    BBLogUtil.e(TAG, "展示次数已经用完");
                    return false;
                } else if (info.showNum < 0) {
                    markOnceDone(bean.getId());
                    return true;
                }
                info.showNum--;
                markOnceDone(bean.getId());
                break;
            }
        }
        // Also reached when no stored entry matches the campaign, which allows the show and
        // rewrites the file unchanged.
        saveShowCounts(show);
        return true;
    }

    private File getInfoFile() {
        String rootPath = App.writeSDCard ? C.Path.PUBLIC_PATH : App.get().getFilesDir().getPath();
        String totalPath = rootPath + PATH;
        File file = new File(totalPath);
        // The empty file is only created when its parent directory was missing; a missing file
        // later reads as length 0 and its open fails, giving an empty list.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    private void saveShowCounts(List<CampaignShowCountInfoBean> show) {
        if (show == null) {
            return;
        }
        // 不要超过100个记录
        if (show.size() > 100) {
            return;
        }
        String json = new Gson().toJson(show);
        // 保存到文件中相关信息
        File file = getInfoFile();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Written with the platform default charset, the same one loadShowCounts uses when
            // decoding.
            fileOutputStream.write(json.getBytes());
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private List<CampaignShowCountInfoBean> loadShowCounts() {
        List<CampaignShowCountInfoBean> beans = new ArrayList<>();
        File file = getInfoFile();
        // 大于1MB以上文件删除重新建立
        if (file.length() > 1024 * 1024) {
            file.delete();
            return beans;
        }
        // 存在，读取保存的信息
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(file);
            int len;
            StringBuffer sb = new StringBuffer();
            byte[] buffer = new byte[1024];
            while (true) {
                len = stream.read(buffer);
                if (len == -1) {
                    break;
                }
                sb.append(new String(buffer, 0, len));
            }
            String json = sb.toString();
            // Gson yields null for empty content, which becomes an empty list; malformed JSON
            // throws and is caught, leaving the empty list created at the start.
            beans = new Gson().fromJson(json, new TypeToken<List<CampaignShowCountInfoBean>>() {
            }.getType());
            if (beans == null) {
                beans = new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return beans;
    }

    private void resetOnceDone(String id) {
        // Clearing without re-marking makes isShownToday false, so a campaign whose config changed
        // can show again the same day.
        String tag = TAG + "_" + id;
        Once.clearDone(tag);
    }

    public void setForceNewDev(boolean value) {
        SpUtil.putBoolean("forceNewDev", value);
    }

    private boolean isShownToday(String id) {
        String tag = TAG + "_" + id;
        // True when the tag was marked at least once today.
        return Once.todayBeenDone(tag, Amount.moreThan(0));
    }

    public boolean isUserTypeMatch(CampaignBean bean) {
        int matchType = bean.getUserType();
        switch (matchType) {
            case 0:
                // 全量用户
                return true;
            case 1:
                // 新用户
                return isNewDeviceUser();
            case 2:
                // 老用户
                return !isNewDeviceUser();
            // Any user type other than 0, 1 or 2 matches every user.
            default:
                return true;
        }
    }

}
