package unnamed;

/**
 * An event about one task.
 */
public class TaskEvent {

    public final TaskInfo taskInfo;

    public TaskEvent(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }
}
