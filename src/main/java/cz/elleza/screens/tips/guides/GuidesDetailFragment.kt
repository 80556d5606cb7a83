/*
 * Displays one guide in a JavaScript-enabled WebView, either as HTML text based on the asset
 * folder or as a URL, as the presenter supplies it through showGuide. Link taps reach handleUrl,
 * which reports each to the presenter and maps custom schemes to calls, texts, emails, other guide
 * screens, a points screen or a PDF copied from assets. Back presses that would return to the
 * loaded HTML reload it instead, and showingData makes onPageFinished clear the history
 * afterwards.
 */
package cz.elleza.screens.tips.guides

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import cz.elleza.R
import cz.elleza.model.entity.GuidesData
import cz.elleza.screens.base.activity.BaseFragmentActivity
import cz.elleza.screens.base.fragment.BaseNucleusFragment
import cz.elleza.utils.TipsHelper
import cz.elleza.utils.callPhone
import cz.elleza.utils.sendEmail
import cz.elleza.utils.sendSms
import cz.elleza.utils.substringAfter

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import nucleus5.factory.RequiresPresenter

import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.support.v4.UI
import org.jetbrains.anko.webView

@RequiresPresenter(GuidesDetailPresenter::class)
class GuidesDetailFragment : BaseNucleusFragment<GuidesDetailPresenter>(), IGuidesDetailView {

    companion object {
        val className = GuidesDetailFragment::class.java.name

        const val assetBaseUrl = "file:///android_asset/"
        const val assetBaseUrlFallback = "file:///android_asset/"
    }

    lateinit var webView: WebView

    /**
     * Set just before the guide HTML is reloaded on back; the next finished page load resets it
     * and clears WebView history, so that reload leaves no earlier entries to go back to.
     */
    private var showingData: Boolean = false

    private var guideHtml: String? = null

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            if (showingData) {
                showingData = false
                webView.clearHistory()
            }
            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        // Below Android N only this string overload is called; from N on it returns false and the
        // request overload below handles links.
        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) handleUrl(url) else false

        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean = handleUrl(request.url.toString())

    }

    /**
     * Returns true when the link was consumed here, so the WebView does not load it, and false for
     * any scheme not listed, such as http, which the WebView then loads itself. The presenter is
     * told about every link before the scheme is checked.
     */
    fun handleUrl(url: String): Boolean {
        presenter.onLinkClicked(url)
        if (url.startsWith("phone://")) {
            callPhone(url.substringAfter("phone://"))
        } else if (url.startsWith("sms://")) {
            val phoneAndText = url.substringAfter("sms://").split("|")
            val text = if (phoneAndText.size > 1) phoneAndText[1] else null
            sendSms(this, phoneAndText[0], text)
        } else if (url.startsWith("assetlink://")) {
            val assetPath = url.substringAfter("assetlink://")
            val guidesCategory = TipsHelper.assetToTipRes(assetPath)
            val extras = bundleOf(GuidesDetailPresenter.KEY_GUIDE_RESID to guidesCategory)
            BaseFragmentActivity.startWithArgs(context!!, GuidesDetailFragment::class.java.name, extras)
        } else if (url.startsWith("mailto:")) {
            sendEmail(requireActivity(), url.substringAfter("mailto:"), "", "")
        } else if (url.startsWith("filelink://")) {
            try {
                cacheAsset(url.substringAfter("filelink://"))?.let {
                    // The file must lie in a location that the FileProvider with this authority
                    // exposes, otherwise getUriForFile throws, which the catch below absorbs.
                    val uri = FileProvider.getUriForFile(requireContext(), "cz.elleza.share_image", it)
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        setDataAndType(uri, "application/pdf")
                    }
                    val chooser = Intent.createChooser(intent, getString(R.string.open_with))
                    // Start the chooser only when it resolves to an activity
                    if (chooser.resolveActivity(requireActivity().packageManager).className?.isNotEmpty() == true) {
                        startActivity(chooser)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (url.startsWith("app://")) {
            if (url == "app://tips-points") {
                BaseFragmentActivity.start(context!!, PointsFragment::class.java.name)
            }
        } else {
            return false
        }
        return true
    }

    /**
     * Copies an asset to the same relative path under the external cache directory, only when no
     * file is there yet, and returns that file; an IOException, such as a missing asset, yields
     * null.
     */
    private fun cacheAsset(fileUrl: String): File? {
        try {
            val inputStream = resources.assets.open(fileUrl)
            val destinationFile = File(requireContext().externalCacheDir, fileUrl)

            inputStream.use {
                if (!destinationFile.exists()) {
                    val fileOutputStream = FileOutputStream(destinationFile)

                    fileOutputStream.use {
                        copyStream(inputStream, fileOutputStream)

                        inputStream.close()
                        fileOutputStream.flush()
                        fileOutputStream.close()
                    }
                }
            }

            return destinationFile
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(IOException::class)
    private fun copyStream(input: InputStream, output: OutputStream) {
        var read: Int
        val buffer = ByteArray(1024)
        do {
            read = input.read(buffer)
            if (read != -1) {
                output.write(buffer, 0, read)
            }
        } while (read != -1)
    }

    /**
     * Returns true, consuming the press, whenever the WebView has history, even when the current
     * index is 0 and nothing moves; only without history does the base class decide.
     */
    override fun onBackPressed(): Boolean = if (webView.canGoBack()) {
        val webBackForwardList = webView.copyBackForwardList()
        if (webBackForwardList.currentIndex > 0) {
            if (webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex - 1).originalUrl!!.startsWith("data")) {
                showingData = true
                // If no HTML was stored, the presenter's title is loaded as the page content
                // instead.
                webView.loadDataWithBaseURL(assetBaseUrl, guideHtml ?: presenter.title, "text/html", "UTF-8", assetBaseUrlFallback)
            } else {
                webView.goBack()
            }
        }
        true
    } else {
        super.onBackPressed()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return UI {
            webView {
                settings.javaScriptEnabled = true
                // Uses the fragment's client, not the WebView's own property, so link handling and
                // history clearing apply.
                webViewClient = this@GuidesDetailFragment.webViewClient
                layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)
            }.run { webView = this }
        }.view
    }

    override fun onInitActionBar(actionBar: ActionBar?, toolbar: Toolbar?) {
        super.onInitActionBar(actionBar, toolbar)
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        presenter.trackGuideScreen(requireActivity())
    }

    /**
     * Html data is stored for back-press reloads and loaded relative to the asset folder, so
     * relative links resolve to bundled files; Url data is loaded as is.
     */
    override fun showGuide(title: String, guidesData: GuidesData) {
        setTitle(title)
        when (guidesData) {
            is GuidesData.Html -> {
                guideHtml = guidesData.htmlText
                webView.loadDataWithBaseURL(assetBaseUrl, guidesData.htmlText, "text/html", "UTF-8", assetBaseUrlFallback)
            }
            is GuidesData.Url -> {
                webView.loadUrl(guidesData.url)
            }
        }
    }
}
