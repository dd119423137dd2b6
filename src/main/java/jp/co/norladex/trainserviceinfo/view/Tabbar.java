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

		// Only direct children of the inflated layout get listeners. A tap selects by the child's
		// id, so each tab needs a distinct id.
		int count = getChildCount();
		for(int index = 0; index < count; ++index) {
			View view = getChildAt(index);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View it) {
					Tabbar tabbar = Tabbar.this;
					int id = it.getId();
					tabbar.selectTab(id);
				}
			});
		}
	}

	/** バッジ表示 */
	public final void setBadge(int count) {
		// tab_badge must be a TabItem, or the cast fails.
		TabItem item = (TabItem)findCachedView(R.id.tab_badge);
		item.setBadgeCount(count);
	}

	/** タブ選択 */
	public final void selectTab(int id) {
		// Selecting the current tab again does nothing and calls no listener.
		if (getSelectedId() != id) {
			// Returning false from onSelect0 keeps the current selection and skips onSelect1; a
			// null onSelect0 allows every id.
			Function1<? super Integer, Boolean> filter = this.onSelect0;
			if (null != filter) {
				Object o = filter.invoke(Integer.valueOf(id));
				if (!((Boolean)o).booleanValue()) {
					return;
				}
			}

			int childCount = this.getChildCount();
			for(int i = 0; i < childCount; ++i) {
				View child = this.getChildAt(i);
				// If no child has this id, all tabs end up deactivated and onSelect1 is not
				// called. If several children share the id, it is called once per match.
				child.setActivated(child.getId() == id);
				if (child.isActivated()) {
					Function1<? super Integer, Unit> onSelectListener = this.onSelect1;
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

		// 0 means no tab is activated.
		return 0;
	}
	private Function1<? super Integer, Boolean> onSelect0;
	private Function1<? super Integer, Unit> onSelect1;

	public final Function1<Integer, Boolean> getOnSelect0() {
		return (Function1<Integer, Boolean>) this.onSelect0;
	}

	public final Function1<Integer, Unit> getOnSelect1() {
		return (Function1<Integer, Unit>) this.onSelect1;
	}

	public final void setOnSelect0(Function1<? super Integer, Boolean> onSelect0) {
		this.onSelect0 = onSelect0;
	}

	public final void setOnSelect1(Function1<? super Integer, Unit> onSelect1) {
		this.onSelect1 = onSelect1;
	}
	private HashMap $_$_cache;

	public View findCachedView(int id) {
		if($_$_cache == null) {
			$_$_cache = new HashMap();
		}

		View view = (View)$_$_cache.get(Integer.valueOf(id));
		if(view == null) {
			view = this.findViewById(id);
			$_$_cache.put(Integer.valueOf(id), view);
		}

		return view;
	}
}
