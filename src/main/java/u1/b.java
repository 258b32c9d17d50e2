// declared only: area C of ../shared/gaps.md
package u1;

import android.app.Activity;
import android.content.Context;

import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

import java.util.HashMap;
import java.util.List;

public class b {
    private static final b INSTANCE = new b();

    public static b y() {
        return INSTANCE;
    }

    public a_2 D(List<BookInfoResBeanInfo.ChapterInfo> chapters, BookInfo book, String catelogId) {
        return new a_2();
    }

    public void p(Context context, List<BookInfoResBeanInfo.ChapterInfo> chapters, BookInfo book, CatelogInfo catelog,
                  boolean b) {
    }

    public void d(String msg) {
    }

    public x_2 x() {
        return new x_2();
    }

    public static class a_2 {
        public boolean e() {
            return false;
        }
    }

    public static class x_2 {
        public HashMap<String, String> s(Activity activity, String bookId, String a, String b) {
            return new HashMap<>();
        }
    }
}
