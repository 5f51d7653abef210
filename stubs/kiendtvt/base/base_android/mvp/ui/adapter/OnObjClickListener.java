// Stands in for the kiendtvt base library's OnObjClickListener.
package kiendtvt.base.base_android.mvp.ui.adapter;

public interface OnObjClickListener<T> {

    void onItemClicked(T item);
}
