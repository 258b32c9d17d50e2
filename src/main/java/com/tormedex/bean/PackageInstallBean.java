/*
 * Collects the install tasks, each a package name and a task id, parsed from a JSON array into a
 * list of item holders.
 */
package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 安装任务：要检查的包名和任务id
 */
public class PackageInstallBean {
    public List<PackageInstallItemBean> items = new ArrayList<>();

    /**
     * Entries that are not JSON objects are skipped. Items are appended and the list is never
     * cleared, so calling parse twice keeps both batches. Example: an array of one object and the
     * number 5 adds one item.
     */
    public void parse(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                add(item);
            }
        }
    }

    /**
     * A missing pname or tid becomes an empty string rather than null.
     */
    public void add(JSONObject json) {
        PackageInstallItemBean item = new PackageInstallItemBean();
        item.pname = json.optString("pname");
        item.tid = json.optString("tid");
        items.add(item);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public static class PackageInstallItemBean {
        public String pname;
        public String tid;
    }
}
