// declared only: area D of ../shared/gaps.md
package v1;

import java.util.HashMap;

public class b {
    public static HashMap<String, String> c(HashMap<String, String> map) {
        return map;
    }
}
