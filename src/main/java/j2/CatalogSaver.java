/*
 * Writes a book's chapter list to the shelf database, optionally saving the book first. Each
 * chapter is linked to the book by the detail's bookId, so detail must not be null. An empty
 * chapter list saves nothing but the optional book.
 */
package j2;

import android.content.Context;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import java.util.List;

import n2.ShelfDatabase;

/**
 * 保存书的章节目录；saveBook 为 true 时也保存书（id 和书名）
 */
public class CatalogSaver {
    public static void save(Context context, List<BookInfoResBeanInfo.ChapterInfo> chapters,
                         BookInfoResBeanInfo.BookDetailInfoResBean detail, boolean saveBook, Object o) {
        // The book is saved before its chapters, with only its id and name set.
        if (saveBook) {
            BookInfo book = new BookInfo();
            book.bookid = detail.bookId;
            book.bookname = detail.bookName;
            ShelfDatabase.updateBook(context, book);
        }
        // Each chapter row gets only id, book id and name; ispay and path keep their defaults of 0
        // and null.
        for (BookInfoResBeanInfo.ChapterInfo item : chapters) {
            CatelogInfo chapter = new CatelogInfo();
            chapter.catelogid = item.chapterId;
            chapter.bookid = detail.bookId;
            chapter.catelogname = item.chapterName;
            ShelfDatabase.saveChapter(context, chapter);
        }
    }
}
