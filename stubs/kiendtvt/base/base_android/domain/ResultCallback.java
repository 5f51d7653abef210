// Stands in for the kiendtvt base library's ResultCallback.
package kiendtvt.base.base_android.domain;

public interface ResultCallback<T> {

    void onRequestStart();

    void onRequestSuccess(T result);

    void onRequestError(Throwable throwable);
}
