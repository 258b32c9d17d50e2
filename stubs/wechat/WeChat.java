// Stand-in for the WeChat SDK: nothing leaves the device. It records each share and mini program request it is
// handed and reports it sent.
package wechat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Requests collect in the shared SENT list, which this class never clears.
 */
public class WeChat {
    public static final List<Map<String, String>> SENT = Collections.synchronizedList(new ArrayList<>());

    public static boolean send(Map<String, String> request) {
        SENT.add(request);
        System.out.println("[wechat] sent " + request);
        return true;
    }
}
