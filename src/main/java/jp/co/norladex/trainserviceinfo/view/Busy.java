/*
 * Shows a progress spinner on demand and hides it again after a delay read from resources. It
 * starts hidden, show() cancels any pending hide, hideLater() schedules one, and detaching drops
 * it.
 */
package jp.co.norladex.trainserviceinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import jp.co.norladex.trainserviceinfo.R;

/**
 * 自動的に隠れるタイプのプログレスバー。
 */
public final class Busy extends ProgressBar {

	private final long durationMs;
	private final Runnable hideTask;

	public Busy(Context context, AttributeSet attrs) {
		super(context, attrs);

		durationMs = getResources().getInteger(R.integer.duration_busy);
		setVisibility(View.GONE);

		hideTask = new Runnable() {
			@Override
			public final void run() {
				setVisibility(GONE);
			}
		};
	}

	/** 一定時間後に隠す */
	public final void hideLater() {
		// Each call posts another hide, and show() removes all of them at once.
		postDelayed(hideTask, durationMs);
	}

	/** 表示 */
	public final void show() {
		removeCallbacks(hideTask);
		setVisibility(View.VISIBLE);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(hideTask);
		super.onDetachedFromWindow();
	}

}
