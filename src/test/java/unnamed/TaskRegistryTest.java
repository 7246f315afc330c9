/*
 * Checks that a listener added to the shared TaskRegistry hears each event passed to
 * DefaultRecord.handle until it is removed. It also checks that query returns processed tasks for
 * a tag, in order and capped by the count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class TaskRegistryTest {

    @Test
    public void listenerHearsHandledTasksUntilRemovedAndQueryFindsProcessedOnes() {
        // The registry is a shared instance, so tags starting with "reg-" keep this test's tasks
        // apart from others.
        TaskRegistry registry = TaskRegistry.getInstance();
        DefaultRecord record = new DefaultRecord();
        List<TaskInfo> heard = new ArrayList<>();
        DataListener<TaskInfo> listener = heard::add;
        registry.add(listener);
        TaskInfo a = new TaskInfo("reg-a");
        TaskInfo b = new TaskInfo("reg-b");
        TaskInfo c = new TaskInfo("reg-a");
        record.handle(new TaskEvent(a));
        record.handle(new TaskEvent(b));
        assertEquals(Arrays.asList(a, b), heard);
        assertTrue(registry.remove(listener));
        // A second remove finds nothing and returns false.
        assertFalse(registry.remove(listener));
        record.handle(new TaskEvent(c));
        // After removal, handling c adds nothing.
        assertEquals(2, heard.size());

        for (TaskInfo t : Arrays.asList(a, b, c)) {
            record.process(new TaskEvent(t));
        }
        // Query keeps processing order and returns at most the given count.
        assertEquals(Arrays.asList(a, c), registry.query("reg-a", 5));
        assertEquals(Arrays.asList(a), registry.query("reg-a", 1));
        // The processed task for "reg-b" is expected to carry type 6.
        assertEquals(6, registry.query("reg-b", 5).get(0).type);
        assertTrue(registry.query("reg-none", 5).isEmpty());
    }
}
