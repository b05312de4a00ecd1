// Stand-in for duktape-android's Duktape (a native library that cannot load on the JVM): evaluates
// the script with Rhino and answers as Duktape does, a Double, String, Boolean or null.
package com.squareup.duktape;

import java.io.Closeable;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public final class Duktape implements Closeable {
    private final Context context;
    private final Scriptable scope;

    private Duktape() {
        context = Context.enter();
        context.setOptimizationLevel(-1);
        scope = context.initStandardObjects();
    }

    public static Duktape create() {
        return new Duktape();
    }

    public synchronized Object evaluate(String script) {
        Object result = context.evaluateString(scope, script, "?", 1, null);
        if (result == null || result instanceof Undefined) return null;
        if (result instanceof Number) return ((Number) result).doubleValue();
        if (result instanceof Boolean) return result;
        return Context.toString(result);
    }

    @Override
    public synchronized void close() {
        Context.exit();
    }
}
