/*
 * Shows the lines of one route as a checklist and sends the checked line IDs back through
 * LineLoader. The route ID and title come from the arguments built by newInstance. The rows come
 * from SegmentCache and LineCache, and the check state lives in SelectionViewModel.selectedIds,
 * which stays null until the first LineLoader result arrives. Each row's checkbox writes into that
 * set through toggleSelection, and saveSelection submits it when the back callback or the save
 * button fires. onStart registers the back callback and starts loading, and onStop cancels loads
 * and clears the callback, so the two must stay paired.
 */
package jp.co.norladex.trainserviceinfo.fragment.routine

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.norladex.trainserviceinfo.R
import jp.co.norladex.trainserviceinfo.ViewIds
import jp.co.norladex.trainserviceinfo.analytics.Analytics
import jp.co.norladex.trainserviceinfo.dialog.ErrorDialog
import jp.co.norladex.trainserviceinfo.dialog.TwoButtonDialog
import jp.co.norladex.trainserviceinfo.helper.ErrorMapper
import jp.co.norladex.trainserviceinfo.helper.FragmentCallbacks
import jp.co.norladex.trainserviceinfo.helper.ToolbarHelper
import jp.co.norladex.trainserviceinfo.format.LineTextFormatter
import jp.co.norladex.trainserviceinfo.storage.cache.LineCache
import jp.co.norladex.trainserviceinfo.storage.cache.SegmentCache
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache
import jp.co.norladex.trainserviceinfo.json1.JLine
import jp.co.norladex.trainserviceinfo.extension.obtainViewModel
import jp.co.norladex.trainserviceinfo.status.LineLoader
import jp.co.norladex.trainserviceinfo.tutorial.BaseFragment
import jp.co.norladex.trainserviceinfo.view.ItemAdapter

/**
 * 路線をチェックリストで選択する画面。
 */
class RouteListFragment : BaseFragment(), ErrorDialog.ClickHandler {

    companion object {
        /**
         * populateList and saveSelection read these arguments back with a cast to Long, so any
         * other way of creating this fragment must also put a Long under key.
         */
        fun newInstance(id: Long, title: CharSequence): RouteListFragment =
            RouteListFragment().apply {
                arguments = bundleOf(
                    "key" to id,
                    "title" to title
                )
            }
    }

    /**
     * リストのアダプター。
     */
    private lateinit var adapter: ItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created once per fragment instance, so it outlives each view and is only attached to the
        // RecyclerView in onViewCreated.
        adapter = ItemAdapter(requireActivity())
    }

    override fun onStart() {
        super.onStart()

        // The route title from the arguments is passed as the format argument of the line2 string.
        ToolbarHelper.INSTANCE.setTitleText(this, getString(R.string.line2, arguments?.get("title")))
        FragmentCallbacks.INSTANCE.register(this) {
            Analytics.INSTANCE.trackEvent("C_02_Conf", "click", "202_Select_Return", 0)
            // Back saves first and pops one entry only when saving finishes without error or has
            // nothing to save; a refused or failed save leaves the screen open.
            saveSelection(obtainViewModel(SelectionViewModel::class)) {
                fragmentManager?.popBackStack()
            }

            // The handler returns true on every path, including while the save is still pending.
            true
        }

        // Drawing before loading shows the rows at once; while selectedIds is null every box is
        // unchecked and toggles are ignored, and the load callback draws the rows again with the
        // real state.
        populateList(obtainViewModel(SelectionViewModel::class))
        loadLines(obtainViewModel(SelectionViewModel::class))
    }

    override fun onStop() {
        // Cancels LineLoader work tied to this fragment, matching the loads started in onStart and
        // saveSelection.
        LineLoader.instance.cancel(this)

        // Registering null removes the back handler set in onStart.
        FragmentCallbacks.INSTANCE.register(this, null)

        super.onStop()
    }

    /**
     * リストを構築する。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findCachedView(ViewIds.viewList).run {
            val rv = this as RecyclerView
            rv.layoutManager = LinearLayoutManager(view.context)
            rv.adapter = this@RouteListFragment.adapter
        }

        (findCachedView(ViewIds.saveButton) as Button).setOnClickListener {
            Analytics.INSTANCE.trackEvent("C_02_Conf", "click", "201_Select_Route", 0)
            val viewModel = obtainViewModel(SelectionViewModel::class)
            saveSelection(viewModel) {
                fragmentManager?.popBackStack()
                // The second pop also leaves the screen below this one, unlike the back path,
                // which pops only once.
                fragmentManager?.popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_line2, container, false)

    override fun onDestroyView() {
        super.onDestroyView()

        clearViewCache()
    }

    override fun handle(type: ErrorDialog.ErrorType, data: Bundle?, which: Int): Boolean =
        // 設定されたURLを開く。
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // Only the negative button opens the error URL from SiteAppCache and returns false;
            // every other button returns true.
            startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse(SiteAppCache.instance.siteApp.error.company)
            ))

            false
        } else {
            true
        }

    /**
     * 路線を読み込む。
     *
     * @return すでに読み込んだ結果が保持されていればtrue
     */
    private fun loadLines(viewModel: SelectionViewModel): Boolean =
        if (viewModel.selectedIds != null) {
            // A selection already held in the view model is reused, so returning to the screen
            // does not overwrite unsaved checks with a fresh load.
            true
        } else {
            // The loaded line IDs become the initial selection in their received order; a null
            // result leaves selectedIds null, so the list stays unchecked and a later save
            // navigates without submitting anything.
            LineLoader.instance.load(this, null, null) { lines, error ->
                viewModel.selectedIds = lines?.line?.let { LinkedHashSet(it.toSet()) }
                populateList(viewModel)
                // The error is shown after the redraw, so the rows already reflect whatever
                // arrived.
                showError(error)
            }
        }

    /**
     * 読み込みエラーを表示する。
     */
    private fun showError(error: Throwable?) {
        if (error != null) {
            ErrorDialog.show(childFragmentManager, ErrorMapper.INSTANCE.toErrorType(error), error.message)
        }
    }

    /**
     * リストを表示する。
     */
    private fun populateList(viewModel: SelectionViewModel) {
        // Throws if the arguments lack a Long under key.
        val routeId = arguments?.get("key") as Long
        (SegmentCache.instance.getSegments(routeId) ?: emptyList())
            .mapNotNull {
                // Segments without a numeric value, and IDs missing from LineCache, are dropped by
                // mapNotNull, so the list can be shorter than the segment list.
                val lineId = it.getValueNumber()
                if (lineId != null) {
                    LineCache.instance.getItem(lineId)
                } else {
                    // 路線IDが取得できない場合は無視。
                    null
                }
            }
            .sortedWith(compareBy { it.order })
            .map { line ->
                RouteItem(
                    LineTextFormatter.INSTANCE.nameWithRangeHtml(requireActivity(), line),
                    viewModel.selectedIds?.contains(line.id) == true
                ) {
                    // Each row captures its own line ID, so a toggle updates the right entry
                    // wherever the row is later drawn.
                    toggleSelection(viewModel, line.id, it)
                }
            }
            .run { adapter.setItems(this) }
    }

    /**
     * 選択された項目へ差し替える。
     *
     * @param onComplete 保存が終わった時、または保存する必要がない時に呼ばれる処理
     */
    private fun saveSelection(viewModel: SelectionViewModel, onComplete: (() -> Unit)?) {
        val selectedIds = viewModel.selectedIds
        // null means loading has not finished, so there is nothing to submit; with 21 or more IDs
        // only the notice dialog appears and onComplete is not called, while exactly 20 is still
        // submitted.
        if (selectedIds != null) {
            // 読み込み済みならば

            if (selectedIds.size > 20) {
                // 多過ぎて保存できないと知らせる。
                TwoButtonDialog.companion.show(
                    childFragmentManager,
                    getText(R.string.dialog_line2_title),
                    getText(R.string.dialog_line2_text),
                    getText(R.string.dialog_ok), null, false, null
                )
            } else {
                if (LineLoader.instance.countFor(this) > 0) {
                    // While any load for this fragment is running, the save is skipped without
                    // calling onComplete, so a repeated tap neither sends twice nor navigates.
                    return
                } else {
                    val routeId = arguments?.get("key") as Long
                    // The set is passed in its insertion order, together with the route ID from
                    // the arguments.
                    LineLoader.instance.load(
                        this,
                        JLine(selectedIds.toList()),
                        routeId
                    ) { _, error ->
                        if (error != null) {
                            showError(error)
                        } else {
                            // Navigation happens only here, after a save that reported no error.
                            onComplete?.invoke()
                        }
                    }
                }
            }
        } else if (onComplete != null) {
            // 保存する必要がない場合。
            onComplete()
        }
    }

    /**
     * リストの項目の選択を切り替える。
     */
    private fun toggleSelection(viewModel: SelectionViewModel, lineId: Long, selected: Boolean) {
        // Nothing changes while selectedIds is null, so checks made before loading finishes are
        // lost on the next redraw.
        viewModel.selectedIds?.run {
            // Removing and then re-adding moves a re-checked ID to the end: with {3, 5},
            // unchecking and rechecking 3 gives {5, 3}, which is the order later saved.
            removeAll { it == lineId }
            if (selected) {
                add(lineId)
            }
        }
    }

    /**
     * リストの項目クラス。
     */
    private class RouteItem(
        private val title: CharSequence?,
        private var selected: Boolean,
        private val onChange: (Boolean) -> Unit
    ) : ItemAdapter.RowBinder {

        override fun bindView(view: View, position: Int) {
            view.findViewById<TextView>(ViewIds.title).text = title
            // The previous row's listener goes first, so setting the box does not write to that row.
            view.findViewById<CheckBox>(ViewIds.check).setOnCheckedChangeListener(null)
            view.findViewById<CheckBox>(ViewIds.check).isChecked = selected
            // Storing the new state in selected lets a recycled row show it again when it is
            // rebound.
            view.findViewById<CheckBox>(ViewIds.check).setOnCheckedChangeListener { checkBox, checked ->
                selected = checked
                // 表示中の場合のみ変更を通知する。
                if (checkBox.isShown) {
                    onChange(checked)
                }
            }
            // A new listener per bind targets the view being bound, so tapping anywhere on the row
            // toggles its checkbox and runs the listener above.
            view.setOnClickListener(ItemClickListener(view))
        }

        override fun createView(inflater: LayoutInflater, container: ViewGroup, viewType: Int): View =
            inflater.inflate(R.layout.item_line2, container, false)

        /**
         * 項目がクリックされた時の処理。
         */
        private class ItemClickListener(private val view: View) : View.OnClickListener {

            override fun onClick(v: View) {
                // 項目がクリックされた場合もチェックボックスをクリックされたことにする。
                view.findViewById<CheckBox>(ViewIds.check).toggle()
            }
        }
    }

    /**
     * この画面で選択された項目のデータを保持するモデル。
     */
    class SelectionViewModel : ViewModel() {

        /**
         * 読み込んだ結果へ選択された項目が差し替えられる。nullは読み込み未完了を表す。
         */
        var selectedIds: LinkedHashSet<Long>? = null
    }
}
