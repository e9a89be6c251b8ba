/*
 * Stores and reads single values in the private sp_data preferences file. The runtime class of the
 * default or value chooses the typed getter or setter. putPref writes through EditorCommitter,
 * which looks up apply() by reflection once, when the class loads. It uses apply() and falls back
 * to the synchronous commit() when apply() is absent or its call fails.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class PrefsHelper {

    public static Object getPref(Context ctx, String key, Object defaultValue) {
        SharedPreferences pref = ctx.getSharedPreferences("sp_data", Context.MODE_PRIVATE);

        // The default decides which stored type is read, so a key written as an Integer must be
        // read with an Integer default.
        if (defaultValue instanceof String) return pref.getString(key, (String) defaultValue);
        else if (defaultValue instanceof Float) return pref.getFloat(key, (Float) defaultValue);
        else if (defaultValue instanceof Integer) return pref.getInt(key, (Integer) defaultValue);
        else if (defaultValue instanceof Boolean) return pref.getBoolean(key, (Boolean) defaultValue);
        else if (defaultValue instanceof Long) return pref.getLong(key, (Long) defaultValue);

        return pref.contains(key) ? pref.getAll().get(key) : defaultValue;
    }

    public static void putPref(Context ctx, String key, Object object) {
        SharedPreferences pref = ctx.getSharedPreferences("sp_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if (object instanceof String) editor.putString(key, (String) object);
        else if (object instanceof Integer) editor.putInt(key, (Integer) object);
        else if (object instanceof Boolean) editor.putBoolean(key, (Boolean) object);
        else if (object instanceof Float) editor.putFloat(key, (Float) object);
        else if (object instanceof Long) editor.putLong(key, (Long) object);
        else editor.putString(key, object.toString());

        EditorCommitter.commitEditor(editor);
    }

    public static abstract class EditorCommitter {
        public static final Method APPLY_METHOD = lookupApplyMethod();

        // Uses apply() when available, otherwise falls back to commit()
        public static void commitEditor(SharedPreferences.Editor editor) {
            try {
                if (APPLY_METHOD != null) {
                    APPLY_METHOD.invoke(editor);
                    return;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            // Reached when APPLY_METHOD is null or its invocation threw, so the editor's changes
            // are still written.
            editor.commit();
        }

        public static Method lookupApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
