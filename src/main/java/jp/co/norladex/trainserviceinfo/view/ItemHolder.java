/*
 * Plain ViewHolder that only wraps the row view ItemAdapter creates.
 */
package jp.co.norladex.trainserviceinfo.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemHolder extends RecyclerView.ViewHolder {

	ItemHolder(View itemView) {
		super(itemView);
	}
}
