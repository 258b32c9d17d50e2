// declared only: area C of ../shared/gaps.md
package n2;

public class h0_2 {
    public interface c_2 {
        void onSuccess();
    }

    public static void f(s8.b activity, String step, String a, String from, String phone, String code, String b,
                         String c, String d, boolean e, boolean f, boolean g, String sourceType, String h, String i,
                         c_2 callback) {
    }
}
