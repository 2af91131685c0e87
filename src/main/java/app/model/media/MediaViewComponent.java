package app.model.media;

import app.inject.b_2;

/**
 * Adds no members of its own. Factory only narrows the inherited b_3 type.
 */
public interface MediaViewComponent extends b_2 {
    interface Factory extends b_2.b_3 {
    }
}
