/*
 * Holds one recharge promotion entry parsed from JSON; Awards.showAwardDialog reads only its
 * title.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * 签到弹窗里的充值运营位
 */
public class CellRechargeBean {
    public String id;
    public String title;
    public String amount;

    /**
     * Fills the fields from keys id, title and amount, where a missing key becomes an empty
     * string, and returns this so it can be chained.
     */
    public CellRechargeBean parse(JSONObject json) {
        id = json.optString("id");
        title = json.optString("title");
        amount = json.optString("amount");
        return this;
    }
}
