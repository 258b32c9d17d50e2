/*
 * Dialog with a date picker that posts the picked date to the user/birthday call when confirmed,
 * then closes without waiting for the reply.
 */
package b1;

import android.content.Context;
import android.widget.DatePicker;

import com.dianzhong.sdd.R;
import com.dz.lib.utils.ALog;

import java.util.Locale;

import b2.ServerApi;

/**
 * 填写生日弹窗：确定时上传到服务端
 */
public class BirthdayDialog extends s8.BaseDialog {
    public BirthdayDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_birthday);
        final DatePicker picker = findViewById(R.id.date_picker);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // DatePicker months are zero-based, hence the +1: March 5, 1990 becomes "1990-03-05".
            final String birthday = String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1,
                    picker.getDayOfMonth());
            t1.Threads.runInBackground(() -> {
                try {
                    // Any failure, including an HTTP error from post, is only logged; the user
                    // sees nothing.
                    ServerApi.getInstance().json("user/birthday", "birthday", birthday);
                } catch (Exception e) {
                    ALog.e(e);
                }
            });
            dismiss();
        });
    }
}
