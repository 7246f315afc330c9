/*
 * Keeps every saved TaskInfo in one static list in the order it arrived. save appends to the list
 * and query scans it from the oldest entry; both hold the class lock, so they never interleave.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps tasks in the order they come and finds them by key.
 */
public final class TaskStore {

    private static final List<TaskInfo> tasks = new ArrayList<>();

    private TaskStore() {
    }

    public static synchronized void save(TaskInfo taskInfo) {
        tasks.add(taskInfo);
    }

    /**
     * The scan stops after maxResults matches, so a limit of zero or less returns an empty list.
     */
    public static synchronized List<TaskInfo> query(String key, int maxResults) {
        List<TaskInfo> found = new ArrayList<>();
        for (TaskInfo taskInfo : tasks) {
            if (found.size() >= maxResults) {
                break;
            }
            if (key.equals(taskInfo.key)) {
                found.add(taskInfo);
            }
        }
        return found;
    }
}
