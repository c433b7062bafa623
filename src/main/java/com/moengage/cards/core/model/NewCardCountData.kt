/*
 * The protected constructor passes null account metadata to BaseData; toString always prints
 * count=0.
 */
package com.moengage.cards.core.model

import com.moengage.core.model.BaseData

class NewCardCountData protected constructor() : BaseData(null) {

    override fun toString(): String {
        return "NewCardCountData(accountMeta=$accountMeta, count=0)"
    }
}
