package com.nordano

/**
 * The screen names every analytics event carries: defaultSource is the screen on show, source the
 * screen the user came from. Callers read and set them under several names, joined below.
 */
object NordaNoDataInitializer {
    @JvmField
    var defaultSource: String? = null

    @JvmField
    var source: String? = null
    /**
     * A null argument falls back to defaultSource, which may itself be null.
     */
    @JvmStatic
    fun setSource(source: String?) {
        NordaNoDataInitializer.source = source ?: defaultSource
    }

    fun getSource() = source
    fun getDefaultSource() = defaultSource
    fun setDefaultSource(screenName: String?) {
        defaultSource = screenName
    }

    var screenName: String?
        get() = defaultSource
        set(value) {
            defaultSource = value
        }
    val currentScreen get() = defaultSource
    val sourceScreen get() = defaultSource

    var nordaNo: String?
        get() = source
        set(value) {
            source = value
        }
    val screenType get() = source
    val previousScreen get() = source
    val previousSource get() = source
    val tabSource get() = source
    val analyticsData get() = source

    @JvmStatic
    fun onScreenExit(screenName: String?) = setSource(screenName)
    fun setNavigationSource(screenName: String?) = setSource(screenName)
    fun updateScreenSource(screenName: String?) = setSource(screenName)

    /** Forgets both screens, so the next screen's events start without a source. */
    fun clearData() {
        source = null
        defaultSource = null
    }

    /** Event categories the screens pass by name. */
    enum class Category(val value: String) {
        ADDRESS("addresses")
    }
}
