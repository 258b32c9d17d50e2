// declared only: area E of ../shared/gaps.md
package com.dzorder.netbean;

import com.tormedex.bean.BookInfoResBeanInfo;

import org.json.JSONObject;

import java.util.List;

public class PayLotOrderBeanInfo {
    public List<BookInfoResBeanInfo.ChapterInfo> chapterInfos;

    public PayLotOrderBeanInfo parseJSON(JSONObject json) {
        return null;
    }
}
