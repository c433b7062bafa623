/*
 * Copies every readable card row from the unencrypted database into the encrypted one. Rows are
 * read with a MarshallingHelper built on the unencrypted SdkInstance and written through one built
 * on the encrypted SdkInstance, so each side's handling of campaign_payload applies. Nothing is
 * removed from the unencrypted table here.
 */
package com.moengage.cards.core.internal.repository.local

import android.content.Context
import android.database.Cursor
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.database.QueryParams
import com.moengage.core.internal.storage.database.DbAdapter
import com.moengage.core.internal.storage.database.contract.CardContractKt

internal class DatabaseMigrationHandler(
    private val context: Context,
    private val unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DbAdapter,
    private val encryptedDbAdapter: DbAdapter
) {

    fun migrate() {
        val unencryptedMarsillingHelper =
            MarshallingHelper(context = context, sdkInstance = unencryptedSdkInstance)
        val encryptedMarshallingHelper =
            MarshallingHelper(context = context, sdkInstance = encryptedSdkInstance)
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log {
                "CardsCore_2.1.0_DatabaseMigrationHelper migrateCardTable() : will migrate data"
            }
            // cardModelFromCursor reads columns by fixed positions 0 to 11, so the projection
            // passed here must list them in the cardColumns order.
            cursor = unencryptedDbAdapter.query(
                "CARDS",
                QueryParams(CardContractKt.a, null)
            )
            cursor?.apply {
                if (moveToFirst()) {
                    do {
                        // A card that cannot be read is skipped.
                        val cardEntity = unencryptedMarsillingHelper.cardModelFromCursor(this)
                        if (cardEntity != null) {
                            // The entity keeps the _id read from column 0, and toContentValues
                            // writes any _id other than -1, so migrated rows keep their original
                            // ids.
                            val contentValues = encryptedMarshallingHelper.toContentValues(cardEntity)
                            encryptedDbAdapter.insert("CARDS", contentValues)
                        }
                    } while (moveToNext())
                }
            }
            encryptedSdkInstance.logger.log {
                "CardsCore_2.1.0_DatabaseMigrationHelper migrateCardTable() : migration completed"
            }
        } catch (throwable: Throwable) {
            // Catching Throwable means any error, including a failed insert, ends the loop, and
            // migrate then returns normally.
            encryptedSdkInstance.logger.log(1, throwable) {
                "CardsCore_2.1.0_DatabaseMigrationHelper migrateCardTable() : "
            }
        } finally {
            // This runs on normal completion and after exceptions, so the cursor is closed on every
            // path. Rows already inserted stay in the encrypted table.
            cursor?.close()
        }
    }
}
