/*
 * Posts EventMessage objects on the default EventBus; the shorter overloads fill in null type and
 * bundle.
 */
package com.tormedex.event;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过 EventBus 发送消息
 */
public class EventBusUtils {
    public static void sendMessage(int requestCode) {
        sendMessage(requestCode, null, null);
    }

    public static void sendMessage(int requestCode, String type, Bundle bundle) {
        sendMessage(new EventMessage(requestCode, type, bundle));
    }

    public static void sendMessage(EventMessage message) {
        // Every overload ends here, so all messages go through the single default bus.
        EventBus.getDefault().post(message);
    }
}
