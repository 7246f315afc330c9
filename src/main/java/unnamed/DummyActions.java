/*
 * Holds unrelated helper methods with no fields and no shared state, so they can be called in any
 * order. The ten static methods each print one StringDecoder.decode result. The Date methods
 * return a fresh current time. The exception methods always end in a RuntimeException wrapping a
 * checked Exception. The checkTime methods read the system clock three times and print one of
 * three decoded strings, and the spin methods run ten empty loop steps.
 */
package unnamed;

import java.util.Date;

/**
 * 假动作
 */
public class DummyActions {

    /**
     * 打印解码后的字符串
     */
    public static void printMessage(String[] args) {

        // args is never read, so a null or empty array behaves like any other; the only effect is
        // a single println of the decoded text.
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void echoMessage(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void emitMessage(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void writeMessage(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void showMessage(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void outputMessage(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void dumpMessage(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void displayMessage(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void announceMessage(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void postMessage(String[] args) {

        // All ten print methods share this body, so a change to StringDecoder.decode alters the
        // output of every one of them at once.
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 返回当前日期
     */
    public Date currentDate() {
        // A new Date is built on each call and holds the clock value at construction, so two calls
        // return separate objects, and changing one leaves later results unaffected.
        return new Date();
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeDrift() {
        // init is the baseline; the if and the else-if each call currentTimeMillis again, so up to
        // three readings are taken. With init 1000, a second read of 1000 and a third read of
        // 1001, neither condition holds and the last branch prints.
        long init = System.currentTimeMillis();

        // A smaller reading can only come from the wall clock being set back between reads, since
        // currentTimeMillis is not monotonic.
        if (System.currentTimeMillis() < init) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == init) {
            // Taken when the third reading still equals init, meaning no millisecond tick came
            // between them.
            System.out.println(StringDecoder.decode(""));
        } else {
            // Also reached when the third reading is below init, because that reading is tested
            // only for equality, not ordering.
            System.out.println(StringDecoder.decode(""));
        }

    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeJitter() {

        // Uses the same three-read comparison as checkTimeDrift, so the same example and branch
        // rules apply.
        long init = System.currentTimeMillis();

        if (System.currentTimeMillis() < init) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == init) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }

    }

    /**
     * 抛出异常并包装为 RuntimeException
     */
    public void throwWrapped() {
        try {
            // The checked Exception exists only to be caught on the next line; wrapping it lets
            // the method omit a throws clause while callers still reach it through getCause.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            // Every path ends here, so the method never returns normally.
            throw new RuntimeException(e);
        }
    }

    /**
     * 返回当前日期
     */
    public Date createdDate() {
        // Captures the same current moment as currentDate; the name does not change what is
        // stored.
        return new Date();
    }

    /**
     * 返回当前日期
     */
    public Date updatedDate() {
        return new Date();
    }

    /**
     * 抛出异常并包装为 RuntimeException
     */
    public void failFast() {
        try {
            // Same throw-and-wrap pattern as throwWrapped; the wrapped message is whatever
            // StringDecoder.decode yields.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeLapse() {

        long init = System.currentTimeMillis();

        if (System.currentTimeMillis() < init) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == init) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 抛出异常并包装为 RuntimeException
     */
    public void raiseError() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeRegress() {

        // Takes three clock reads as in checkTimeDrift; only a backwards wall-clock change can
        // reach this first branch.
        long init = System.currentTimeMillis();

        if (System.currentTimeMillis() < init) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == init) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 返回当前日期
     */
    public Date pendingDate() {
        return new Date();
    }

    /**
     * 抛出异常并包装为 RuntimeException
     */
    public void failWrapped() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 返回当前日期
     */
    public Date endDate() {
        // Returns a fresh current time, not a stored or computed end point.
        return new Date();
    }

    /**
     * 抛出异常并包装为 RuntimeException
     */
    public void failChain() {
        try {
            // Ends in the same unchecked wrapper as the other exception methods, with the original
            // exception kept as its cause.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 返回当前日期
     */
    public Date expiryDate() {
        // No offset is added; the result is the current moment, as with the other Date methods.
        return new Date();
    }

    /**
     * 返回当前日期
     */
    public Date mainDate() {
        return new Date();
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeSkew() {
        long init = System.currentTimeMillis();

        if (System.currentTimeMillis() < init) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == init) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeShift() {

        long init = System.currentTimeMillis();

        if (System.currentTimeMillis() < init) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == init) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }

    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeWarp() {

        long init = System.currentTimeMillis();

        if (System.currentTimeMillis() < init) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == init) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }

    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeFreeze() {

        long init = System.currentTimeMillis();

        if (System.currentTimeMillis() < init) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == init) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeBounds() {

        long init = System.currentTimeMillis();

        if (System.currentTimeMillis() < init) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == init) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeOrder() {
        long init = System.currentTimeMillis();

        if (System.currentTimeMillis() < init) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == init) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeSync() {
        // Like the other clock checks, this prints exactly one line per call and changes no state.
        long init = System.currentTimeMillis();

        if (System.currentTimeMillis() < init) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == init) {
            System.out.println(StringDecoder.decode(""));
        } else {
            System.out.println(StringDecoder.decode(""));
        }

    }

    /**
     * Runs ten empty iterations over a local counter and returns; nothing is read, written or
     * printed, so the call is not a timed wait and its duration is not fixed.
     */
    public void spinIdle() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinWait() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinHold() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinPause() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinDelay() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinQueue() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinRound() {
        // The bound 10 is a literal shared by every spin method, so none of them takes a count
        // from callers.
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

}
