// Stands in for the kiendtvt base library's BaseContract.
package kiendtvt.base.base_android.mvp;

public interface BaseContract {

    interface View {
        void showLoading();

        void hideLoading();

        void showError(String title, String message);
    }

    interface Presenter<V extends View> {
        void attachView(V view);

        void detachView();
    }
}
