/*
 * The backend stand-in's web pages (area "web"): the site's wap pages the app's web screens open.
 */
package backend;

import java.util.Map;

final class WebEndpoints {

    private WebEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.page("wap/", WebEndpoints::wapPage);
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
