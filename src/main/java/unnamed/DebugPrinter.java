/*
 * Groups small console and timing helpers that share no state and need no call order. The static
 * print methods each write one line from Messages.decode to standard output. The get...Date
 * methods return a new Date for the current instant, and the fail methods throw a checked
 * Exception and rethrow it at once inside a RuntimeException. The verifyClock methods compare a
 * start timestamp with later clock readings and print one of three lines. The pause methods run a
 * ten-step loop with an empty body.
 */
package unnamed;

import java.util.Date;

public class DebugPrinter {

    /**
     * args is accepted but not read; the printed text depends only on what Messages.decode
     * returns.
     */
    public static void printBanner(String[] args){
        System.out.println(Messages.decode(""));
    }

    public static void printFooter(String[] args){
        System.out.println(Messages.decode(""));
    }

    public static void printInfo(String[] args){
        System.out.println(Messages.decode(""));
    }

    public static void printNotice(String[] args){
        System.out.println(Messages.decode(""));
    }

    public static void printMessage(String[] args){
        System.out.println(Messages.decode(""));
    }

    public static void printStatus(String[] args){
        System.out.println(Messages.decode(""));
    }

    public static void printSummary(String[] args){
        System.out.println(Messages.decode(""));
    }

    public static void printPrompt(String[] args){
        System.out.println(Messages.decode(""));
    }

    public static void printHint(String[] args){
        System.out.println(Messages.decode(""));
    }

    /**
     * Each call allocates a new Date, so two calls return distinct objects that may differ by a
     * few milliseconds.
     */
    public Date getCurrentDate() {
        return new Date();
    }

    /**
     * Same as getCurrentDate: a new Date per call.
     */
    public Date getWalkDate() {
        return new Date();
    }

    /**
     * The checked Exception is caught right away and wrapped, so callers get an unchecked
     * RuntimeException whose cause holds the decoded message, and they need no throws clause.
     */
    public void failWrapped() {
        try {
            throw new Exception(Messages.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void verifyClockDrift() {
        // The clock is read again in each condition. The first branch runs only if the first
        // reading is below start, meaning the wall clock moved backward. The second branch runs if
        // the next reading still equals start, and the last branch takes any other second reading.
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
     * A new Date per call, as in getCurrentDate.
     */
    public Date getTodayDate() {
        return new Date();
    }


    public void verifyClockJump() {
        // Same three-way check as verifyClockDrift, printing the Messages.decode line for the
        // branch taken.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
                System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
                System.out.println(Messages.decode(""));
        } else {
                System.out.println(Messages.decode(""));
        }
    }

    public void failFlush() {
        try {
            // Like failWrapped, the caller receives a RuntimeException whose cause carries the
            // decoded message.
            throw new Exception(Messages.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void failReset() {
        try {
            // Wraps the thrown Exception the same way as failWrapped.
            throw new Exception(Messages.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getNowDate() {
        return new Date();
    }

    public void verifyClockTick() {
        // Same reading and branch order as verifyClockDrift.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
                System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
                System.out.println(Messages.decode(""));
        } else {
                System.out.println(Messages.decode(""));
        }
    }

    public Date getStartDate() {
        return new Date();
    }

    public void verifyClockOpen() {
        // Same three-way clock comparison, with one fresh reading per condition.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
                System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
                System.out.println(Messages.decode(""));
        } else {
                System.out.println(Messages.decode(""));
        }
    }

    public void verifyClockLoop() {
        // Same three-way clock comparison as verifyClockDrift.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
                System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
                System.out.println(Messages.decode(""));
        } else {
                System.out.println(Messages.decode(""));
        }
    }

    public void verifyClockSteady() {
        // Same three-way clock comparison as verifyClockDrift.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start){
                System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
                System.out.println(Messages.decode(""));
        } else {
                System.out.println(Messages.decode(""));
        }
    }

    public void failAbort() {
        try {
            // Same wrap-and-rethrow as failWrapped.
            throw new Exception(Messages.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getRefDate() {
        return new Date();
    }

    public void failOnce() {
        try {
            // Same wrap-and-rethrow as failWrapped.
            throw new Exception(Messages.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    public Date getQueryDate() {
        return new Date();
    }

    public void verifyClockFlow() {
        // Same three-way clock comparison as verifyClockDrift.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
                System.out.println(Messages.decode(""));
        } else if (System.currentTimeMillis() == start) {
                System.out.println(Messages.decode(""));
        } else {
                System.out.println(Messages.decode(""));
        }
    }

    public void failRetry() {
        try {
            // Same wrap-and-rethrow as failWrapped.
            throw new Exception(Messages.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date getSunDate() {
        return new Date();
    }

    public Date getLiftDate() {
        return new Date();
    }

    public void failCommit() {
        try {
            // Same wrap-and-rethrow as failWrapped.
            throw new Exception(Messages.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void pauseShort() {
        // The loop body is empty, so the ten iterations have no side effect and give no measurable
        // delay.
        for (int i = 0; i < 10; i++) {

        }
    }

    public void pauseBrief() {
        // Same empty ten-iteration loop as pauseShort.
        for (int i = 0; i < 10; i++) {

        }
    }

    public void pauseIdle() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void pauseTiny() {
        // Same empty ten-iteration loop as pauseShort.
        for (int i = 0; i < 10; i++) {

        }
    }

    public void pauseQuick() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void pauseSteady() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void pauseTimed() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public void pauseSmallNap() {
        // Same empty ten-iteration loop as pauseShort.
        for (int i = 0; i < 10; i++) {

        }
    }
}
