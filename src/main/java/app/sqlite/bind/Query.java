package app.sqlite.bind;

/**
 * Query object that can be fed to SQLite.
 */

public interface Query {
    String getSql();

    /**
     * Binds values to the placeholders in the text returned by getSql.
     */
    void bind(StatementBinder statement);
}
