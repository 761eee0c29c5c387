// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (lifecycle-process, not served as a jar): the process is started while any activity is started.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static ProcessLifecycleOwner owner;
    private final Application app;
    private final Registry registry = new Registry();
    private int started;

    private ProcessLifecycleOwner(Application app) {
        this.app = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity activity) {
                if (started++ == 0) {
                    registry.move(Lifecycle.Event.ON_START);
                }
            }

            public void onActivityStopped(Activity activity) {
                if (--started == 0) {
                    // ON_STOP is sent at once when the count reaches zero; the library waits a
                    // short delay first.
                    registry.move(Lifecycle.Event.ON_STOP);
                }
            }

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            // Resume and pause are not forwarded, so observers never get ON_RESUME or ON_PAUSE,
            // unlike the library.
            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** One owner for the running application. */
    public static LifecycleOwner get() {
        Application app = ActivityThread.currentApplication();
        // A new owner per Application, where the library keeps one for the process.
        if (owner == null || owner.app != app) {
            owner = new ProcessLifecycleOwner(app);
        }
        return owner;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /** The observers get their events through lifecycle-common's Lifecycling (generated adapters first). */
    private class Registry extends Lifecycle {
        private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
        private State state = State.CREATED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            LifecycleEventObserver target = Lifecycling.lifecycleEventObserver(observer);
            observers.put(observer, target);
            target.onStateChanged(ProcessLifecycleOwner.this, Event.ON_CREATE);
            if (state == State.STARTED) {
                target.onStateChanged(ProcessLifecycleOwner.this, Event.ON_START);
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        void move(Event event) {
            state = event.getTargetState();
            for (LifecycleEventObserver target : observers.values().toArray(new LifecycleEventObserver[0])) {
                target.onStateChanged(ProcessLifecycleOwner.this, event);
            }
        }
    }
}
