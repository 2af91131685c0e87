package listener;

/**
 * Told by LoadMoreRecycleView when the list has been scrolled to its end and the next page is due.
 */
public interface EventItemListener {
    void onLoadMore();
}
