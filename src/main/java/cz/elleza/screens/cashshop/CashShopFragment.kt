/*
 * Loads a fixed shop page into a web view, sends every later link tap to an external browser, and
 * shows a spinner while a page loads. onCreateView builds the CashShopLayout and keeps it in
 * layout. onViewCreated and the web view client both read layout later, so onCreateView must run
 * first or the lateinit access throws.
 */
package cz.elleza.screens.cashshop

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.elleza.R
import cz.elleza.screens.base.fragment.BaseFragment
import org.jetbrains.anko.support.v4.browse

class CashShopFragment: BaseFragment() {

    lateinit var layout: CashShopLayout

    override fun getTitle() = getString(R.string.cashshop_menu)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        layout = CashShopLayout(requireContext())
        return layout.createView()
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)

        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layout.webView.apply {
            // The client is set before loadUrl so that the first page load already drives the
            // spinner through onPageStarted and onPageFinished.
            webViewClient = this@CashShopFragment.getWebViewClient()
            loadUrl("https://www.carshop.example/essox/cashshop")
        }
    }

    private fun getWebViewClient() = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            browse(request?.url.toString(), false)
            // Returning true stops the web view from loading the link itself. Navigations started
            // from the page open in the browser, but the first loadUrl is not routed through here.
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            // The spinner is shown at every page start and hidden again at the matching finish.
            layout.progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            layout.progressBar.visibility = View.GONE
        }
    }
}
