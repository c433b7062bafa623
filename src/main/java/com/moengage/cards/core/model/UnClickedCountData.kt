/*
 * The protected constructor passes null account metadata to BaseData; toString always prints
 * count=0.
 */
package com.moengage.cards.core.model

import com.moengage.core.model.BaseData

class UnClickedCountData protected constructor() : BaseData(null) {

    override fun toString(): String {
        return "UnClickedCountData(accountMeta=$accountMeta, count=0)"
    }
}
