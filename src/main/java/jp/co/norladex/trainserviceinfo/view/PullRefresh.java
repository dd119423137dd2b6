/*
 * SwipeRefreshLayout whose refresh indicator uses the app's primary colour, set once when it is
 * inflated from XML. Refresh behaviour itself is left to the base class.
 */
package jp.co.norladex.trainserviceinfo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.norladex.trainserviceinfo.R;

/**
 * アプリの色を設定した {@link SwipeRefreshLayout}
 */
public final class PullRefresh extends SwipeRefreshLayout {

	public PullRefresh(Context context, AttributeSet attrs) {
		super(context, attrs);

		// インジケーターの色
		setColorSchemeResources(R.color.primary);
	}
}
