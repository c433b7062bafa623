/* Stand-in for the MoEngage SDK (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.core.internal.storage.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.database.QueryParams
import com.moengage.core.internal.model.database.WhereClause
import com.moengage.core.internal.storage.database.contract.CardContractKt

/**
 * An instance's SQLite database, with the tables of the modules (CARDS). a inserts rows, b
 * deletes, c queries and e updates; query and insert are the same under their full names.
 */
class DbAdapter(context: Context, sdkInstance: SdkInstance) {
    private val helper = object : SQLiteOpenHelper(
        context, "moengage_" + sdkInstance.instanceMeta.instanceId + ".db", null, 1
    ) {
        override fun onCreate(db: SQLiteDatabase) {
            // Only the CARDS table is created in this stub, whereas the MoEngage SDK's database
            // also holds the core's own tables.
            db.execSQL(CardContractKt.CREATE_TABLE)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    fun insert(table: String, values: ContentValues): Long = helper.writableDatabase.insert(table, null, values)

    fun a(table: String, values: List<ContentValues>): Int {
        val db = helper.writableDatabase
        var inserted = 0
        db.beginTransaction()
        try {
            for (row in values) if (db.insert(table, null, row) != -1L) inserted++
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return inserted
    }

    fun b(table: String, whereClause: WhereClause?): Int =
        helper.writableDatabase.delete(table, whereClause?.whereClause, whereClause?.whereArgs)

    fun c(table: String, queryParams: QueryParams): Cursor? = helper.readableDatabase.query(
        table, queryParams.columns, queryParams.whereClause?.whereClause, queryParams.whereClause?.whereArgs,
        queryParams.groupBy, queryParams.having, queryParams.orderBy, queryParams.limit
    )

    fun query(table: String, queryParams: QueryParams) = c(table, queryParams)

    fun e(table: String, values: ContentValues, whereClause: WhereClause?): Int =
        helper.writableDatabase.update(table, values, whereClause?.whereClause, whereClause?.whereArgs)
}
