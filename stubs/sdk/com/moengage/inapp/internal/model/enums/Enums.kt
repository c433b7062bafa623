/* Stand-in for the MoEngage SDK's in-app module (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.inapp.internal.model.enums

enum class DisplaySize {
    FULLSCREEN,
    MINIMISED
}

enum class Orientation {
    HORIZONTAL,
    VERTICAL
}
