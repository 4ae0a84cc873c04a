/*
 * The backend stand-in's endpoints of the new forum publish page (area forumnew): the publish page's settings beyond
 * the board's (visibilities, reward amounts, the file space's address, added to forum/publish-init), a post's preview
 * and its page, and the file space: upload tokens and uploads (Qiniu's form upload, token, key and file, at
 * "qiniu-upload"; a file's address is "qiniu/" and its key, as NetworkEndpoints serves Qiniu's image info).
 * State: "forum_publish_settings" (the site's show_range and reward_step; defaults when unset), "qiniu_tokens" (the
 * tokens handed out), "qiniu_uploads" ({key, name, size}, in upload order), "forum_previews" (the page data previewed;
 * preview n, from 1, is id n).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

final class ForumPublishEndpoints {

    private ForumPublishEndpoints() {
    }

    static void register(BackendStandIn backend) {
        BackendStandIn.Endpoint init = backend.endpoint("forum/publish-init");
        backend.on("forum/publish-init", (params, b) -> publishInit(init.handle(params, b), b));
        backend.on("upload/qiniu-token", ForumPublishEndpoints::token);
        backend.page("qiniu-upload", (path, params, cookie, b) -> upload(params, b));
        backend.on("forum/preview", ForumPublishEndpoints::preview);
        backend.page("forum/preview-page", (path, params, cookie, b) -> previewPage(params, b));
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString().trim();
    }

    /** The board's publish settings with the site's visibilities, reward amounts and file address. */
    private static Object publishInit(Object boardSettings, BackendStandIn b) {
        JSONObject data = (JSONObject) boardSettings;
        JSONObject settings = b.object("forum_publish_settings");
        data.put("show_range", settings.containsKey("show_range") ? settings.get("show_range") : JSONArray.parseArray(
                "[{\"type\":\"0\",\"name\":\"公开\"},{\"type\":\"1\",\"name\":\"仅粉丝可见\"},{\"type\":\"2\",\"name\":\"仅自己可见\"}]"));
        data.put("reward_step", settings.containsKey("reward_step") ? settings.get("reward_step") : JSONArray.parseArray(
                "[{\"title\":\"无需打赏\",\"cash\":\"0\"},{\"title\":\"1元\",\"cash\":\"1\"},{\"title\":\"5元\",\"cash\":\"5\"}]"));
        data.put("qiniu_prefix", b.baseUrl() + "qiniu/");
        return data;
    }

    /** A token for one upload space; a guest gets none. */
    private static Object token(Map<String, Object> params, BackendStandIn b) {
        if (str(params, "authorization").isEmpty()) {
            throw new BackendStandIn.Error(1, "请先登录");
        }
        String token = str(params, "space_type") + ":" + UUID.randomUUID();
        b.list("qiniu_tokens").add(token);
        JSONObject data = new JSONObject(true);
        data.put("token", token);
        return data;
    }

    /** Qiniu's answer to a form upload: the key, or an error for a token not handed out or no file. */
    private static String upload(Map<String, Object> params, BackendStandIn b) {
        JSONObject answer = new JSONObject(true);
        Object file = params.get("file");
        if (!b.list("qiniu_tokens").contains(str(params, "token"))) {
            answer.put("error", "bad token");
        } else if (!(file instanceof Multipart.Part)) {
            answer.put("error", "file is required");
        } else {
            JSONObject upload = new JSONObject(true);
            upload.put("key", str(params, "key"));
            upload.put("name", ((Multipart.Part) file).filename);
            upload.put("size", ((Multipart.Part) file).bytes.length);
            b.list("qiniu_uploads").add(upload);
            answer.put("key", str(params, "key"));
            answer.put("hash", Integer.toHexString(java.util.Arrays.hashCode(((Multipart.Part) file).bytes)));
        }
        return answer.toJSONString();
    }

    /** Keeps the page data for its preview page; a post without a title is refused. */
    private static Object preview(Map<String, Object> params, BackendStandIn b) {
        if (str(params, "title").isEmpty()) {
            throw new BackendStandIn.Error(1, "请输入标题");
        }
        List<Object> previews = b.list("forum_previews");
        previews.add(new JSONObject(params));
        JSONObject data = new JSONObject(true);
        data.put("id", String.valueOf(previews.size()));
        data.put("share_url", b.baseUrl() + "forum/preview-page?id=" + previews.size());
        return data;
    }

    /** The preview: title, each item's text and images, and the cover images. */
    private static String previewPage(Map<String, Object> params, BackendStandIn b) {
        List<Object> previews = b.list("forum_previews");
        int id = Integer.parseInt(str(params, "id"));
        JSONObject post = (JSONObject) previews.get(id - 1);
        StringBuilder html = new StringBuilder("<html><body><h1>").append(escape(post.getString("title"))).append("</h1>");
        JSONArray items = post.getJSONArray("items_data");
        for (int i = 0; items != null && i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            html.append("<p>").append(escape(item.getString("content"))).append("</p>");
            JSONArray attaches = item.getJSONArray("attaches");
            for (int j = 0; attaches != null && j < attaches.size(); j++) {
                html.append("<img src=\"").append(escape(attaches.getJSONObject(j).getString("url"))).append("\"/>");
            }
        }
        return html.append("</body></html>").toString();
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
