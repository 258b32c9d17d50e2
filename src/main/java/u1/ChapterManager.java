/*
 * Marks purchased chapters as paid in the bookshelf database and downloads their text into
 * per-book files, both driven by a list of chapter infos. It also builds the base recharge
 * parameters that purchase flows start from.
 */
package u1;

import android.app.Activity;
import android.content.Context;

import com.dz.lib.utils.ALog;
import com.dzrecharge.constant.RechargeMsgResult;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import b2.ServerApi;
import l0.d_2;
import n2.AppSettings;
import n2.ShelfDatabase;

/**
 * 章节购买和下载
 */
public class ChapterManager {
    private static final ChapterManager INSTANCE = new ChapterManager();

    public static ChapterManager getInstance() {
        return INSTANCE;
    }

    /**
     * Template for updateChapter: ispay 1 and a null path, so updating with it marks the chapter
     * paid and keeps any stored path.
     */
    private static CatelogInfo paid(BookInfo book, String chapterId) {
        CatelogInfo chapter = new CatelogInfo();
        chapter.bookid = book.bookid;
        chapter.catelogid = chapterId;
        chapter.ispay = 1;
        return chapter;
    }

    /**
     * 把买到的章节标为已购买
     */
    public MarkResult markPaid(List<BookInfoResBeanInfo.ChapterInfo> chapters, BookInfo book, String catelogId) {
        MarkResult result = new MarkResult();
        for (BookInfoResBeanInfo.ChapterInfo item : chapters) {
            // |= keeps true once any row is updated; chapters missing from the database match no
            // row and leave changed as it was.
            result.changed |= ShelfDatabase.updateChapter(d_2.context(), paid(book, item.chapterId));
        }
        return result;
    }

    /**
     * 从服务端下载章节正文到文件
     */
    public void download(Context context, List<BookInfoResBeanInfo.ChapterInfo> chapters, BookInfo book,
                         CatelogInfo catelog, boolean b) {
        // Files go to the app's private files dir as book/<bookid>/<chapterId>.txt; if the
        // directory cannot be made, each chapter's FileOutputStream fails instead.
        File dir = new File(context.getFilesDir(), "book/" + book.bookid);
        dir.mkdirs();
        for (BookInfoResBeanInfo.ChapterInfo item : chapters) {
            HashMap<String, String> fields = new HashMap<>();
            fields.put("bookId", book.bookid);
            fields.put("chapterId", item.chapterId);
            CatelogInfo chapter = paid(book, item.chapterId);
            File file = new File(dir, item.chapterId + ".txt");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // One post per chapter, on the caller's thread; the returned text is written as
                // UTF-8 bytes.
                out.write(ServerApi.getInstance().post("chapter/content", fields).getBytes(StandardCharsets.UTF_8));
                // The path is stored only after the write returns, so a failed write never reaches
                // the database.
                chapter.path = file.getAbsolutePath();
                ShelfDatabase.updateChapter(context, chapter);
            } catch (Exception e) {
                // A failed chapter's partial file is deleted and the loop goes on to the next
                // chapter; the caller is not told.
                file.delete();
                ALog.e(e);
            }
        }
    }

    public void log(String msg) {
        ALog.i(msg);
    }

    public RechargeParams rechargeParams() {
        return new RechargeParams();
    }

    /**
     * changed is only set by markPaid.
     */
    public static class MarkResult {
        private boolean changed;

        /** 数据库有改动 */
        public boolean changed() {
            return changed;
        }
    }

    public static class RechargeParams {
        /**
         * 充值的基本参数：用户id、书id
         */
        public HashMap<String, String> base(Activity activity, String bookId, String a, String b) {
            HashMap<String, String> params = new HashMap<>();
            params.put(RechargeMsgResult.USER_ID, AppSettings.getInstance(activity).getUserId());
            params.put("bookId", bookId);
            return params;
        }
    }
}
