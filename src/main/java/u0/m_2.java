package u0;

import org.json.JSONObject;

/**
 * 分享信息：a 链接，b 标题，c 描述，d 图片地址，f 来源页面
 */
public class m_2 {
    public String a;
    public String b;
    public String c;
    public String d;
    public int f;

    public void a(String json) throws Exception {
        JSONObject obj = new JSONObject(json);
        a = obj.optString("url");
        b = obj.optString("title");
        c = obj.optString("des");
        d = obj.optString("img");
    }
}
