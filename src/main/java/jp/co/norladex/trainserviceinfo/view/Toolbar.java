package jp.co.norladex.trainserviceinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import jp.co.norladex.trainserviceinfo.R;

/**
 * タイトルを独自の TextView に表示する toolbar。
 */
public final class Toolbar extends androidx.appcompat.widget.Toolbar {

	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);

		// The layout must contain view_title.
		LayoutInflater.from(context).inflate(R.layout.toolbar, this, true);
		// A title attribute reached the base class before view_title existed; it moves there now.
		setTitle(getTitle());
	}

	/** タイトルは view_title に表示する。 */
	@Override
	public void setTitle(CharSequence title) {
		// The base constructor sets a title attribute before view_title is inflated; until then
		// the base class holds it.
		if (findCachedView(R.id.view_title) == null) {
			super.setTitle(title);
			return;
		}
		// Clears the base class title so only view_title shows the text.
		super.setTitle(null);
		TextView view_title = (TextView)findCachedView(R.id.view_title);
		view_title.setText(title);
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
