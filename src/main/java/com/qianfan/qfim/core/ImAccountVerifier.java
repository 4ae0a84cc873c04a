package com.qianfan.qfim.core;

/**
 * Remembers when the server last confirmed that the IM account is still logged in.
 */
public class ImAccountVerifier {

    public static final ImAccountVerifier INSTANCE = new ImAccountVerifier();

    private long verifiedAt;

    private ImAccountVerifier() {
    }

    public synchronized void markVerified() {
        verifiedAt = System.currentTimeMillis();
    }

    public synchronized long getVerifiedAt() {
        return verifiedAt;
    }
}
