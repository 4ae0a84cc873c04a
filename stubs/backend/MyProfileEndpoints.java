/*
 * The backend stand-in's endpoints of the personal home and profile editing (area my-profile): a user's home,
 * follow/unfollow, the content works list, and the profile fields the edit screens save.
 * State: "users" (uid -> profile), "tokens" (login token -> uid), "follows" (uid -> uids followed),
 * "works_<uid>" (the user's content works, each {title}), "company_albums" (uid -> the company album's images, each
 * {aid, url, ...}); a user's dating profile lives on the user: "open_meet_app", "meet_nickname", "meet_photos" (each
 * {id, url, big_url, status}), "sync_avatar" (1: the first photo becomes the account avatar on save), "height" (cm),
 * "gender" (1 male, 2 female, 0 secret), "declaration", "audio", "meet_avatar", "tags"; with the dating app closed,
 * update-nickname renames the account ("username"). The avatar file the profile editor posts is kept with
 * upload/file's files.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

final class MyProfileEndpoints {

    /** The modify-user-info type of the signature. */
    static final int TYPE_SIGNATURE = 3;
    static final int PAGE_SIZE = 10;

    private MyProfileEndpoints() {
    }

    static void register(BackendStandIn backend) {
        backend.on("user/userinfo", (params, b) -> home(b, user(b, str(params, "uid")), signedIn(b, false)));
        backend.on("user/follow", MyProfileEndpoints::follow);
        backend.on("user/modify-user-info", MyProfileEndpoints::modifyUserInfo);
        backend.on("user/update-birthday", MyProfileEndpoints::updateBirthday);
        backend.on("user/pay-list", MyProfileEndpoints::payList);
        backend.on("user/update-company-album", MyProfileEndpoints::updateCompanyAlbum);
        backend.on("user/jiaoyou-info", (params, b) -> HomeEndpoints.seenBy(b, signedIn(b, false),
                user(b, str(params, "uid")), datingInfo(user(b, str(params, "uid")))));
        backend.on("user/update-nickname", MyProfileEndpoints::updateNickname);
        backend.on("meet/submit-info", MyProfileEndpoints::submitInfo);
        // The profile editor posts a new avatar file to the site's address itself, and a home's 移除粉丝 its follow
        // form (type, user_id); upload/file's files are served.
        backend.on("", (params, b) -> params.get("file") instanceof Multipart.Part || !params.containsKey("type")
                ? uploadAvatar(params, b) : removeFan(params, b));
        backend.files("uploads/", "uploaded_files");
    }

    private static String str(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value == null ? "" : value.toString().trim();
    }

    private static JSONObject user(BackendStandIn b, String uid) {
        JSONObject user = b.user(uid);
        if (user == null) {
            throw new BackendStandIn.Error(1, "用户不存在");
        }
        return user;
    }

    /** The uid the request's login token belongs to; null (or an error when required) without one. */
    private static String signedIn(BackendStandIn b, boolean required) {
        String authorization = b.header("authorization");
        String uid = b.uidOf(authorization);
        if (uid == null && required) {
            throw new BackendStandIn.Error(1, "请先登录");
        }
        return uid;
    }

    private static JSONArray followed(BackendStandIn b, String uid) {
        JSONObject follows = b.object("follows");
        JSONArray list = follows.getJSONArray(uid);
        if (list == null) {
            list = new JSONArray();
            follows.put(uid, list);
        }
        return list;
    }

    private static int fans(BackendStandIn b, String uid) {
        int count = 0;
        for (Object list : b.object("follows").values()) {
            if (((JSONArray) list).contains(uid)) {
                count++;
            }
        }
        return count;
    }

    private static JSONObject home(BackendStandIn b, JSONObject user, String viewer) {
        String uid = user.getString("user_id");
        boolean follows = viewer != null && followed(b, viewer).contains(uid);
        boolean followedBack = viewer != null && followed(b, uid).contains(viewer);

        JSONObject headUser = new JSONObject(true);
        headUser.put("avatar", user.getString("avatar"));
        headUser.put("is_vip", user.getIntValue("is_vip"));
        headUser.put("gender", user.getIntValue("gender"));
        headUser.put("is_followed", follows ? 1 : 0);
        JSONObject headData = new JSONObject(true);
        headData.put("fans", String.valueOf(fans(b, uid)));
        headData.put("user", headUser);
        JSONObject top = new JSONObject(true);
        top.put("type", 1);
        top.put("data", headData);

        JSONObject extUser = new JSONObject(true);
        extUser.put("user_id", user.getIntValue("user_id"));
        extUser.put("hx_id", uid);
        extUser.put("username", user.getString("username"));
        extUser.put("avatar", user.getString("avatar"));
        extUser.put("sign", user.getString("sign"));
        extUser.put("birthday", user.getIntValue("is_secrecy") == 1 && !uid.equals(viewer) ? "" : user.getString("birthday"));
        JSONObject share = new JSONObject(true);
        share.put("title", user.getString("username") + "的个人主页");
        share.put("url", b.baseUrl() + "user/home?uid=" + uid);
        JSONObject ext = new JSONObject(true);
        ext.put("user", extUser);
        ext.put("is_user", 1);
        ext.put("is_logoff", 0);
        ext.put("tabs", HomeEndpoints.personTabs(b, uid));
        ext.put("is_follow", follows ? 1 : 0);
        ext.put("is_be_followed", followedBack ? 1 : 0);
        JSONObject privacy = new JSONObject(true);
        privacy.put("user_list_who", user.getIntValue("user_list_who"));
        privacy.put("user_list_how_long", user.getIntValue("user_list_how_long"));
        ext.put("home_page_privacy", privacy);
        ext.put("share", share);

        JSONObject data = new JSONObject(true);
        data.put("top", new JSONArray(List.of(top)));
        data.put("head", new JSONArray());
        data.put("ext", ext);
        return data;
    }

    /** type 1 follows user_id, type 0 unfollows. */
    private static Object follow(Map<String, Object> params, BackendStandIn b) {
        String me = signedIn(b, true);
        String target = user(b, str(params, "user_id")).getString("user_id");
        if (target.equals(me)) {
            throw new BackendStandIn.Error(1, "不能关注自己");
        }
        JSONArray list = followed(b, me);
        if ("1".equals(str(params, "type"))) {
            if (!list.contains(target)) {
                list.add(target);
            }
        } else {
            list.remove(target);
        }
        return String.valueOf(fans(b, target));
    }

    /** The follow form at the site's address: type 2 takes user_id's follow of the caller away (removes a fan). */
    private static Object removeFan(Map<String, Object> params, BackendStandIn b) {
        String me = signedIn(b, true);
        if (!"2".equals(str(params, "type"))) {
            throw new BackendStandIn.Error(1, "不支持的类型: " + str(params, "type"));
        }
        followed(b, user(b, str(params, "user_id")).getString("user_id")).remove(me);
        return String.valueOf(fans(b, me));
    }

    private static Object modifyUserInfo(Map<String, Object> params, BackendStandIn b) {
        JSONObject user = user(b, signedIn(b, true));
        int type = Integer.parseInt(str(params, "type"));
        if (type != TYPE_SIGNATURE) {
            throw new BackendStandIn.Error(1, "不支持的资料类型: " + type);
        }
        user.put("sign", params.get("value") == null ? "" : params.get("value").toString());
        return avatarAnswer(user);
    }

    private static Object updateBirthday(Map<String, Object> params, BackendStandIn b) {
        String me = signedIn(b, true);
        if (!me.equals(str(params, "user_id"))) {
            throw new BackendStandIn.Error(1, "只能修改自己的资料");
        }
        String birthday = str(params, "birthday");
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            throw new BackendStandIn.Error(1, "请选择生日");
        }
        JSONObject user = user(b, me);
        user.put("birthday", birthday.substring(0, 10));
        user.put("is_secrecy", "1".equals(str(params, "is_secrecy")) ? 1 : 0);
        return avatarAnswer(user);
    }

    /**
     * The company album saved in its new order: "order" lists the images' aids, 0 for each new image, which takes
     * the next of "attaches" (the new images as uploaded) and a new aid; new images the order doesn't place go last;
     * images left out of the order are removed.
     */
    private static Object updateCompanyAlbum(Map<String, Object> params, BackendStandIn b) {
        String me = signedIn(b, true);
        JSONArray order = JSONArray.parseArray(str(params, "order"));
        String attachesText = str(params, "attaches");
        JSONArray attaches = attachesText.isEmpty() ? new JSONArray() : JSONArray.parseArray(attachesText);
        JSONArray album = b.object("company_albums").getJSONArray(me);
        if (album == null) {
            album = new JSONArray();
        }
        int nextAid = 1;
        for (int i = 0; i < album.size(); i++) {
            nextAid = Math.max(nextAid, album.getJSONObject(i).getIntValue("aid") + 1);
        }
        JSONArray saved = new JSONArray();
        int added = 0;
        for (int i = 0; order != null && i < order.size(); i++) {
            int aid = order.getIntValue(i);
            JSONObject image = null;
            if (aid == 0) {
                if (added >= attaches.size()) {
                    throw new BackendStandIn.Error(1, "新图片数量不符");
                }
                image = new JSONObject(true);
                image.putAll(attaches.getJSONObject(added++));
                image.put("aid", nextAid++);
            } else {
                for (int k = 0; k < album.size() && image == null; k++) {
                    if (album.getJSONObject(k).getIntValue("aid") == aid) {
                        image = album.getJSONObject(k);
                    }
                }
                if (image == null) {
                    throw new BackendStandIn.Error(1, "图片不存在");
                }
            }
            saved.add(image);
        }
        while (added < attaches.size()) {
            JSONObject image = new JSONObject(true);
            image.putAll(attaches.getJSONObject(added++));
            image.put("aid", nextAid++);
            saved.add(image);
        }
        b.object("company_albums").put(me, saved);
        return null;
    }

    private static final String[] GENDERS = {"保密", "男", "女"};

    private static JSONObject option(String name, int val) {
        JSONObject option = new JSONObject(true);
        option.put("name", name);
        option.put("val", String.valueOf(val));
        return option;
    }

    /** The dating profile the edit screen loads: the dating name and photos, the basic items and the site's option lists. */
    private static JSONObject datingInfo(JSONObject user) {
        JSONObject list = new JSONObject(true);
        list.put("gender", GENDERS[user.getIntValue("gender")]);
        list.put("birthday", user.getString("birthday"));
        list.put("height", user.containsKey("height") ? user.getIntValue("height") + "CM" : "");
        JSONArray genders = new JSONArray();
        for (int val = 0; val < GENDERS.length; val++) {
            genders.add(option(GENDERS[val], val));
        }
        JSONObject genderOptions = new JSONObject(true);
        genderOptions.put("name", "gender");
        genderOptions.put("options", genders);
        JSONObject audio = new JSONObject(true);
        audio.put("url", "");
        audio.put("status", 1);
        JSONObject data = new JSONObject(true);
        data.put("open_meet_app", user.getIntValue("open_meet_app"));
        data.put("nickname", user.getString("meet_nickname"));
        data.put("sync_avatar", user.getIntValue("sync_avatar"));
        data.put("nickname_recommend", new JSONArray());
        data.put("photos", user.containsKey("meet_photos") ? user.getJSONArray("meet_photos") : new JSONArray());
        data.put("list", list);
        data.put("list_options", new JSONArray(List.of(genderOptions)));
        data.put("audio", user.containsKey("audio") ? user.getJSONObject("audio") : audio);
        data.put("declaration", user.getString("declaration"));
        data.put("meet_avatar", user.getString("meet_avatar"));
        data.put("tags", user.containsKey("tags") ? user.getJSONArray("tags") : new JSONArray());
        data.put("declaration_status", 1);
        return data;
    }

    /** The name, 2 to 12 characters: the dating name while the dating app is open, else the account's name. */
    private static Object updateNickname(Map<String, Object> params, BackendStandIn b) {
        JSONObject user = user(b, signedIn(b, true));
        String name = str(params, "nickname");
        if (name.length() < 2 || name.length() > 12) {
            throw new BackendStandIn.Error(1, "昵称长度为2-12个字");
        }
        user.put(user.getIntValue("open_meet_app") == 1 ? "meet_nickname" : "username", name);
        return null;
    }

    /**
     * The dating profile as edited: gender, birthday (a Unix time in seconds), height, the declaration, the voice
     * ({url, attach_time, ...}), the dating avatar (a photo's url) and the character tags (each {name}) are kept.
     */
    private static Object submitInfo(Map<String, Object> params, BackendStandIn b) {
        JSONObject user = user(b, signedIn(b, true));
        JSONObject info = (JSONObject) params.get("info");
        int gender = info.getIntValue("gender");
        if (gender < 1 || gender >= GENDERS.length) {
            throw new BackendStandIn.Error(1, "请选择性别");
        }
        user.put("gender", gender);
        user.put("birthday", java.time.Instant.ofEpochSecond(info.getLongValue("birthday"))
                .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString());
        user.put("height", info.getIntValue("height"));
        user.put("declaration", info.getString("declaration"));
        if (info.getJSONObject("audio") != null) {
            user.put("audio", info.getJSONObject("audio"));
        }
        if (info.getString("meet_avatar") != null) {
            user.put("meet_avatar", info.getString("meet_avatar"));
        }
        JSONArray tags = new JSONArray();
        for (Object tag : info.getJSONArray("tags") == null ? new JSONArray() : info.getJSONArray("tags")) {
            JSONObject name = new JSONObject(true);
            name.put("name", ((JSONObject) tag).getString("name"));
            tags.add(name);
        }
        user.put("tags", tags);
        JSONObject data = new JSONObject(true);
        data.put("all_photos", user.containsKey("meet_photos") ? user.getJSONArray("meet_photos") : new JSONArray());
        data.put("share_txt", "");
        return data;
    }

    private static Object uploadAvatar(Map<String, Object> params, BackendStandIn b) {
        JSONObject user = user(b, signedIn(b, true));
        if (!(params.get("file") instanceof Multipart.Part)) {
            throw new BackendStandIn.Error(1, "没有文件");
        }
        Multipart.Part part = (Multipart.Part) params.get("file");
        String name = b.object("uploaded_files").size() + 1 + "_" + part.filename;
        b.object("uploaded_files").put(name, part.bytes);
        user.put("avatar", b.baseUrl() + "uploads/" + name);
        return avatarAnswer(user);
    }

    private static JSONObject avatarAnswer(JSONObject user) {
        JSONObject data = new JSONObject(true);
        data.put("avatar", user.getString("avatar"));
        data.put("is_avatar_verify", 0);
        return data;
    }

    /** The user's content works, PAGE_SIZE a page from cursor. */
    private static Object payList(Map<String, Object> params, BackendStandIn b) {
        JSONObject user = user(b, str(params, "uid"));
        List<JSONObject> works = b.list("works_" + user.getString("user_id"));
        String cursorText = str(params, "cursor");
        int from = cursorText.isEmpty() ? 0 : Integer.parseInt(cursorText);
        int to = Math.min(works.size(), from + PAGE_SIZE);
        JSONArray feed = new JSONArray();
        for (int i = from; i < to; i++) {
            JSONObject item = new JSONObject(true);
            item.put("type", 1);
            item.put("data", works.get(i));
            feed.add(item);
        }
        JSONObject ext = new JSONObject(true);
        ext.put("icon", user.getString("avatar"));
        ext.put("username", user.getString("username"));
        JSONObject data = new JSONObject(true);
        data.put("feed", feed);
        data.put("cursor", to);
        data.put("ext", ext);
        return data;
    }
}
