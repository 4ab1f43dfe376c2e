/*
 * Shows one progress notification per download id, building a Notification.Builder the first time
 * an id is seen and reusing it for later progress updates while it is still reachable. Builders
 * are held only through weak references keyed by id, so one that has been reclaimed is rebuilt
 * from the current DownloadInfo. When the info carries an icon path, Glide loads the image
 * asynchronously and re-posts the same notification with it as the large icon. Every download id
 * is posted and cancelled under id + 256, so publish and cancelNotification address the same
 * notification. The single shared instance keeps the system manager, the channel and the id list
 * between calls.
 */
package com.jalnoren.plugin.downloadmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnoren.app.App;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.download.core.DownloadInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadNotificationManager {
    /**
     * Created lazily by getInstance on first use.
     */
    private static DownloadNotificationManager instance;
    private final String ChannelNamne = "示例应用下载管理";
    /**
     * Combined with the package name as "<package>_Download" to form the channel id used both to
     * create the channel and to build notifications.
     */
    private static final String NotificationChannelID = "Download";
    /**
     * Fetched from the application context on the first sendNotification; until then it is null,
     * which is why cancelNotification returns early.
     */
    NotificationManager notificationManager;
    /**
     * Created once on API 26 and above and reused; its sound is cleared so repeated progress posts
     * stay silent.
     */
    NotificationChannel channel;
    /**
     * Weak values mean the map never keeps a builder alive; an entry whose builder was collected
     * reads as null and is treated like a missing entry.
     */
    Map<Integer, WeakReference<Notification.Builder>> builderMap = new HashMap<>();
    /**
     * Each id ever sent, kept without duplicates, so cancelAllNotification can cancel them all;
     * cancelNotification alone does not remove ids from it.
     */
    List<Integer> notificationIdList = new ArrayList<>();

    public static DownloadNotificationManager getInstance() {
        if (instance == null) {
            instance = new DownloadNotificationManager();
        }
        return instance;
    }

    /**
     * Posts or updates the notification for id using info's title and its progress as a 0 to 100
     * value. A null context or an API level below 16 returns without effect, and any exception is
     * caught and printed so a notification failure never reaches the caller.
     */
    public void sendNotification(Context context, int id, DownloadInfo info) {


        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }

        try {
            // The contains check keeps the list free of duplicates when the same id is updated
            // many times.
            if (!notificationIdList.contains(id)) {
                notificationIdList.add(id);
            }

            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
            WeakReference<Notification.Builder> builderWeakReference = builderMap.get(id);
            Notification.Builder builder = null;
            if (builderWeakReference != null) {
                builder = builderWeakReference.get();
            }
            // A new builder starts the bar at the progress info already reports, matching the text.
            if (builder == null) {
                // From API 26 a builder must name a channel; creating a channel that already
                // exists with the same id has no further effect, so calling this for each new
                // builder is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (channel == null) {
                        channel = new NotificationChannel(context.getPackageName() + "_" + NotificationChannelID, ChannelNamne, NotificationManager.IMPORTANCE_DEFAULT);
                        channel.setSound(null, null);
                    }

                    notificationManager.createNotificationChannel(channel);
                    builder = new Notification.Builder(context, context.getPackageName() + "_" + NotificationChannelID);

                } else {
                    builder = new Notification.Builder(context);
                }
                // No sound and alert-once keep each progress post from sounding or popping up
                // again.
                builder.setSound(null);
                builder.setOnlyAlertOnce(true);

                builder.setWhen(System.currentTimeMillis());
                builder.setContentTitle("正在下载" + info.getTitle());
                builder.setContentText(info.getProgress() + "%");

                builder.setProgress(100, info.getProgress(), false);
                builder.setSmallIcon(android.R.drawable.stat_sys_download);
                // The application icon shows at once and stays until Glide delivers the download's
                // own icon.
                builder.setLargeIcon(getIconBitmap());
                String iconPath = info.getIconPath();

                LogUtil.e("BaseDownloadManager", "DownloadNotificationManager iconPath = " + iconPath);
                if (iconPath != null) {
                    // Loaded at original size; the callback arrives later, possibly after several
                    // progress updates have been posted.
                    Glide.with(App.get())
                            .asBitmap()
                            .load(iconPath)
                            .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    LogUtil.e("BaseDownloadManager", "DownloadNotificationManager onResourceReady ");

                                    if (resource == null) {
                                        return;
                                    }
                                    // The builder is looked up by id when the image arrives, so if
                                    // cancelNotification removed the entry or the builder was
                                    // collected, the icon is dropped and nothing is re-posted.
                                    WeakReference<Notification.Builder> builderReference = builderMap.get(id);
                                    if (builderReference != null) {
                                        Notification.Builder builder = builderReference.get();
                                        if (builder == null) {
                                            return;
                                        }
                                        builder.setLargeIcon(resource);
                                        publish(builder, id);
                                    }

                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    LogUtil.e("BaseDownloadManager", "DownloadNotificationManager onStart ");
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    LogUtil.e("BaseDownloadManager", "DownloadNotificationManager onLoadFailed ");
                                }
                            });
                }


                // Stored so the next update for this id takes the cached branch instead of
                // rebuilding.
                builderMap.put(id, new WeakReference<>(builder));
            } else {
                // On the cached path only the text and bar change; title, icons and timestamp stay
                // from the first build. For progress 42 the text becomes "42%" and the bar 42 of
                // 100.
                LogUtil.e("BaseDownloadManager", "DownloadNotificationManager Use Cache Progress = " + info.getProgress());
                builder.setContentText(info.getProgress() + "%");
                builder.setProgress(100, info.getProgress(), false);
            }
            publish(builder, id);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a fresh Notification from the builder each time; auto-cancel dismisses it when
     * tapped. Download id 3 is posted as notification 259. Relies on notificationManager having
     * been set by sendNotification.
     */
    private void publish(Notification.Builder builder, int id) {
        Notification notification = builder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        notificationManager.notify(id + 256, notification);
    }

    /**
     * Uses the application's own icon; a drawable that is not a BitmapDrawable, such as an adaptive
     * or vector icon, is drawn into a new bitmap.
     */
    public synchronized static Bitmap getIconBitmap() {
        PackageManager manager = null;
        ApplicationInfo info = null;
        try {
            manager = App.get().getApplicationContext().getPackageManager();
            info = manager.getApplicationInfo(App.get().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        Drawable drawable = manager.getApplicationIcon(info);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Intrinsic sizes are -1 for drawables without one and createBitmap rejects sizes below 1,
        // so each side is at least one pixel.
        Bitmap icon = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        // Bounds cover the whole bitmap so the drawable is scaled to fill it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return icon;
    }


    /**
     * Cancels notification id + 256 and drops the cached builder so the next sendNotification for
     * this id builds anew; the id stays in notificationIdList.
     */
    public void cancelNotification(int id) {
        if (notificationManager == null) {
            return;
        }
        notificationManager.cancel(id + 256);
        builderMap.remove(id);
    }

    public void cancelAllNotification() {

        try {
            if (notificationIdList == null || notificationIdList.size() == 0) {
                return;
            }
            // cancelNotification does not modify notificationIdList, so iterating it here is
            // allowed; the list is cleared only after all ids are cancelled.
            for (Integer integer : notificationIdList) {
                cancelNotification(integer);
            }
            notificationIdList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
