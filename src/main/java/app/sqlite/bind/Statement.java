/*
 * A compiled statement: bind values, then run it as update/delete or insert.
 */
package app.sqlite.bind;

public interface Statement extends StatementBinder {
    int executeUpdateDelete();
    long executeInsert();
}
