/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.model.database

import com.moengage.core.internal.storage.KeyValueStore
import com.moengage.core.internal.storage.database.DbAdapter

/** An instance's storage: a, its key-value store; b, its database. */
class DataAccessor(val a: KeyValueStore, val b: DbAdapter)

class QueryParams(
    val columns: Array<String>?,
    val whereClause: WhereClause?,
    val groupBy: String? = null,
    val having: String? = null,
    val orderBy: String? = null,
    val limit: String? = null
)

class WhereClause(val whereClause: String, val whereArgs: Array<String>?)
