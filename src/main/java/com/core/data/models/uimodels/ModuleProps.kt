/*
 * Groups optional String values for one UI module into a single immutable data class that can pass
 * through Java serialization.
 */
package com.core.data.models.uimodels

import java.io.Serializable

/**
 * Each of the 35 properties is a nullable String that defaults to null, so ModuleProps() with no
 * arguments is valid and readers must handle null for every field. As a data class, two instances
 * are equal only when all fields match, and copy() can change a single field.
 */
data class ModuleProps(
    val ctaInfo: String? = null,
    val placeholder: String? = null,
    val otpInfo: String? = null,
    val resendInfo: String? = null,
    val loginInfo: String? = null,
    val emptyAddressInfo: String? = null,
    val emptyInfo: String? = null,
    val images: String? = null,
    val navInfo: String? = null,
    val deletePopUp: String? = null,
    val addressButtonText: String? = null,
    val topInfo: String? = null,
    val bottomCTAInfo: String? = null,
    val type: String? = null,
    val address: String? = null,
    val addressField: String? = null,
    val headerInfo: String? = null,
    val appHasLocation: String? = null,
    val modificationCTAText: String? = null,
    val appDontHaveLocation: String? = null,
    val searchSectionText: String? = null,
    val sectionText: String? = null,
    val info: String? = null,
    val dineInText: String? = null,
    val dineInCTAText: String? = null,
    val pinCallOutText: String? = null,
    val secondTitle: String? = null,
    val navTitle: String? = null,
    val rowCTAText: String? = null,
    val toggleButton: String? = null,
    val imageBaseURL: String? = null,
    val threeDotImage: String? = null,
    val rowStoreStatusText: String? = null,
    val locationImages: String? = null,
    val locationSettingPopUp: String?= null
) : Serializable
