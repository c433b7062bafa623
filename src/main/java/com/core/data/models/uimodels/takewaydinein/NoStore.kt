/*
 * Keeps four nullable strings that start null and whose private setters block assignment from
 * outside the class.
 */
package com.core.data.models.uimodels.takewaydinein

/**
 * As a plain class, equality compares references, not field values.
 */
class NoStore {
    var image:String? = null
        private set
    var title:String? = null
        private set
    var subTitle:String? = null
        private set
    var ctaText:String? = null
        private set
}
