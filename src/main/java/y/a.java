// declared only: area F of ../shared/gaps.md
package y;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public boolean isSupportAdByPosition(int position) {
        return false;
    }

    public boolean isAdAvailableByPosition(int position) {
        return false;
    }
}
