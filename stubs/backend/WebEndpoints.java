/*
 * The backend stand-in's web pages (area "web"): the site's wap pages the app's web screens open, and its privacy
 * policy (the consent dialogs' 《隐私政策》 link).
 *
 * State: "web_cookies" (the Cookie header of each wap page request), "privacy_policy" (the policy's text, set by the
 * site's admin; a paragraph a line).
 */
package backend;

import java.util.Map;

final class WebEndpoints {

    private WebEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.page("wap/", WebEndpoints::wapPage);
        backend.page("privacy-policy", WebEndpoints::privacyPolicy);
    }

    /** The privacy policy: the text under "privacy_policy", a paragraph a line; without one, a line saying none is published. */
    private static String privacyPolicy(String path, Map<String, Object> params, String cookie, BackendStandIn backend) {
        Object text = backend.state.get("privacy_policy");
        StringBuilder body = new StringBuilder();
        for (String line : (text == null ? "" : text.toString()).split("\n")) {
            if (!line.trim().isEmpty()) {
                body.append("<p>").append(escape(line.trim())).append("</p>");
            }
        }
        return "<html><head><title>隐私政策</title></head><body><h1>隐私政策</h1>"
                + (body.length() == 0 ? "<p>本站暂未发布隐私政策</p>" : body) + "</body></html>";
    }

    /**
     * A page titled by its path's last segment, showing who asks for it (the uid of its cookies).
     * The Cookie header of each request is kept under "web_cookies" (empty when none was sent).
     */
    private static String wapPage(String path, Map<String, Object> params, String cookie, BackendStandIn backend) {
        backend.<String>list("web_cookies").add(cookie == null ? "" : cookie);
        String title = path.substring(path.lastIndexOf('/') + 1);
        String uid = "";
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("uid")) {
                    uid = pair[1];
                }
            }
        }
        return "<html><head><title>" + escape(title) + "</title></head><body><h1>" + escape(title) + "</h1>"
                + "<p>" + (uid.isEmpty() ? "guest" : "uid " + escape(uid)) + "</p></body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
