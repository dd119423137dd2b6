/*
 * Feeds a RecyclerView from a list of RowBinder items, each of which both builds and fills its own
 * row view. The adapter only indexes the list and wraps each created view in an ItemHolder.
 */
package jp.co.norladex.trainserviceinfo.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/** どうやって {@link View} を生成するかを規定する */
	public interface RowBinder {
		/**
		 * ビューに要素を設定する
		 * @param view ビュー
		 */
		void bindView(View view, int position);

		/**
		 * ビューを生成する
		 * @return ビュー
		 */
		View createView(LayoutInflater inflater, ViewGroup parent, int type);
	}
	private final LayoutInflater inflater;
	private List<? extends RowBinder> items;

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Every position is its own view type, so onCreateViewHolder can use viewType as the list
		// index, and holders are never reused across positions.
		return position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		RowBinder binder = this.items.get(position);
		View view = holder.itemView;
		binder.bindView(view, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RowBinder binder = this.items.get(viewType);
		View view = binder.createView(this.inflater, parent, viewType);
		return new ItemHolder(view);
	}

	public final void setItems(List<? extends RowBinder> list) {
		// The given list is kept as the backing list, and every row is rebound.
		this.items = list;
		this.notifyDataSetChanged();
	}

	public ItemAdapter(Context context, List<? extends RowBinder> list) {
		super();
		this.items = list;
		this.inflater = LayoutInflater.from(context);
	}

	public ItemAdapter(Context context) {
		// Starts empty, so getItemCount is 0 until setItems supplies rows.
		this(context, Collections.<RowBinder>emptyList());
	}
}
