package unnamed;

/**
 * An INVOKEDYNAMIC instruction with the call site's method descriptor.
 */
public class InvokeDynamicInsn extends Instruction
{
    public final String desc;

    public InvokeDynamicInsn(final String desc) {
        super(186);
        this.desc = desc;
    }
}
