/*
 * Base callback for payment results: subclasses must handle success and failure, while the two
 * status hooks do nothing unless overridden.
 */
package com.tormedex.pay;

import java.util.Map;

public abstract class Listener {
    public abstract void onSuccess(int status, Map<String, String> result);

    public abstract void onFail(Map<String, String> result);

    public void onRechargeStatus(int status, Map<String, String> result) {
    }

    public void onStatusChange(int status, Map<String, String> extra) {
    }
}
