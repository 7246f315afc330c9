package unnamed;

/**
 * A method call instruction with the method's descriptor.
 */
public class MethodInsn extends Instruction
{
    public final String desc;

    public MethodInsn(final int opcode, final String desc) {
        super(opcode);
        this.desc = desc;
    }
}
