package jp.co.norladex.trainserviceinfo.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {

	/**
	 * Only itemView is passed on; view is not used.
	 */
	ItemHolder(View view, View itemView) {
		super(itemView);
	}
}
