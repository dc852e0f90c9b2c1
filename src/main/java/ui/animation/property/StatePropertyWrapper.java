/*
 * Property that reaches an AnimationState through a b0_2 holder and passes get and set on to a
 * FloatProperty delegate. The state is found by scanning for the first entry whose label is null
 * and is kept through a WeakReference. delegate is not set by the constructor and must be assigned
 * before get or set, or those calls throw NullPointerException.
 */
package ui.animation.property;

import android.text.TextUtils;
import android.util.FloatProperty;
import android.util.Property;

import com.google.ar.sceneform.rendering.b0_2;

import java.lang.ref.WeakReference;

public final class StatePropertyWrapper extends Property {
    public WeakReference cachedState;
    public FloatProperty delegate;

    public StatePropertyWrapper(Class cls, String str) {
        super(cls, str);
    }

    // Looks up the state without a label once and keeps it weakly
    public final AnimationState findState(b0_2 stateHolder) {
        AnimationState animationState;
        WeakReference weakReference = this.cachedState;
        // A rescan happens when nothing is cached yet or the cached state has been garbage
        // collected.
        if (weakReference == null || weakReference.get() == null) {
            int i = 0;
            while (true) {
                animationState = null;
                // Scans indices from 0 and stops at the first match, so the earliest unlabelled
                // state wins.
                if (i < stateHolder.i.size()) {
                    if (TextUtils.equals(stateHolder.c(i).label, null)) {
                        animationState = stateHolder.c(i);
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            // When nothing matches, a reference to null is cached, so the next call scans again.
            this.cachedState = new WeakReference(animationState);
        }
        // May return null when no state matched or when it was collected after the check, and the
        // delegate then receives null.
        return (AnimationState) this.cachedState.get();
    }

    @Override
    public final Object get(Object obj) {
        return this.delegate.get(findState((b0_2) obj));
    }

    @Override
    public final void set(Object obj, Object obj2) {
        this.delegate.set(findState((b0_2) obj), obj2);
    }
}
