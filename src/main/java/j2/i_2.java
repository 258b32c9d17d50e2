// declared only: area C of ../shared/gaps.md
package j2;

import android.content.Context;

import com.tormedex.bean.BookInfoResBeanInfo;

import java.util.List;

public class i_2 {
    public static void a(Context context, List<BookInfoResBeanInfo.ChapterInfo> chapters,
                         BookInfoResBeanInfo.BookDetailInfoResBean detail, boolean b, Object o) {
    }
}
