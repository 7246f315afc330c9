package unnamed;

public abstract interface ResultSource
{
  public abstract ResultFuture<Result> getResults();
  
  public abstract ResultFuture<Result> getResults(boolean flag);
}
