/*
 * Holds one category record as an immutable value; every property is nullable and defaults to
 * null, so callers can pass any subset by name. Java serialization of an instance succeeds only if
 * whatever sits in the Any? properties is itself serializable.
 */
package com.core.data.models.uimodels

import java.io.Serializable

/**
 * Being a data class, equals, hashCode, copy and toString are generated over all constructor
 * properties.
 */
data class Category(
	val isSiteDefault: Int? = null,

	val icon: Any? = null,

	val linkRewrite: String? = null,

	val themeId: Int? = null,

	val metaCanonical: Any? = null,

	val readCount: Int? = null,

	val title: String? = null,

	val metaDescription: Any? = null,

	val isRootCategory: Int? = null,

	val metaKeywords: Any? = null,

	val controllerName: Any? = null,

	val id: Int? = null,

	val specialModuleAlias: Any? = null,

	val publishStatus: Int? = null,

	val iconCss: Any? = null,

	val hasSomeSpecialModule: Int? = null,

	val hasWap: Int? = null,

	val thirdPartyMappingKey: Any? = null,

	val isNew: Int? = null,

	val platformId: Int? = null,

	val requiredLogin: Int? = null,

	val excludeInListing: Int? = null,

	val parentId: Any? = null,

	val metaRobots: Any? = null,

	val headerContent: Any? = null,

	val wapUrl: Any? = null,

	val linkRewritePattern: Any? = null,

	val metaTitle: Any? = null,

	val name: String? = null,

	val siteId: Int? = null,

	val insertBy: Int? = null,

	val linkNavigation: Any? = null,

	val footerContent: Any? = null,

	val cacheCategory: Any? = null
): Serializable
