/*
 * Keeps one shared instance that loads a list of g items once, on a background thread, and hands
 * back copies with a prefix removed. e() starts the load only when no load is running and none has
 * finished. The task's completion step runs on the main thread. It replaces the stored list, sets
 * the finished flag and calls the listener registered through a(b) once. f() reads that stored
 * list, so it returns nothing useful until a() reports true.
 */
package com.growingio.android.sdk.a;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class h {


    public interface b {
        void a();
    }

    /**
     * Created eagerly, and the constructor is private, so c() always returns this same object.
     */
    public static h a = new h();
    private final Object b = new Object();


    /**
     * Called once when the load completes, then cleared, so a listener set after completion never
     * fires.
     */
    private b c;
    /**
     * d turns true when a load finishes and nothing resets it. e is true only while a task runs.
     * Together they let e() start at most one successful load.
     */
    private boolean d = false;
    private boolean e = false;
    private List<com.growingio.android.sdk.models.g> f = new ArrayList<com.growingio.android.sdk.models.g>();

    private h() {
    }

    /**
     * AsyncTask runs doInBackground on a worker thread and onPostExecute on the main thread, so
     * the fields below are written on the main thread.
     */
    class a extends AsyncTask<Void, Void, List<com.growingio.android.sdk.models.g>> {
        @Override
        protected List<com.growingio.android.sdk.models.g> doInBackground(Void... params) {
            return a(params);
        }

        @Override
        protected void onPostExecute(List<com.growingio.android.sdk.models.g> result) {
            a(result);
        }


        protected List<com.growingio.android.sdk.models.g> a(Void... params) {
            return new g().b();
        }

        protected void a(List<com.growingio.android.sdk.models.g> result) {
            super.onPostExecute(result);
            // The stored list is emptied and refilled rather than replaced, so any reference
            // already returned by d() sees the new items.
            h.this.f.clear();
            h.this.f.addAll(result);
            h.this.d = true;
            h.this.e = false;
            if (h.this.c != null) {
                h.this.c.a();
                h.this.c = null;
            }
        }
    }


    /**
     * Only one listener is held, so a second call replaces the first.
     */
    public void a(b listener) {
        this.c = listener;
    }

    public boolean a() {
        return d;
    }

    public boolean b() {
        return e;
    }

    public static h c() {
        return a;
    }

    public List<com.growingio.android.sdk.models.g> d() {
        return f;
    }


    /**
     * load in background
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void e() {
        if (!e && !d) {
            e = true;
            // executeOnExecutor needs API 11, which is why the method carries the TargetApi
            // annotation. The thread pool lets this task run alongside other AsyncTasks instead of
            // queuing behind them.
            new a().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * @return all the prefixed events to display
     */
    public List<com.growingio.android.sdk.models.g> f() {
        List<com.growingio.android.sdk.models.g> prefixedEvents = new ArrayList<com.growingio.android.sdk.models.g>();
        // For example, if l().b() returns "app", only items whose f.d starts with "app::" are
        // kept, and "app::Main" becomes "Main".
        String prefix = com.growingio.android.sdk.collection.c.l().b() + "::";
        for (com.growingio.android.sdk.models.g e : f) {
            if (e.f.d.startsWith(prefix)) {

                com.growingio.android.sdk.models.g clone = e.a();
                int index = prefix.length();
                int indexTwo = 0;
                clone.f.d = clone.f.d.substring(index);
                // g.d is cut by the same length without checking that it starts with the prefix;
                // it only has to be at least that long.
                if (!TextUtils.isEmpty(clone.g.d) && clone.g.d.length() >= index) {
                    clone.g.d = clone.g.d.substring(index);
                }
                // A "::" at position 0 is ignored. For "pkg::Act", index is 5 and f.b becomes
                // "Act"; g.b is cut at 5 only if it is strictly longer.
                if (clone.f.b.indexOf("::") > 0) {

                    index = clone.f.b.indexOf("::") + "::".length();
                    clone.f.b = clone.f.b.substring(index);
                    if (!TextUtils.isEmpty(clone.g.b) && clone.g.b.length() > index) {
                        clone.g.b = clone.g.b.substring(index);
                    }
                }
                if (!TextUtils.isEmpty(clone.f.a)) {
                    indexTwo = clone.f.a.indexOf("::") + "::".length();
                    // When "::" is absent, indexOf gives -1 and indexTwo becomes 1, which fails
                    // this test, so f.a is left whole. For "x::y", indexTwo is 3 and f.a becomes
                    // "y".
                    if (indexTwo >= "::".length()) {
                        clone.f.a = clone.f.a.substring(indexTwo);
                        if (!TextUtils.isEmpty(clone.g.a) && clone.g.a.length() > indexTwo) {
                            clone.g.a = clone.g.a.substring(indexTwo);
                        }
                    }
                }
                prefixedEvents.add(clone);
            }
        }

        return prefixedEvents;
    }
}
