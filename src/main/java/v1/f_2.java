// declared only: area D of ../shared/gaps.md
package v1;

import java.util.Map;

public class f_2 {
    public static void onEvent(String event) {
    }

    public static void F(String readerFrom) {
    }

    public static void k(String actType, String taskType, String taskName, String voucher, String exp, String button,
                         String taskId, int adVideoStep) {
    }

    public static void W0(String actType, String taskType, String taskName, String voucher, String exp,
                          String isSuccess, String taskId, String adVideoStep) {
    }

    public static void m0(String action, String result) {
    }

    public static void I0(String action, String type, String activityId, String titleContent, String toastName,
                          String rechargeAmount, String couponBundle) {
    }

    public static void h(String action, String actType, String actId, String titleContent, String toastName,
                         String style, String payWay, String rechargeAmount, String unlockChapters) {
    }

    public static void g0(String adId, String msg) {
    }

    public static void w0(Map<String, String> result, String bookId, String chapterId, int a, int b) {
    }

    public static void O0(String action) {
    }

    public static void V0(String title, String a, String taskId, String action, String actType, int b) {
    }
}
