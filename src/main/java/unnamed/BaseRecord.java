package unnamed;

/**
 * A record of one type: keeps the tasks of the events it processes and tells the listeners of those it handles.
 */
public abstract class BaseRecord {

    private final int type;

    protected BaseRecord(int type) {
        this.type = type;
    }

    public void process(TaskEvent event) {
        event.taskInfo.type = type;
        TaskStore.save(event.taskInfo);
    }

    public void handle(TaskEvent event) {
        EventCenter.getInstance().notifyListeners(event.taskInfo);
    }
}
