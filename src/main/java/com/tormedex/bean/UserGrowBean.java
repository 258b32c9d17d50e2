/*
 * Reads the answer to a task report: the shared status from PublicBean plus the task status.
 */
package com.tormedex.bean;

import org.json.JSONObject;

/**
 * 任务上报的结果
 */
public class UserGrowBean extends PublicBean {
    public String taskStatus;

    @Override
    public UserGrowBean parseJSON(JSONObject json) {
        // Shared status first, so isSuccess reflects this answer; a missing taskStatus becomes an
        // empty string.
        super.parseJSON(json);
        taskStatus = json.optString("taskStatus");
        return this;
    }
}
