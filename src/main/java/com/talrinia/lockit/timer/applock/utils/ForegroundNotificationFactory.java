package com.talrinia.lockit.timer.applock.utils;

import H0.l_2;
import H0.o_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.talrinia.lockit.timer.applock.presentation.screen_home.HomeActivity;

import java.util.List;

import kotlin.collections.u_2;

import app.resource.DrawableResources;
import app.resource.StringResource;

public final class ForegroundNotificationFactory {
    public static final ForegroundNotificationFactory INSTANCE = new ForegroundNotificationFactory();

    public final Notification buildForegroundNotification(Context context) {
        // The notification names QUIET_CHANNEL_ID twice, so that channel must be created first by
        // createNotificationChannels.
        return new l_2.e_2(context, "QUIET_CHANNEL_ID").w(DrawableResources.ic_notification_lock_noti).u(-2).j(context.getString(StringResource.app_title)).i(context.getString(StringResource.notification_foreground_lock_service_desc)).e(false).v(false).h(PendingIntent.getActivity(context, 1708, new Intent(context, HomeActivity.class), 167772160)).t(true).s(0).x(null).A(new long[]{0}).r().n("QUIET_CHANNEL_ID").b();
    }

    /**
     * Creates both channels in one call. The quiet channel gets importance 0 with no sound and no
     * badge, and its id must match the one used in buildForegroundNotification.
     */
    public final void createNotificationChannels(Context context) {
        NotificationChannel[] channels = new NotificationChannel[2];
        NotificationSetupCompat.prepare();
        channels[0] = NotificationChannelFactory.createChannel("DEFAULT_CHANNEL_ID", context.getString(StringResource.notification_channel_desc), 3);
        NotificationSetupCompat.prepare();
        NotificationChannel quietChannel = NotificationChannelFactory.createChannel("QUIET_CHANNEL_ID", context.getString(StringResource.notification_channel_slient_desc), 0);
        quietChannel.setShowBadge(false);
        quietChannel.setSound(null, null);
        channels[1] = quietChannel;
        List channelList = u_2.q(channels);
        o_2.c(context).b(channelList);
    }
}
