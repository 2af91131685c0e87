package alert;

/**
 * Declares no members, and its nested builder only extends the parent builder type.
 */
public interface AlertComponent extends c8.b_2 {
    interface ComponentBuilder extends c8.b_2.b_3
    {
    }
}
