package app.register;

import app.contract.BaseContract;

/**
 * Adds no members of its own beyond the BaseContract types.
 */
public interface RegisterContract extends BaseContract {
   public interface Callbacks extends BaseContract.Callbacks {
   }
}
