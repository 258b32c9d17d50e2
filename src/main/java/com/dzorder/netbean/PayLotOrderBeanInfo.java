/*
 * Reads the chapters array of a batch order reply into ChapterInfo objects that hold only
 * chapterId.
 */
package com.dzorder.netbean;

import com.tormedex.bean.BookInfoResBeanInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量订购的结果：买到的章节
 */
public class PayLotOrderBeanInfo {
    public List<BookInfoResBeanInfo.ChapterInfo> chapterInfos;

    public PayLotOrderBeanInfo parseJSON(JSONObject json) {
        // A fresh list on every parse, so reusing the bean does not pile up chapters; a missing
        // array leaves it empty.
        chapterInfos = new ArrayList<>();
        JSONArray chapters = json.optJSONArray("chapters");
        for (int i = 0; chapters != null && i < chapters.length(); i++) {
            BookInfoResBeanInfo.ChapterInfo chapter = new BookInfoResBeanInfo.ChapterInfo();
            // Only chapterId is read; chapterName stays null.
            chapter.chapterId = chapters.optJSONObject(i).optString("chapterId");
            chapterInfos.add(chapter);
        }
        return this;
    }
}
