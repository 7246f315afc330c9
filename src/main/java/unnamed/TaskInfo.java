package unnamed;

/**
 * A task: its key (what {@link TaskStore#query} matches) and the type of the record that took it in.
 */
public class TaskInfo {

    public String key;
    public int type;

    public TaskInfo(String key) {
        this.key = key;
    }
}
