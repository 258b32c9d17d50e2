/*
 * Dialog subclass that only passes the context on to Dialog.
 */
package s8;

import android.app.Dialog;
import android.content.Context;

/**
 * 弹窗基类
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }
}
