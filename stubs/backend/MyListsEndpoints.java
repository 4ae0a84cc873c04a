/*
 * The backend stand-in's endpoints of the "my" lists (area my-lists): the blacklist, the forum drafts that failed
 * on the site, the message center's tip messages, the like lists, the collect folders and the collected items.
 * State: "blacklist" (users {uid, username, avatar}), "fail_drafts" ({title}), "tip_messages_<type>" ({mid, ...},
 * newest first), "likes_<type>" (users), "favorite_folders" ({id, name, total, isDefault}), "collections"
 * ({id, side_id, title, content}), "published_forums" (what forum/add-forum received).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MyListsEndpoints {

    static final int PAGE_SIZE = 10;

    private MyListsEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("user/black-list", (params, b) -> page(b.<JSONObject>list("blacklist"), integer(params, "page")));
        backend.on("user/blacklist", MyListsEndpoints::setBlacklist);
        backend.on("forum/fail-list", (params, b) -> {
            JSONObject data = new JSONObject(true);
            data.put("list", page(b.<JSONObject>list("fail_drafts"), integer(params, "page")));
            return data;
        });
        backend.on("forum/add-forum", MyListsEndpoints::addForum);
        backend.on("message/tip-list", MyListsEndpoints::tipList);
        backend.on("message/clear-tip", MyListsEndpoints::clearTips);
        backend.on("user/my-like-list", (params, b) ->
                page(b.<JSONObject>list("likes_" + integer(params, "type")), integer(params, "page")));
        backend.on("favorite/index", (params, b) -> b.list("favorite_folders"));
        backend.on("favorite/create", MyListsEndpoints::createFolder);
        backend.on("favorite/edit", MyListsEndpoints::renameFolder);
        backend.on("favorite/delete", MyListsEndpoints::deleteFolder);
        backend.on("user/my-collections", MyListsEndpoints::myCollections);
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString().trim();
    }

    private static int integer(Map<String, Object> params, String key) {
        String value = str(params, key);
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /** Page n (from 1) of the list, PAGE_SIZE items a page. */
    private static List<JSONObject> page(List<JSONObject> all, int page) {
        int from = Math.max(page - 1, 0) * PAGE_SIZE;
        synchronized (all) {
            return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
        }
    }

    /** type "0" adds the users (uids joined with commas) to the blacklist, "1" takes them off. */
    private static Object setBlacklist(Map<String, Object> params, BackendStandIn b) {
        List<JSONObject> blacklist = b.list("blacklist");
        String type = str(params, "type");
        for (String uid : str(params, "uid").split(",")) {
            int id = Integer.parseInt(uid.trim());
            boolean listed = blacklist.removeIf(user -> user.getIntValue("uid") == id);
            if ("0".equals(type)) {
                JSONObject user = new JSONObject(true);
                user.put("uid", id);
                user.put("username", "user" + id);
                user.put("avatar", "");
                blacklist.add(0, user);
            } else if (!"1".equals(type) || !listed) {
                throw new BackendStandIn.Error(1, "该用户不在黑名单中");
            }
        }
        return null;
    }

    private static Object addForum(Map<String, Object> params, BackendStandIn b) {
        if (str(params, "title").isEmpty()) {
            throw new BackendStandIn.Error(1, "请输入标题");
        }
        List<Object> published = b.list("published_forums");
        JSONObject post = new JSONObject(true);
        post.putAll(params);
        post.put("touid", b.uidOf(b.header("authorization")));
        published.add(post);
        JSONObject result = new JSONObject(true);
        result.put("id", published.size());
        result.put("order_id", 0);
        return result;
    }

    /** The tip messages of the type from the offset page (the number of rows the list holds). */
    private static Object tipList(Map<String, Object> params, BackendStandIn b) {
        List<JSONObject> all = b.list("tip_messages_" + integer(params, "type"));
        int from = integer(params, "page");
        synchronized (all) {
            return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size())));
        }
    }

    /** Clears the tip messages of the type up to and including mid. */
    private static Object clearTips(Map<String, Object> params, BackendStandIn b) {
        int mid = integer(params, "mid");
        b.<JSONObject>list("tip_messages_" + integer(params, "type")).removeIf(m -> m.getIntValue("mid") <= mid);
        return null;
    }

    private static JSONObject folder(BackendStandIn b, int id) {
        for (JSONObject folder : b.<JSONObject>list("favorite_folders")) {
            if (folder.getIntValue("id") == id) {
                return folder;
            }
        }
        throw new BackendStandIn.Error(1, "收藏夹不存在");
    }

    private static String folderName(Map<String, Object> params, BackendStandIn b, int exceptId) {
        String name = str(params, "name");
        if (name.isEmpty()) {
            throw new BackendStandIn.Error(1, "请输入收藏夹名称");
        }
        for (JSONObject folder : b.<JSONObject>list("favorite_folders")) {
            if (folder.getIntValue("id") != exceptId && name.equals(folder.getString("name"))) {
                throw new BackendStandIn.Error(1, "收藏夹已存在");
            }
        }
        return name;
    }

    private static Object createFolder(Map<String, Object> params, BackendStandIn b) {
        List<JSONObject> folders = b.list("favorite_folders");
        JSONObject folder = new JSONObject(true);
        folder.put("name", folderName(params, b, -1));
        int id = 1;
        for (JSONObject existing : folders) {
            id = Math.max(id, existing.getIntValue("id") + 1);
        }
        folder.put("id", id);
        folder.put("total", 0);
        folder.put("isDefault", folders.isEmpty() ? 1 : 0);
        folders.add(folder);
        return folder;
    }

    private static Object renameFolder(Map<String, Object> params, BackendStandIn b) {
        JSONObject folder = folder(b, integer(params, "favorite_id"));
        folder.put("name", folderName(params, b, folder.getIntValue("id")));
        return folder;
    }

    private static Object deleteFolder(Map<String, Object> params, BackendStandIn b) {
        JSONObject folder = folder(b, integer(params, "favorite_id"));
        if (folder.getIntValue("isDefault") == 1) {
            throw new BackendStandIn.Error(1, "默认收藏夹不能删除");
        }
        b.list("favorite_folders").remove(folder);
        return null;
    }

    /** The collected items after the one with last_side_id and last_post_id, as feed items. */
    private static Object myCollections(Map<String, Object> params, BackendStandIn b) {
        List<JSONObject> all = b.list("collections");
        int lastPost = integer(params, "last_post_id");
        int lastSide = integer(params, "last_side_id");
        int from = 0;
        synchronized (all) {
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).getIntValue("id") == lastPost && all.get(i).getIntValue("side_id") == lastSide) {
                    from = i + 1;
                }
            }
            List<JSONObject> feed = new ArrayList<>();
            for (JSONObject item : all.subList(Math.min(from, all.size()), Math.min(from + PAGE_SIZE, all.size()))) {
                JSONObject entry = new JSONObject(true);
                entry.put("type", 1);
                entry.put("data", item);
                feed.add(entry);
            }
            JSONObject data = new JSONObject(true);
            data.put("feed", feed);
            return data;
        }
    }
}
