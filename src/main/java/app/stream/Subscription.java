package app.stream;

/**
 * Lets a subscriber request more items or cancel.
 */
public interface Subscription {

  /**
   * Requests n more items from the stream; cancel stops further delivery.
   */
  void request(final long n);

  void cancel();
}
