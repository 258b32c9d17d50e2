package s8;

import android.app.Dialog;
import android.content.Context;

/**
 * 弹窗基类
 */
public class a extends Dialog {
    public a(Context context) {
        super(context);
    }
}
