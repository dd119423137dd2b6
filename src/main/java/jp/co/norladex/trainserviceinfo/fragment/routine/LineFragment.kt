/*
 * Shows the user's registered train lines in a list and lets them add or remove lines. On start it
 * first draws whatever line set LineLoader already holds for this fragment, then asks LineLoader
 * to reload; both the reload and the remove path redraw from LineLoader's current line and pass
 * any error to an error dialog. Removing a line goes through a confirmation dialog whose result
 * bundle carries the line id back into onButton, then removeLine. Loading is cancelled in onStop,
 * so a callback is only expected between onStart and onStop.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.co.norladex.trainserviceinfo.R
import jp.co.norladex.trainserviceinfo.ViewIds
import jp.co.norladex.trainserviceinfo.analytics.Analytics
import jp.co.norladex.trainserviceinfo.dialog.ErrorDialog
import jp.co.norladex.trainserviceinfo.dialog.TwoButtonDialog
import jp.co.norladex.trainserviceinfo.helper.ErrorMapper
import jp.co.norladex.trainserviceinfo.helper.ToolbarHelper
import jp.co.norladex.trainserviceinfo.format.LineTextFormatter
import jp.co.norladex.trainserviceinfo.json1.JLine
import jp.co.norladex.trainserviceinfo.json2.JMstLine
import jp.co.norladex.trainserviceinfo.storage.cache.LineCache
import jp.co.norladex.trainserviceinfo.storage.cache.SegmentCache
import jp.co.norladex.trainserviceinfo.storage.cache.SiteAppCache
import jp.co.norladex.trainserviceinfo.status.LineLoader
import jp.co.norladex.trainserviceinfo.tutorial.BaseFragment
import jp.co.norladex.trainserviceinfo.tutorial.ContentFragment
import jp.co.norladex.trainserviceinfo.tutorial.TransitionHelper
import jp.co.norladex.trainserviceinfo.view.ItemAdapter

class LineFragment : BaseFragment(), TwoButtonDialog.TwoButtonListener, ErrorDialog.ClickHandler {

    /**
     * Built once in onCreate and reused across view recreations; showLines replaces its rows
     * wholesale with setItems.
     */
    private lateinit var adapter: ItemAdapter

    companion object FACTORY {
        fun create(): LineFragment {
            return LineFragment()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adapter = ItemAdapter(requireActivity())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Analytics.INSTANCE.trackScreen(this, "Conf/MyRoute")
        return inflater.inflate(R.layout.fragment_line, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list and the empty-state image both start hidden, so neither is shown until the
        // first showLines call in onStart decides which one fits.
        view.findViewById<RecyclerView>(ViewIds.viewList).layoutManager = LinearLayoutManager(view.context)
        view.findViewById<RecyclerView>(ViewIds.viewList).adapter = adapter
        view.findViewById<RecyclerView>(ViewIds.viewList).visibility = View.INVISIBLE
        view.findViewById<ImageView>(ViewIds.viewEmpty).visibility = View.INVISIBLE
        // 路線作成ボタンのクリックリスナ
        view.findViewById<Button>(ViewIds.addButton).setOnClickListener {
            // Pushes the area list screen on top of this one with a rightward slide, which is
            // where new lines are picked.
            ContentFragment.Factory.get().applyEnter(this, AreaListFragment.FACTORY.create(), TransitionHelper.Presets.slideRight)
        }
    }

    override fun onStart() {
        super.onStart()
        ToolbarHelper.INSTANCE.setTitleRes(this, R.string.line)

        // Draws the line set LineLoader already holds at once, so the screen is not blank while
        // reloadLine fetches a fresh copy.
        showLines(LineLoader.instance.currentLine(this))
        reloadLine()
    }

    override fun onStop() {
        LineLoader.instance.cancel(this, true)
        super.onStop()
    }

    override fun onButton(args: Bundle?, which: Int): Boolean {
        when (which) {
            // Only the positive button removes; args is expected to be the bundle built in
            // showRemoveDialog, so it must not be null here.
            DialogInterface.BUTTON_POSITIVE -> removeLine(args!!)
        }
        // Every button, including cancel, returns true.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Do nothing
    }

    override fun handle(type: ErrorDialog.ErrorType, args: Bundle?, which: Int): Boolean {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                // For the negative button the company URL from the cached site settings is opened
                // in a viewer, and this is the only case that returns false.
                val url = SiteAppCache.instance.siteApp.error.company
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return false
            }
        }
        return true
    }

    private fun showRemoveDialog(item: JMstLine.Item) {
        val title = getText(R.string.dialog_line_remove_title)
        // Falls back to the generic unknown text when the formatter cannot build a description for
        // the item.
        val text = LineTextFormatter.INSTANCE.detailHtml(requireActivity(), item) ?: getText(R.string.unknown)
        val yes = getText(R.string.dialog_line_remove_ok)
        val cancel = getText(R.string.dialog_cancel)
        TwoButtonDialog.companion.show(childFragmentManager, title, text, yes, cancel, false) {
            // This bundle comes back to onButton and is read by removeLine.
            bundleOf("id" to item.id)
        }
    }

    // 路線情報を再読み込みする
    private fun reloadLine(): Boolean {
        // Passing null for both the line set and the segment key asks LineLoader for a plain
        // reload; the callback redraws the list and then shows the error, if there is one.
        return LineLoader.instance.load(this, null, null) { _, throwable ->
            showLines(LineLoader.instance.currentLine(this))
            showError(throwable)
        }
    }

    private fun removeLine(args: Bundle) {
        // Reads back the id stored by showRemoveDialog and casts it to Long.
        val lineId = args["id"] as Long
        val lineLoader = LineLoader.instance
        val line = lineLoader.currentLine(this)
        val newLines = line?.line?.toMutableList()
        val segment = SegmentCache.instance.getItem(lineId)
        // With no current line set or no cached segment for this id, nothing is removed and no
        // message is shown.
        if (newLines == null || segment == null) {
            return
        }
        // Drops every entry equal to the id, so duplicates go too; for entries 10, 20 and 10 with
        // id 10, only 20 is left.
        newLines.removeAll { it  == lineId }
        // Sends the shortened list and the segment's key to LineLoader, which loads it; the
        // callback redraws and reports errors just as reloadLine does.
        lineLoader.load(this, JLine(newLines), segment.keyId, { _, throwable ->
            // 路線読み込み後のコールバック
            showLines(LineLoader.instance.currentLine(this))
            showError(throwable)
        })
    }

    private fun showError(throwable: Throwable?) {
        throwable?.let {
            ErrorDialog.show(childFragmentManager, ErrorMapper.INSTANCE.toErrorType(it), it.message)
        }
    }

    // 登録路線の一覧を表示する
    private fun showLines(line: JLine?) {
        line?.let {
            // Ids with no LineCache entry are dropped, so three ids with one uncached give a
            // header plus two rows.
            val lines = it.line.map { LineCache.instance.getItem(it) }.filterNotNull()
            if (lines.isEmpty()) {
                requireView().findViewById<RecyclerView>(ViewIds.viewList).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(ViewIds.viewEmpty).visibility = View.VISIBLE
                // Returns early so the final line below does not hide the empty image just shown.
                return
            }

            val header = HeaderItem()
            val details = lines.map {
                val name = LineTextFormatter.INSTANCE.nameWithRangeHtml(requireActivity(), it)
                LineItem(name) { showRemoveDialog(it) }
            }

            // The header row always comes first, followed by one row per cached line.
            adapter.setItems(listOf(header) + details)
            requireView().findViewById<RecyclerView>(ViewIds.viewList).visibility = View.VISIBLE
        } ?: let {
            // With no line set at all, the list and the empty image are both hidden.
            requireView().findViewById<RecyclerView>(ViewIds.viewList).visibility = View.INVISIBLE
        }
        requireView().findViewById<ImageView>(ViewIds.viewEmpty).visibility = View.INVISIBLE
    }

    /**
     * Fixed header row with a static layout and no data to bind.
     */
    private class HeaderItem() : ItemAdapter.RowBinder {
        override fun createView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View {
            return inflater.inflate(R.layout.header_line, parent, false)
        }

        override fun bindView(view: View, position: Int) {
            // Do nothing
        }
    }

    private class LineItem(private val title: CharSequence?,
                           private val remove: () -> Unit) : ItemAdapter.RowBinder {
        override fun createView(inflater: LayoutInflater, parent: ViewGroup, position: Int): View {
            return inflater.inflate(R.layout.item_line, parent, false)
        }

        /**
         * The remove handler is attached each time the row is bound, so a recycled view always
         * triggers the dialog for its current line.
         */
        override fun bindView(view: View, position: Int) {
            view.findViewById<TextView>(ViewIds.title).text = title
            view.findViewById<ImageView>(ViewIds.removeButton).setOnClickListener {
                remove()
            }
        }
    }
}
