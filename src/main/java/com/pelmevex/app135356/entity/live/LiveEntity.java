package com.pelmevex.app135356.entity.live;

public class LiveEntity {

    private String push_stream;

    public String getPush_stream() {
        return push_stream;
    }

    public void setPush_stream(String push_stream) {
        this.push_stream = push_stream;
    }
}
