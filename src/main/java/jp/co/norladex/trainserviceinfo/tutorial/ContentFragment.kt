/*
 * Hosts a toolbar, a busy indicator and a child fragment container. When the view is created, the
 * toolbar becomes the activity's action bar, the up button follows the child back stack, and the
 * busy indicator follows ProgressTracker. onDestroyView undoes each of these registrations. On a
 * fresh start only, the init argument decides whether TermsFragment or TopFragment goes into the
 * container.
 */
package jp.co.norladex.trainserviceinfo.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import jp.co.norladex.trainserviceinfo.R
import jp.co.norladex.trainserviceinfo.ViewIds
import jp.co.norladex.trainserviceinfo.fragment.routine.TopFragment
import jp.co.norladex.trainserviceinfo.helper.ProgressTracker
import jp.co.norladex.trainserviceinfo.helper.ToolbarHelper
import jp.co.norladex.trainserviceinfo.onboarding.TermsFragment
import jp.co.norladex.trainserviceinfo.extension.FragmentKt
import jp.co.norladex.trainserviceinfo.view.Busy
import jp.co.norladex.trainserviceinfo.view.Toolbar

class ContentFragment : BaseFragment() {
    /**
     * The cast throws if the host is not an AppCompatActivity. It is valid only while the fragment
     * is attached.
     */
    private val appCompatActivity: AppCompatActivity
        get() = activity as AppCompatActivity

    /**
     * An active tracker shows the indicator at once; an inactive one hides it through hideLater.
     */
    private fun updateBusy() {
        if (ProgressTracker.INSTANCE.isActive()) {
            requireView().findViewById<Busy>(ViewIds.view_busy).show()
        } else {
            requireView().findViewById<Busy>(ViewIds.view_busy).hideLater()
        }
    }

    /** Added with each view and removed with it, so a re-created view does not add a second one. */
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        updateBackButton()
    }

    private fun updateBackButton() {
        // Up is enabled only with child entries on the back stack: a count of 0 on the first
        // screen disables it, and 1 after a push enables it.
        ToolbarHelper.INSTANCE.setHomeUpEnabled(this, childFragmentManager.backStackEntryCount > 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appCompatActivity.setSupportActionBar(requireView().findViewById<Toolbar>(ViewIds.view_toolbar))
        // This initial sync is needed because the back stack listener fires only on later changes.
        updateBackButton()
        updateBusy()

        childFragmentManager.addOnBackStackChangedListener(backStackListener)

        // The observer is keyed by this fragment and cleared in onDestroyView by passing null, so
        // updateBusy never calls requireView after the view is gone.
        ProgressTracker.INSTANCE.observe(this) {
            updateBusy()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If the arguments are missing, the cast throws; newInstance always sets init.
        val init = arguments?.getBoolean("init") as Boolean

        // After recreation the child FragmentManager restores its own fragments, so adding one
        // again would create a duplicate.
        if (savedInstanceState == null) {
            if (init) {
                FragmentKt.setFragment(childFragmentManager, R.id.container, TermsFragment.companion.newInstance(), null)
            } else {
                FragmentKt.setFragment(childFragmentManager, R.id.container, TopFragment.FACTORY.newInstance(false), null)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_content, container, false)
    }

    override fun onDestroyView() {
        ProgressTracker.INSTANCE.observe(this, null)
        childFragmentManager.removeOnBackStackChangedListener(backStackListener)
        // Detaches the toolbar from the activity so the action bar does not keep the destroyed
        // view.
        appCompatActivity.setSupportActionBar(null)

        super.onDestroyView()
    }

    companion object Factory {
        /**
         * A single instance is created with the companion and shared by every caller of get().
         */
        private val transitionHelper = TransitionHelper(R.id.container, ContentFragment::class)

        fun get(): TransitionHelper<ContentFragment> {
            return transitionHelper
        }

        /**
         * With the default init of false, the container shows TopFragment instead of
         * TermsFragment.
         */
        fun newInstance(init: Boolean = false): ContentFragment {
            return ContentFragment().apply {
                arguments = bundleOf("init" to init)
            }
        }
    }
}
