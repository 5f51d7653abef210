// Stands in for the kiendtvt base library's BaseAdapter.
package kiendtvt.base.base_android.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T, L extends OnObjClickListener<T>, VH extends BaseViewHolder<T, L>>
        extends RecyclerView.Adapter<VH> {

    protected final Context context;
    private List<T> items;
    private L listener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    protected View inflate(@LayoutRes int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.onBind(position, items.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
