/*
 * Runs tasks on its own looper thread after a delay.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A named background thread that runs tasks after a delay.
 */
public class Scheduler extends HandlerThread {

    private Handler handler;

    public Scheduler(String name) {
        super(name);
    }

    @Override
    public synchronized void start() {
        super.start();
        // getLooper waits until the thread's looper exists; schedule and cancel need this handler,
        // so start() must run before them.
        handler = new Handler(getLooper());
    }

    public void schedule(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }

    public void cancel(Runnable task) {
        // Removes only the pending posts of this same Runnable instance.
        handler.removeCallbacks(task);
    }
}
