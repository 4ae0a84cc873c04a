/*
 * Holds a voice message's content: a remote url, a local_path, a whole-number length, a listened
 * flag and a download_status. QfMessage parses it from its content JSON with fastjson for type 3
 * and writes it back through setContentObject, so the getter names are the JSON keys.
 */
package com.qianfan.qfim.db.dbhelper.model.im.content;

import java.io.Serializable;

public class QfVoiceMessageContent implements Serializable {

    private String url;
    private String local_path;
    private int length;
    private boolean listened;
    private int download_status;

    public QfVoiceMessageContent() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLocal_path() {
        return local_path;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Named getListened rather than isListened; fastjson still maps it to the key listened.
     */
    public boolean getListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public int getDownload_status() {
        return download_status;
    }

    public void setDownload_status(int download_status) {
        this.download_status = download_status;
    }
}
