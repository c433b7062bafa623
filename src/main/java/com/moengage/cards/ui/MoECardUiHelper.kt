/*
 * Declares MoECardUiHelper as an empty public class with no members.
 */
package com.moengage.cards.ui

class MoECardUiHelper
