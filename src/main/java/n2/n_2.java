// declared only: area C of ../shared/gaps.md
package n2;

import android.content.Context;

import com.tormedex.database.bean.BookInfo;
import com.tormedex.database.bean.CatelogInfo;

public class n_2 {
    public static void a1(Context context, BookInfo book) {
    }

    public static BookInfo R(Context context, String bookId) {
        return null;
    }

    public static void Z0(Context context, BookInfo book) {
    }

    public static CatelogInfo g0(Context context, String bookId, String chapterId) {
        return null;
    }

    public static CatelogInfo C0(Context context, CatelogInfo catelog) {
        return null;
    }
}
