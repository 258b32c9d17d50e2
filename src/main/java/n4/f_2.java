// declared only: area E of ../shared/gaps.md
package n4;

public class f_2 {
    public static boolean e(String type) {
        return false;
    }
}
