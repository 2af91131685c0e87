/*
 * Open, cloneable base model carrying one flag, false until setUserEdited changes it; subclasses
 * inherit the public clone, which copies the flag.
 */
package com.elnefen.alert2me.data.model.base;

public class UserModel implements Model {

    private boolean isUserEdited;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final boolean isUserEdited() {
        return this.isUserEdited;
    }

    public final void setUserEdited(boolean isUserEdited) {
        this.isUserEdited = isUserEdited;
    }
}
