/*
 * Intercepts URLs loaded in a WebView and turns those carrying an action query parameter into app
 * actions. An addtocart action adds each listed item to the cart and refreshes the bottom bar
 * count, gotomenu opens the menu screen, optionally at a category and product, and dismiss closes
 * the overlay. Each of these actions ends by dismissing the overlay dialog, and errors are caught
 * and printed. The method then returns the default result, so the WebView still handles the URL as
 * it would without this override.
 */
package com.garrinor.activity.home

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import com.core.utils.StringUtils
import com.nordano.NordaNoDataInitializer
import com.garrinor.activity.menu.MenuActivity
import com.garrinor.adapters.FabItemListAdapter
import com.garrinor.widgets.BottomBarWidget

class HomeWebViewClient(val activity: HomeActivity) : WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, e: SslError?) {
        super.onReceivedSslError(view, handler, e)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

        val uri = Uri.parse(url)

        var itemArray: Array<String>?
        try {
            // This is a substring match on the whole URL, so a URL that merely contains the word
            // still reaches the lookup; a missing parameter then throws and is caught below.
            if (url.contains("action")) {
                val action = uri.getQueryParameter("action")
                if (action!!.equals("addtocart")) {
                    if (url.contains("items")) {
                        // Items are comma-separated with trailing empty entries dropped:
                        // items=12,34, gives two ids, 12 and 34, which are added in that order.
                        itemArray = uri.getQueryParameter("items")!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (itemArray!!.size > 0) {
                            for (i in itemArray.indices) {
                                activity.addProductToCart(itemArray[i])
                            }
                            val bottomBarWidget: BottomBarWidget? = activity.bottomBarWidget
                            if (bottomBarWidget != null) {
                                val adapter: FabItemListAdapter? = bottomBarWidget.adapter
                                if (adapter != null) {
                                    adapter.updateCartCount()
                                }
                            }
                        }
                    }
                    activity.overlayDialog?.dismiss()
                } else if (action.equals("gotomenu")) {
                    if (url.contains("page")) {
                        val intent = Intent(activity, MenuActivity::class.java)
                        val pageString = uri.getQueryParameter("page")
                        if (!StringUtils.isEmpty(pageString)) {
                            if (pageString!!.contains("/")) {
                                // A page of 12/34 sets categoryId 12 and productId 34, while a
                                // page without a slash sets only categoryId.
                                itemArray = pageString.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                                intent.putExtra("categoryId", itemArray[0])
                                intent.putExtra("productId", itemArray[1])
                            } else {
                                intent.putExtra("categoryId", pageString)
                            }
                        }
                        // The source is recorded before the menu screen starts, on both paths.
                        NordaNoDataInitializer.setSource("Home Screen")
                        activity.startActivity(intent)
                    } else {
                        NordaNoDataInitializer.setSource("Home Screen")
                        activity.startActivity(Intent(activity, MenuActivity::class.java))
                    }
                    activity.overlayDialog?.dismiss()
                } else if (action.equals("dismiss")) {
                    activity.overlayDialog?.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return super.shouldOverrideUrlLoading(view, url)
    }
}
