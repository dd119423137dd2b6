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
		// Starts with only the status row visible.
		showErrorKind(null);
	}

	/** ステータスのリンクにリスナーを設定する */
	public final void setStatusLinkListener(Function1<? super View, Unit> listener) {
		((TextView)findCachedView(R.id.view_status_link)).setOnClickListener(null /* nullable */ != listener ? v -> listener.invoke(v) : null);
		// Setting a listener makes the link clickable, but clearing it does not undo that, so
		// clickable is set from the listener here.
		TextView view_status_link = (TextView)findCachedView(R.id.view_status_link);
		view_status_link.setClickable(null /* nullable */ != listener);
	}

	/**
	 * {@link ErrorKind} に応じたメッセージを表示する。
	 *
	 * @param kind null ならステータスだけを表示する
	 */
	public final void showErrorKind(ErrorKind kind) {
		// All rows are hidden first, so the row of a previous kind never stays visible.
		LinearLayout view_server = (LinearLayout)findCachedView(R.id.view_server);
		view_server.setVisibility(View.GONE);
		LinearLayout view_mainte = (LinearLayout)findCachedView(R.id.view_mainte);
		view_mainte.setVisibility(View.GONE);
		LinearLayout view_noxml = (LinearLayout)findCachedView(R.id.view_noxml);
		view_noxml.setVisibility(View.GONE);
		LinearLayout view_status = (LinearLayout)findCachedView(R.id.view_status);
		view_status.setVisibility(View.GONE);

		if (null /* nullable */ != kind) {
			LinearLayout v2 = null;
			switch (kind) {
				case NOXML:
					v2 = (LinearLayout)findCachedView(R.id.view_noxml);
					break;
				case MAINTE:
					v2 = (LinearLayout)findCachedView(R.id.view_mainte);
					break;
				case SERVER:
					v2 = (LinearLayout)findCachedView(R.id.view_server);
					break;
			}
			if (null /* nullable */ != v2) {
				v2.setVisibility(View.VISIBLE);
			}
		}

		// The status row is shown for every kind, including null.
		LinearLayout view_status2 = (LinearLayout)findCachedView(R.id.view_status);
		view_status2.setVisibility(View.VISIBLE);
	}
	private HashMap $_$_cache;

	/**
	 * Each lookup is kept per id. A null result is stored too but cannot be told apart from a
	 * missing entry, so that id is searched again on every call.
	 */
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
