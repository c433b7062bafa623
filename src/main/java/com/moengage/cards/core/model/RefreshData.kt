/*
 * The protected constructor passes null account metadata to BaseData; toString always prints
 * hasUpdates=false.
 */
package com.moengage.cards.core.model

import com.moengage.core.model.BaseData

class RefreshData protected constructor() : BaseData(null) {

    override fun toString(): String {
        return "RefreshData(accountMeta=$accountMeta, hasUpdates=false)"
    }
}
