// Stand-in for AndBase's AbStorageQuery, written for this app.
package com.ab.db.storage;

import java.util.ArrayList;
import java.util.List;

public class AbStorageQuery {
    public enum SortOrder { ASC }

    private final List<String> conditions = new ArrayList<>();
    private final List<String> args = new ArrayList<>();
    private final List<String> sorts = new ArrayList<>();

    public AbStorageQuery equals(String column, Object value) {
        conditions.add(column + " = ?");
        args.add(String.valueOf(value));
        return this;
    }

    public void addSort(String column, SortOrder order) {
        sorts.add(column + " " + order.name());
    }

    /** WHERE clause with ? placeholders, or null for every row. */
    String selection() {
        return conditions.isEmpty() ? null : join(conditions, " AND ");
    }

    String[] selectionArgs() {
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }

    String orderBy() {
        return sorts.isEmpty() ? null : join(sorts, ", ");
    }

    private static String join(List<String> parts, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
