/*
 * Declares a marker interface with no members to implement.
 */
package com.moengage.cards.core.listener

interface CardAvailableListener
