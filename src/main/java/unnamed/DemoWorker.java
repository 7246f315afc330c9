/*
 * Holds instance helpers with no fields, each standing alone with no calls between them. The
 * newDate methods return new Date objects set to the current time. The throwError methods always
 * throw a RuntimeException that wraps a checked Exception carrying a looked-up message. The
 * compareClock methods print one of three looked-up strings depending on later clock readings. The
 * spinLoop methods loop ten times without doing anything in the body.
 */
package unnamed;

import java.util.Date;

public class DemoWorker
{
  /**
   * Returns a newly allocated Date for the moment of the call; a caller mutating it affects no
   * other caller.
   */
  public Date newDate1()
  {
    return new Date();
  }
  
  /**
   * The checked Exception is created and caught in the same method only so it can leave as an
   * unchecked RuntimeException whose cause holds the message.
   */
  public void throwError1()
  {
    try
    {
      throw new Exception(StringTable.lookup(""));
    }
    catch (Exception e)
    {
      // The caught exception becomes the cause, so its message and stack survive in the wrapper.
      throw new RuntimeException(e);
    }
  }
  
  /**
   * The first reading is the reference point. Each condition then calls currentTimeMillis again,
   * so the two comparisons use different readings.
   */
  public void compareClock1()
  {
    long startTime = System.currentTimeMillis();
    // True only if the clock moved backwards between the first and second readings.
    if (System.currentTimeMillis() < startTime) {
      System.out.println(StringTable.lookup(""));
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println(StringTable.lookup(""));
    } else {
      System.out.println(StringTable.lookup(""));
    }
  }
  
  public void throwError2()
  {
    try
    {
      throw new Exception(StringTable.lookup(""));
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
  
  public void throwError3()
  {
    try
    {
      throw new Exception(StringTable.lookup(""));
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
  
  /**
   * Identical in behaviour to newDate1: a fresh current-time Date per call.
   */
  public Date newDate2()
  {
    return new Date();
  }
  
  public Date newDate3()
  {
    return new Date();
  }
  
  public Date newDate4()
  {
    return new Date();
  }
  
  /**
   * Same three-branch clock comparison as compareClock1.
   */
  public void compareClock2()
  {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println(StringTable.lookup(""));
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println(StringTable.lookup(""));
    } else {
      System.out.println(StringTable.lookup(""));
    }
  }
  
  /**
   * Like throwError1; only the looked-up message differs.
   */
  public void throwError4()
  {
    try
    {
      throw new Exception(StringTable.lookup(""));
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
  
  public void throwError5()
  {
    try
    {
      throw new Exception(StringTable.lookup(""));
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
  
  public Date newDate5()
  {
    return new Date();
  }
  
  public Date newDate6()
  {
    return new Date();
  }
  
  public void throwError6()
  {
    try
    {
      throw new Exception(StringTable.lookup(""));
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
  
  /**
   * Another clock comparison; the printed string depends on readings taken during the call.
   */
  public void compareClock3()
  {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println(StringTable.lookup(""));
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println(StringTable.lookup(""));
    } else {
      System.out.println(StringTable.lookup(""));
    }
  }
  
  public Date newDate7()
  {
    return new Date();
  }
  
  public Date newDate8()
  {
    return new Date();
  }
  
  /**
   * Always throws; a caller must catch RuntimeException to continue past this call.
   */
  public void throwError7()
  {
    try
    {
      throw new Exception(StringTable.lookup(""));
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
  
  public void throwError8()
  {
    try
    {
      throw new Exception(StringTable.lookup(""));
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
  
  public void throwError9()
  {
    try
    {
      throw new Exception(StringTable.lookup(""));
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
  
  public Date newDate9()
  {
    return new Date();
  }
  
  public Date newDate10()
  {
    return new Date();
  }
  
  /**
   * Same logic as compareClock1, reading the clock up to three times.
   */
  public void compareClock4()
  {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println(StringTable.lookup(""));
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println(StringTable.lookup(""));
    } else {
      System.out.println(StringTable.lookup(""));
    }
  }
  
  /**
   * Repeats the clock comparison with its own three strings.
   */
  public void compareClock5()
  {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println(StringTable.lookup(""));
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println(StringTable.lookup(""));
    } else {
      System.out.println(StringTable.lookup(""));
    }
  }
  
  public Date newDate11()
  {
    return new Date();
  }
  
  /**
   * The last of the clock comparisons in this class, structured like the others.
   */
  public void compareClock6()
  {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println(StringTable.lookup(""));
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println(StringTable.lookup(""));
    } else {
      System.out.println(StringTable.lookup(""));
    }
  }
  
  /**
   * Like the other throwError methods: the checked exception is wrapped and rethrown unchecked.
   */
  public void throwError10()
  {
    try
    {
      throw new Exception(StringTable.lookup(""));
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
  
  public void throwError11()
  {
    try
    {
      throw new Exception(StringTable.lookup(""));
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
  
  /**
   * Returns a new Date each call, like the other newDate methods.
   */
  public Date newDate12()
  {
    return new Date();
  }
  
  /**
   * Loop variable i runs 0 to 9 and the body is empty, so the call returns with no effect on any
   * state.
   */
  public void spinLoop1()
  {
    for (int i = 0; i < 10; i++) {}
  }
  
  public void spinLoop2()
  {
    for (int i = 0; i < 10; i++) {}
  }
  
  public void spinLoop3()
  {
    for (int i = 0; i < 10; i++) {}
  }
  
  public void spinLoop4()
  {
    for (int i = 0; i < 10; i++) {}
  }
  
  public void spinLoop5()
  {
    for (int i = 0; i < 10; i++) {}
  }
  
  /**
   * Same empty ten-step loop as spinLoop1.
   */
  public void spinLoop7()
  {
    for (int i = 0; i < 10; i++) {}
  }
  
  public void spinLoop6()
  {
    for (int i = 0; i < 10; i++) {}
  }
  
  public void spinLoop8()
  {
    for (int i = 0; i < 10; i++) {}
  }
  
  public void spinLoop9()
  {
    for (int i = 0; i < 10; i++) {}
  }
  
  public void spinLoop10()
  {
    for (int i = 0; i < 10; i++) {}
  }
  
  public void spinLoop11()
  {
    for (int i = 0; i < 10; i++) {}
  }
}
