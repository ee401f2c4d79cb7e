/*
 * Provides one composition local for the lifecycle owner, chosen once at class initialization. It
 * reflectively asks the Compose UI module for that module's own local and reuses it unless the
 * getter carries MarkerAnnotation. Otherwise it creates a static local whose default throws from
 * missingLifecycleOwner.
 */
package app.lifecycle.compose;

import core.MarkerAnnotation;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.lifecycle.LifecycleOwner;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class LocalLifecycleOwnerHolder {
    public static final ProvidableCompositionLocal<LifecycleOwner> localLifecycleOwner;

    static {
        // Reuse the UI module's composition local when it exists and is not marked with the annotation.
        ProvidableCompositionLocal<LifecycleOwner> platformLocal;
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            // Any failure here, such as the class or method not being present, is caught below and
            // ends in the fallback.
            Method method = LifecycleOwner.class.getClassLoader().loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt").getMethod("getLocalLifecycleOwner", new Class[0]);
            Annotation[] annotations = method.getAnnotations();
            int i = 0;
            int length = annotations.length;
            // Any MarkerAnnotation on the getter rejects it; the static getter is invoked only
            // when none is found.
            while (true) {
                if (i >= length) {
                    Object invoked = method.invoke(null, new Object[0]);
                    // A result that is not a ProvidableCompositionLocal, null included, also
                    // counts as absent.
                    if (invoked instanceof ProvidableCompositionLocal) {
                        platformLocal = (ProvidableCompositionLocal<LifecycleOwner>) invoked;
                        break;
                    } else {
                        platformLocal = null;
                        break;
                    }
                } else if (!(annotations[i] instanceof MarkerAnnotation)) {
                    i++;
                } else {
                    platformLocal = null;
                    break;
                }
            }
            result = Result.constructor_impl(platformLocal);
        } catch (Throwable it) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(it));
        }
        ProvidableCompositionLocal<LifecycleOwner> providableCompositionLocal = (ProvidableCompositionLocal<LifecycleOwner>) (Result.isFailure_impl(result) ? null : result);
        // Reading the fallback with no value provided calls missingLifecycleOwner, which throws
        // IllegalStateException.
        localLifecycleOwner = providableCompositionLocal != null ? providableCompositionLocal : CompositionLocalKt.staticCompositionLocalOf(() -> missingLifecycleOwner());
    }

    public static final LifecycleOwner missingLifecycleOwner() {
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    }

    /**
     * observeLifecycleEvent reads this local when no owner is passed.
     */
    public static final ProvidableCompositionLocal<LifecycleOwner> getLocalLifecycleOwner() {
        return localLifecycleOwner;
    }
}
