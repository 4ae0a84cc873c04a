/*
 * Stand-in for Chucker's HttpTransaction entity (com.github.chuckerteam.chucker:library): the served class is
 * Kotlin-internal to Chucker's own module, so the app's TransactionDao can't name it. The columns are those the
 * DAO's queries use.
 */
package com.chuckerteam.chucker.internal.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "transactions")
public class HttpTransaction {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public Long requestDate;
    public Long tookMs;
    public String protocol;
    public String method;
    public String host;
    public String path;
    public String scheme;
    public Integer responseCode;
    public Long requestPayloadSize;
    public Long responsePayloadSize;
    public String error;
}
