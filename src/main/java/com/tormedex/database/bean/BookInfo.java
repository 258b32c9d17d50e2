/*
 * Plain holder for one row of the bookshelf table; CatalogSaver fills only the id and name.
 */
package com.tormedex.database.bean;

/**
 * 书架上的书（表 book_info）
 */
public class BookInfo {
    public String bookid;
    public String bookname;
    public int hasRead;
    public int isAddBook;
    public String readerFrom;
}
