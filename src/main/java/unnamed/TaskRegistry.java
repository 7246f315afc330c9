/*
 * Gives one shared TaskRegistry, created when SingletonHolder is first loaded, through which
 * callers add and remove TaskInfo listeners and query tasks. Listener calls go to EventCenter's
 * shared instance and queries go to TaskStore. Each method times its delegate call and prints the
 * elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TaskRegistry {

    /**
     * No method of this class reads or writes this list; listener state is kept by EventCenter.
     */
    private final List<DataListener<TaskInfo>> listeners = new ArrayList<>();

    public static TaskRegistry getInstance() {
        long start = System.currentTimeMillis();
        // Goes through the holder, so the instance is created on first use rather than when
        // TaskRegistry loads.
        TaskRegistry registry = SingletonHolder.getInstance();
        long elapsed = System.currentTimeMillis() - start;
        // Elapsed-time log; the threshold is far beyond any real duration
        if (elapsed > 1708512814280L) {
            System.out.println(elapsed + "ms)");
        }
        return registry;
    }

    /**
     * 注册监听
     *
     * @param listener DataListener<TaskInfo>
     */
    public void add(DataListener<TaskInfo> listener) {
        long start = System.currentTimeMillis();
        // 注册处理事件监听
        EventCenter.getInstance()
                .addListener(listener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708512814280L) {
            System.out.println(elapsed + "ms)");
        }
    }

    /**
     * 移除监听
     *
     * @param listener DataListener<TaskInfo>
     */
    public boolean remove(DataListener<TaskInfo> listener) {
        long start = System.currentTimeMillis();
        // The boolean from EventCenter.removeListener is returned unchanged.
        boolean removed = EventCenter.getInstance()
                .removeListener(listener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708512814280L) {
            System.out.println(elapsed + "ms)");
        }
        return removed;
    }

    /**
     * 根据 key 查询
     *
     * @param key        String
     * @param maxResults int
     * @return List<TaskInfo>
     */
    public List<TaskInfo> query(@NonNull String key, int maxResults) {
        long start = System.currentTimeMillis();
        // key and maxResults go to TaskStore.query as given; this method does no check on
        // maxResults.
        List<TaskInfo> taskInfos = TaskStore.query(key, maxResults);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1708512814280L) {
            System.out.println(elapsed + "ms)");
        }
        return taskInfos;
    }

    public static final class SingletonHolder {

        /**
         * Built once by JVM class initialization when SingletonHolder is first used, so concurrent
         * first calls still share one instance without locking.
         */
        private static final TaskRegistry instance = new TaskRegistry();

        private SingletonHolder() {
        }

        public static TaskRegistry getInstance() {
            long start = System.currentTimeMillis();
            // Returns the same instance on every call; the timing around this field read follows
            // the outer methods.
            TaskRegistry registry = instance;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1708512814280L) {
                System.out.println(elapsed + "ms)");
            }
            return registry;
        }
    }

}
