/*
 * Listeners live in a CopyOnWriteArrayList. A listener added or removed during notifyListeners
 * does not change the pass in progress. A listener added twice is told twice, and removeListener
 * drops one occurrence.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the task listeners and tells each of them of a task.
 */
public final class EventCenter {

    private static final EventCenter instance = new EventCenter();

    private final List<DataListener<TaskInfo>> listeners = new CopyOnWriteArrayList<>();

    private EventCenter() {
    }

    public static EventCenter getInstance() {
        return instance;
    }

    public void addListener(DataListener<TaskInfo> listener) {
        listeners.add(listener);
    }

    public boolean removeListener(DataListener<TaskInfo> listener) {
        return listeners.remove(listener);
    }

    public void notifyListeners(TaskInfo taskInfo) {
        for (DataListener<TaskInfo> listener : listeners) {
            // A listener that throws stops the rest of this pass from being told.
            listener.onData(taskInfo);
        }
    }
}
