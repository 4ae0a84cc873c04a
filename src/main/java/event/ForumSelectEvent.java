/*
 * Immutable carrier of a board id, its name and a ThemeTypeEntity, all fixed in the constructor
 * and exposed only through getters; none is checked, so the name and the entity may be null as
 * passed.
 */
package event;

import com.qianfanyun.base.entity.forum.ThemeTypeEntity;

/** The board picked to publish in. */
public class ForumSelectEvent {
    private final int fid;
    private final String forumName;
    private final ThemeTypeEntity themeTypeEntity;

    public ForumSelectEvent(int fid, String forumName, ThemeTypeEntity themeTypeEntity) {
        this.fid = fid;
        this.forumName = forumName;
        this.themeTypeEntity = themeTypeEntity;
    }

    public int getFid() {
        return fid;
    }

    public String getForumName() {
        return forumName;
    }

    public ThemeTypeEntity getThemeTypeEntity() {
        return themeTypeEntity;
    }
}
