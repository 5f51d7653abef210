// Stands in for the kiendtvt base library's JsonUtils.
package kiendtvt.base.base_android.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class JsonUtils {

    private JsonUtils() { }

    /** Parses a JSON array asset into a mutable list; returns null if it can't be read or parsed. */
    public static <T> List<T> createListObjectFromAssetFile(Context context, String fileName, Class<T[]> clazz) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(fileName), StandardCharsets.UTF_8)) {
            T[] array = new Gson().fromJson(reader, clazz);
            return array == null ? null : new ArrayList<>(Arrays.asList(array));
        } catch (IOException | JsonParseException e) {
            return null;
        }
    }
}
