/*
 * Shows a Link passed in the intent in a WebView, with the link title in the toolbar and an
 * optional footer button. The page URL first gets a key query parameter holding the stored mobile
 * number, encrypted and encoded. Analytics source labels are kept in the shared
 * NordaNoDataInitializer fields: onResume moves the previous defaultSource into source and sets
 * this screen's label as the default, and back or home navigation copies defaultSource back into
 * source. The footer button wraps footerAction and href in a Link and hands it to
 * Util.handleDeepLink.
 */
package com.garrinor.activity

import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.core.data.models.Link
import com.core.preferances.PrefUtil
import com.nordano.NordaNoDataInitializer
import com.nordano.amplitude.helper.AmpBaseEventsHelper
import com.garrinor.R
import com.garrinor.databinding.ActivityWebviewCampaignBinding
import com.garrinor.utils.AESUtil
import com.garrinor.utils.Util
import java.io.Serializable

class WebViewCampaignActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: ActivityWebviewCampaignBinding
    private var url: String ?= null
    private var title: String = ""
    private var footerName: String ?= null
    private var footerAction: String ?= null
    private var href: String ?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewCampaignBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The intent must carry a Link under "extra_link"; if it is missing, the null value cannot
        // be cast to the non-null Link type and onCreate throws.
        val extra: Serializable? = intent.extras?.getSerializable("extra_link")

        val link: Link = extra as Link

        // A null title falls back to the app name, so the toolbar always shows some text.
        title = link.title ?: getString(R.string.app_name)
        // Each let assigns only when the link field is non-null, so the nullable fields otherwise
        // stay null.
        link.footerAction?.let {
            footerAction = it
        }
        link.href?.let {
            href = it
        }
        link.url?.let {
            url = it
        }
        link.footerName?.let {
            footerName = it
        }

        // With no footer name there is nothing to label the button, so the whole bottom card is
        // hidden.
        if(footerName.isNullOrEmpty()){
            binding.cvBottom.visibility = View.GONE

        }else{
            binding.tvNewPlaceOrder.text = footerName
            binding.cvBottom.visibility = View.VISIBLE
        }

        binding.tvNewPlaceOrder.isActivated = true

        binding.tvNewPlaceOrder.setOnClickListener(this)
        binding.toolbar.title = title
        binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_arrow)

        setupToolbar(binding.toolbar)

        // With a null URL no client is set and nothing is loaded, leaving the WebView empty.
        url?.let { url ->
            try {
                val settings: WebSettings = binding.webView.settings
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // Caching is off, so every load goes to the network.
                settings.cacheMode = WebSettings.LOAD_NO_CACHE

                binding.webView.setWebViewClient(object : WebViewClient() {
                    override fun onReceivedSslError(
                        view: WebView,
                        handler: SslErrorHandler,
                        error: SslError
                    ) {
                        val builder = AlertDialog.Builder(this@WebViewCampaignActivity)
                        builder
                            .setTitle("Security Exception")
                            .setMessage(
                                "There is Security exception with this link." +
                                        "You want to proceed"
                            )
                            .setPositiveButton(
                                "Ok"
                            ) { _, _ -> handler.cancel() }
                            .setNegativeButton(
                                "Cancel",
                                DialogActionListener(handler,1)
                            )
                            .create().show()
                    }

                    override fun shouldInterceptRequest(
                        view: WebView,
                        request: WebResourceRequest
                    ): WebResourceResponse? {
                        return super.shouldInterceptRequest(view, request)
                    }

                    // Links followed inside the page stay in this WebView. These URLs are loaded
                    // as given, without the key parameter that appendEncryptedMobileKey adds to
                    // the first URL.
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        // This method will be called when the Web View is given another url
                        view.loadUrl(url)
                        return true // return true mean your application handle the url
                    }
                })

                // For example, "page" becomes "page?key=E" and "page?a=1" becomes
                // "page?a=1&key=E", where E is the encrypted number.
                binding.webView.loadUrl(appendEncryptedMobileKey(url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Say defaultSource is "Home": source becomes "Home", defaultSource becomes "Web View
        // Campaign", and "Home" is reported below as the previous source. On a later resume,
        // source becomes "Web View Campaign".
        val oldSource = NordaNoDataInitializer.defaultSource
        oldSource.let {
            NordaNoDataInitializer.source = oldSource
            NordaNoDataInitializer.defaultSource = "Web View Campaign"
        }
        // Tracking errors are caught and printed, so they cannot stop the screen from resuming.
        try {
            AmpBaseEventsHelper.trackBaseEvent(
                this,
                "Powerplay_Leaderboard",
                "impression",
                "ICC combo card",
                "leaderboard webview",
                null,
                null,
                null,
                "Web View Campaign",
                oldSource
            )
        }catch (ex: Exception){
            ex.printStackTrace()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After onResume, defaultSource holds this screen's own label, and that label is what
        // source receives here.
        NordaNoDataInitializer.source = NordaNoDataInitializer.defaultSource
    }

    /**
     * Only the footer button is handled, and it does nothing when footerAction is null or empty.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.tv_new_place_order -> {
                if(!footerAction.isNullOrEmpty()) {
                    // The footer's action and href are packed into a one-element list, the form
                    // Util.handleDeepLink takes.
                    val link = Link()
                    link.action = footerAction
                    link.href = href
                    val links = arrayListOf<Link>()
                    links.add(link)

                    // Both labels are read before navigation changes them, and they are reported
                    // as the source and sub-source of the click.
                    val subSource = NordaNoDataInitializer.source
                    val oldSource =  NordaNoDataInitializer.defaultSource


                    try {
                        AmpBaseEventsHelper.trackBaseEvent(
                            this,
                            "Order ICC Combo CTA",
                            "click",
                            null,
                            null,
                            null,
                            "CTA on leaderboard",
                            null,
                            oldSource,
                            subSource
                        )
                    }catch (ex: Exception){
                        ex.printStackTrace()
                    }
                    Util.handleDeepLink(this@WebViewCampaignActivity, "", null, links)
                    // Once the deep link has been handed off, source is set to this screen's
                    // label.
                    NordaNoDataInitializer.source = "Web View Campaign"
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            NordaNoDataInitializer.source = NordaNoDataInitializer.defaultSource
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)

    }

    /**
     * Reads the saved mobile number, with an empty string as the default, and encrypts and encodes
     * it with AESUtil. The result is appended as a key parameter, using "&" if the URL already has
     * a '?' and "?" otherwise. If reading or encrypting throws, the exception is printed and an
     * empty string is returned.
     */
    fun appendEncryptedMobileKey(iOrderStatusUrl: String?): String {
        var orderStatusUrl = ""
        try {
            val mobileNum: String = PrefUtil.getString(
                this@WebViewCampaignActivity,
                "pref_user_mobile_address",
                ""
            )
            val encryptedMobile: String = AESUtil.encryptAndEncode(mobileNum)
            val separator = if (iOrderStatusUrl?.contains('?') == true) "&" else "?"
            orderStatusUrl = "$iOrderStatusUrl${separator}key=$encryptedMobile"
            Log.e("ENCRYPT", "Encrypted and encoded mobile number URL created")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return orderStatusUrl
    }

}
