/*
 * Shows a dashboard item's web page inside a WebView with a thin progress bar laid over it, and
 * shows an extra options menu only for articles. The presenter pushes content in through
 * showDashboardItem and setRating, and menu selections go back to it through shareArticle,
 * likeArticle and dislikeArticle. The isArticle and rating fields drive the menu and are saved in
 * the instance state bundle along with the WebView's own history. The view fields are built in
 * onCreateView and configured in onViewCreated, so they exist before any page load updates the
 * progress bar.
 */
package cz.elleza.screens.dashboard.articles

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import cz.alrenex.extensions.android.drawable
import cz.elleza.R
import cz.elleza.model.entity.DashboardData
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.utils.setVisible
import cz.elleza.utils.shareText
import nucleus5.factory.RequiresPresenter
import okhttp3.HttpUrl
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalProgressBar
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.webView

@RequiresPresenter(ArticleDetailPresenter::class)
class ArticleDetailFragment : BaseNucleusFragment<ArticleDetailPresenter>(), IArticleDetailView {

    companion object {
        val className = ArticleDetailFragment::class.java.name
    }

    override fun getTitle(): String = ""

    /**
     * Decides whether onCreateOptionsMenu inflates the article menu. Every branch of
     * showDashboardItem sets it, and onCreate restores it.
     */
    private var isArticle: Boolean = false
    /**
     * Null means no rating yet; otherwise it is compared against 50 to pick the menu icons.
     */
    private var rating: Float? = null

    /**
     * Stores the value, then invalidates the menu so onCreateOptionsMenu runs again and reads it.
     * With no attached activity, the value is only stored and appears on the next menu build.
     */
    override fun setRating(rating: Float?) {
        this.rating = rating
        activity?.invalidateOptionsMenu()
    }

    override fun showDashboardItem(item: DashboardData, userData: String) {
        // Only the "article" type sets the article flag. Every other type, including unknown ones,
        // clears it.
        val link = when (item.type) {
            "article" -> {
                isArticle = true
                item.article?.link
            }
            "tip", "alert" -> {
                isArticle = false
                item.link
            }
            "contest" -> {
                isArticle = false
                // Contest links get userData appended as the "cid" query parameter
                item.contest?.link?.let {
                    HttpUrl.parse(it)!!.newBuilder().apply {
                        addQueryParameter("cid", userData)
                    }.build().toString()
                }
            }
            else -> {
                isArticle = false
                item.link
            }
        }

        webView.loadUrl(link!!)

        // Runs after isArticle is set, so the menu rebuild it triggers already knows whether to
        // show the article menu.
        setRating(item.myRating)
    }

    override fun shareLink(link: String) {
        context!!.shareText(link)
    }

    /**
     * Back first walks the WebView's history; false is returned only when there is no earlier
     * page, leaving the press to the caller.
     */
    override fun onBackPressed(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The rating key is written only for non-null ratings, so a missing key leaves rating
        // null.
        if (savedInstanceState != null) {
            isArticle = savedInstanceState.getBoolean("is_article", false)

            if (savedInstanceState.containsKey("rating")) {
                rating = savedInstanceState.getFloat("rating")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // A null rating gives one icon pair. A rating above 50, such as 75, replaces only the
        // first item's icon in that pair, while 50 or below, such as 30 or exactly 50, replaces
        // only the second. Items are addressed by position, so the order in the menu resource
        // matters.
        if (isArticle) {
            inflater.inflate(R.menu.b, menu)

            val rate = rating
            if (rate == null) {
                menu.getItem(0)?.icon = context!!.drawable(R.drawable.X)
                menu.getItem(1)?.icon = context!!.drawable(R.drawable.V)
            } else if (rate > 50f) {
                menu.getItem(0)?.icon = context!!.drawable(R.drawable.Y)
                menu.getItem(1)?.icon = context!!.drawable(R.drawable.V)
            } else {
                menu.getItem(0)?.icon = context!!.drawable(R.drawable.X)
                menu.getItem(1)?.icon = context!!.drawable(R.drawable.W)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Assigns both lateinit view fields while building the layout. The RelativeLayout stacks
        // the 6dp bar over the top edge of the full-size WebView.
        return UI {
            relativeLayout {
                webView = webView {
                    id = R.id.x
                    layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
                }.lparams(matchParent, matchParent)

                webViewProgress = horizontalProgressBar {
                    // WebChromeClient reports progress from 0 to 100, so this max lets the value
                    // be used unchanged.
                    max = 100
                }.lparams(matchParent, requireActivity().dip(6))

                // Stays hidden until onPageStarted shows it.
                webViewProgress.setVisible(false)
            }
        }.view
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)

        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Each handled id consumes the event by returning true; unknown ids go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            when(item.itemId) {
                R.id.m -> {
                    presenter.shareArticle()
                    true
                }
                R.id.h -> {
                    presenter.likeArticle()
                    true
                }
                R.id.d -> {
                    presenter.dislikeArticle()
                    true
                }
                // Up finishes the whole activity instead of stepping back in the WebView.
                android.R.id.home -> {
                    activity?.finish()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("is_article", isArticle)

        rating?.let {
            outState.putFloat("rating", it)
        }

        // The WebView writes its history into the same bundle that onViewCreated later passes to
        // restoreState.
        webView.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webView.apply {
            if (savedInstanceState != null) {
                restoreState(savedInstanceState)
            }

            // resumeTimers acts on every WebView in the process, not only this one.
            resumeTimers()
            // The qualifier is needed because inside apply the bare name resolves to the WebView's
            // own property. The fragment's client fields are initialized at construction, so they
            // are ready here.
            webViewClient = this@ArticleDetailFragment.webViewClient
            webChromeClient = this@ArticleDetailFragment.webChromeClient
            settings.apply {
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                setSupportZoom(true)
                loadWithOverviewMode = true
                useWideViewPort = true
                pluginState = WebSettings.PluginState.ON
                allowFileAccess = true
                javaScriptCanOpenWindowsAutomatically = true
                domStorageEnabled = true
            }
        }
    }

    /**
     * Shows the bar when a page starts and hides it when the page finishes or an error is
     * reported. Both onReceivedError overloads are overridden because newer API levels call the
     * request-based one and older ones call the deprecated one.
     */
    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            webViewProgress.setVisible(false)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            webViewProgress.setVisible(true)
        }

        @SuppressLint("NewApi")
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)

            webViewProgress.setVisible(false)
        }

        @Suppress("OverridingDeprecatedMember")
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)

            webViewProgress.setVisible(false)
        }
    }

    /**
     * Forwards load progress to the bar without changing its visibility.
     */
    private val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)

            webViewProgress.progress = newProgress
        }
    }

    /**
     * Assigned in onCreateView; touching either field before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webViewProgress: ProgressBar
    lateinit var webView: WebView
}
