/*
 * Immutable message posted through EventBusUtils; type and bundle may be null when sent with only
 * a request code.
 */
package com.tormedex.event;

import android.os.Bundle;

/**
 * EventBus 消息
 */
public class EventMessage {
    public final int requestCode;
    public final String type;
    public final Bundle bundle;

    public EventMessage(int requestCode, String type, Bundle bundle) {
        this.requestCode = requestCode;
        this.type = type;
        this.bundle = bundle;
    }
}
