// Stands in for the kiendtvt base library's CommonUtils.
package kiendtvt.base.base_android.utils;

public final class CommonUtils {

    private CommonUtils() { }

    public static boolean isStringValid(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
