/*
 * Keeps the bookshelf in a local SQLite database with a book table and a chapter table, opened
 * through one shared helper that every static method reaches via db(). Books are written either by
 * full replace or by a partial update that falls back to insert. Chapters are first saved with
 * only their id and name, and later updated with paid status and content path. Chapter order is
 * the table's rowid, so nextChapter follows the order in which chapters were inserted.
 */
package n2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

/**
 * 书架数据库：book_info 书，catelog_info 章节（按插入顺序）
 */
public class ShelfDatabase extends SQLiteOpenHelper {
    /**
     * Shared helper, rebuilt when a different application context comes in; only read and written
     * inside the synchronized db().
     */
    private static ShelfDatabase helper;
    private final Context app;

    private ShelfDatabase(Context app) {
        super(app, "sdd.db", null, 1);
        this.app = app;
    }

    /**
     * Synchronized so that concurrent first calls build one helper; getWritableDatabase runs
     * onCreate on first open, before any table is used.
     */
    private static synchronized SQLiteDatabase db(Context context) {
        Context app = context.getApplicationContext();
        if (helper == null || helper.app != app) {
            helper = new ShelfDatabase(app);
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE book_info (bookid TEXT PRIMARY KEY, bookname TEXT, hasRead INTEGER, isAddBook INTEGER,"
                + " readerFrom TEXT)");
        // The composite key lets the same chapter id appear in different books; ispay defaults to
        // 0, so a chapter saved without it reads as unpaid.
        db.execSQL("CREATE TABLE catelog_info (catelogid TEXT, bookid TEXT, catelogname TEXT, ispay INTEGER DEFAULT 0,"
                + " path TEXT, PRIMARY KEY (bookid, catelogid))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A null name or readerFrom is left out, so an update keeps the stored text, while hasRead and
     * isAddBook are always written.
     */
    private static ContentValues values(BookInfo book) {
        ContentValues values = new ContentValues();
        values.put("bookid", book.bookid);
        if (book.bookname != null) {
            values.put("bookname", book.bookname);
        }
        values.put("hasRead", book.hasRead);
        values.put("isAddBook", book.isAddBook);
        if (book.readerFrom != null) {
            values.put("readerFrom", book.readerFrom);
        }
        return values;
    }

    /**
     * 新增或替换
     */
    public static void saveBook(Context context, BookInfo book) {
        // CONFLICT_REPLACE deletes the old row and inserts a new one, so columns left out of
        // values become null instead of keeping their old text.
        db(context).insertWithOnConflict("book_info", null, values(book), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static BookInfo getBook(Context context, String bookId) {
        // try-with-resources closes the cursor on both return paths; an unknown id gives null.
        try (Cursor c = db(context).rawQuery("SELECT bookid, bookname, hasRead, isAddBook, readerFrom FROM book_info"
                + " WHERE bookid = ?", new String[]{bookId})) {
            if (!c.moveToFirst()) {
                return null;
            }
            BookInfo book = new BookInfo();
            book.bookid = c.getString(0);
            book.bookname = c.getString(1);
            book.hasRead = c.getInt(2);
            book.isAddBook = c.getInt(3);
            book.readerFrom = c.getString(4);
            return book;
        }
    }

    /**
     * 更新书的字段（空字段不改），没有这本书时新增
     */
    public static void updateBook(Context context, BookInfo book) {
        SQLiteDatabase db = db(context);
        // update returns the number of matched rows; 0 means no book with this id, so the same
        // values are inserted as a new row.
        if (db.update("book_info", values(book), "bookid = ?", new String[]{book.bookid}) == 0) {
            db.insert("book_info", null, values(book));
        }
    }

    /**
     * Shared single-chapter reader: sql is appended after FROM catelog_info, args bind its
     * placeholders, and only the first row is read.
     */
    private static CatelogInfo chapter(Context context, String sql, String... args) {
        try (Cursor c = db(context).rawQuery("SELECT catelogid, bookid, catelogname, ispay, path"
                + " FROM catelog_info " + sql, args)) {
            if (!c.moveToFirst()) {
                return null;
            }
            CatelogInfo chapter = new CatelogInfo();
            chapter.catelogid = c.getString(0);
            chapter.bookid = c.getString(1);
            chapter.catelogname = c.getString(2);
            chapter.ispay = c.getInt(3);
            chapter.path = c.getString(4);
            return chapter;
        }
    }

    public static CatelogInfo getChapter(Context context, String bookId, String chapterId) {
        return chapter(context, "WHERE bookid = ? AND catelogid = ?", bookId, chapterId);
    }

    /**
     * 下一章，最后一章时为它自己
     */
    public static CatelogInfo nextChapter(Context context, CatelogInfo catelog) {
        // The subquery finds the current chapter's rowid and the outer query takes the next larger
        // rowid in the same book. Example: for rows 10, 11 and 12 of one book, 11 gives 12, while
        // 12 gives no row. An unsaved current chapter also gives no row, because comparing with a
        // NULL rowid never matches.
        CatelogInfo next = chapter(context, "WHERE bookid = ? AND rowid > (SELECT rowid FROM catelog_info WHERE bookid = ?"
                + " AND catelogid = ?) ORDER BY rowid LIMIT 1", catelog.bookid, catelog.bookid, catelog.catelogid);
        // At the end of the book the chapter itself comes back, so callers detect the end by
        // comparing ids, as RechargeService.chapters does.
        return next == null ? catelog : next;
    }

    /**
     * 保存章节（已有的不变）
     */
    public static void saveChapter(Context context, CatelogInfo chapter) {
        ContentValues values = new ContentValues();
        values.put("catelogid", chapter.catelogid);
        values.put("bookid", chapter.bookid);
        values.put("catelogname", chapter.catelogname);
        // CONFLICT_IGNORE leaves an existing row untouched, so its paid flag and path survive a
        // repeated save.
        db(context).insertWithOnConflict("catelog_info", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * 更新章节的购买状态和正文文件（为空时不改），有改动时返回 true
     */
    public static boolean updateChapter(Context context, CatelogInfo chapter) {
        ContentValues values = new ContentValues();
        // ispay is always written, so a chapter passed with ispay 0 is reset to unpaid.
        values.put("ispay", chapter.ispay);
        if (chapter.path != null) {
            values.put("path", chapter.path);
        }
        // True when a row with this book and chapter id exists, even if it already held the same
        // values; a chapter that was never saved gives false.
        return db(context).update("catelog_info", values, "bookid = ? AND catelogid = ?",
                new String[]{chapter.bookid, chapter.catelogid}) > 0;
    }
}
