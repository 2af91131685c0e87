package inbox;

import app.inject.b_2;

/**
 * Declares no members of its own. Both interfaces only extend the b_2 types.
 */
public interface InboxDetailContract extends b_2 {

    public interface Callbacks extends b_2.b_3 {}
}
