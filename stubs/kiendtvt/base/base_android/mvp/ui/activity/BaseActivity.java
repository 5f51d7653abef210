// Stands in for the kiendtvt base library's BaseActivity.
package kiendtvt.base.base_android.mvp.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import kiendtvt.base.base_android.mvp.BaseContract;

public abstract class BaseActivity<V extends BaseContract.View, P extends BaseContract.Presenter<V>>
        extends AppCompatActivity {

    protected P presenter;
    private Unbinder unbinder;

    protected abstract int getResourceLayout();

    protected abstract P initPresenter();

    protected abstract void onViewReady(Bundle savedInstanceState);

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResourceLayout());
        unbinder = ButterKnife.bind(this);
        presenter = initPresenter();
        presenter.attachView((V) this);
        onViewReady(savedInstanceState);
    }

    public FragmentManager getBaseFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
