/*
 * Prints console messages, compares wall-clock readings, builds Date values, raises wrapped
 * exceptions and runs empty counting loops. The methods share no fields and need no particular
 * call order. Every printed line and every exception text comes from Messages.get with the same
 * key, so what appears depends wholly on that lookup. The nine static print methods ignore their
 * args array, so any array, including null, gives the same output. Each instance clock check reads
 * System.currentTimeMillis several times and prints one of three lookups, depending on how the
 * later readings compare with the first.
 */
package unnamed;

import java.util.Date;

public class DiagnosticProbe {

    /**
     * Looks up the message and writes it to standard output followed by a line terminator; args is
     * never read. The print methods below repeat this body exactly.
     */
    public static void printBanner(String[] args) {
        System.out.println(Messages.get(""));
    }

    public static void printFooter(String[] args) {
        System.out.println(Messages.get(""));
    }

    public static void printSeparator(String[] args) {
        System.out.println(Messages.get(""));
    }

    public static void printStatusLine(String[] args) {
        System.out.println(Messages.get(""));
    }

    public static void printHeader(String[] args) {
        System.out.println(Messages.get(""));
    }

    public static void printNotice(String[] args) {
        System.out.println(Messages.get(""));
    }

    public static void printSummary(String[] args) {
        System.out.println(Messages.get(""));
    }

    public static void printDetails(String[] args) {
        System.out.println(Messages.get(""));
    }

    public static void printHelp(String[] args) {
        System.out.println(Messages.get(""));
    }

    /**
     * Takes an anchor reading and then re-reads the clock for each comparison, so the less-than
     * test and the equality test see different readings. For example, with an anchor of 1000, a
     * first re-read of 1000 skips the first branch, and a second re-read of 1001 lands in the last
     * branch. Because currentTimeMillis follows system time, the first branch runs only if the
     * wall clock is set backwards between reads. The differently named checks below share this
     * exact body.
     */
    public void checkClockOrder() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(Messages.get(""));
        } else if (System.currentTimeMillis() == anchor) {
            // Reached when the second re-read still equals the anchor, which happens when all
            // three reads fall within the same millisecond.
            System.out.println(Messages.get(""));
        } else {
            System.out.println(Messages.get(""));
        }
    }

    public void checkClockAlignment() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(Messages.get(""));
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println(Messages.get(""));
        } else {
            System.out.println(Messages.get(""));
        }
    }

    public void checkClockDrift() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(Messages.get(""));
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println(Messages.get(""));
        } else {
            System.out.println(Messages.get(""));
        }
    }

    public void checkClockJitter() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(Messages.get(""));
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println(Messages.get(""));
        } else {
            System.out.println(Messages.get(""));
        }
    }

    public void checkClockSkew() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(Messages.get(""));
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println(Messages.get(""));
        } else {
            System.out.println(Messages.get(""));
        }
    }

    /**
     * Always ends by throwing an unchecked RuntimeException whose cause is the checked Exception
     * built in the try block. Callers therefore need not declare a checked exception, yet they can
     * reach its text through getCause. Five more methods with this same body follow.
     */
    public void throwWrappedError() {
        try {
            // Any Exception raised inside the try block, including a runtime one from
            // Messages.get, is caught below and wrapped the same way.
            throw new Exception(Messages.get(""));
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    public void checkClockWindow() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(Messages.get(""));
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println(Messages.get(""));
        } else {
            System.out.println(Messages.get(""));
        }
    }

    /**
     * Returns a new Date holding the current wall-clock time in milliseconds. Each call makes a
     * separate object, and timestamp and freshDate behave the same way.
     */
    public Date currentDate() {
        return new Date();
    }

    public void throwWrappedFault() {
        try {
            throw new Exception(Messages.get(""));
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    public void checkClockResolution() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(Messages.get(""));
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println(Messages.get(""));
        } else {
            System.out.println(Messages.get(""));
        }
    }

    public void throwWrappedException() {
        try {
            throw new Exception(Messages.get(""));
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    public Date timestamp() {
        return new Date();
    }

    public void throwWrappedCause() {
        try {
            throw new Exception(Messages.get(""));
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    public void checkClockPrecision() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(Messages.get(""));
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println(Messages.get(""));
        } else {
            System.out.println(Messages.get(""));
        }
    }

    public Date freshDate() {
        return new Date();
    }

    public void throwWrappedIssue() {
        try {
            throw new Exception(Messages.get(""));
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    public void checkClockLatency() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(Messages.get(""));
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println(Messages.get(""));
        } else {
            System.out.println(Messages.get(""));
        }
    }

    public void checkClockTick() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(Messages.get(""));
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println(Messages.get(""));
        } else {
            System.out.println(Messages.get(""));
        }
    }

    public void throwWrappedFailure() {
        try {
            throw new Exception(Messages.get(""));
        } catch (Exception err) {
            throw new RuntimeException(err);
        }
    }

    public void checkClockOffset() {
        long anchor = System.currentTimeMillis();
        if (System.currentTimeMillis() < anchor) {
            System.out.println(Messages.get(""));
        } else if (System.currentTimeMillis() == anchor) {
            System.out.println(Messages.get(""));
        } else {
            System.out.println(Messages.get(""));
        }
    }

    /**
     * Counts step from 0 to 9 with an empty body, changing no state and producing no output. This
     * method and the ten that follow are identical.
     */
    public void spinOne() {
        for (int step = 0; step < 10; step++) {
        }
    }

    public void spinTwo() {
        for (int step = 0; step < 10; step++) {
        }
    }

    public void spinThree() {
        for (int step = 0; step < 10; step++) {
        }
    }

    public void spinFour() {
        for (int step = 0; step < 10; step++) {
        }
    }

    public void spinFive() {
        for (int step = 0; step < 10; step++) {
        }
    }

    public void spinSix() {
        for (int step = 0; step < 10; step++) {
        }
    }

    public void spinSeven() {
        for (int step = 0; step < 10; step++) {
        }
    }

    public void spinEight() {
        for (int step = 0; step < 10; step++) {
        }
    }

    public void spinNine() {
        for (int step = 0; step < 10; step++) {
        }
    }

    public void spinTen() {
        for (int step = 0; step < 10; step++) {
        }
    }

    public void spinEleven() {
        // The bound of 10 is fixed, so the loop always runs exactly ten iterations and then
        // returns.
        for (int step = 0; step < 10; step++) {
        }
    }

}
