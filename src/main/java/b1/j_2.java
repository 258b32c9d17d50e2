package b1;

import android.content.Context;

import com.dianzhong.sdd.R;

/**
 * 填写生日弹窗
 */
public class j_2 extends s8.a {
    public j_2(Context context) {
        super(context);
        setContentView(R.layout.dialog_birthday);
        // declared only: the upload on confirm, area C of ../shared/gaps.md
        findViewById(R.id.btn_confirm).setOnClickListener(v -> dismiss());
    }
}
