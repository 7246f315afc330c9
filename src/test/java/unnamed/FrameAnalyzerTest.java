/*
 * Checks FrameAnalyzer, which gives each Frame a size in stack slots and the set of instructions
 * that produced it. The first test sizes each kind of operation by its opcode or descriptor. The
 * second checks merge, which unions the sources and keeps the smaller size.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import org.junit.Test;
import org.objectweb.asm.Type;

public class FrameAnalyzerTest {

    private final FrameAnalyzer f = new FrameAnalyzer();
    private final List<Frame> none = Collections.emptyList();

    @Test
    public void sizesEachOperationsValueAndNamesItsSource() {
        Instruction lconst = new Instruction(9);
        // A new value has size 2, and its only source is the instruction that made it.
        Frame v = f.newOperation(lconst);
        assertEquals(2, v.getSize());
        assertEquals(Set.of(lconst), v.sources);
        assertEquals(2, f.newOperation(new LdcInsn(5L)).size);
        assertEquals(1, f.newOperation(new LdcInsn("s")).size);
        // Field and call results follow the descriptor: J and D take two slots, an array such as
        // [J takes one, and a V return takes none.
        assertEquals(2, f.newOperation(new MemberInsn(178, "J")).size);
        assertEquals(1, f.newOperation(new MemberInsn(178, "[J")).size);
        assertEquals(1, f.newOperation(new Instruction(1)).size);
        assertEquals(0, f.naryOperation(new MethodInsn(184, "(JLjava/lang/String;)V"), none).size);
        assertEquals(2, f.naryOperation(new MethodInsn(182, "([[Ljava/util/List;I)J"), none).size);
        assertEquals(1, f.naryOperation(new InvokeDynamicInsn("(D)Ljava/lang/Runnable;"), none).size);
        assertEquals(1, f.naryOperation(new Instruction(197), none).size);
        // Void types give no value at all, while a null type gives a one-slot value.
        assertNull(f.newValue(Type.VOID_TYPE));
        assertNull(f.newValue(Type.getReturnType("()V")));
        assertEquals(1, f.newValue(null).size);
        assertEquals(2, f.newValue(Type.getType("D")).size);
        assertTrue(f.newValue(Type.getType("Z")).sources.isEmpty());
        assertEquals(2, f.unaryOperation(new MemberInsn(180, "D"), v).size);
        assertEquals(2, f.unaryOperation(new Instruction(133), v).size);
        assertEquals(1, f.unaryOperation(new Instruction(136), v).size);
        assertEquals(2, f.binaryOperation(new Instruction(97), v, v).size);
        assertEquals(1, f.binaryOperation(new Instruction(148), v, v).size);
        assertEquals(1, f.ternaryOperation(new Instruction(79), v, v, v).size);
        Instruction dup = new Instruction(92);
        // A copy keeps the source's size but names the copying instruction as its only source.
        Frame copy = f.copyOperation(dup, v);
        assertEquals(2, copy.size);
        assertEquals(Set.of(dup), copy.sources);
    }

    @Test
    public void mergesSourcesAndKeepsTheSmallerSize() {
        Instruction x = new Instruction(1), y = new Instruction(2), z = new Instruction(3);
        Frame x1 = new Frame(1, x);
        // Merging equal values returns the first value itself, so callers can detect no change by
        // identity.
        assertSame(x1, f.merge(x1, new Frame(1, x)));
        Frame x2 = new Frame(2, x);
        // A smaller size narrows the result but reuses the first value's source set as it is.
        Frame narrowed = f.merge(x2, x1);
        assertEquals(1, narrowed.size);
        assertSame(x2.sources, narrowed.sources);
        Frame xy = f.merge(new Frame(2, y), x1);
        assertEquals(1, xy.size);
        assertEquals(Set.of(x, y), xy.sources);
        // Merging in sources that are already present returns the same object.
        assertSame(xy, f.merge(xy, x1));
        Frame xyz = f.merge(xy, new Frame(2, z));
        assertEquals(1, xyz.size);
        assertEquals(Set.of(x, y, z), xyz.sources);
        assertEquals(Set.of(x, y), f.merge(x1, xy).sources);
    }
}
