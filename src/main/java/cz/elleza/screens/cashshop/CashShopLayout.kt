/*
 * Builds a full-size frame that holds a web view with an indeterminate progress bar placed over
 * it. Both views are stored in lateinit fields that the fragment reads only after createView has
 * run.
 */
package cz.elleza.screens.cashshop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import cz.alrenex.extensions.anko.layout.ViewLayout
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.webView
import org.jetbrains.anko.wrapContent

class CashShopLayout(context: Context) : ViewLayout(context) {

    override fun createView(ui: AnkoContext<Context>): View = ui.frameLayout {
        layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)

        webView = webView {
            // Pinch zoom works without on-screen zoom buttons. The wide viewport and overview mode
            // make pages fit the screen width. JavaScript and DOM storage are on for the loaded
            // pages.
            settings.apply {
                builtInZoomControls = true
                displayZoomControls = false

                setSupportZoom(true)
                loadWithOverviewMode = true
                useWideViewPort = true
                allowFileAccess = true
                javaScriptCanOpenWindowsAutomatically = true

                domStorageEnabled = true
                javaScriptEnabled = true
            }
        }.lparams(matchParent, matchParent)


        // It is added after the web view, so the frame draws it on top, centred.
        progressBar = progressBar {
            isIndeterminate = true
        }.lparams(matchParent, wrapContent) {
            gravity = Gravity.CENTER
        }
    }

    lateinit var webView: WebView
    lateinit var progressBar: ProgressBar
}
