/*
 * Plain holder for three strings: id, order_id and share_url.
 */
package com.pelmevex.app135356.newforum.entity;

public class ForumPreviewResultData {
    public String id;
    public String order_id;
    public String share_url;
}
