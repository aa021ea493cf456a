package com.meldatro.apps.dailyplanner.ui.webview

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.meldatro.apps.dailyplanner.R
import base.BaseActivity
import app.databinding.WebViewActivityBinding
import validation.Validator
import webview.WebViewModel

@Suppress("unused")
class WebViewActivity() : BaseActivity<WebViewActivityBinding, WebViewModel>(R.layout.activity_web_view, WebViewModel::class) {
    /**
     * Set from the "title" extra; stays empty when that extra is absent.
     */
    var pageTitle: String = ""
    /**
     * Set from the "url" extra and loaded by setupWebView.
     */
    var url: String = ""

    /**
     * Always enabled. It goes back one page when possible and otherwise closes the activity; the
     * home button reuses it.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
    }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        // Registered with the activity as lifecycle owner, so the dispatcher drops it when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
        setupFlags()
        setupLayout()
        setupListeners()
        initViews()
    }

    private fun setupLayout() {
    }

    private fun setupFlags() {
    }

    private fun initViews() {
        // Applies the system bar, IME and display-cutout insets as margins on the root layout. It
        // returns CONSUMED so child views receive no further insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.ime() or
                    WindowInsetsCompat.Type.displayCutout()
            )

            val params = v.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = insets.left
            params.topMargin = insets.top
            params.bottomMargin = insets.bottom
            params.rightMargin = insets.right
            v.layoutParams = params
            WindowInsetsCompat.CONSUMED
        }

        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // the page title is shown in toolbarTitle, not the activity label
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // When a "title" extra is present, an empty title shows the close button and a non-empty
        // title shows the toolbar. When the key is absent, neither view's visibility is changed
        // here.
        intent?.extras?.let { bundle ->
            if(bundle.containsKey("title")) {
                pageTitle = bundle.getString("title", "")
                if(TextUtils.isEmpty(pageTitle)) {
                    binding.closeButton.visibility = View.VISIBLE
                } else {
                    binding.toolbar.visibility = View.VISIBLE
                }
                binding.toolbarTitle.text = pageTitle
            }

            if(bundle.containsKey("url")) {
                url = bundle.getString("url", "")
            }
        }

        // Must run after the extras are read, because it loads url immediately.
        setupWebView()
    }

    private fun setupListeners() {
    }


    override fun onPrepare(savedInstanceState: Bundle?) {

    }

    fun setupWebView() {
        val webView = binding.webView
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        // Multiple-window support together with automatic script window opening is what lets pages
        // reach onCreateWindow below.
        webView.settings.setSupportMultipleWindows(true)
        webView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        webView.settings.setLoadWithOverviewMode(true)
        webView.settings.setUseWideViewPort(true)
        webView.settings.setDomStorageEnabled(true)
        webView.settings.setJavaScriptEnabled(true)
        webView.settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        // Pages are fetched without the cache, and clearCache(true) below also empties the disk
        // cache before the first load.
        webView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)

        webView.setWebViewClient(object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The progress bar is shown at each page start and hidden by onProgressChanged at
                // 100.
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val url = request?.url.toString()
                if (!Validator.isEmpty(url) && url?.startsWith("intent://") == true) {
                    try {
                        //인텐트 시작
                        val intent: Intent = parseBrowsableIntent(url)
                        if (packageManager.getLaunchIntentForPackage(intent.getPackage()!!) != null) {
                            //어플이 있는경우
                            startActivity(intent)

                        } else {
                            //어플이 없는경우

                            //마켓
                            val marketIntent: Intent = Intent(Intent.ACTION_VIEW)
                            marketIntent.setData(Uri.parse("market://details?id=" + intent.getPackage()!!))
                            startActivity(marketIntent)
                        }
                        return true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else if (!Validator.isEmpty(url) && url?.startsWith("market://") == true) {
                    try {
                        //인텐트 시작
                        val intent = parseBrowsableIntent(url)
                        if (intent != null) {
                            startActivity(intent)
                        }
                        return true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else if (!Validator.isEmpty(url) && url?.startsWith("sms:") == true) {
                    try {
                        //인텐트 시작
                        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                        if (!Validator.isEmpty(intent)) {
                            startActivity(intent)
                        }
                        return true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else if (!Validator.isEmpty(url) && url?.startsWith("tel:") == true) {
                    try {
                        //인텐트 시작
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        if (!Validator.isEmpty(intent)) {
                            startActivity(intent)
                        }
                        return true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } else if (!Validator.isEmpty(url) && url?.startsWith("mailto:") == true) {
                    try {
                        //인텐트 시작
                        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                        if (!Validator.isEmpty(intent)) {
                            startActivity(intent)
                        }
                        return true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                // Every other URL, and any scheme link whose handling threw, is loaded in this
                // same WebView. Returning true keeps the WebView from handling the navigation
                // itself.
                view?.loadUrl(url)
                return true
            }
        })
        webView.setWebChromeClient(object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                // A new WebView is handed back through the transport message, and true tells the
                // WebView a window was created; true is also returned when resultMsg is null.
                if (resultMsg != null) {
                    val newWebView: WebView = WebView(this@WebViewActivity)
                    val transport = resultMsg.obj as WebView.WebViewTransport
                    transport.setWebView(newWebView)
                    resultMsg.sendToTarget()
                }
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress

                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                }

                super.onProgressChanged(view, newProgress)
            }
        })

        webView.clearCache(true)
        webView.loadUrl(url)

        // The back key on release goes back in history when possible. Otherwise false lets the key
        // reach the activity's back callback, which finishes.
        webView.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    /**
     * Adds the BROWSABLE category and clears component and selector, so the intent resolves
     * through intent filters rather than naming a class. It then masks out the four URI-grant
     * flags; for example, a parsed intent carrying FLAG_GRANT_READ_URI_PERMISSION keeps all its
     * other flags but loses that one.
     */
    private fun parseBrowsableIntent(uri: String): Intent {
        val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.component = null
        intent.selector = null
        intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
        return intent
    }

    /**
     * Closes the activity immediately, ignoring any WebView history.
     */
    fun onClickClose(v: View) {
        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle the menu selection
        return when(item.itemId) {
            android.R.id.home -> {
                // The up arrow uses the same history-first logic as the system back button.
                backCallback.handleOnBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
