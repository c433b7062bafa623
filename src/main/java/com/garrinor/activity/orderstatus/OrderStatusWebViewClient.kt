/*
 * Handles page events for the order status map web view. Load errors and SSL errors are shown in
 * alert dialogs only while the activity is not finishing. The shared progress dialog is closed
 * once the map view reports full progress. Intent URLs load their browser fallback URL in the same
 * view, tel links open the dialer, and every other URL is left to the web view.
 */
package com.garrinor.activity.orderstatus

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garrinor.R
import com.garrinor.activity.DialogActionListener
import com.garrinor.customviews.NestedScrollWebView
import com.garrinor.utils.DialogUtil
import java.net.URISyntaxException

class OrderStatusWebViewClient(private val activity: OrderStatusActivity, private val nestedWebView: NestedScrollWebView): WebViewClient() {

    /**
     * One dialog is reused for every general load error, so a later error overwrites the title and
     * message of the previous one.
     */
    private val dialog: android.app.AlertDialog = android.app.AlertDialog.Builder(activity).create()

    companion object {
        private val clickedOnCancelButton = 3
        private val clickedOnOKButton = 4
    }

    override fun onPageFinished(view: WebView, url: String) {
    }

    /**
     * To show general errors
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        if (!activity.isFinishing) {
            dialog.setTitle(nestedWebView.resources.getString(R.string.text_error))
            dialog.setMessage(description)
            dialog.setButton(nestedWebView.resources.getString(android.R.string.ok), DialogActionListener(activity, clickedOnOKButton))
            dialog.show()
        }
    }

    /**
     * To show security errors
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        if (!activity.isFinishing) {
            val builder = android.app.AlertDialog.Builder(activity)
            builder.setTitle(nestedWebView.resources.getString(R.string.text_security_exception))
            builder.setMessage(nestedWebView.resources.getString(R.string.text_security_error_message))
            // Both buttons get the handler with the clickedOnCancelButton value, so either choice
            // reaches DialogActionListener the same way.
            builder.setPositiveButton(nestedWebView.resources.getString(android.R.string.ok), DialogActionListener(handler, clickedOnCancelButton))
            builder.setNegativeButton(nestedWebView.resources.getString(android.R.string.cancel), DialogActionListener(handler, clickedOnCancelButton))
            val finalDialog = builder.create()
            finalDialog.show()
        }
    }
    override fun onLoadResource(view: WebView, url: String) {
        super.onLoadResource(view, url)
        // Progress is read from the activity's map view rather than the view passed in; at 100,
        // the progress dialog shown for a fallback load is dismissed.
        if (activity.binding.wvMap.progress==100) {
            DialogUtil.dismissProgressDialog()

        }
    }
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("intent://")) {
            val intent: Intent
            try {
                // A malformed intent URI throws URISyntaxException, which is caught and falls
                // through to return false, so the web view loads it itself.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                if (intent != null) {
                    val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                    if (fallbackUrl != null) {
                        view.loadUrl(fallbackUrl)
                        DialogUtil.showProgressDialog(activity,true)
                    }

                    // Returning true stops the web view from loading the intent URL, even when the
                    // URL carries no fallback URL.
                    return true
                }
            } catch (e: URISyntaxException) {
                //not an intent uri
            }

        } else if (url.startsWith("tel:")) {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
            return true
        }
        return false
    }
}
