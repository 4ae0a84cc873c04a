package com.pelmevex.app135356.event.upload;

import com.pelmevex.app135356.classify.entity.CommitResultEntity;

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
}
