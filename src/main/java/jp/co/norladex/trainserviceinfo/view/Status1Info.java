/*
 * Renders one Status1Item as a detail row: time, line name, status mark, status text, transfer
 * notice, affected section, cause and restart time. bind fills the sections in order. Each
 * optional section first hides its views and shows them again only when its data is non-blank, so
 * rebinding the same view never leaves old text showing. Most fields come from the item's line
 * status, which may be null; in that case the optional sections stay hidden and the status text is
 * cleared. Blank tests go through isNullOrBlank, and view lookups through findCachedView.
 */
package jp.co.norladex.trainserviceinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.HashMap;

import jp.co.norladex.trainserviceinfo.R;
import jp.co.norladex.trainserviceinfo.format.TrainInfoHelper;
import jp.co.norladex.trainserviceinfo.json1.JStatus1;
import jp.co.norladex.trainserviceinfo.model2.Status1;

/**
 * Status1Item の表示。
 */
public final class Status1Info extends ConstraintLayout {

	public Status1Info(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater.from(context).inflate(R.layout.status1_info, this, true);
	}

	/** 表示内容を設定する */
	public final void bind(Status1.Status1Item item, int statusType) {
		// text and none are shared by several sections, and each section sets them before reading
		// them.
		String text;
		boolean none;

		// 時刻
		{
			TextView view_time = (TextView)findCachedView(R.id.view_time);
			view_time.setVisibility(View.GONE);

			text = null;
			{
				JStatus1.Line line = item.getLineStatus();
				if (null != line) {
					text = line.getTime();
				}
				none = isNullOrBlank(text);
			}
			if (!none) {
				view_time.setVisibility(View.VISIBLE);
				String template = getContext().getString(R.string.status1_time);
				// 第3引数は既定値
				view_time.setText(TrainInfoHelper.INSTANCE.formatTime(template, text, null));
			}
		}

		// 路線
		{
			TextView view_line = (TextView)findCachedView(R.id.view_line);
			text = item.getName();
			view_line.setText(text);
		}

		// マーク
		{
			ImageView view_mark = (ImageView)findCachedView(R.id.view_mark);
			// statusType is passed on as the image level; the mark's drawable decides what each level
			// shows.
			view_mark.setImageLevel(statusType);
		}

		// 状態
		{
			TextView view_status = (TextView)findCachedView(R.id.view_status);
			JStatus1.Line line = item.getLineStatus();
			// With no line status the status text is set to null, which clears it.
			text = line != null ? line.getStatus() : null;
			view_status.setText(text);
		}

		// 振替
		{
			TextView view_furikae = (TextView)findCachedView(R.id.view_furikae);
			view_furikae.setVisibility(View.GONE);
			JStatus1.Line line = item.getLineStatus();
			if (line != null) {
				Number furikae = line.getFurikae();
				// Any non-zero furikae value counts, whatever its numeric type; 0 or null keeps
				// the notice hidden.
				if (furikae != null && furikae.intValue() != 0) {
					view_furikae.setVisibility(View.VISIBLE);
				}
			}
		}

		// 区間1, 区間2
		{
			TextView view_fromto1 = (TextView)findCachedView(R.id.view_fromto1);
			view_fromto1.setVisibility(View.GONE);
			TextView view_fromto2 = (TextView)findCachedView(R.id.view_fromto2);
			view_fromto2.setVisibility(View.GONE);

			String from;
			{
				JStatus1.Line line = item.getLineStatus();
				from = line != null ? line.getFrom() : null;
			}
			String to;
			{
				JStatus1.Line line = item.getLineStatus();
				to = line != null ? line.getTo() : null;
			}
			// The section appears only when from is non-blank, and to alone is never shown. For
			// example, from "A" with a blank to shows just "A", while "A" and "B" go through
			// status1_fromto2.
			none = isNullOrBlank(from);
			if (!none) {
				view_fromto1.setVisibility(View.VISIBLE);
				view_fromto2.setVisibility(View.VISIBLE);
				none = isNullOrBlank(to);

				view_fromto2.setText(none ? from : getContext().getString(R.string.status1_fromto2, from, to));
			}
		}

		// C線, 原因
		{
			TextView view_reason1 = (TextView)findCachedView(R.id.view_reason1);
			view_reason1.setVisibility(View.GONE);
			TextView view_reason2 = (TextView)findCachedView(R.id.view_reason2);
			view_reason2.setVisibility(View.GONE);

			String cLine;
			{
				JStatus1.Line line = item.getLineStatus();
				cLine = line != null ? line.getCLine() : null;
			}
			String cause;
			{
				JStatus1.Line line = item.getLineStatus();
				cause = line != null ? line.getCause() : null;
			}
			// Joins cLine and cause with two spaces and skips blank parts. "X" and "Y" give "X
			// Y", only "Y" gives "Y", and two blanks leave both reason views hidden.
			String reason = "";
			none = isNullOrBlank(cLine);
			if (!none) {
				reason = "" + cLine;
			}
			none = isNullOrBlank(cause);
			if (!none) {
				if (!isNullOrBlank(reason)) {
					reason = reason + "  ";
				}
				reason = reason + cause;
			}
			none = isNullOrBlank(reason);
			if (!none) {
				view_reason1.setVisibility(View.VISIBLE);
				view_reason2.setVisibility(View.VISIBLE);
				view_reason2.setText(reason);
			}
		}

		// 復旧時刻
		{
			TextView view_restart = (TextView)findCachedView(R.id.view_restart);
			view_restart.setVisibility(View.GONE);
			TextView view_future1 = (TextView)findCachedView(R.id.view_future1);
			view_future1.setVisibility(View.GONE);

			{
				JStatus1.Line line = item.getLineStatus();
				text = line != null ? line.getRestartTime() : null;
			}
			none = isNullOrBlank(text);
			if (!none) {
				view_restart.setVisibility(View.VISIBLE);
				view_future1.setVisibility(View.VISIBLE);
				// Double.parseDouble decides whether the text is a number. "1230" is formatted
				// through status1_restart, while non-numeric text is shown as given.
				boolean numeric = true;

				try {
					Double.parseDouble(text);
				} catch(NumberFormatException e) {
					numeric = false;
				}

				CharSequence str;
				// 数値なら書式に当てはめる
				if (numeric) {
					String template = getContext().getString(R.string.status1_restart);
					str = TrainInfoHelper.INSTANCE.formatTime(template, text, null);
				} else {
					str = text;
				}

				view_restart.setText(str);
			}
		}
	}

	/** null か空白だけの文字列なら true */
	private static boolean isNullOrBlank(CharSequence s) {
		// Counts both whitespace and Unicode space characters as blank. A no-break space, which
		// isWhitespace rejects but isSpaceChar accepts, still reads as blank, and the empty string
		// is blank too.
		if (s == null) {
			return true;
		}
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
				return false;
			}
		}
		return true;
	}
	private HashMap<Integer, View> viewCache;

	public View findCachedView(int id) {
		if(viewCache == null) {
			viewCache = new HashMap<>();
		}

		View view = viewCache.get(Integer.valueOf(id));
		// A missing view is cached as null and searched again on the next call.
		if(view == null) {
			view = this.findViewById(id);
			viewCache.put(Integer.valueOf(id), view);
		}

		return view;
	}
}
