/*
 * Declares an empty class with no members or behavior.
 */
package com.module.vwo

class VwoSessionVariant {
}
