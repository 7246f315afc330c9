/*
 * Receives a service-connection callback and hands the delivered IBinder, on a shared background
 * pool, to a one-slot queue from which another thread can take it. The static pool has zero core
 * threads and runs up to three workers that stop after 60 idle seconds. Extra workers start only
 * once its 2048-slot task queue is full, and tasks beyond that are discarded without an error.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BinderConnection implements ServiceConnection
{
    public static final ThreadPoolExecutor executor;
    public boolean bound;
    /**
     * With capacity one, offer returns false and drops a new binder while an earlier one is still
     * waiting.
     */
    public final LinkedBlockingQueue<IBinder> binderQueue;

    public BinderConnection() {
        bound = false;
        binderQueue = new LinkedBlockingQueue<>(1);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, final IBinder binder) {
        BinderConnection.executor.execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    new StringBuilder(Messages.decode("")).append(System.currentTimeMillis()).toString();
                    binderQueue.offer(binder);
                }
                catch (Throwable t) {
                    new StringBuilder(Messages.decode("")).append(t.getClass().getSimpleName()).toString();
                }
            }
        });
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Disconnect neither takes from nor clears binderQueue, so a binder queued earlier stays
        // there.
        new StringBuilder(Messages.decode("")).append(System.currentTimeMillis()).toString();
    }

    static {
        executor = new ThreadPoolExecutor(
                0, 3, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(2048),
                new ThreadPoolExecutor.DiscardPolicy()
        );
    }
}
