package draft;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wangjing.dbhelper.model.ForumViewStateEntity;
import com.wangjing.dbhelper.model.MyDraftEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

import java.util.ArrayList;
import java.util.List;

import db.DbInitializer;
import db.HistoryManager;
import upload.UploadTaskManager;

/**
 * The local drafts and the saved scroll positions of posts. A draft's status is 0 while it waits
 * in the draft box and 1 while it is being published.
 */
public class DraftQuery {

    private static SQLiteDatabase db() {
        return DbInitializer.getDatabase();
    }

    public static MyDraftEntity getDraftById(Long id) {
        return HistoryManager.getMyDraftDao().load(id);
    }

    /**
     * Saves the publish data as a new draft when draftId is null or -1, otherwise over the draft
     * with that id, and returns the stored draft.
     */
    public static NewDraftEntity insertOrUpdateDraft(Long draftId, int type, String publishJson, int status) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("publish_json", publishJson);
        values.put("status", status);
        values.put("update_time", System.currentTimeMillis());
        long id;
        if (draftId == null || draftId == -1L
                || db().update("new_draft", values, "draft_id = ?", new String[]{String.valueOf(draftId)}) == 0) {
            id = db().insert("new_draft", null, values);
        } else {
            id = draftId;
        }
        NewDraftEntity entity = new NewDraftEntity();
        entity.setDraftId(id);
        entity.setType(type);
        entity.setPublishJson(publishJson);
        entity.setStatus(status);
        return entity;
    }

    /**
     * Saves a post of the given draft type (over draftId when it names one) for the draft box and
     * returns its id. The box lists a draft by its publish JSON, which holds title, content,
     * board and cover too.
     */
    public static long insertDraft(Long draftId, int targetId, String uid, String title, String content, int anonymous,
            String fid, String forumName, int coverType, String cover, String publishJson, int draftType) {
        return insertOrUpdateDraft(draftId, draftType, publishJson, 0).getDraftId();
    }

    public static void deleteDraft(NewDraftEntity entity) {
        deleteDraftById(entity.getDraftId());
    }

    public static void deleteDraft(Long draftId) {
        deleteDraftById(draftId);
    }

    public static void deleteDraftById(Long draftId) {
        db().delete("new_draft", "draft_id = ?", new String[]{String.valueOf(draftId)});
    }

    /**
     * The drafts with the given status, newest first.
     */
    public static List<NewDraftEntity> getDrafts(int status) {
        return query("status = ?", status);
    }

    /**
     * The drafts of the given type, newest first.
     */
    public static List<NewDraftEntity> getDraftsByType(int type) {
        return query("type = ?", type);
    }

    /**
     * Gives every draft whose publishing is no longer running the given status, so a publish
     * that was cut off goes back to the draft box.
     */
    public static void updateDrafts(int status) {
        List<Long> running = UploadTaskManager.getInstance().getRunningDraftIds();
        StringBuilder where = new StringBuilder("status != ?");
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(status));
        for (Long id : running) {
            where.append(" AND draft_id != ?");
            args.add(String.valueOf(id));
        }
        ContentValues values = new ContentValues();
        values.put("status", status);
        db().update("new_draft", values, where.toString(), args.toArray(new String[0]));
    }

    public static ForumViewStateEntity queryForumViewState(int tid) {
        try (Cursor c = db().query("forum_view_state", null, "tid = ?", new String[]{String.valueOf(tid)}, null, null, null)) {
            if (!c.moveToFirst()) {
                return null;
            }
            ForumViewStateEntity entity = new ForumViewStateEntity();
            entity.setTid(c.getInt(c.getColumnIndexOrThrow("tid")));
            entity.setScrollY(c.getInt(c.getColumnIndexOrThrow("scroll_y")));
            entity.setType(c.getInt(c.getColumnIndexOrThrow("type")));
            return entity;
        }
    }

    public static void insertForumViewState(int tid, int scrollY, int type) {
        ForumViewStateEntity entity = new ForumViewStateEntity();
        entity.setTid(tid);
        entity.setScrollY(scrollY);
        entity.setType(type);
        HistoryManager.getInstance().save(entity);
    }

    private static List<NewDraftEntity> query(String selection, int value) {
        List<NewDraftEntity> list = new ArrayList<>();
        try (Cursor c = db().query("new_draft", null, selection, new String[]{String.valueOf(value)},
                null, null, "update_time DESC")) {
            while (c.moveToNext()) {
                NewDraftEntity entity = new NewDraftEntity();
                entity.setDraftId(c.getLong(c.getColumnIndexOrThrow("draft_id")));
                entity.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                entity.setPublishJson(c.getString(c.getColumnIndexOrThrow("publish_json")));
                entity.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
                list.add(entity);
            }
        }
        return list;
    }
}
