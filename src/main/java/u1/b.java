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

import b2.c_2;
import l0.d_2;
import n2.f1_2;
import n2.n_2;

/**
 * 章节购买和下载
 */
public class b {
    private static final b INSTANCE = new b();

    public static b y() {
        return INSTANCE;
    }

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
    public a_2 D(List<BookInfoResBeanInfo.ChapterInfo> chapters, BookInfo book, String catelogId) {
        a_2 result = new a_2();
        for (BookInfoResBeanInfo.ChapterInfo item : chapters) {
            result.changed |= n_2.b(d_2.b(), paid(book, item.chapterId));
        }
        return result;
    }

    /**
     * 从服务端下载章节正文到文件
     */
    public void p(Context context, List<BookInfoResBeanInfo.ChapterInfo> chapters, BookInfo book, CatelogInfo catelog,
                  boolean b) {
        File dir = new File(context.getFilesDir(), "book/" + book.bookid);
        dir.mkdirs();
        for (BookInfoResBeanInfo.ChapterInfo item : chapters) {
            HashMap<String, String> fields = new HashMap<>();
            fields.put("bookId", book.bookid);
            fields.put("chapterId", item.chapterId);
            CatelogInfo chapter = paid(book, item.chapterId);
            File file = new File(dir, item.chapterId + ".txt");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(c_2.Z().post("chapter/content", fields).getBytes(StandardCharsets.UTF_8));
                chapter.path = file.getAbsolutePath();
                n_2.b(context, chapter);
            } catch (Exception e) {
                file.delete();
                ALog.I(e);
            }
        }
    }

    public void d(String msg) {
        ALog.i(msg);
    }

    public x_2 x() {
        return new x_2();
    }

    public static class a_2 {
        private boolean changed;

        /** 数据库有改动 */
        public boolean e() {
            return changed;
        }
    }

    public static class x_2 {
        /**
         * 充值的基本参数：用户id、书id
         */
        public HashMap<String, String> s(Activity activity, String bookId, String a, String b) {
            HashMap<String, String> params = new HashMap<>();
            params.put(RechargeMsgResult.g, f1_2.A2(activity).l2());
            params.put("bookId", bookId);
            return params;
        }
    }
}
