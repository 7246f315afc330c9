package unnamed;

import java.util.Set;

/**
 * A value of the FrameAnalyzer: its size in slots and the instructions that may have produced it.
 */
public class Frame
{
    public final int size;
    public final Set<Instruction> sources;

    public Frame(final int size) {
        this(size, new ValueSet(null));
    }

    public Frame(final int size, final Instruction insn) {
        this(size, new ValueSet(insn));
    }

    public Frame(final int size, final Set<Instruction> sources) {
        this.size = size;
        this.sources = sources;
    }

    public int getSize() {
        return this.size;
    }
}
