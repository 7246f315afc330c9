/*
 * Drives one shared ticker that passes the current time to each registered TimeListener and then
 * asks the Scheduler to run it again after interval milliseconds while running is true. The
 * constructor only starts the scheduler and schedules no tick; each addListener call cancels and
 * reschedules the pending tick, so ticking begins after the first registration.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public class EventTicker
{
    private static long interval = 5000L;
    private volatile boolean running;
    private final Runnable tick;
    public CopyOnWriteArraySet<TimeListener> listeners;
    private Scheduler scheduler;

    private EventTicker() {
        this.running = true;
        this.tick = new Runnable() {
            @Override
            public void run() {
                try {
                    // Each listener has its own try, so one that throws stops neither the others
                    // nor the rescheduling below.
                    for (final TimeListener timeListener : listeners) {
                        try {
                            timeListener.onTimeEvent(System.currentTimeMillis());
                        }
                        catch (Throwable t) {}
                    }
                    if (running) {
                        scheduler.schedule(this, EventTicker.interval);
                    }
                }
                catch (OutOfMemoryError outOfMemoryError) {}
            }
        };
        this.listeners = new CopyOnWriteArraySet<>();
        this.scheduler = new Scheduler(Messages.decode(""));
        this.scheduler.start();
    }

    /**
     * InstanceHolder is initialised on the first call, so the instance is created and its
     * scheduler started once, lazily, under the JVM's class-initialisation lock.
     */
    public static EventTicker getInstance() {
        return InstanceHolder.instance;
    }

    public void addListener(final TimeListener timeListener) {
        if (timeListener == null) {
            return;
        }
        try {
            this.listeners.add(timeListener);
            if (this.running) {
                this.scheduler.cancel(this.tick);
                this.scheduler.schedule(this.tick, EventTicker.interval);
            }
        }
        catch (Throwable t) {}
    }

    public static final class InstanceHolder
    {
        public static final EventTicker instance;

        static {
            instance = new EventTicker();
        }
    }
}
