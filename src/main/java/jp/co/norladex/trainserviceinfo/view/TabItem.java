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
			int[] styleable = R.styleable.TabItem;
			// Index 3 is read as the icon and index 4 as the label. The indices follow attribute
			// order in R.styleable.TabItem, so reordering it changes what is read. A missing icon
			// gives 0.
			TypedArray a = context.obtainStyledAttributes(attrs, styleable, 0, 0);
			((ImageView)findCachedView(R.id.view_icon)).setImageResource(a.getResourceId(3, 0));
			((TextView)findCachedView(R.id.view_text)).setText((CharSequence)a.getString(4));
			// Must come after both reads.
			a.recycle();
		}

		TextView view_badge = (TextView)findCachedView(R.id.view_badge);
		// The badge stays hidden until setBadgeCount gets a positive count.
		view_badge.setVisibility(View.GONE);
	}

	/** バッジ表示 */
	public final void setBadgeCount(int count) {
		// Zero or negative clears the text and hides the badge.
		if (count <= 0) {
			TextView view_badge = (TextView)findCachedView(R.id.view_badge);
			view_badge.setText((CharSequence)null);
			TextView view_badge2 = (TextView)findCachedView(R.id.view_badge);
			view_badge2.setVisibility(View.GONE);
		} else {
			// 1 to 8 are shown as the number; 9 or more shows "9+".
			if (count <= 8) {
				TextView view_badge3 = (TextView)findCachedView(R.id.view_badge);
				view_badge3.setText((CharSequence)String.valueOf(count));
			} else {
				TextView view_badge4 = (TextView)findCachedView(R.id.view_badge);
				view_badge4.setText((CharSequence)"9+");
			}

			TextView view_badge5 = (TextView)findCachedView(R.id.view_badge);
			view_badge5.setVisibility(View.VISIBLE);
		}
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
