package com.pelmevex.app135356.event.upload;

import android.widget.EditText;
import android.widget.GridView;

import com.pelmevex.app135356.classify.entity.CommitResultEntity;
import com.pelmevex.app135356.emoji.entity.EmojiItem;
import com.wangjing.dbhelper.model.ForumQiNiuKeyEntity;

import java.util.List;

/**
 * An upload's news, by type: "classify_qiniu_key" (done, with the commit to send), "upload_image_progress"
 * (progress 0..1), "image_upload_fail", or "mu_commite" (the options chosen on the multi-select screen).
 */
public class UploadEvent {
    private String type;
    private double progress;
    private CommitResultEntity commitResult;
    private List<String> selectedList;
    private List<com.qianfanyun.base.entity.common.CommonAttachEntity> attachList;

    public UploadEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public CommitResultEntity getCommitResult() {
        return commitResult;
    }

    public void setCommitResult(CommitResultEntity commitResult) {
        this.commitResult = commitResult;
    }

    public List<String> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<String> selectedList) {
        this.selectedList = selectedList;
    }

    /** The attachments of a multi-image upload, with the addresses the server gave them. */
    public List<com.qianfanyun.base.entity.common.CommonAttachEntity> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<com.qianfanyun.base.entity.common.CommonAttachEntity> attachList) {
        this.attachList = attachList;
    }

    private ForumQiNiuKeyEntity keyEntity;
    private int position;
    private List<EmojiItem> emojiList;
    private GridView gridView;
    private boolean focus;
    private EditText editText;

    /** "qiniu_image_key": the key an uploaded image of a reply got, with its item's position. */
    public ForumQiNiuKeyEntity getKeyEntity() {
        return keyEntity;
    }

    public void setKeyEntity(ForumQiNiuKeyEntity keyEntity) {
        this.keyEntity = keyEntity;
    }

    /** The item (or, for "type_emoji", the emoji cell) the event is about. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** "type_emoji": the cells of the emoji grid tapped (the last one deletes) and the grid. */
    public List<EmojiItem> getEmojiList() {
        return emojiList;
    }

    public void setEmojiList(List<EmojiItem> emojiList) {
        this.emojiList = emojiList;
    }

    public GridView getGridView() {
        return gridView;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    /** "type_focus": whether the item's text field got the focus, and the field. */
    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
