package b1;

import android.content.Context;
import android.widget.TextView;

/**
 * 加载中弹窗
 */
public class n_2 extends s8.a {
    private final TextView textView;

    public n_2(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setPadding(48, 48, 48, 48);
        setContentView(textView);
    }

    public void c(String msg) {
        textView.setText(msg);
    }

    /**
     * 显示文字，ms 毫秒后关闭
     */
    public void d(String msg, long ms) {
        c(msg);
        show();
        textView.postDelayed(this::dismiss, ms);
    }
}
