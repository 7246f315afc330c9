/*
 * Feeds a bytecode analysis by giving each stack or local value two facts: its slot size (1, or 2
 * for long and double, from ASM Type sizes) and the set of instructions that produced it. Each
 * operation callback builds a new Frame from the current instruction, sizing it from the opcode or
 * a descriptor. merge unions source sets at control-flow joins and keeps the smaller size.
 * newValue supplies values that have no producing instruction, such as those built from a type
 * alone.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class FrameAnalyzer
  extends Interpreter<Frame>
  implements Opcodes
{
  /**
   * Fixed to the ASM7 API. The class check throws IllegalStateException for subclasses, which must
   * use the FrameAnalyzer(int api) constructor instead.
   */
  public FrameAnalyzer()
  {
    super(ASM7);
    if (getClass() != FrameAnalyzer.class) {
      throw new IllegalStateException();
    }
  }
  
  /**
   * The size test is a cheap early exit: a smaller set cannot hold every element of a larger one.
   */
  private static <E> boolean containsAllOf(Set<E> superset, Set<E> subset)
  {
    if (superset.size() < subset.size()) {
      return false;
    }
    return superset.containsAll(subset);
  }
  
  @Override
  public Frame ternaryOperation(Instruction insn, Frame value1, Frame value2, Frame value3)
  {
    return new Frame(1, insn);
  }
  
  /**
   * Long and double results take two slots. GETFIELD takes its size from the field descriptor, so
   * a long field gives 2 and an int field gives 1.
   */
  @Override
  public Frame unaryOperation(Instruction insn, Frame value)
  {
    int size;
    switch (insn.getOpcode()) {
    case LNEG: 
    case DNEG: 
    case I2L: 
    case I2D: 
    case L2D: 
    case D2L: 
      size = 2;
      break;
    case GETFIELD: 
      size = Type.getType(((MemberInsn)insn).desc).getSize();
      break;
    case F2D: 
    case F2L: 
      size = 2;
      break;
    default: 
      size = 1;
    }
    return new Frame(size, insn);
  }
  
  /**
   * When both source sets are ValueSet, their own merge is used. Otherwise value1 is returned as
   * is if it already covers value2 at the same size; failing that, a new HashSet union is built.
   * Sizes 1 and 2 merge to 1.
   */
  @Override
  public Frame merge(Frame value1, Frame value2)
  {
    Set<Instruction> sources1 = value1.sources;
    if (sources1 instanceof ValueSet)
    {
      Set<Instruction> sources2 = value2.sources;
      if ((sources2 instanceof ValueSet))
      {
        // both sides use the compact set type, so let it do the merge
        Set<Instruction> mergedSources = ((ValueSet)sources1).merge((ValueSet)sources2);
        // Getting back the very same set means nothing new was added, so value1 is kept and no new
        // object is created.
        if ((mergedSources == value1.sources) && (value1.size == value2.size)) {
          return value1;
        }
        return new Frame(Math.min(value1.size, value2.size), mergedSources);
      }
    }
    if ((value1.size == value2.size) && (containsAllOf(sources1, value2.sources))) {
      return value1;
    }
    Set<Instruction> sources = new HashSet<>();
    sources.addAll(value1.sources);
    sources.addAll(value2.sources);
    return new Frame(Math.min(value1.size, value2.size), sources);
  }
  
  /**
   * VOID yields null because a void type occupies no slot. A null type is treated as one slot.
   */
  @Override
  public Frame newValue(Type type)
  {
    if (type == Type.VOID_TYPE) {
      return null;
    }
    return new Frame(type == null ? 1 : type.getSize());
  }
  
  /**
   * Constants and static reads: long and double constants take 2. LDC checks the boxed constant's
   * class, and GETSTATIC reads the field descriptor.
   */
  @Override
  public Frame newOperation(Instruction insn)
  {
    int size;
    switch (insn.getOpcode()) {
    case DCONST_0: 
    case DCONST_1: 
    case LCONST_0: 
    case LCONST_1: 
      size = 2;
      break;
    case LDC: 
      Object cst = ((LdcInsn)insn).value;
      size = ((cst instanceof Long)) || ((cst instanceof Double)) ? 2 : 1;
      break;
    case GETSTATIC: 
      size = Type.getType(((MemberInsn)insn).desc).getSize();
      break;
    default: 
      size = 1;
    }
    return new Frame(size, insn);
  }
  
  /**
   * Only the listed long and double arithmetic ops and array loads produce two-slot results; every
   * other opcode here is treated as one slot.
   */
  @Override
  public Frame binaryOperation(Instruction insn, Frame value1, Frame value2)
  {
    int size;
    switch (insn.getOpcode()) {
    case DALOAD: 
    case LALOAD: 
    case LSUB: 
    case DSUB: 
    case LDIV: 
    case DDIV: 
    case LSHR: 
    case LUSHR: 
    case LXOR: 
    case LAND: 
    case LOR: 
    case DADD: 
    case LADD: 
    case DMUL: 
    case LMUL: 
    case DREM: 
    case LREM: 
    case LSHL: 
      size = 2;
      break;
    default: 
      size = 1;
    }
    return new Frame(size, insn);
  }
  
  /**
   * MULTIANEWARRAY produces an array reference of size 1. Invocations use the return type from the
   * descriptor, so a void method gets size 0.
   */
  @Override
  public Frame naryOperation(Instruction insn, List<? extends Frame> values)
  {
    int size;
    if (insn.getOpcode() == MULTIANEWARRAY)
    {
      size = 1;
    }
    else
    {
      if (insn.getOpcode() == INVOKEDYNAMIC) {
        size = Type.getReturnType(((InvokeDynamicInsn)insn).desc).getSize();
      } else {
        // Any opcode other than the two above is cast to MethodInsn, so callers must pass method
        // invocations here.
        size = Type.getReturnType(((MethodInsn)insn).desc).getSize();
      }
    }
    return new Frame(size, insn);
  }
  
  /**
   * Return values need no checking or recording here, so the body is empty.
   */
  @Override
  public void returnOperation(Instruction insn, Frame value, Frame expected) {}
  
  /**
   * The copy keeps the original size, but its source becomes the copying instruction rather than
   * the value's own producers.
   */
  @Override
  public Frame copyOperation(Instruction insn, Frame value)
  {
    return new Frame(value.getSize(), insn);
  }
  
  /**
   * The only constructor a subclass can call, because the no-argument one rejects subclasses.
   */
  public FrameAnalyzer(int api)
  {
    super(api);
  }
}
