/*
 * Positions sent, lowercased, as the upload token request's position.
 */
package com.qianfan.qfim.qiniu.uploadtoken;

public enum Position {
    FORUM
}
