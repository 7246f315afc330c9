package unnamed;

/**
 * A bytecode instruction: a node of a NodeList, which reads and writes its links and index directly.
 */
public class Instruction
{
    public Instruction prev;
    public Instruction next;
    public int index;
    private final int opcode;

    public Instruction(final int opcode) {
        this.opcode = opcode;
    }

    public int getOpcode() {
        return this.opcode;
    }

    public void accept(final NodeVisitor visitor) {
        visitor.visit(this);
    }
}
