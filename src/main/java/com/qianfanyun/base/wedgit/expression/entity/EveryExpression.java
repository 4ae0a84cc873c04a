/*
 * One expression as ExpressionDataManager builds it: name is a code such as [s:12] for the file
 * 12.png, and localSmilePath is the image's absolute path.
 */
package com.qianfanyun.base.wedgit.expression.entity;

import java.io.Serializable;

public class EveryExpression implements Serializable {

    private String name;
    private String localSmilePath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalSmilePath() {
        return localSmilePath;
    }

    public void setLocalSmilePath(String localSmilePath) {
        this.localSmilePath = localSmilePath;
    }
}
