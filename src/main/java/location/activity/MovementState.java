/*
 * Movement states that ActivityUpdates sets on BaseLocationService, each paired with a fixed
 * display label returned by getLabel.
 */
package location.activity;

public enum MovementState {
    ON_VEHICLE("On vehicle"),
    ON_BICYCLE("On bicycle"),
    WALKING("Walking"),
    RUNNING("Running"),
    NOT_MOVING("Not moving");

    private static final kotlin.enums.EnumEntries<MovementState> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String label;

    MovementState(String str) {
        this.label = str;
    }
    public final String getLabel() { return this.label; }
}
