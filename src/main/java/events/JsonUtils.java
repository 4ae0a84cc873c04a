/*
 * Immutable carrier of a String fid, a forum name and a ThemeTypeEntity, set in the constructor
 * and read through getters; it matches ForumSelectEvent except that fid is a String.
 */
package events;

import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

public class JsonUtils {
    private final String fid;
    private final String forumName;
    private final ThemeTypeEntity themeTypeEntity;

    public JsonUtils(String fid, String forumName, ThemeTypeEntity themeTypeEntity) {
        this.fid = fid;
        this.forumName = forumName;
        this.themeTypeEntity = themeTypeEntity;
    }

    public String getFid() {
        return fid;
    }

    public String getForumName() {
        return forumName;
    }

    public ThemeTypeEntity getThemeTypeEntity() {
        return themeTypeEntity;
    }
}
