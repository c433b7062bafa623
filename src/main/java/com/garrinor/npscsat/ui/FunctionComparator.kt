/*
 * Adapts a two-argument lambda into a Comparator by passing every compare call straight to it.
 */
package com.garrinor.npscsat.ui

class FunctionComparator<T>(private val function: (o1: T, o2: T) -> Int) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int = function(o1, o2)
    }
