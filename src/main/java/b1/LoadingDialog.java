/*
 * Dialog showing one padded line of text, which can close itself after a delay.
 */
package b1;

import android.content.Context;
import android.widget.TextView;

/**
 * 加载中弹窗
 */
public class LoadingDialog extends s8.BaseDialog {
    private final TextView textView;

    public LoadingDialog(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setPadding(48, 48, 48, 48);
        setContentView(textView);
    }

    public void setMessage(String msg) {
        textView.setText(msg);
    }

    /**
     * 显示文字，ms 毫秒后关闭
     */
    public void showFor(String msg, long ms) {
        setMessage(msg);
        show();
        // Each call posts its own dismiss to the text view. Showing again before the delay ends
        // leaves the earlier dismiss pending.
        textView.postDelayed(this::dismiss, ms);
    }
}
