package s3;

import n2.f0_2;

/**
 * js 调用拼接，同 f0_2
 */
public class a {
    public static String a = f0_2.a;

    public static String a(String flag, String content) {
        return f0_2.b(flag, content);
    }
}
