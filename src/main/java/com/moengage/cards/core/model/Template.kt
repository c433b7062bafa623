/*
 * Describes card content: a TemplateType, an ArrayList of Container objects and a map of extra
 * data.
 */
package com.moengage.cards.core.model

import com.moengage.cards.core.model.enums.TemplateType

import java.util.ArrayList

/**
 * additionalData maps string keys to values of any type.
 */
class Template(
    val templateType: TemplateType,
    val containers: ArrayList<Container>,
    val additionalData: Map<String, Any>
) {

    override fun toString(): String {
        return "Template(templateType=$templateType, containers=$containers, additionalData=$additionalData)"
    }
}
