/*
 * Screen that shows a document from a URL in a WebView through the Google Docs embedded viewer,
 * with a progress bar while pages load. startActivityForViewPDF packs the URL and a flag into
 * extras; onCreate reads only the URL. With no network, onCreate shows an error, hides the WebView
 * and stops. Otherwise it loads the URL and then installs a client that toggles the progress bar.
 */
package com.selvivan.calvenex.ui.userguide

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import com.selvivan.calvenex.R
import com.selvivan.calvenex.ui.BaseActivity
import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : BaseActivity() {

    override fun onBluetoothEnabled() {
        TODO("not implemented")
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return webViewLayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_user_guide)
        val webURL = intent.getStringExtra(ARG_WEB_URL)


        // Returning here skips both the load and the client setup below, so nothing is fetched.
        if (!isNetworkAvailable()) {
            showErrorMsg(getString(R.string.no_connectivity))
            webView.visibility = View.GONE
            return
        }

        // If the extra is missing, nothing is loaded, but the client below is still installed.
        webURL?.let { loadPDFWebView(it) }

        // This client replaces the plain one set in loadPDFWebView. Because loading runs after
        // onCreate returns, the page start and finish events from that load reach this client.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar.visibility = View.VISIBLE
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    fun loadPDFWebView(webUrl: String) {
        progressBar.visibility = View.VISIBLE
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        // The document is shown through Google Docs' embedded viewer; webUrl is encoded so that
        // its own query and fragment stay part of the url parameter.
        val url = "https://docs.google.com/gview?embedded=true&url=${Uri.encode(webUrl)}"
        webView.loadUrl(url)
    }

    companion object {
        const val ARG_WEB_URL = "web_url"
        const val ARG_IS_VIEW_PDF = "is_view_pdf"

        /**
         * Both values go into one Bundle that is added as extras; onCreate reads ARG_WEB_URL back
         * with getStringExtra.
         */
        fun startActivityForViewPDF(activity: Activity, webUrl: String) {
            val intent = Intent(activity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_VIEW_PDF, true)
            bundle.putString(ARG_WEB_URL, webUrl)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

    }
}
