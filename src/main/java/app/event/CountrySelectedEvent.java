package app.event;

/**
 * A country was chosen in the region picker.
 */
public final class CountrySelectedEvent {
    private final Object country;

    public CountrySelectedEvent(Object country) {
        this.country = country;
    }

    public Object getCountry() {
        return country;
    }
}
