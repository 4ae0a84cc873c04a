/*
 * Collects where conditions for one DAO's table and joins them with AND, keeping their bound
 * arguments in the same order. It then runs them either as a single-row lookup (unique) or as a
 * delete. With no condition the selection is null, so unique reads the first row and a delete
 * removes every row.
 */
package com.greendao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QueryBuilder<T> {
    private final AbstractDao<T> dao;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    QueryBuilder(AbstractDao<T> dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> where(WhereCondition condition, WhereCondition... more) {
        add(condition);
        for (WhereCondition c : more) {
            add(c);
        }
        return this;
    }

    /**
     * Calling with Id.eq(5) and then Pid.eq(null) gives "(_id = ?) AND (PID IS NULL)" with args
     * ["5"]. The parentheses keep each condition's SQL grouped.
     */
    private void add(WhereCondition condition) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(condition.sql).append(')');
        Collections.addAll(args, condition.args);
    }

    private String selection() {
        return where.length() == 0 ? null : where.toString();
    }

    private String[] selectionArgs() {
        return args.toArray(new String[0]);
    }

    public T unique() {
        try (Cursor cursor = dao.db.query(dao.tablename, null, selection(), selectionArgs(), null, null, null, "1")) {
            return cursor.moveToFirst() ? dao.readEntity(cursor) : null;
        }
    }

    public DeleteQuery buildDelete() {
        return new DeleteQuery();
    }

    public class DeleteQuery {
        public int executeDelete() {
            return dao.db.delete(dao.tablename, selection(), selectionArgs());
        }
    }
}
