/*
 * Client for the app server. json turns alternating key/value strings into fields, and post merges
 * them over the common device and user parameters. It sends them as a UTF-8 form POST to the
 * configured server URL plus the call name and returns the body, which json parses into a
 * JSONObject. The typed methods pass that object to each bean's parseJSON, and register also saves
 * the returned user id. The class keeps no state, so both getInstance forms return one shared
 * object.
 */
package b2;

import android.content.Context;
import android.os.Build;

import com.tormedex.bean.BookDetailListBeanInfo;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.LoginVerifyCodeBeanInfo;
import com.tormedex.bean.UserGrowBean;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import l0.d_2;
import n2.AppSettings;
import n2.Downloads;

/**
 * 应用服务端的接口：表单字段（含公共参数）POST 到 server_url + 接口名，JSON 结果解析为 bean
 */
public class ServerApi {
    private static final ServerApi INSTANCE = new ServerApi();

    /**
     * context is not used.
     */
    public static ServerApi getInstance(Context context) {
        return INSTANCE;
    }

    public static ServerApi getInstance() {
        return INSTANCE;
    }

    /**
     * POST 到接口，返回应答正文；HTTP 出错时抛出 IOException
     */
    public String post(String call, Map<String, String> fields) throws IOException {
        Map<String, String> all = commonParams(true);
        // Caller fields are applied last, so a caller's "uid" or "ver" replaces the common value.
        all.putAll(fields);
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : all.entrySet()) {
            // Keys and values are URL-encoded and joined with &. A null value is sent empty:
            // {phone=null} becomes "phone=".
            form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(AppSettings.getInstance().serverUrl() + call)
                .openConnection();
        // Ten-second connect and read limits; a timeout surfaces as an IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, which is how HTTP errors become IOException;
        // disconnect runs in either case.
        try (InputStream in = connection.getInputStream()) {
            return new String(Downloads.read(in), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    public JSONObject json(String call, String... pairs) throws Exception {
        return new JSONObject(post(call, t1.JsonUtils.map(pairs)));
    }

    public BookDetailListBeanInfo getBookList(List<String> bookIds) throws Exception {
        // Ids are joined with commas: ["1", "2"] is sent as bookIds=1,2.
        return new BookDetailListBeanInfo().parseJSON(json("book/list", "bookIds", String.join(",", bookIds)));
    }

    public BookInfoResBeanInfo getBookInfo(String bookId, int n) throws Exception {
        // n is not sent.
        return new BookInfoResBeanInfo().parseJSON(json("book/info", "bookId", bookId));
    }

    /**
     * 任务上报：type 7 安装任务，11 阅读奖励
     */
    public UserGrowBean reportTask(String type, String data, String ext) throws Exception {
        return new UserGrowBean().parseJSON(json("task/report", "type", type, "data", data, "ext", ext));
    }

    public LoginVerifyCodeBeanInfo requestSmsCode(String phone) throws Exception {
        return new LoginVerifyCodeBeanInfo().parseJSON(json("sms/code", "phone", phone));
    }

    /**
     * 注册设备用户，保存并返回用户id
     */
    public String register() throws Exception {
        JSONObject answer = json("user/register");
        // getString throws if userId is missing, so nothing is saved. A missing maxAward is stored
        // as 0.
        String userId = answer.getString("userId");
        // apply writes in the background; the id is returned without waiting for the write.
        AppSettings.getInstance().prefs.edit().putString("user_id", userId)
                .putInt("max_award", answer.optInt("maxAward")).apply();
        return userId;
    }

    /**
     * 公共参数，withUser 时带用户id
     */
    public Map<String, String> commonParams(boolean withUser) {
        Context context = d_2.context();
        Map<String, String> params = new HashMap<>();
        if (withUser) {
            params.put("uid", AppSettings.getInstance().getUserId());
        }
        params.put("pack", context.getPackageName());
        try {
            // If the package lookup fails, ver is sent empty and the request still goes ahead.
            params.put("ver", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            params.put("ver", "");
        }
        params.put("os", "android");
        params.put("osv", Build.VERSION.RELEASE);
        params.put("model", Build.MODEL);
        return params;
    }

    /**
     * 签名：两组参数按键排序的 key=value 以 & 相连后的 MD5
     */
    public String sign(Map<String, ?> pri, Map<String, ?> pub) {
        // TreeMap orders keys, and pri is added last, so pri wins on a shared key: pub {b=2} with
        // pri {a=1, b=3} gives "a=1&b=3" before hashing.
        Map<String, Object> sorted = new TreeMap<>(pub);
        sorted.putAll(pri);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            // Values are written with their text form, so a null value becomes "null".
            text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // Each digest byte becomes two lowercase hex digits, giving 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
