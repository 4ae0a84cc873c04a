/*
 * Space types sent, lowercased, as the token request's space_type.
 */
package com.qianfan.qfim.qiniu.uploadtoken;

public enum SpaceType {
    PUBLIC
}
