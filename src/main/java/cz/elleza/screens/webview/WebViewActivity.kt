/*
 * Shows a web page in a WebView placed under a toolbar, with a thin bar that tracks loading
 * progress. createIntent stores the page address and title as the "url" and "title" extras.
 * onCreate builds the view tree in code, and the WebView loads the "url" extra. Each onResume
 * installs the toolbar and sets its title from the "title" extra. The page callbacks show and hide
 * the bar and feed it the load percentage through the progress field, which is assigned while the
 * view tree is built.
 */
package cz.elleza.screens.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar

import cz.alrenex.extensions.android.visibleOrGone
import cz.elleza.R
import cz.elleza.screens.base.activity.BaseActivity
import cz.elleza.screens.layout.ToolbarComponent

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalProgressBar
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.webView
import org.jetbrains.anko.wrapContent

class WebViewActivity : BaseActivity() {
    /**
     * Assigned inside createContentView before the WebView clients exist, so the page callbacks
     * always find it set; reading it before onCreate throws.
     */
    lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
    }

    override fun onResume() {
        super.onResume()
        setupToolbar()

    }

    /**
     * Called when a page starts loading (true) and when it finishes (false).
     */
    private fun setProgressVisible(show: Boolean) {
        progress.visibleOrGone(show)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun createContentView(): View {
        return relativeLayout {

            // The toolbar is added first so the later views can be anchored below R.id.toolbar,
            // the same id setupToolbar looks up.
            addView(
                ToolbarComponent<WebViewActivity>().createView(AnkoContext.create(this@WebViewActivity, this@WebViewActivity))
            )

            // Determinate, so the 0–100 values from onProgressChanged fill the bar proportionally,
            // e.g. 40 fills 40% of its default maximum of 100.
            val progressBarView = horizontalProgressBar {
                isIndeterminate = false
            }
            this@WebViewActivity.progress = progressBarView

            webView {
                settings.apply {
                    this.builtInZoomControls = true
                    this.displayZoomControls = false
                    setSupportZoom(true)
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    allowFileAccess = false
                    javaScriptCanOpenWindowsAutomatically = true
                    domStorageEnabled = true
                    javaScriptEnabled = true
                }
                // Only the "url" extra written by createIntent is read; an intent with no extras
                // loads nothing.
                intent.extras?.let { bundle ->
                    loadUrl(bundle.getString("url")!!)
                }
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        super.onPageFinished(view, url)
                        setProgressVisible(false)
                    }

                    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                        super.onPageStarted(view, url, favicon)
                        setProgressVisible(true)
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        super.onProgressChanged(view, newProgress)
                        // newProgress runs from 0 to 100 and is copied straight into the bar.
                        this@WebViewActivity.progress.progress = newProgress
                    }
                }
            }.lparams(width = wrapContent, height = wrapContent) {
                below(R.id.toolbar)
            }

            // Full width and 6dp tall, anchored under the toolbar like the WebView, so the bar
            // sits across the top of the page area.
            progressBarView.lparams(width = matchParent, height = dip(6)) {
                below(R.id.toolbar)
            }
        }
    }


    /**
     * Runs on every onResume, so the action bar, its up button and the title are applied again
     * each time the screen returns to the front.
     */
    private fun setupToolbar() {
        val myToolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(myToolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        myToolbar.title = intent.extras?.getString("title")
    }

    companion object {
        /**
         * Pairs the two extras under the keys that createContentView ("url") and setupToolbar
         * ("title") read back.
         */
        fun createIntent(activity: Activity, url: String, title: String): Intent {
            return activity.intentFor<WebViewActivity>("url" to url, "title" to title)
        }
    }
}
