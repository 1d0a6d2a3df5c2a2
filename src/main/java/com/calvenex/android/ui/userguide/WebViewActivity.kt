/*
 * Shows a web page inside the app. Callers start it through the companion's startActivity, which
 * puts the URL and title into the intent extras for onCreate to read. A WebViewClient is installed
 * and loadWebView called only when isNetworkAvailable reports a connection; otherwise an error is
 * shown and the WebView hidden. The progress bar hides on onPageFinished or after five seconds,
 * whichever comes first.
 */
package com.calvenex.android.ui.userguide

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.calvenex.android.R
import com.calvenex.android.databinding.ActivityWebViewBinding
import com.calvenex.android.ui.BaseActivity

class WebViewActivity : BaseActivity() {
    var bindingWebView: ActivityWebViewBinding? = null
    var webUrl: String? = null
    var titie: String? = null
    /**
     * Bound to the main looper so the delayed hide runs on the UI thread, where views may be
     * changed.
     */
    val progressHandler = Handler(Looper.getMainLooper())
    override fun getCoordinatorLayout(): ViewGroup {
        // Throws if called before onCreate has inflated the binding.
        return bindingWebView!!.webViewLayout
    }

    fun loadWebView(webViewURL: String?) {
        bindingWebView?.progressBar?.visibility = View.VISIBLE
        bindingWebView?.webView?.webChromeClient = WebChromeClient()
        bindingWebView?.webView?.settings?.javaScriptEnabled = true

            // The !! throws on null, but onCreate calls this only through let with a non-null URL.
            bindingWebView?.webView?.loadUrl(webViewURL!!)
        // Hides the bar after 5000 ms even while the page is still loading; if onPageFinished
        // already hid it, this changes nothing.
        progressHandler.postDelayed({
            // Hide the ProgressBar after 5 seconds
            bindingWebView?.progressBar?.visibility = View.GONE
        }, 5000)
    }

    override fun onBluetoothEnabled() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingWebView = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(bindingWebView!!.rootView)
        setSupportActionBar(bindingWebView?.include2?.toolbar)
         bindingWebView?.include2?.toolbar?.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = intent.getStringExtra(ARG_TITLE)
        webUrl = intent.getStringExtra(ARG_WEB_URL)
        titie = intent.getStringExtra(ARG_TITLE)

        val isInternetAvailable = isNetworkAvailable()
        if (isInternetAvailable) {
            // Set before loadWebView so that onPageFinished also fires for the first load.
            bindingWebView?.webView?.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    bindingWebView?.progressBar?.visibility = View.GONE
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }
            }
            webUrl?.let { loadWebView(it) }
        } else {
            showErrorMsg(getString(R.string.no_connectivity))
            bindingWebView?.webView?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Later delayed or page callbacks then find a null binding, and their safe calls do
        // nothing.
        bindingWebView = null
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like the back button.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {
        const val ARG_WEB_URL = "web_url"
        const val ARG_TITLE = "arg_title"
        fun startActivity(activity: Activity, webUrl: String, title: String?) {
            val intent = Intent(activity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_VIEW_PDF, true)
            // The URL and the title end up in the same extras that onCreate reads.
            bundle.putString(ARG_WEB_URL, webUrl)
            intent.putExtra(ARG_TITLE, title)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }

        const val ARG_IS_VIEW_PDF = "is_view_pdf"
    }
}
