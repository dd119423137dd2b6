/*
 * Shows a Status1Item by inflating status1_over, and set() writes only the item's name into
 * view_line. findCachedView searches each id once and then returns the stored view.
 */
package jp.co.norladex.trainserviceinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.model2.Status1;

/**
 * over な Status1Item の表示。
 */
public final class Status1Over extends ConstraintLayout {

	public Status1Over(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.status1_over, this, true);
	}

	/** ビューに設定する */
	public final void set(Status1.Status1Item item) {
		TextView view_line = (TextView)findCachedView(R.id.view_line);
		view_line.setText(item.getName());
	}
	private HashMap<Integer, View> viewCache;

	public View findCachedView(int id) {
		if(viewCache == null) {
			viewCache = new HashMap<>();
		}

		View view = viewCache.get(Integer.valueOf(id));
		// A missing view is stored as null and looked up again on the next call.
		if(view == null) {
			view = this.findViewById(id);
			viewCache.put(Integer.valueOf(id), view);
		}

		return view;
	}
}
