/*
 * Builds JavaScript call strings for JsRunner and saves html into the app's files folder.
 */
package n2;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import l0.d_2;

/**
 * 拼 js 调用，保存 html
 */
public class JsUtils {
    public static String PREFIX = "javascript:";

    /**
     * flag('arg1','arg2')
     */
    public static String call(String flag, String... args) {
        // Every argument is wrapped in single quotes, and a null argument becomes ''. Example:
        // call("f", "a'b", null) gives f('a\'b','').
        StringBuilder js = new StringBuilder(flag).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            String arg = args[i] == null ? "" : args[i];
            js.append('\'').append(arg.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")
                    .replace("%", "\\u0025")).append('\'');
        }
        return js.append(')').toString();
    }

    /**
     * 保存 html 到应用文件目录，写入成功返回 true
     */
    public static boolean saveHtml(String html) {
        if (html == null) {
            return false;
        }
        // Named by the current time in milliseconds, so two saves in the same millisecond write to
        // the same file.
        File file = new File(d_2.context().getFilesDir(), "page_" + System.currentTimeMillis() + ".html");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(html.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            // Any write error returns false.
            return false;
        }
    }
}
