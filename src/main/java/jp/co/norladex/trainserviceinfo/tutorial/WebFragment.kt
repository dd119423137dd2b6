/*
 * Shows a web page inside a fragment, configured from the arguments bundle that the companion
 * factory builds. onViewCreated reads those arguments, sets up the WebView and installs a
 * WebViewClient. That client reports load progress to ProgressTracker, swaps in an error panel
 * when a load fails, and sends links outside the starting page's prefix to an external viewer.
 * Back presses are routed into WebView history through FragmentCallbacks, but only between onStart
 * and onStop, and onDestroyView releases the tracker, toolbar and view cache.
 */
package jp.co.norladex.trainserviceinfo.tutorial

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import jp.co.norladex.trainserviceinfo.R
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache
import jp.co.norladex.trainserviceinfo.extension.setVisibilityAnimated
import jp.co.norladex.trainserviceinfo.format.StringHelper
import jp.co.norladex.trainserviceinfo.helper.FragmentCallbacks
import jp.co.norladex.trainserviceinfo.helper.ProgressTracker
import jp.co.norladex.trainserviceinfo.helper.ToolbarHelper
import jp.co.norladex.trainserviceinfo.log.FileLogger
import jp.co.norladex.trainserviceinfo.view.PanelError

class WebFragment : BaseFragment() {

    /**
     * Both getters resolve through findCachedView on every access, and onDestroyView calls
     * clearViewCache last, so they are used only while the view exists.
     */
    private val view_web get() = findCachedView(R.id.view_web) as WebView
    private val view_error get() = findCachedView(R.id.view_error) as PanelError

    companion object Factory {
        /**
         * With the defaults, the page has no title and no extra user agent, uses LOAD_NO_CACHE,
         * and shows no close button.
         */
        @JvmOverloads
        fun newInstance(
            url: String,
            title: CharSequence? = null,
            ua: String? = null,
            cache: Int = WebSettings.LOAD_NO_CACHE,
            close: Boolean = false) =
            WebFragment().apply {
                // onCreate and onViewCreated cast "cache" and "close" without a null check, so
                // both keys must always be written here.
                arguments = bundleOf(
                    "url" to url,
                    "title" to title,
                    "ua" to ua,
                    "cache" to cache,
                    "close" to close)
            }
    }

    /**
     * Returns true when the back press was consumed by going back in WebView history; the error
     * panel is hidden because an earlier page is being shown again.
     */
    private fun goBackIfPossible(): Boolean {
        if (view_web.canGoBack()) {
            view_web.goBack()
            setErrorVisible(false)
            return true
        }
        return false
    }

    /**
     * The result feeds shouldOverrideUrlLoading: false lets the WebView load a URL that starts
     * with assumeWeb itself, while true means an ACTION_VIEW intent already took it.
     */
    private fun openExternalUrl(url: String?, assumeWeb: String?)
        : Boolean = when(StringHelper.INSTANCE.startsWithText(url, assumeWeb)) {
        true -> false
        false -> true.also {
            startActivity(Intent(Intent.ACTION_VIEW, url?.let { Uri.parse(it) }))
        }
    }

    /**
     * Hidden views become INVISIBLE rather than GONE, so the web view and error panel keep their
     * layout space while they swap.
     */
    private fun setErrorVisible(visible: Boolean) {
        when (visible) {
            false -> {
                view_web.setVisibilityAnimated(View.VISIBLE, R.anim.show_fade_in)
                view_error.visibility = View.INVISIBLE
            }
            true -> {
                view_web.visibility = View.INVISIBLE
                view_error.setVisibilityAnimated(View.VISIBLE, R.anim.show_fade_in)
                view_error.showErrorKind(PanelError.ErrorKind.SERVER)
                view_error.setStatusLinkListener {
                    startActivity(
                        Intent(Intent.ACTION_VIEW,
                            Uri.parse(SiteAppCache.instance.siteApp.error.status)))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View =

        inflater.inflate(R.layout.fragment_web, container, false)

    /**
     * Loading is stopped first so the page halts before teardown, and the fragment is unregistered
     * here because onPageFinished may never arrive.
     */
    override fun onDestroyView() {
        view_web.stopLoading()
        ToolbarHelper.INSTANCE.setupToolbar(this, false, false)
        ProgressTracker.INSTANCE.unregister(this)
        super.onDestroyView()
        clearViewCache()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = arguments?.getString("url") ?: ""
        val ua = arguments?.getString("ua")
        val cache = arguments?.get("cache") as Int
        val close = arguments?.get("close") as Boolean
        // assumeWeb is derived once from the initial URL, and every later link is judged against
        // it.
        val assumeWeb = StringHelper.INSTANCE.prefixThroughLast(url, '/')

        FileLogger.instance.logOpenDetails("fragment.Web", url, ua, cache)

        view_web.settings.javaScriptEnabled = true
        ua?.let {
            view_web.settings.userAgentString =
                StringHelper.INSTANCE.appendIfAbsent(view_web.settings.userAgentString, it)
        }
        view_web.settings.cacheMode = cache
        if (close) {
            ToolbarHelper.INSTANCE.setupToolbar(this, true, false)
        }
        view_web.loadUrl(url)
        view_web.webViewClient = object: WebViewClient() {

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Progress stays active from the start of any page load until onPageFinished
                // unregisters it.
                ProgressTracker.INSTANCE.setActive(this@WebFragment, true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                ProgressTracker.INSTANCE.unregister(this@WebFragment)
                if (close) {
                    // The toolbar's back state is refreshed after each load, because history can
                    // grow with every page.
                    ToolbarHelper.INSTANCE.setupToolbar(this@WebFragment, true, view_web.canGoBack())
                }
            }

            @Suppress("OverridingDeprecatedMember")
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?) {

                // Any load failure replaces the page with the server error panel; only a
                // successful goBackIfPossible hides it again.
                setErrorVisible(true)
            }

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?)
                : Boolean {

                FileLogger.instance.logOpen("fragment.Web", url)
                return openExternalUrl(url, assumeWeb)
            }
        }
        // The web view starts out visible, with the error panel hidden.
        setErrorVisible(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.toolbar_close, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
        R.id.close -> {
            fragmentManager?.popBackStack()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The close menu is offered only when "close" was set, which matches the toolbar set up in
        // onViewCreated.
        setHasOptionsMenu(arguments?.get("close") as Boolean);
    }

    override fun onStart() {
        super.onStart()
        arguments?.getCharSequence("title")?.let {
            ToolbarHelper.INSTANCE.setTitleText(this, it)
        }
        // The back handler is registered on start and cleared in onStop, so back presses reach
        // WebView history only while the fragment is started.
        FragmentCallbacks.INSTANCE.register(this, this::goBackIfPossible)
    }

    override fun onStop() {
        FragmentCallbacks.INSTANCE.register(this, null)
        super.onStop()
    }
}
