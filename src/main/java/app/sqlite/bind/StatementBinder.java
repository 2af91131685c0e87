package app.sqlite.bind;

import java.io.Closeable;

/**
 * Binds values to the 1-based parameter indices of a statement.
 */

public interface StatementBinder extends Closeable {
    void bindNull(int index);

    /**
     * Every integer type and Boolean arrive here from SqlQuery.
     */
    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
