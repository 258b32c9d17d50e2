// declared only: area E of ../shared/gaps.md
package n2;

public class w1_2 {
    public static void d(boolean superVip, String orderNum, b1.n_2 dialog) {
    }
}
