/*
 * Tab bar that keeps its selection in the children's activated state rather than in a field. The
 * constructor inflates the tabbar layout and makes each direct child call selectTab with its own
 * id when clicked. selectTab asks onBeforeSelect for permission, activates the matching child and
 * reports it through onSelected. getSelectedId reads the first activated child back.
 */
package jp.co.norladex.trainserviceinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import jp.co.norladex.trainserviceinfo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * タブを並べたナビゲーションバー。
 * 子ビューの id を {@link Tabbar#selectTab(int)} すればそのタブが選択される。
 */
public final class Tabbar extends LinearLayout {

	public Tabbar(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.tabbar, this, true);

		int count = getChildCount();
		for(int index = 0; index < count; ++index) {
			View view = getChildAt(index);
			// A tap on any child goes through selectTab, so the onBeforeSelect check also applies
			// to user clicks.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View it) {
					selectTab(it.getId());
				}
			});
		}
	}

	/** バッジ表示 */
	public final void setBadge(int count) {
		// The badge always goes on the tab_badge child, which must be a TabItem.
		TabItem item = (TabItem)findCachedView(R.id.tab_badge);
		item.setBadgeCount(count);
	}

	/** タブ選択 */
	public final void selectTab(int id) {
		// Selecting the current tab does nothing, and neither listener runs. With nothing
		// selected, getSelectedId() is 0, so selectTab(0) is also ignored.
		if (getSelectedId() != id) {
			// Returning false from onBeforeSelect keeps the current selection and skips onSelected; a
			// null onBeforeSelect allows every id.
			Function1<? super Integer, Boolean> filter = this.onBeforeSelect;
			if (null != filter) {
				if (!filter.invoke(Integer.valueOf(id))) {
					return;
				}
			}

			int childCount = this.getChildCount();
			for(int i = 0; i < childCount; ++i) {
				View child = this.getChildAt(i);
				// If no child has this id, all tabs end up deactivated and onSelected is not
				// called. If several children share the id, it is called once per match.
				child.setActivated(child.getId() == id);
				if (child.isActivated()) {
					Function1<? super Integer, Unit> onSelectListener = this.onSelected;
					if (null != onSelectListener) {
						onSelectListener.invoke(Integer.valueOf(id));
					}
				}
			}

		}
	}

	/** 選択されているタブを取得 */
	public final int getSelectedId() {
		int childCount = this.getChildCount();
		for(int i = 0; i < childCount; ++i) {
			View child = this.getChildAt(i);
			if (child.isActivated()) {
				return child.getId();
			}
		}

		// 0 means no child is activated, and a child whose id is 0 would read the same.
		return 0;
	}
	/**
	 * Both listeners are optional, and a null one is simply skipped.
	 */
	private Function1<? super Integer, Boolean> onBeforeSelect;
	private Function1<? super Integer, Unit> onSelected;

	public final Function1<? super Integer, Boolean> getOnBeforeSelect() {
		return this.onBeforeSelect;
	}

	public final Function1<? super Integer, Unit> getOnSelected() {
		return this.onSelected;
	}

	public final void setOnBeforeSelect(Function1<? super Integer, Boolean> onBeforeSelect) {
		this.onBeforeSelect = onBeforeSelect;
	}

	public final void setOnSelected(Function1<? super Integer, Unit> onSelected) {
		this.onSelected = onSelected;
	}
	private HashMap<Integer, View> viewCache;

	public View findCachedView(int id) {
		if(viewCache == null) {
			viewCache = new HashMap<>();
		}

		View view = viewCache.get(Integer.valueOf(id));
		if(view == null) {
			view = this.findViewById(id);
			viewCache.put(Integer.valueOf(id), view);
		}

		return view;
	}
}
