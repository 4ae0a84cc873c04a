/*
 * Stand-in for Qiniu's Pili short-video SDK (com.qiniu.pili.droid.shortvideo, not served): where the editor reads the
 * source video and writes the edited one.
 */
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {

    private String sourceFilepath;
    private String destFilepath;

    public String getSourceFilepath() {
        return sourceFilepath;
    }

    public PLVideoEditSetting setSourceFilepath(String sourceFilepath) {
        this.sourceFilepath = sourceFilepath;
        return this;
    }

    public String getDestFilepath() {
        return destFilepath;
    }

    public PLVideoEditSetting setDestFilepath(String destFilepath) {
        this.destFilepath = destFilepath;
        return this;
    }
}
