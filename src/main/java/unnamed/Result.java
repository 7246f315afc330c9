package unnamed;

/**
 * The result that a {@link ResultSource} delivers.
 */
public class Result {
}
