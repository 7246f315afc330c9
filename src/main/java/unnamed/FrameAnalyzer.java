package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FrameAnalyzer
  extends Interpreter<Frame>
  implements Analyzer
{
  public FrameAnalyzer()
  {
    super(458752);
    if (getClass() != FrameAnalyzer.class) {
      throw new IllegalStateException();
    }
  }
  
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
  
  @Override
  public Frame unaryOperation(Instruction insn, Frame value)
  {
    int size;
    switch (insn.getOpcode()) {
    case 117: 
    case 119: 
    case 133: 
    case 135: 
    case 138: 
    case 143: 
      size = 2;
      break;
    case 180: 
      size = TypeUtil.getType(((MemberInsn)insn).desc).getSize();
      break;
    case 141: 
    case 140: 
      size = 2;
      break;
    default: 
      size = 1;
    }
    return new Frame(size, insn);
  }
  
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
        if ((mergedSources == value1.sources) && (value1.size == value2.size)) {
          return value1;
        }
        return new Frame(Math.min(value1.size, value2.size), mergedSources);
      }
    }
    if ((value1.size == value2.size) && (containsAllOf(sources1, value2.sources))) {
      return value1;
    }
    Set<Instruction> sources = new HashSet();
    sources.addAll(value1.sources);
    sources.addAll(value2.sources);
    return new Frame(Math.min(value1.size, value2.size), sources);
  }
  
  @Override
  public Frame newValue(TypeUtil type)
  {
    if (type == TypeUtil.UNUSED) {
      return null;
    }
    return new Frame(type == null ? 1 : type.getSize());
  }
  
  @Override
  public Frame newOperation(Instruction insn)
  {
    int size;
    switch (insn.getOpcode()) {
    case 14: 
    case 15: 
    case 9: 
    case 10: 
      size = 2;
      break;
    case 18: 
      Object cst = ((LdcInsn)insn).value;
      size = ((cst instanceof Long)) || ((cst instanceof Double)) ? 2 : 1;
      break;
    case 178: 
      size = TypeUtil.getType(((MemberInsn)insn).desc).getSize();
      break;
    default: 
      size = 1;
    }
    return new Frame(size, insn);
  }
  
  @Override
  public Frame binaryOperation(Instruction insn, Frame value1, Frame value2)
  {
    int size;
    switch (insn.getOpcode()) {
    case 49: 
    case 47: 
    case 101: 
    case 103: 
    case 109: 
    case 111: 
    case 123: 
    case 125: 
    case 131: 
    case 127: 
    case 129: 
    case 99: 
    case 97: 
    case 107: 
    case 105: 
    case 115: 
    case 113: 
    case 121: 
      size = 2;
      break;
    default: 
      size = 1;
    }
    return new Frame(size, insn);
  }
  
  @Override
  public Frame naryOperation(Instruction insn, List<? extends Frame> values)
  {
    int size;
    if (insn.getOpcode() == 197)
    {
      size = 1;
    }
    else
    {
      if (insn.getOpcode() == 186) {
        size = TypeUtil.getReturnType(((InvokeDynamicInsn)insn).desc).getSize();
      } else {
        size = TypeUtil.getReturnType(((MethodInsn)insn).desc).getSize();
      }
    }
    return new Frame(size, insn);
  }
  
  @Override
  public void returnOperation(Instruction insn, Frame value, Frame expected) {}
  
  @Override
  public Frame copyOperation(Instruction insn, Frame value)
  {
    return new Frame(value.getSize(), insn);
  }
  
  public FrameAnalyzer(int api)
  {
    super(api);
  }
}
