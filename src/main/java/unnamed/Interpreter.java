/*
 * Each abstract method returns the abstract value of type V that an instruction produces, chosen
 * by how many operand values it takes: none, one, two, three or a list. returnOperation checks a
 * returned value against the expected one. merge combines two values that reach the same point
 * from different paths.
 */
package unnamed;

import java.util.List;

import org.objectweb.asm.Type;

/**
 * Gives the value each bytecode operation produces, from the values it takes.
 */
public abstract class Interpreter<V>
{
    /**
     * Kept for subclasses; nothing here reads it.
     */
    protected final int api;

    protected Interpreter(final int api) {
        this.api = api;
    }

    public abstract V newValue(Type type);

    public abstract V newOperation(Instruction insn);

    public abstract V copyOperation(Instruction insn, V value);

    public abstract V unaryOperation(Instruction insn, V value);

    public abstract V binaryOperation(Instruction insn, V value1, V value2);

    public abstract V ternaryOperation(Instruction insn, V value1, V value2, V value3);

    public abstract V naryOperation(Instruction insn, List<? extends V> values);

    public abstract void returnOperation(Instruction insn, V value, V expected);

    public abstract V merge(V value1, V value2);
}
