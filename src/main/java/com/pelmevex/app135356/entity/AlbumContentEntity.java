/*
 * Carries one piece of content text with an int side_id and a direct string, all set together by
 * the constructor and changeable afterward through setters; it declares no serialization support.
 */
package com.pelmevex.app135356.entity;

public class AlbumContentEntity {
    private String content;
    private int side_id;
    private String direct;

    public AlbumContentEntity(String content, int side_id, String direct) {
        this.content = content;
        this.side_id = side_id;
        this.direct = direct;
    }

    public String getContent() {
        return content;
    }

    public String getDirect() {
        return direct;
    }

    public int getSide_id() {
        return side_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public void setSide_id(int side_id) {
        this.side_id = side_id;
    }
}
