package com.nordano

object NordaNoDataInitializer {
    var defaultSource: String? = null

    @JvmField
    var source: String? = null
    /**
     * A null argument falls back to defaultSource, which may itself be null.
     */
    fun setSource(source: String?) {
        NordaNoDataInitializer.source = source ?: defaultSource
    }
}
