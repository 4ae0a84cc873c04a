/*
 * A SQL fragment with the string arguments bound to its ? placeholders, in order.
 */
package com.greendao;

public class WhereCondition {
    final String sql;
    final String[] args;

    WhereCondition(String sql, String... args) {
        this.sql = sql;
        this.args = args;
    }
}
