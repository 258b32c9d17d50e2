/*
 * Holds share data read from JSON: parse fills url and title, text from des and image from img,
 * each "" when absent, and leaves page as it is.
 */
package u0;

import org.json.JSONObject;

/**
 * 分享信息：链接、标题、描述、图片地址、来源页面
 */
public class ShareInfo {
    public String url;
    public String title;
    public String text;
    public String image;
    public int page;

    public void parse(String json) throws Exception {
        JSONObject obj = new JSONObject(json);
        url = obj.optString("url");
        title = obj.optString("title");
        text = obj.optString("des");
        image = obj.optString("img");
    }
}
