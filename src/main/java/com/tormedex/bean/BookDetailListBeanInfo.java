/*
 * Parses a reply's books array into one BookInfoResBean per element, after PublicBean's own
 * parsing.
 */
package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 多本书的详情和章节
 */
public class BookDetailListBeanInfo extends PublicBean {
    /**
     * Created with the object and added to on every parse, so parsing twice into one instance
     * lists the books twice.
     */
    public List<BookInfoResBeanInfo.BookInfoResBean> listBookDetailBean = new ArrayList<>();

    @Override
    public BookDetailListBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONArray books = json.optJSONArray("books");
        for (int i = 0; books != null && i < books.length(); i++) {
            listBookDetailBean.add(new BookInfoResBeanInfo.BookInfoResBean().parseJSON(books.optJSONObject(i)));
        }
        return this;
    }
}
