// Stands in for the kiendtvt base library's BaseApiPresenter.
package kiendtvt.base.base_android.mvp.presenter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import kiendtvt.base.base_android.domain.ResultCallback;
import kiendtvt.base.base_android.mvp.BaseContract;

public class BaseApiPresenter<V extends BaseContract.View> implements BaseContract.Presenter<V> {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        disposables.clear();
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    /** Subscribes on the calling thread; no schedulers are applied. */
    protected <T> void fetch(Observable<T> observable, ResultCallback<T> callback) {
        callback.onRequestStart();
        disposables.add(observable.subscribe(callback::onRequestSuccess, callback::onRequestError));
    }

    protected void startLoading() {
        if (isViewAttached()) {
            view.showLoading();
        }
    }

    protected void occurError(String title, String message) {
        if (isViewAttached()) {
            view.hideLoading();
            view.showError(title, message);
        }
    }
}
