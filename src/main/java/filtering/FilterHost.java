package filtering;

/**
 * Lets a filter screen tell the activity hosting it that the user's filters were saved.
 */
public interface FilterHost {

    interface FilterCallback {
        void onFiltersSaved();
    }
}
