package app.alert.map;

import app.inject.b_2;

/**
 * Adds no members beyond the inherited ones.
 */
public interface EventItemContract extends b_2
{
    interface Callback extends b_2.b_3
    {
    }
}
