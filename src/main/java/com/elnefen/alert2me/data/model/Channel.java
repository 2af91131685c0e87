/*
 * Mutable record for a channel: name, logo and link strings plus an official flag, with getters
 * and setters and a clone that delegates to Object.clone for a field-by-field copy.
 */
package com.elnefen.alert2me.data.model;

import com.elnefen.alert2me.data.model.base.Model;

public final class Channel implements Model
{
    private String logo;
    private String name;
    /**
     * Starts as FALSE, but setOfficial accepts null, so a caller that unboxes getOfficial must
     * handle null.
     */
    private Boolean official = Boolean.FALSE;
    private String url;

    public final String getLogo()
    {
        return this.logo;
    }

    public final String getName()
    {
        return this.name;
    }

    public final Boolean getOfficial()
    {
        return this.official;
    }

    public final String getUrl()
    {
        return this.url;
    }

    public final void setLogo(String logo)
    {
        this.logo = logo;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final void setOfficial(Boolean official)
    {
        this.official = official;
    }

    public final void setUrl(String url)
    {
        this.url = url;
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
