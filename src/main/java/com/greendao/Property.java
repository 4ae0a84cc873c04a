/*
 * A column name that builds equality conditions for QueryBuilder.
 */
package com.greendao;

public class Property {
    public final String columnName;

    public Property(String columnName) {
        this.columnName = columnName;
    }

    public WhereCondition eq(Object value) {
        // In SQL, = NULL matches no row, so a null value needs IS NULL and has no bound argument.
        if (value == null) {
            return new WhereCondition(columnName + " IS NULL");
        }
        return new WhereCondition(columnName + " = ?", String.valueOf(value));
    }
}
