package com.google.android.gms.internal.mlkit_vision_common;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Modifier;

/**
 * Creates the action handler of an onboarding screen from a class name: the one that the screen's
 * settings give ({@link #b}) or the one of the activity's manifest meta data ({@link #a}).
 */
public final class n4 {
    private static final String TAG = "ActionHandlerFactory";

    private n4() {}

    /**
     * The handler named by the activity's meta data {@code key}. When none is named, a new
     * {@code type} if that is a concrete class, else null; null too when the named class cannot be
     * created as an {@code type}.
     */
    public static Object a(Activity activity, String key, Class<?> type) {
        try {
            ActivityInfo info = activity.getPackageManager()
                    .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String name = metaData == null ? null : metaData.getString(key);
            if (name == null && !type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
                return b(type, type.getName(), "");
            }
            return b(type, name, "");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "activity not found", e);
            return null;
        }
    }

    /**
     * A new instance of the class {@code prefix + name}, or null when the name is empty, the class
     * is missing, is not an {@code type} or has no public no-argument constructor.
     */
    public static Object b(Class<?> type, String name, String prefix) {
        if (name == null || name.isEmpty()) return null;
        try {
            Class<?> cls = Class.forName(prefix + name);
            if (!type.isAssignableFrom(cls)) {
                Log.e(TAG, name + " is not a " + type.getName());
                return null;
            }
            return cls.getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.e(TAG, "cannot create action handler " + name, e);
            return null;
        }
    }
}
