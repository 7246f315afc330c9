package unnamed;

/**
 * What NodeList.accept hands each instruction to, in list order.
 */
public interface NodeVisitor
{
    void visit(Instruction insn);
}
