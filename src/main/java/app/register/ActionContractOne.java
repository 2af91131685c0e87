package app.register;

import app.inject.b_2;

/**
 * Declares no members of its own; everything comes from b_2.
 */
public interface ActionContractOne extends b_2 {
    public interface ActionOptionsOne extends b_2.b_3 {
    }
}
