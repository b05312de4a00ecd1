/*
 * Uses reflection to detach a given context's views from the system InputMethodManager, so the
 * manager stops holding them. It reads three private fields in order and nulls each one that holds
 * a View of that context. Any field that cannot be found, read or written is logged and skipped.
 */
package ltd.deepblue.eip.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodLeakFixer {

    public static void clearInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        // Clears InputMethodManager fields that still hold a view belonging to this context
        String[] arr = new String[] {"mCurRootView", "mServedView", "mNextServedView"};
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                // getDeclaredField looks only at the runtime class and not its superclasses, so a
                // field that is absent there throws and is caught below.
                Field field = inputMethodManager.getClass().getDeclaredField(param);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object object = field.get(inputMethodManager);
                if (object == null || !(object instanceof View)) {
                    continue;
                }
                View view = (View) object;
                // A view from another context ends the whole loop, so fields later in the array
                // are not checked and the array order matters.
                if (view.getContext() != context) {
                    break;
                }

                field.set(inputMethodManager, null);

            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
