package unnamed;

/**
 * A field instruction (GETSTATIC, PUTSTATIC, GETFIELD, PUTFIELD) with the field's descriptor.
 */
public class MemberInsn extends Instruction
{
    public final String desc;

    public MemberInsn(final int opcode, final String desc) {
        super(opcode);
        this.desc = desc;
    }
}
