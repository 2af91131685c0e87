package app.stream;

/**
 * Receives items, an error or completion from a stream.
 */
public interface Subscriber<T> {

  /**
   * Receives the handle through which this subscriber requests items or cancels.
   */
  void onSubscribe(final Subscription subscription);

  void onNext(T item);

  void onError(Throwable throwable);

  void onComplete();
}
