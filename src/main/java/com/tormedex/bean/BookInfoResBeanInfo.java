/*
 * Parses one book reply: PublicBean's fields first, then the book object into a BookInfoResBean
 * holding id, name and chapter list. BookDetailListBeanInfo reuses BookInfoResBean for each book
 * in a list. Missing text fields take optString defaults, and a missing chapters array leaves an
 * empty list. A missing book object makes getBookInfoBean return null.
 */
package com.tormedex.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一本书的详情和章节
 */
public class BookInfoResBeanInfo extends PublicBean {
    private BookInfoResBean bookInfoBean;

    @Override
    public BookInfoResBeanInfo parseJSON(JSONObject json) {
        super.parseJSON(json);
        JSONObject book = json.optJSONObject("book");
        // null, not an empty bean, when the reply has no book object.
        bookInfoBean = book == null ? null : new BookInfoResBean().parseJSON(book);
        return this;
    }

    public BookInfoResBean getBookInfoBean() {
        return bookInfoBean;
    }

    public static class BookInfoResBean {
        private BookDetailInfoResBean bookDetailInfoResBean;
        /**
         * Like the list in BookDetailListBeanInfo, this is appended to on each parse, never
         * cleared.
         */
        private List<ChapterInfo> bookChapterBeanList = new ArrayList<>();

        public BookInfoResBean parseJSON(JSONObject json) {
            bookDetailInfoResBean = new BookDetailInfoResBean();
            bookDetailInfoResBean.bookId = json.optString("bookId");
            bookDetailInfoResBean.bookName = json.optString("bookName");
            JSONArray chapters = json.optJSONArray("chapters");
            // The null check in the loop condition covers a reply without chapters.
            for (int i = 0; chapters != null && i < chapters.length(); i++) {
                JSONObject item = chapters.optJSONObject(i);
                ChapterInfo chapter = new ChapterInfo();
                chapter.chapterId = item.optString("chapterId");
                chapter.chapterName = item.optString("chapterName");
                bookChapterBeanList.add(chapter);
            }
            return this;
        }

        public BookDetailInfoResBean getBookDetailInfoResBean() {
            return bookDetailInfoResBean;
        }

        public List<ChapterInfo> getBookChapterBeanList() {
            return bookChapterBeanList;
        }
    }

    public static class BookDetailInfoResBean {
        public String bookId;
        public String bookName;
    }

    public static class ChapterInfo {
        public String chapterId;
        public String chapterName;

        @Override
        public String toString() {
            // Example: id "12" and name "Start" give "12:Start"; a null name prints as "null".
            return chapterId + ":" + chapterName;
        }
    }
}
