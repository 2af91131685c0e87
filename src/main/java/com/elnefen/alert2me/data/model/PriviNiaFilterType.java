/*
 * Serializable holder of a code string and a status string array, set and read through plain
 * accessors.
 */
package com.elnefen.alert2me.data.model;

public final class PriviNiaFilterType implements java.io.Serializable {

    private String code;

    private String[] status;

    public final String getCode() {
        return this.code;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it show in this object.
     */
    public final String[] getStatus() {
        return this.status;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setStatus(String[] status) {
        this.status = status;
    }
}
