/*
 * Shows a four-page image tutorial in a ViewPager, either at first launch (init mode) or as help,
 * and handles leaving it. TutorialFragment builds page factories from a URL template cached in
 * SiteAppCache and hands them to PagesAdapter. On each page change, updateIndicators and trackPage
 * refresh the indicator radio group, the start button, the prev/next arrows and analytics. Each
 * TutorialPageFragment loads its image through Picasso while it is started and, on failure, posts
 * a network ErrorDialog through one Handler shared by all pages. The init flag, read from the
 * arguments, decides the skip label, whether the start button can appear and where onFinish leads.
 */
package jp.co.norladex.trainserviceinfo.tutorial

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy

import jp.co.norladex.trainserviceinfo.Main
import jp.co.norladex.trainserviceinfo.R
import jp.co.norladex.trainserviceinfo.ViewIds
import jp.co.norladex.trainserviceinfo.analytics.Analytics
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache
import jp.co.norladex.trainserviceinfo.dialog.ErrorDialog
import jp.co.norladex.trainserviceinfo.extension.setVisibilityAnimated
import jp.co.norladex.trainserviceinfo.image.PicassoProvider

/**
 * Also acts as the click handler for ErrorDialog through handle, which opens an external page for
 * the negative button.
 */
class TutorialFragment : BaseFragment(), ErrorDialog.ClickHandler {

    /**
     * Pages are held as factories, so each call to getItem builds a new fragment instead of reusing a
     * stored one.
     */
    private class PagesAdapter(manager: FragmentManager, private val pages: List<() -> BaseFragment>) : FragmentPagerAdapter(manager) {
        /**
         * The page count is the number of factories passed in, four as built in onViewCreated.
         */
        override fun getCount(): Int {
            return pages.size
        }

        override fun getItem(position: Int): BaseFragment {
            return pages[position].invoke()
        }
    }

    /**
     * Shows one tutorial image; its URL is kept in the arguments under "url", so the page can be
     * built again from its arguments alone.
     */
    class TutorialPageFragment : BaseFragment() {
        companion object PageFragmentFactory {
            /**
             * Lives in the companion object, so every page instance shares it; this lets
             * showNetworkDialog drop dialog posts still pending from other pages.
             */
            private val handler: Handler = Handler()
            fun newInstance(url: String): TutorialPageFragment {
                val fragment = TutorialPageFragment()
                fragment.setArguments(
                        bundleOf(
                                "url" to url
                        )
                )
                return fragment
            }
        }

        override fun onStart() {
            super.onStart()
            // Loading is tied to start and stop: it begins here and is canceled in onStop.
            // NO_STORE keeps the result out of Picasso's memory cache, so a later start loads it
            // again.
            PicassoProvider.INSTANCE.picasso.load(arguments?.getString("url")).also {
                it.memoryPolicy(MemoryPolicy.NO_STORE)
                it.into(requireView().findViewById<ImageView>(ViewIds.viewImage), object : Callback {
                    // This init block runs when the callback object is built, before into() starts
                    // the request, so the progress bar is shown for the whole load; both outcomes
                    // hide it again.
                    init {
                        requireView().findViewById<ProgressBar>(ViewIds.viewBusy).visibility =
                                View.VISIBLE
                    }

                    override fun onError(e: Exception) {
                        requireView().findViewById<ProgressBar>(ViewIds.viewBusy).visibility = View
                                .INVISIBLE
                        showNetworkDialog()
                    }

                    override fun onSuccess() {
                        requireView().findViewById<ProgressBar>(ViewIds.viewBusy).visibility = View
                                .INVISIBLE
                    }
                })
            }
        }

        override fun onStop() {
            // Cancels any request still running for this image view, so a load that ends after
            // stop no longer reaches the view or raises a dialog.
            PicassoProvider.INSTANCE.picasso.cancelRequest(requireView().findViewById<ImageView>(ViewIds.viewImage))
            super.onStop()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Removes any memory-cached copy of this URL once per fragment creation, before the
            // first load in onStart.
            PicassoProvider.INSTANCE.picasso.invalidate(arguments?.getString("url"))
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            // Inflates with the container's context; when the container is null, no view is built
            // and null is returned.
            val inflaterWrapped = container?.let { LayoutInflater.from(it.context) }
            return inflaterWrapped?.inflate(R.layout.item_tutorial, container, false)
        }

        private fun showNetworkDialog() {
            // Clearing all pending messages before posting means that if several pages fail before
            // the handler runs, only one dialog is posted. Posting defers the show to a later turn
            // of the message loop instead of running it inside Picasso's callback.
            handler.removeCallbacksAndMessages(null)
            handler.post(object : Runnable {
                override fun run() {
                    ErrorDialog.show(
                            requireFragmentManager(),
                            ErrorDialog.ErrorType.NETWORK2
                    )
                }
            })
        }
    }

    companion object {
        /**
         * false opens the tutorial as help; true is the first-launch flow, which leads on to
         * ContentFragment.
         */
        fun newInstance(
                init: Boolean = false
        ): TutorialFragment {
            val fragment = TutorialFragment()
            fragment.setArguments(
                    bundleOf(
                            "init" to init
                    )
            )
            return fragment
        }
    }

    /**
     * Maps page indexes 0 to 3 to a screen name for each mode; any other index returns before
     * trackScreen, so that page is not reported.
     */
    private fun trackPage(init: Boolean, index: Int) {
        val id = when (init) {
            true -> {
                when (index) {
                    0 -> "Tutorial/Init/11"
                    1 -> "Tutorial/Init/12"
                    2 -> "Tutorial/Init/13"
                    3 -> "Tutorial/Init/14"
                    else -> return
                }
            }
            false -> {
                when (index) {
                    0 -> "Tutorial/Help/11"
                    1 -> "Tutorial/Help/12"
                    2 -> "Tutorial/Help/13"
                    3 -> "Tutorial/Help/14"
                    else -> return
                }
            }
        }
        Analytics.INSTANCE.trackScreen(this, id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Requires the arguments set by newInstance; a missing "init" key reads as false.
        val init = arguments?.getBoolean("init") as Boolean

        // Each factory reads the cached template only when the adapter calls it. Every "%@"
        // becomes the page number, so the pages use numbers 1, 3, 4 and 5 in that order.
        val pages = listOf<() -> BaseFragment>(
                {
                    TutorialPageFragment.newInstance(
                            SiteAppCache.instance.siteApp.help.tutorial.android.replace("%@", "1")
                    )
                },
                {
                    TutorialPageFragment.newInstance(
                            SiteAppCache.instance.siteApp.help.tutorial.android.replace("%@", "3")
                    )
                },
                {
                    TutorialPageFragment.newInstance(
                            SiteAppCache.instance.siteApp.help.tutorial.android.replace("%@", "4")
                    )
                },
                {
                    TutorialPageFragment.newInstance(
                            SiteAppCache.instance.siteApp.help.tutorial.android.replace("%@", "5")
                    )
                }
        )
        // Indicator ids by page index; updateIndicators treats the last entry's index as the point
        // where the start button replaces the indicators.
        val indicators = mutableListOf(
                R.id.indicator1,
                R.id.indicator2,
                R.id.indicator3,
                R.id.indicator4
        )

        // In help mode the last page keeps the indicator instead of showing the start button
        if (!init) {
            indicators.add(R.id.indicator4)
        }

        // onPageSelected does not fire for the first page, so page 0 is tracked here and the
        // controls below are set by hand to match position 0.
        trackPage(init, 0)
        requireView().findViewById<ViewPager>(ViewIds.viewPager).also { pager ->
            pager.adapter = PagesAdapter(childFragmentManager, pages)
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    updateIndicators(position, pages, indicators)
                    trackPage(init, position)
                }
            })
        }

        requireView().findViewById<TextView>(ViewIds.viewSkip).also { view ->
            view.setText(if (init) R.string.tutorial_skip else R.string.tutorial_close)
            // Skip and close both lead to onFinish, which picks the destination from the mode.
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onFinish(init)
                }
            })
        }

        requireView().findViewById<RadioGroup>(ViewIds.viewIndicator).also {
            // The first indicator matches the starting page 0.
            it.check(indicators[0])
            it.visibility = View.VISIBLE
        }

        // Hidden at first; only updateIndicators can show it, on the last page in init mode.
        requireView().findViewById<Button>(ViewIds.viewStart).also { view ->
            view.visibility = View.INVISIBLE
            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onFinish(init)
                }
            })
        }

        requireView().findViewById<ImageView>(ViewIds.viewPrev).also {
            it.visibility = View.INVISIBLE
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Moves back one page with smooth scrolling; the resulting onPageSelected
                    // updates the controls and tracking.
                    requireView().findViewById<ViewPager>(ViewIds.viewPager)
                            .setCurrentItem(requireView().findViewById<ViewPager>(ViewIds.viewPager).currentItem - 1, true)
                }
            })
        }

        requireView().findViewById<ImageView>(ViewIds.viewNext).also {
            it.visibility = View.VISIBLE
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Moves forward one page the same way; the arrow is hidden on the last page by
                    // updateIndicators.
                    requireView().findViewById<ViewPager>(ViewIds.viewPager)
                            .setCurrentItem(requireView().findViewById<ViewPager>(ViewIds.viewPager).currentItem + 1, true)
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tutorial, container, false)
    }

    /**
     * In init mode this fragment is replaced by ContentFragment with a fade transition; in help
     * mode it pops the back stack to return to the screen below.
     */
    private fun onFinish(init: Boolean) {
        when (init) {
            true -> {
                Main.current().replaceFragment(this, ContentFragment.Factory.newInstance(true), TransitionHelper.Presets.fade)
            }
            false -> {
                fragmentManager?.popBackStack()
            }
        }
    }

    /**
     * pages is used only for its size, to decide whether the next arrow stays visible.
     */
    private fun updateIndicators(
            position: Int,
            pages: List<() -> BaseFragment>,
            indicators: List<Int>
    ) {
        // With init, indicators has 4 entries, so positions 0 to 2 show the indicators and
        // position 3 shows the start button. In help mode it has 5 entries, so positions 0 to 3
        // all pass this check.
        if (position >= 0 && position < indicators.size - 1) {
            requireView().findViewById<RadioGroup>(ViewIds.viewIndicator).check(indicators[position])
            requireView().findViewById<RadioGroup>(ViewIds.viewIndicator).also {
                it.setVisibilityAnimated(View.VISIBLE, R.anim.show_fade_in)
            }
            requireView().findViewById<Button>(ViewIds.viewStart).also {
                it.setVisibilityAnimated(View.INVISIBLE, R.anim.show_fade_out)
            }
        } else {
            requireView().findViewById<RadioGroup>(ViewIds.viewIndicator).also {
                it.setVisibilityAnimated(View.INVISIBLE, R.anim.show_fade_out)
            }
            requireView().findViewById<Button>(ViewIds.viewStart).also {
                it.setVisibilityAnimated(View.VISIBLE, R.anim.show_fade_in)
            }
        }

        requireView().findViewById<ImageView>(ViewIds.viewPrev).also {
            // Only page 0 hides the back arrow.
            if (position > 0) {
                it.setVisibilityAnimated(View.VISIBLE, R.anim.show_fade_in)
            } else {
                it.setVisibilityAnimated(View.INVISIBLE, R.anim.show_fade_out)
            }
        }

        requireView().findViewById<ImageView>(ViewIds.viewNext).also {
            // On the last of four pages, position 3, 3 + 1 < 4 is false, so the next arrow fades
            // out.
            if (position + 1 < pages.size) {
                it.setVisibilityAnimated(View.VISIBLE, R.anim.show_fade_in)
            } else {
                it.setVisibilityAnimated(View.INVISIBLE, R.anim.show_fade_out)
            }
        }
    }

    /**
     * The negative button opens the URL at siteApp.error.company with ACTION_VIEW and returns
     * false; every other button only returns true.
     */
    override fun handle(type: ErrorDialog.ErrorType, arguments: Bundle?, which: Int): Boolean {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                                SiteAppCache.instance.siteApp.error.company
                        )
                )
                startActivity(intent)
            }
            else -> return true
        }
        return false
    }
}
