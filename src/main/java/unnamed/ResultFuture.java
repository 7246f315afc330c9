package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * A result that a {@link ResultSource} hands back and completes later.
 */
public class ResultFuture<T> extends CompletableFuture<T> {
}
