/*
 * Collects unrelated helpers with no fields and no shared state. Twelve static methods each print
 * a single StringDecoder.decode result and ignore their arguments. The Stamp methods return a new
 * Date for the current moment, and the exception methods always throw a RuntimeException wrapping
 * a checked Exception. The check methods read the system clock three times and print one of three
 * decoded strings, and the spin methods run ten empty loop steps; none calls another, so call
 * order does not matter.
 */
package unnamed;

import java.util.Date;

/**
 * 假任务
 */
public class DummyTasks {

    /**
     * 打印解码后的字符串
     */
    public static void printNote(String[] args) {

        // args is unused, so null, empty or long arrays all give the same single line of output.
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void echoNote(String[] args) {

        System.out.println(StringDecoder.decode(""));

    }

    /**
     * 打印解码后的字符串
     */
    public static void emitNote(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void writeNote(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void showNote(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void outputNote(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void dumpNote(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void displayNote(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void announceNote(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void postNote(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void sendNote(String[] args) {

        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 打印解码后的字符串
     */
    public static void putNote(String[] args) {

        // All twelve static printers share this body and differ only in name.
        System.out.println(StringDecoder.decode(""));
    }

    /**
     * 抛出异常并包装为 RuntimeException
     */
    public void throwBoundary() {
        try {
            // A checked Exception is raised and caught at once; rethrowing it inside a
            // RuntimeException spares callers a throws clause, and the original stays reachable
            // through getCause.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            // No path returns normally from this method.
            throw new RuntimeException(e);
        }
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeSkip() {
        // init is the baseline, and each condition reads the clock again. With init 500, a second
        // read of 500 and a third read of 500, the middle branch prints; a second read of 499
        // after a backward clock adjustment prints the first branch.
        long init = System.currentTimeMillis();

        if (System.currentTimeMillis() < init) {
            System.out.println(StringDecoder.decode(""));
        } else if (System.currentTimeMillis() == init) {
            System.out.println(StringDecoder.decode(""));
        } else {
            // Also taken when the third reading falls below init, since that reading is compared
            // only for equality.
            System.out.println(StringDecoder.decode(""));
        }
    }

    /**
     * 为当前系统时间创建一个日期对象
     *
     * @return Date对象，表示当前系统时间
     */
    public Date nowStamp() {
        // Each call allocates a new Date holding the clock at that instant, so successive results
        // are separate objects and may differ by the time that has passed.
        return new Date();
    }

    /**
     * 为当前系统时间创建一个日期对象
     *
     * @return Date对象，表示当前系统时间
     */
    public Date startStamp() {
        return new Date();
    }

    /**
     * 抛出异常并包装为 RuntimeException
     */
    public void failCatch() {
        try {
            // Same wrap-and-rethrow as throwBoundary; the cause carries the decoded message.
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 抛出异常并包装为 RuntimeException
     */
    public void failJoin() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeHold() {
        // Same three-read clock comparison as checkTimeSkip.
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
    public void failBatch() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeTrend() {
        // Compares only raw milliseconds; no history is kept between calls.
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
    public void failLater() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkGap() {
        // No gap size is computed or stored; only the outcome of two comparisons against init
        // picks the message.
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
     * 为当前系统时间创建一个日期对象
     *
     * @return Date对象，表示当前系统时间
     */
    public Date lapStamp() {
        // Returns the current moment; no earlier stamp is consulted.
        return new Date();
    }

    /**
     * 抛出异常并包装为 RuntimeException
     */
    public void failNested() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeMark() {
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
     * 为当前系统时间创建一个日期对象
     *
     * @return 当前日期和时间的Date对象
     */
    public Date stopStamp() {
        // Another fresh current-time Date, with no link to any value from startStamp.
        return new Date();
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkTimeLoop() {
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
     * 为当前系统时间创建一个日期对象
     *
     * @return Date对象，表示当前系统时间
     */
    public Date pauseStamp() {
        return new Date();
    }

    /**
     * 比较前后两次读取的系统时间，按结果打印不同的字符串
     */
    public void checkPulse() {
        // Prints exactly one of three lines per call and keeps no state.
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
    public void checkSlot() {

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
    public void failRetry() {
        try {
            throw new Exception(StringDecoder.decode(""));
        } catch (Exception e) {
            // Nothing is retried; the method throws on its only path.
            throw new RuntimeException(e);
        }
    }

    /**
     * 为当前系统时间创建一个日期对象
     *
     * @return Date对象，表示当前系统时间
     */
    public Date saveStamp() {
        // Nothing is persisted; the Date is only returned to the caller.
        return new Date();
    }

    /**
     * Runs ten empty iterations over a local counter, with no reads, writes or output, so the call
     * neither counts anything visible nor waits a fixed time.
     */
    public void spinCount() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinLoop() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinBurst() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinRepeat() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinSwitch() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinTurn() {
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

    public void spinTicks() {
        // Uses the same fixed literal bound of ten as every other spin method; callers cannot
        // change it.
        for (int i = 0; i < 10; i++) {
            // do nothing
        }
    }

}
