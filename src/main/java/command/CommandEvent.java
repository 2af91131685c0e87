package command;

/**
 * One command sent from a view model to its screen through LiveData.
 */
public class CommandEvent<T> {
    private final T content;

    public CommandEvent(T content) {
        this.content = content;
    }

    public T getContent() {
        return content;
    }
}
