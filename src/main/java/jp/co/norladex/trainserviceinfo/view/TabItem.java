/*
 * One tab of the tab bar, with an icon, a label and a count badge. The icon and label come from
 * the tabIcon and tabText XML attributes at inflation, the badge starts hidden, and setBadgeCount
 * later shows or hides it. Views are looked up once through findCachedView.
 */
package jp.co.norladex.trainserviceinfo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import jp.co.norladex.trainserviceinfo.R;

public final class TabItem extends ConstraintLayout {

	public TabItem(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.tabitem, this, true);

		if (null != context) {
			// A missing icon gives 0.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabItem, 0, 0);
			((ImageView)findCachedView(R.id.view_icon)).setImageResource(typedArray.getResourceId(R.styleable.TabItem_tabIcon, 0));
			((TextView)findCachedView(R.id.view_text)).setText(typedArray.getString(R.styleable.TabItem_tabText));
			// The TypedArray is recycled once both attributes have been read.
			typedArray.recycle();
		}

		TextView view_badge = (TextView)findCachedView(R.id.view_badge);
		view_badge.setVisibility(View.GONE);
	}

	/** バッジ表示 */
	public final void setBadgeCount(int count) {
		TextView view_badge = (TextView)findCachedView(R.id.view_badge);
		// Zero and negative counts hide the badge and clear its text.
		if (count <= 0) {
			view_badge.setText(null);
			view_badge.setVisibility(View.GONE);
		} else {
			// Counts up to 8 are shown as digits, and anything from 9 up, for example 12, shows
			// "9+".
			if (count <= 8) {
				view_badge.setText(String.valueOf(count));
			} else {
				view_badge.setText("9+");
			}

			view_badge.setVisibility(View.VISIBLE);
		}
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
