// Stands in for the kiendtvt base library's ToastUtils.
package kiendtvt.base.base_android.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

public final class ToastUtils {

    /** Called when the user taps "Retry". */
    public interface OnRetryListener {
        void onRetry();
    }

    private ToastUtils() { }

    public static void showNormalToast(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static void showInternetConnectionToast(View view, String message, OnRetryListener listener) {
        Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
                .setAction("Retry", v -> {
                    if (listener != null) {
                        listener.onRetry();
                    }
                })
                .show();
    }
}
