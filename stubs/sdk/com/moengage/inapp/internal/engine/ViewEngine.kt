/* Stand-in for the MoEngage SDK's in-app module (no registry serves it); see com.moengage.core.MoEngage. */
package com.moengage.inapp.internal.engine

import android.view.Gravity
import android.view.KeyEvent
import android.webkit.WebView
import android.widget.FrameLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.ViewDimension
import com.moengage.inapp.internal.model.Spacing
import com.moengage.inapp.internal.model.style.Margin
import com.moengage.inapp.model.enums.InAppPosition

/** The margin (percent of the screen) in pixels. */
fun transformMarginToSpacing(sdkInstance: SdkInstance, deviceDimension: ViewDimension, margin: Margin) = Spacing(
    (margin.left * deviceDimension.width / 100).toInt(),
    (margin.right * deviceDimension.width / 100).toInt(),
    (margin.top * deviceDimension.height / 100).toInt(),
    (margin.bottom * deviceDimension.height / 100).toInt()
)

/** Places the layout at the position's edge. */
fun setLayoutGravity(sdkInstance: SdkInstance, layoutParams: FrameLayout.LayoutParams, position: InAppPosition) {
    layoutParams.gravity = when (position) {
        InAppPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
        InAppPosition.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        InAppPosition.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
        InAppPosition.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
    }
}

/** An HTML in-app, shown in a web view. */
class HtmlViewEngine(val webView: WebView) {
    companion object {
        /** The back key goes back in the in-app's web view while it can. */
        @JvmStatic
        fun e(engine: HtmlViewEngine, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && engine.webView.canGoBack()) {
                engine.webView.goBack()
                return true
            }
            return false
        }
    }
}
