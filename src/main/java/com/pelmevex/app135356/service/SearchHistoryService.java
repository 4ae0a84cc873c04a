/*
 * Keeps everything in one private SharedPreferences file as fastjson text. Keys are built from a
 * draft's cid: draft_<cid>, table_<cid>, hidden_<cid>, fields_<cid> and photos_<cid>_<typeId>,
 * plus one shared search_history list. insertDraft hands out each cid from a stored counter. Each
 * saver takes the cid from the entity or from the list's first element, so a draft's pieces can be
 * written in any order once its cid exists. deleteClassifyData removes every key of one cid.
 * Writes use apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package com.pelmevex.app135356.service;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.wangjing.dbhelper.model.ClassifyHiddenDataEntity;
import com.wangjing.dbhelper.model.ClassifyPhotoEntity;
import com.wangjing.dbhelper.model.ClassifyPublishTableEntity;
import com.wangjing.dbhelper.model.ClassifySearchHistoryEntity;
import com.wangjing.dbhelper.model.FieldsInfoEntity;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;

/**
 * The local store of classify drafts (each draft, its cid, keeps its form settings, field values, hidden values
 * and the images of each image field) and of the classify search history.
 */
public class SearchHistoryService {

    private static SharedPreferences prefs() {
        return AppConfig.getContext().getSharedPreferences("classify_drafts", 0);
    }

    /** Records a new draft of the type by the user, with its summary (content, title, cover); returns its cid. */
    public static Long insertDraft(int type, String uid, String content, String title, String picUrl, int state) {
        SharedPreferences prefs = prefs();
        // The counter defaults to 1, so the first draft gets cid 1 and next_cid becomes 2; the
        // counter and the draft are written in the same edit.
        long cid = prefs.getLong("next_cid", 1);
        // Passing true makes fastjson keep the keys in insertion order.
        com.alibaba.fastjson.JSONObject draft = new com.alibaba.fastjson.JSONObject(true);
        draft.put("type", type);
        draft.put("uid", uid);
        draft.put("content", content);
        draft.put("title", title);
        draft.put("pic", picUrl);
        draft.put("state", state);
        prefs.edit().putLong("next_cid", cid + 1).putString("draft_" + cid, draft.toJSONString()).apply();
        return cid;
    }

    public static void saveClassifyPublishTable(ClassifyPublishTableEntity entity) {
        prefs().edit().putString("table_" + entity.getCid(), JSON.toJSONString(entity)).apply();
    }

    public static ClassifyPublishTableEntity getClassifyPublishTable(Long cid) {
        return JSON.parseObject(prefs().getString("table_" + cid, null), ClassifyPublishTableEntity.class);
    }

    public static void saveHiddenDataList(List<ClassifyHiddenDataEntity> list) {
        // An empty list has no cid to key it, so nothing is written and any list already stored
        // for that draft stays; only the first element's cid picks the key.
        if (!list.isEmpty()) {
            prefs().edit().putString("hidden_" + list.get(0).getCid(), JSON.toJSONString(list)).apply();
        }
    }

    public static List<ClassifyHiddenDataEntity> getHiddenDataList(Long cid) {
        return JSON.parseArray(prefs().getString("hidden_" + cid, null), ClassifyHiddenDataEntity.class);
    }

    public static void saveFieldsInfoList(List<FieldsInfoEntity> list) {
        if (!list.isEmpty()) {
            prefs().edit().putString("fields_" + list.get(0).getCid(), JSON.toJSONString(list)).apply();
        }
    }

    public static List<FieldsInfoEntity> getFieldsInfoList(Long cid) {
        return JSON.parseArray(prefs().getString("fields_" + cid, null), FieldsInfoEntity.class);
    }

    /** Keeps the images of one field of one draft (each image carries both as typeId and cid). */
    public static void savePhotoList(List<ClassifyPhotoEntity> list) {
        if (!list.isEmpty()) {
            ClassifyPhotoEntity first = list.get(0);
            prefs().edit().putString("photos_" + first.getCid() + "_" + first.getTypeId(), JSON.toJSONString(list)).apply();
        }
    }

    public static List<ClassifyPhotoEntity> getPhotoList(String fieldId, Long cid) {
        List<ClassifyPhotoEntity> list = JSON.parseArray(prefs().getString("photos_" + cid + "_" + fieldId, null),
                ClassifyPhotoEntity.class);
        // A field with no saved images gives an empty list, so callers can loop over the result
        // directly.
        return list == null ? new ArrayList<>() : list;
    }

    /** Forgets the draft and everything saved under its cid. */
    public static void deleteClassifyData(Long cid) {
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs.edit();
        // The photo prefix ends with "_", so deleting cid 1 removes photos_1_5 but not
        // photos_12_5; the other keys must match exactly.
        for (String key : prefs.getAll().keySet()) {
            if (key.equals("draft_" + cid) || key.equals("table_" + cid) || key.equals("hidden_" + cid)
                    || key.equals("fields_" + cid) || key.startsWith("photos_" + cid + "_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    private static final int HISTORY_SIZE = 10;

    /** The keywords searched, newest first (the HISTORY_SIZE latest of each searchFrom). */
    public static List<ClassifySearchHistoryEntity> getHistory(int searchFrom) {
        List<ClassifySearchHistoryEntity> all = JSON.parseArray(prefs().getString("search_history", null),
                ClassifySearchHistoryEntity.class);
        List<ClassifySearchHistoryEntity> mine = new ArrayList<>();
        if (all != null) {
            // Entries keep their stored order, which saveHistory makes newest first; entries of
            // other searchFrom values are left out.
            for (ClassifySearchHistoryEntity entry : all) {
                if (entry.getSearchFrom() == searchFrom) {
                    mine.add(entry);
                }
            }
        }
        return mine;
    }

    /** Puts the keyword at the top of the history of searchFrom (once), keeping HISTORY_SIZE. */
    public static void saveHistory(int searchFrom, String keyword) {
        List<ClassifySearchHistoryEntity> all = JSON.parseArray(prefs().getString("search_history", null),
                ClassifySearchHistoryEntity.class);
        List<ClassifySearchHistoryEntity> kept = new ArrayList<>();
        ClassifySearchHistoryEntity entry = new ClassifySearchHistoryEntity();
        entry.setSearchFrom(searchFrom);
        entry.setKeyword(keyword);
        entry.setTime(System.currentTimeMillis());
        kept.add(entry);
        // count is how many entries of this searchFrom are kept so far, starting with the new one.
        int count = 1;
        if (all != null) {
            for (ClassifySearchHistoryEntity old : all) {
                boolean same = old.getSearchFrom() == searchFrom;
                // Drops an older copy of the same keyword and anything past the limit. With
                // k1..k10 stored for this searchFrom, saving k3 keeps the new k3, then k1, k2,
                // k4..k10. Saving a new k0 instead keeps k0 and k1..k9, and drops k10.
                if (same && (keyword.equals(old.getKeyword()) || count >= HISTORY_SIZE)) {
                    continue;
                }
                // Entries of other searchFrom values are always kept and never counted.
                count += same ? 1 : 0;
                kept.add(old);
            }
        }
        prefs().edit().putString("search_history", JSON.toJSONString(kept)).apply();
    }
}
