/*
 * Declares two getResults calls returning ResultFuture<Result>, one taking a boolean flag.
 */
package unnamed;

public interface ResultSource
{
  ResultFuture<Result> getResults();
  
  ResultFuture<Result> getResults(boolean flag);
}
