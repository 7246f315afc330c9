/*
 * A final BaseRecord subclass built with the value 6 that passes process and handle unchanged to
 * BaseRecord and returns a decoded string from toString.
 */
package unnamed;

public final class DefaultRecord extends BaseRecord {

    public DefaultRecord() {
        super(6);
    }

    @Override
    public final void process(TaskEvent event) {
        super.process(event);
    }

    @Override
    public final void handle(TaskEvent event) {
        super.handle(event);
    }

    @Override
    public final String toString() {
        return StringDecoder.decode("");
    }
}
