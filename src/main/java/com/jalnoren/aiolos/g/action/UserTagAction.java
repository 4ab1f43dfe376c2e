/*
 * Sends an account's user tags to the server and copies the returned tag into the stored user info
 * JSON. updateUserTag builds a UserTagEntry only when user info is already stored; otherwise it
 * calls the active reporter's retryPendingReport and sends nothing. submitUserTag serializes that
 * entry with Gson and posts it as an encrypted body. On a success code the callback reads
 * data.userTag and writes it under the "userTag" key of the stored map.
 */
package com.jalnoren.aiolos.g.action;

import android.text.TextUtils;

import com.jalnoren.aiolos.collect.SdkInitializer;
import com.jalnoren.aiolos.data.DataStore;
import com.jalnoren.aiolos.net.AiolosHttp;
import com.jalnoren.aiolos.net.RequestClient;
import com.jalnoren.aiolos.pojo.UserTagEntry;
import com.jalnoren.aiolos.report2.UserTagReporter;
import com.jalnoren.aiolos.util.ApiUrls;
import com.jalnoren.aiolos.util.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class UserTagAction implements UserTagReporter {
    private static final String TAG_LOG = "UpdateUserTagImpl:";
    private static final String RC_RESULT_CODE = "resultCode";
    private static final String RC_SUCCESS_CODE = "0";
    private static final String RC_DATA = "data";

    /**
     * Holds the entry built by the latest updateUserTag call; submitUserTag serializes this field
     * rather than taking an argument.
     */
    private UserTagEntry tagEntry;

    @Override
    public void updateUserTag(long accountId, String loginSignature, Map<String, String> userTag) {
        String userInfoJson = DataStore.getInstance().getUserInfo();
        if (TextUtils.isEmpty(userInfoJson)) {
            // Without stored user info the tag is neither sent nor kept.
            SdkInitializer.getInstance().getActiveReporter().retryPendingReport();
        } else {
            tagEntry = new UserTagEntry(accountId, loginSignature, userTag);
            submitUserTag();
        }
    }

    private void submitUserTag() {
        if (tagEntry == null) return;
        Gson gson = new Gson();
        String paramJson = gson.toJson(tagEntry);
        // The logged JSON is the full request body, printed only when debug logging is on.
        Logger.info(TAG_LOG + "提交数据:" + paramJson);
        RequestClient.getInstance().postEncryptedBody(ApiUrls.getUpdateTagUrl(), paramJson, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.info(TAG_LOG + "数据onError:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        JSONObject result = AiolosHttp.getInstance().parseResponse(TAG_LOG, response);
                        String resultCode = result.optString(RC_RESULT_CODE);
                        // Only a result code equal to "0", ignoring case, leads to the update
                        // below.
                        if (resultCode.equalsIgnoreCase(RC_SUCCESS_CODE)) {
                            JSONObject data = result.optJSONObject(RC_DATA);
                            String userTag = data.optString("userTag");
                            // 更新外面存储的数据
                            if (!TextUtils.isEmpty(userTag)) {
                                String oldDates = DataStore.getInstance().getUserInfo();
                                if (!TextUtils.isEmpty(oldDates)) {
                                    Gson gson = new Gson();
                                    Map<String, String> oldData = gson.fromJson(oldDates, new TypeToken<Map<String, String>>() {}.getType());
                                    if (oldData == null || oldData.isEmpty()) {
                                        return;
                                    }
                                    // put replaces any earlier userTag and keeps every other key:
                                    // stored {uid:5} with userTag vip becomes {uid:5,
                                    // userTag:vip}.
                                    oldData.put("userTag", userTag);
                                    String saveDates = new Gson().toJson(oldData);
                                    if (!TextUtils.isEmpty(saveDates)) {
                                        DataStore.getInstance().saveUserInfo(saveDates);
                                    }
                                }
                            }
                        }
                    } else {
                        response.close();
                    }
                } catch (Exception e) {
                    // Errors while parsing or saving are only printed; nothing is reported to the
                    // caller.
                    e.printStackTrace();
                }
            }
        });
    }
}
