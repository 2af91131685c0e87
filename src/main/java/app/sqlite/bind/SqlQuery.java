/*
 * Pairs SQL text with positional arguments and, when bound, hands each argument to the binder
 * method matching its runtime type, at indices starting from 1.
 */
package app.sqlite.bind;

/**
 * A clause of SQL statement with optional value placeholders.
 *
 */

public final class SqlQuery implements Query {
    private final String sql;
    /**
     * Stored as given, without a copy; null means the query binds nothing.
     */
    private final Object[] bindArgs;

    public SqlQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    public SqlQuery(String sql) {
        this(sql, null);
    }

    /**
     * Float and Double go through bindDouble; Long, Integer, Short and Byte widen to bindLong;
     * Boolean is stored as 1 or 0; any other type throws IllegalArgumentException.
     */
    private static void bindArgument(StatementBinder binder, int index, Object arg) {
        if (arg == null) {
            binder.bindNull(index);
        } else if (arg instanceof byte[]) {
            binder.bindBlob(index, (byte[]) arg);
        } else if (arg instanceof Float) {
            binder.bindDouble(index, (Float) arg);
        } else if (arg instanceof Double) {
            binder.bindDouble(index, (Double) arg);
        } else if (arg instanceof Long) {
            binder.bindLong(index, (Long) arg);
        } else if (arg instanceof Integer) {
            binder.bindLong(index, (Integer) arg);
        } else if (arg instanceof Short) {
            binder.bindLong(index, (Short) arg);
        } else if (arg instanceof Byte) {
            binder.bindLong(index, (Byte) arg);
        } else if (arg instanceof String) {
            binder.bindString(index, (String) arg);
        } else if (arg instanceof Boolean) {
            binder.bindLong(index, ((Boolean) arg) ? 1 : 0);
        } else {
            throw new IllegalArgumentException("Cannot bind " + arg + " at index "
                    + index + " Supported types: null, byte[], float, double, long,"
                    + " int, short, byte, string");
        }
    }

    /**
     * A null array binds nothing. Parameter indices are 1-based, so {"a", 7, null} binds a string
     * at 1, a long at 2 and null at 3.
     */
    public static void bindAll(StatementBinder binder, Object[] bindArgs) {
        if (bindArgs == null) {
            return;
        }
        int count = bindArgs.length;
        for (int i = 0; i < count; i++) {
            Object arg = bindArgs[i];
            bindArgument(binder, i + 1, arg);
        }
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bind(StatementBinder statementBinder) {
        // Delegates to bindAll with this query's own arguments.
        bindAll(statementBinder, bindArgs);
    }
}
