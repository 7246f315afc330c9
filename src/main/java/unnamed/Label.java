package unnamed;

/**
 * A label in an instruction list; it carries the task that NodeList.runTasks() runs.
 */
public class Label extends Instruction
{
    private final Runnable task;

    public Label(final Runnable task) {
        super(-1);
        this.task = task;
    }

    public void execute() {
        this.task.run();
    }
}
