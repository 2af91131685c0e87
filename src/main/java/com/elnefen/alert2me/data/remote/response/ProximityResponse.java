/*
 * Carries one ProximityZone read from the "proximity" key of a BaseResponse reply; the field stays
 * null when the key is absent.
 */
package com.elnefen.alert2me.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.elnefen.alert2me.data.model.ProximityZone;
import com.elnefen.alert2me.data.remote.response.base.BaseResponse;

public final class ProximityResponse extends BaseResponse {
    @SerializedName("proximity")
    private ProximityZone proximity;

    public final ProximityZone getProximity() {
        return this.proximity;
    }

    public final void setProximity(ProximityZone proximityZone) {
        this.proximity = proximityZone;
    }
}
