/*
 * File kinds, lowercased and comma-joined, sent as the token request's mime_types.
 */
package com.qianfan.qfim.qiniu.uploadtoken;

public enum TokenMineType {
    IMG
}
