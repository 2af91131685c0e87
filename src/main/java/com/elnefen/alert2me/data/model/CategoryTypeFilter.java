/*
 * Serializable filter entry that pairs one category code with the status strings chosen for it;
 * both fields stay null until set.
 */
package com.elnefen.alert2me.data.model;

import java.io.Serializable;
import java.util.List;

public final class CategoryTypeFilter implements Serializable {
    private String code;
    private List<String> status;

    public final String getCode() {
        return code;
    }

    public final List<String> getStatus() {
        return status;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setStatus(List<String> status) {
        this.status = status;
    }
}
