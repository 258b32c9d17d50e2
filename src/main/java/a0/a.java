// declared only: area F of ../shared/gaps.md
package a0;

public class a {
    public static boolean l() {
        return false;
    }
}
