/*
 * Sets up the app's notification channels and builds the notification for its foreground lock
 * service. createNotificationChannels registers "DEFAULT_CHANNEL_ID" and a quiet
 * "QUIET_CHANNEL_ID". buildForegroundNotification posts to the quiet channel, so on Android 8 and
 * later the channels must be created before the notification is shown.
 */
package com.talrinia.lockit.timer.applock.utils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.resource.DrawableResources;
import app.resource.StringResource;

public final class ForegroundNotificationFactory {
    public static final ForegroundNotificationFactory INSTANCE = new ForegroundNotificationFactory();

    public static Notification buildForegroundNotification(Context context) {
        // The notification is ongoing and silent, with no auto-cancel, no timestamp, no defaults,
        // no sound and a single-zero vibration pattern. Tapping it opens HomeActivity through a
        // PendingIntent with request code 1708.
        return new NotificationCompat.Builder(context, "QUIET_CHANNEL_ID").setSmallIcon(DrawableResources.ic_notification_lock_noti).setPriority(-2).setContentTitle(context.getString(StringResource.app_title)).setContentText(context.getString(StringResource.notification_foreground_lock_service_desc)).setAutoCancel(false).setShowWhen(false).setContentIntent(PendingIntent.getActivity(context, 1708, new Intent(context, HomeActivity.class), 167772160)).setOngoing(true).setDefaults(0).setSound(null).setVibrate(new long[]{0}).setSilent(true).setChannelId("QUIET_CHANNEL_ID").build();
    }

    public static void createNotificationChannels(Context context) {
        NotificationChannel[] channels = new NotificationChannel[2];
        NotificationSetupCompat.prepare();
        // The default channel gets importance 3, while the quiet channel below gets importance 0.
        channels[0] = NotificationChannelFactory.createChannel("DEFAULT_CHANNEL_ID", context.getString(StringResource.notification_channel_desc), 3);
        NotificationSetupCompat.prepare();
        NotificationChannel quietChannel = NotificationChannelFactory.createChannel("QUIET_CHANNEL_ID", context.getString(StringResource.notification_channel_slient_desc), 0);
        // Badge and sound are set before registration because the platform ignores later app
        // changes to these channel settings once the channel exists.
        quietChannel.setShowBadge(false);
        quietChannel.setSound(null, null);
        channels[1] = quietChannel;
        List channelList = CollectionsKt.listOf(channels);
        // Registering a channel ID that already exists only updates its name and description, so
        // repeat calls are harmless to existing settings.
        NotificationManagerCompat.from(context).createNotificationChannels(channelList);
    }
}
