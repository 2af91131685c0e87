/*
 * Holds one map area record: a kind string, a latitude/longitude pair, a location string and a
 * state string, each set and read back through its own setter and getter, with no validation or
 * link between fields. The coordinates are primitives, so an area whose coordinates were never set
 * reads as 0.0, 0.0 rather than null.
 */
package com.elnefen.alert2me.data.model;

import com.elnefen.alert2me.data.model.base.Model;

public final class Area implements Model
{
    private String areaType;
    private double latitude;
    private String location;
    private double longitude;
    private String state;

    public final String getAreaType()
    {
        return this.areaType;
    }

    public final double getLatitude()
    {
        return this.latitude;
    }

    public final String getLocation()
    {
        return this.location;
    }

    public final double getLongitude()
    {
        return this.longitude;
    }

    public final String getState()
    {
        return this.state;
    }

    public final void setAreaType(String areaType)
    {
        this.areaType = areaType;
    }

    public final void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public final void setLocation(String location)
    {
        this.location = location;
    }

    public final void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public final void setState(String state)
    {
        this.state = state;
    }

    /**
     * Delegates to Object.clone, which copies the fields one by one; the String fields end up
     * shared between both copies, but Strings cannot change.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
