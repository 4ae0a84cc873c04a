/*
 * The session is created lazily, once, with double-checked locking, and the constructor loads the
 * stored JSON through SpUtils. updateUser, setGender, setBirthday and clearUser each change the
 * in-memory entity and then call save(), so memory and storage agree after each call. The many
 * paired getters are aliases for the same fields and return null or 0 when no one is logged in.
 * The joined branch is stored per uid, apart from the user JSON.
 */
package session;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wangjing.dbhelper.model.UserDataEntity;

import config.HostConfig;
import prefs.SpUtils;

/**
 * The logged-in account. The user's data is kept as JSON in the app's preferences, so the
 * session outlives the process; a user is logged in while that data is present.
 */
public class UserSession {

    private static final String KEY_USER = "session_user_data";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built session.
     */
    private static volatile UserSession instance;

    private UserDataEntity userData;

    private UserSession() {
        String json = SpUtils.getInstance().getString(KEY_USER, null);
        if (json != null) {
            // Parsing happens only in the first getInstance call; this class does not reread the
            // preferences afterwards.
            userData = JSON.parseObject(json, UserDataEntity.class);
        }
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    public boolean isLogin() {
        return userData != null;
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public UserDataEntity getUserData() {
        return userData;
    }

    public UserDataEntity getCurrentAccount() {
        return userData;
    }

    public UserDataEntity getUserInfo() {
        return userData;
    }

    /**
     * Logs the given user in. For the user already logged in (or an entity without user_id) it
     * takes over the fields the entity carries, those that are not null.
     */
    public synchronized void updateUser(UserDataEntity entity) {
        // A different non-zero user_id replaces the whole entity, so one account's fields are not
        // mixed into another's. For example, if user 5 is logged in, an entity with user_id 7
        // replaces it, while user_id 5 or 0 is merged.
        if (userData == null || (entity.getUser_id() != 0 && entity.getUser_id() != userData.getUser_id())) {
            userData = entity;
        } else {
            // Both entities are turned into JSON maps so that their fields can be merged by name
            // without listing them.
            JSONObject merged = (JSONObject) JSON.toJSON(userData);
            JSONObject update = (JSONObject) JSON.toJSON(entity);
            for (String key : update.keySet()) {
                Object value = update.get(key);
                // Null fields keep the stored value, and a user_id of 0 never overwrites the
                // stored id. For example, a null token leaves the stored token in place.
                if (value != null && !("user_id".equals(key) && update.getIntValue(key) == 0)) {
                    merged.put(key, value);
                }
            }
            userData = merged.toJavaObject(UserDataEntity.class);
        }
        // The entity is saved after either branch, so a restart sees the same account.
        save();
    }

    public synchronized void setGender(int gender) {
        userData.setGender(gender);
        save();
    }

    public synchronized void setBirthday(String birthday) {
        userData.setBirthday(birthday);
        save();
    }

    public synchronized void clearUser() {
        userData = null;
        save();
    }

    public void clearUserInfo() {
        clearUser();
    }

    /** Records the branch (tribe) the site reports the user has joined; 0 for none. */
    public void setJoinedBranch(int tribeId) {
        // Keyed by uid, so each account on the device keeps its own value; when no one is logged
        // in, the key uses 0.
        SpUtils.getInstance().putInt("joined_branch_" + getUid(), tribeId);
    }

    public boolean hasJoinedBranch() {
        // When no one is logged in this is false, whatever was stored under uid 0.
        return isLogin() && SpUtils.getInstance().getInt("joined_branch_" + getUid(), 0) > 0;
    }

    public int getUid() {
        return userData == null ? 0 : userData.getUser_id();
    }

    public int getUserId() {
        return getUid();
    }

    public String getUsername() {
        return userData == null ? null : userData.getUsername();
    }

    public String getUserName() {
        return getUsername();
    }

    public String getNickname() {
        return getUsername();
    }

    public String getAvatar() {
        return userData == null ? null : userData.getAvatar();
    }

    public String getFaceurl() {
        return getAvatar();
    }

    public String getPhone() {
        return userData == null ? null : userData.getPhone();
    }

    public String getToken() {
        return userData == null ? null : userData.getToken();
    }

    public String getLoginToken() {
        return getToken();
    }

    public String getImAccount() {
        return userData == null ? null : userData.getIm_account();
    }

    public String getImPassword() {
        return userData == null ? null : userData.getIm_password();
    }

    public String getBaseUrl() {
        return HostConfig.getHost();
    }

    private void save() {
        // Logging out writes null for the key, and a constructor that later reads null starts
        // logged out.
        SpUtils.getInstance().putString(KEY_USER, userData == null ? null : JSON.toJSONString(userData));
    }
}
