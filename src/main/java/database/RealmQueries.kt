package database

import app.realm.RealmOperations
import io.realm.RealmModel
import io.realm.RealmQuery

/**
 * The first stored object of this type that matches the query, as an unmanaged copy, or null
 * (RealmOperations.findFirstCopied). The receiver only names the type, e.g.
 * `ReportCategory().queryFirst { equalTo("id", id) }`.
 */
@Suppress("UNCHECKED_CAST")
fun <T : RealmModel> T.queryFirst(query: RealmQuery<T>.() -> Unit): T? =
    RealmOperations.findFirstCopied(this) { realmQuery -> (realmQuery as RealmQuery<T>).query() } as T?
