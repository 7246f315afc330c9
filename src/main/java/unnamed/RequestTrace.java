/*
 * A holder for timestamps and a result code; getDuration subtracts start from end.
 */
package unnamed;

/**
 * Start, end and result code of one request, for AdStats.
 */
public class RequestTrace {

    private long startTime;
    private long endTime;
    private int resultCode;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public long getDuration() {
        // For example, start 1000 and end 1250 give 250; an end that was never set gives a
        // negative value.
        return endTime - startTime;
    }

    public int getResultCode() {
        return resultCode;
    }
}
