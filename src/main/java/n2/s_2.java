// declared only: areas C, D and F of ../shared/gaps.md
package n2;

import android.app.Activity;
import android.content.DialogInterface;

import com.tormedex.bean.CellRechargeBean;

import java.util.HashMap;

public class s_2 {
    public interface f_2 {
        void onSuccess();

        void onFail(String msg);
    }

    public interface e_2 {
        void onDismiss(DialogInterface dialog);
    }

    public static void g(String event, HashMap<String, String> map) {
    }

    public static void l(String actType, String actId, f_2 callback) {
    }

    public static void j(Object o, String type, String actId, f_2 callback) {
    }

    public static void d(Activity activity, String taskId, String title, String button, int a, int b, String actType,
                         CellRechargeBean bean, e_2 listener) {
    }
}
