/*
 * Error panel inflated from panel_error, with one row per ErrorKind plus a status row.
 * showErrorKind hides every row, then shows at most the row matching the kind, and always ends
 * with the status row visible. The constructor calls it with null, so at first only the status row
 * shows. View lookups go through findCachedView, which keeps each id's view after the first
 * search.
 */
package jp.co.norladex.trainserviceinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import jp.co.norladex.trainserviceinfo.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * エラーを表す panel。
 */
public final class PanelError extends ConstraintLayout {

	/** 種別 */
	public enum ErrorKind {
		SERVER, // サーバーエラー
		MAINTE, // メンテナンス中
		NOXML // XML なし
	}

	public PanelError(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.panel_error, this, true);
		showErrorKind(null);
	}

	/** ステータスのリンクにリスナーを設定する */
	public final void setStatusLinkListener(Function1<? super View, Unit> listener) {
		((TextView)findCachedView(R.id.view_status_link)).setOnClickListener(null != listener ? v -> listener.invoke(v) : null);
		// The link is clickable only while a listener is set, and passing null clears both the
		// handler and the clickability.
		TextView view_status_link = (TextView)findCachedView(R.id.view_status_link);
		view_status_link.setClickable(null != listener);
	}

	/**
	 * {@link ErrorKind} に応じたメッセージを表示する。
	 *
	 * @param kind null ならステータスだけを表示する
	 */
	public final void showErrorKind(ErrorKind kind) {
		// Every row is hidden first so that a previous kind does not stay visible when the kind
		// changes.
		LinearLayout view_server = (LinearLayout)findCachedView(R.id.view_server);
		view_server.setVisibility(View.GONE);
		LinearLayout view_mainte = (LinearLayout)findCachedView(R.id.view_mainte);
		view_mainte.setVisibility(View.GONE);
		LinearLayout view_noxml = (LinearLayout)findCachedView(R.id.view_noxml);
		view_noxml.setVisibility(View.GONE);
		LinearLayout view_status = (LinearLayout)findCachedView(R.id.view_status);
		view_status.setVisibility(View.GONE);

		if (null != kind) {
			LinearLayout row = null;
			switch (kind) {
				case NOXML:
					row = (LinearLayout)findCachedView(R.id.view_noxml);
					break;
				case MAINTE:
					row = (LinearLayout)findCachedView(R.id.view_mainte);
					break;
				case SERVER:
					row = (LinearLayout)findCachedView(R.id.view_server);
					break;
			}
			if (null != row) {
				row.setVisibility(View.VISIBLE);
			}
		}

		view_status.setVisibility(View.VISIBLE);
	}
	private HashMap<Integer, View> viewCache;

	public View findCachedView(int id) {
		if(viewCache == null) {
			viewCache = new HashMap<>();
		}

		View view = viewCache.get(Integer.valueOf(id));
		// A null result is stored too, but get() then returns null again, so a missing id is
		// searched on each call.
		if(view == null) {
			view = this.findViewById(id);
			viewCache.put(Integer.valueOf(id), view);
		}

		return view;
	}
}
