// declared only: area D of ../shared/gaps.md
package v1;

public class e_2 {
    public static String p = "";
    public static String q = "";
}
