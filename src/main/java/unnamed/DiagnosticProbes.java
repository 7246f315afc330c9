/*
 * Holds standalone probes: static methods that each print one decoded message to standard output,
 * and instance methods that compare successive clock readings, create Date objects, throw a
 * wrapped exception or run an empty loop. No method reads its parameters or any field, and none
 * calls another, so each can be called alone and in any order.
 */
package unnamed;

import java.util.Date;

public class DiagnosticProbes {

    /**
     * The args parameter is never read, so null or an empty array behaves the same as any other
     * argument; every printMessage method has this shape.
     */
    public static void printMessage1(String[] args) {
        System.out.println(Messages.decode(""));
    }

    public static void printMessage2(String[] args) {
        System.out.println(Messages.decode(""));
    }

    public static void printMessage3(String[] args) {
        System.out.println(Messages.decode(""));
    }

    public static void printMessage4(String[] args) {
        System.out.println(Messages.decode(""));
    }

    public static void printMessage5(String[] args) {
        System.out.println(Messages.decode(""));
    }

    public static void printMessage6(String[] args) {
        System.out.println(Messages.decode(""));
    }

    public static void printMessage7(String[] args) {
        System.out.println(Messages.decode(""));
    }

    public static void printMessage8(String[] args) {
        System.out.println(Messages.decode(""));
    }

    public static void printMessage9(String[] args) {
        System.out.println(Messages.decode(""));
    }

    /**
     * Takes one reading into start and then a fresh reading for each test, so the outcome depends
     * on how the clock moves across three reads: a second read below start picks the first branch,
     * a third read equal to start the second, and anything else the last.
     */
    public void checkClock1() {
        long start = System.currentTimeMillis();
        // Only reachable if the wall clock is set back between the two reads, since
        // currentTimeMillis is not monotonic.
        if (System.currentTimeMillis() < start) {
            System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(Messages.decode(""));
        } else {
            System.out.println(Messages.decode(""));
        }
    }

    /**
     * Always ends by throwing a RuntimeException that wraps the checked Exception, so callers need
     * no throws clause; getCause on the caught exception returns the inner one.
     */
    public void throwWrapped1() {
        try {
            throw new Exception(Messages.decode(""));
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Each call returns a new Date holding the time of that call, so a caller may change it
     * without affecting any other result.
     */
    public Date createDate1() {
        return new Date();
    }

    public Date createDate2() {
        return new Date();
    }

    /**
     * Same three-reading comparison as checkClock1; each of the ten checkClock copies has to be
     * changed separately.
     */
    public void checkClock2() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(Messages.decode(""));
        } else {
            System.out.println(Messages.decode(""));
        }
    }

    /**
     * Same as throwWrapped1: the catch always rethrows, so the method never returns normally.
     */
    public void throwWrapped2() {
        try {
            throw new Exception(Messages.decode(""));
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    public Date createDate3() {
        return new Date();
    }

    public void checkClock3() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(Messages.decode(""));
        } else {
            System.out.println(Messages.decode(""));
        }
    }

    public void throwWrapped3() {
        try {
            throw new Exception(Messages.decode(""));
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void checkClock4() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(Messages.decode(""));
        } else {
            System.out.println(Messages.decode(""));
        }
    }

    public Date createDate4() {
        return new Date();
    }

    public void throwWrapped4() {
        try {
            throw new Exception(Messages.decode(""));
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void checkClock5() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(Messages.decode(""));
        } else {
            System.out.println(Messages.decode(""));
        }
    }

    /**
     * Counts i from 0 to 9 with an empty body; it yields no value and changes no state.
     */
    public void spin1() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void throwWrapped5() {
        try {
            throw new Exception(Messages.decode(""));
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void checkClock6() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(Messages.decode(""));
        } else {
            System.out.println(Messages.decode(""));
        }
    }

    /**
     * Same empty ten-step loop as spin1.
     */
    public void spin2() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Like every createDate method, it never returns null or a shared Date.
     */
    public Date createDate5() {
        return new Date();
    }

    public void throwWrapped6() {
        try {
            throw new Exception(Messages.decode(""));
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void checkClock7() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(Messages.decode(""));
        } else {
            System.out.println(Messages.decode(""));
        }
    }

    public void spin3() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public void throwWrapped7() {
        try {
            throw new Exception(Messages.decode(""));
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    public void checkClock8() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(Messages.decode(""));
        } else {
            System.out.println(Messages.decode(""));
        }
    }

    public void spin4() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date createDate6() {
        return new Date();
    }

    public void checkClock9() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(Messages.decode(""));
        } else {
            System.out.println(Messages.decode(""));
        }
    }

    public void spin5() {
        for (int i = 0; i < 10; i++) {
        }
    }

    public Date createDate7() {
        return new Date();
    }

    /**
     * The last clock copy; it follows checkClock1 exactly, including a fresh reading for each
     * comparison.
     */
    public void checkClock10() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
            System.out.println(Messages.decode(""));
        } else {
            System.out.println(Messages.decode(""));
        }
    }

    public void spin6() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same empty loop as spin1, with no state before or after it.
     */
    public void spin7() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
