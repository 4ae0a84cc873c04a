/*
 * Holds a file's path, name, URI and kind, its size and dimensions, an upload state, progress and
 * error text, four timestamps, and the FileResponse objects for the file and for its cover image.
 * PaiPublishPageData keeps a list of these and marks that list serialize = false for fastjson, so
 * none of this state goes out in its JSON. Every field is set and read only through plain
 * accessors, so the order of updates is left to callers.
 */
package com.qianfanyun.base.entity.photo;

import com.qianfanyun.base.entity.common.FileResponse;

import java.io.Serializable;

public class FileEntity implements Serializable {
    private String taskId;
    private int type;
    private String path;
    private String fileName;
    private String fileUri;
    private String origin_url;
    private String coverImage;
    private int width;
    private int height;
    /**
     * A long, so sizes above the int limit of 2147483647 fit; no unit is fixed here.
     */
    private long size;
    private boolean fromAttach;
    /**
     * A plain int with no check; it reads 0 until set, so 0 is also what an entry that was never
     * updated reports.
     */
    private int uploadState;
    /**
     * A double with no clamping; whatever range the caller uses, such as 0 to 1 or 0 to 100, is
     * stored as given.
     */
    private double progress;
    /**
     * Four long stamps, each 0 until set; a span is a difference, so uploadSuccessTime 1500 minus
     * uploadStartTime 1000 gives 500 in the caller's unit.
     */
    private long uploadStartTime;
    private long uploadSuccessTime;
    private long startTranscodeTime;
    private long transcodeFinishTime;
    private String errorMessage;
    /**
     * Two separate responses, one for the file and one for its cover image; setting one leaves the
     * other unchanged.
     */
    private FileResponse fileResponse;
    private FileResponse coverImageResponse;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileUri() {
        return fileUri;
    }

    public void setFileUri(String fileUri) {
        this.fileUri = fileUri;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isFromAttach() {
        return fromAttach;
    }

    public void setFromAttach(boolean fromAttach) {
        this.fromAttach = fromAttach;
    }

    public int getUploadState() {
        return uploadState;
    }

    public void setUploadState(int uploadState) {
        this.uploadState = uploadState;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public long getUploadStartTime() {
        return uploadStartTime;
    }

    public void setUploadStartTime(long uploadStartTime) {
        this.uploadStartTime = uploadStartTime;
    }

    public long getUploadSuccessTime() {
        return uploadSuccessTime;
    }

    public void setUploadSuccessTime(long uploadSuccessTime) {
        this.uploadSuccessTime = uploadSuccessTime;
    }

    public long getStartTranscodeTime() {
        return startTranscodeTime;
    }

    public void setStartTranscodeTime(long startTranscodeTime) {
        this.startTranscodeTime = startTranscodeTime;
    }

    public long getTranscodeFinishTime() {
        return transcodeFinishTime;
    }

    public void setTranscodeFinishTime(long transcodeFinishTime) {
        this.transcodeFinishTime = transcodeFinishTime;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public FileResponse getFileResponse() {
        return fileResponse;
    }

    public void setFileResponse(FileResponse fileResponse) {
        this.fileResponse = fileResponse;
    }

    public FileResponse getCoverImageResponse() {
        return coverImageResponse;
    }

    public void setCoverImageResponse(FileResponse coverImageResponse) {
        this.coverImageResponse = coverImageResponse;
    }
}
