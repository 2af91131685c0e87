/*
 * Declares a closeable database handle: statement compiling, transaction begin/success/end calls,
 * and open, read-only and transaction state. It also covers DDL and argument-bound SQL execution,
 * and cursor queries built from Query objects, one of them cancellable through a
 * CancellationSignal.
 */
package app.sqlite.bind;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;
import java.util.List;

/**
 * Database interface for running SQL statements, queries and transactions.
 */
public interface SqlDatabase extends Closeable {
    Statement compileStatement(String sql);

    void beginTransaction();

    void beginTransactionNonExclusive();

    void setTransactionSuccessful();

    void endTransaction();

    boolean isReadOnly();

    boolean isOpen();

    boolean inTransaction();

    String getPath();

    void execDdl(String sql);

    void execSQL(String sql, Object[] bindArgs);

    Cursor query(String sql);

    Cursor queryWithSignal(Query query, CancellationSignal signal);

    Cursor rawQuery(Query query);

    List getAttachedDbs();
}
