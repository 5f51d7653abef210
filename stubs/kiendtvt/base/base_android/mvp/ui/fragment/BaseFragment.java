// Stands in for the kiendtvt base library's BaseFragment.
package kiendtvt.base.base_android.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import kiendtvt.base.base_android.mvp.BaseContract;

public abstract class BaseFragment<V extends BaseContract.View, P extends BaseContract.Presenter<V>>
        extends Fragment {

    protected P presenter;
    private Unbinder unbinder;

    protected abstract int getResourceLayout();

    protected abstract P initPresenter();

    protected abstract void handleArguments(Bundle bundle);

    protected abstract void handleExtras(Bundle bundle);

    protected abstract void onSetMenuToolbar();

    protected abstract void onViewReady(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getResourceLayout(), container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        presenter = initPresenter();
        presenter.attachView((V) this);
        handleArguments(getArguments());
        FragmentActivity activity = getActivity();
        handleExtras(activity != null && activity.getIntent() != null
                ? activity.getIntent().getExtras() : null);
        onSetMenuToolbar();
        onViewReady(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
