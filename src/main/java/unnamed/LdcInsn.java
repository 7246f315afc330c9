package unnamed;

import org.objectweb.asm.Opcodes;

/**
 * An LDC instruction with the constant it loads.
 */
public class LdcInsn extends Instruction
{
    public final Object value;

    public LdcInsn(final Object value) {
        super(Opcodes.LDC);
        this.value = value;
    }
}
