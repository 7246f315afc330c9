package unnamed;

/**
 * An LDC instruction with the constant it loads.
 */
public class LdcInsn extends Instruction
{
    public final Object value;

    public LdcInsn(final Object value) {
        super(18);
        this.value = value;
    }
}
