package app.event;

/**
 * A postcode (and its country code) was chosen in the address search while logged out.
 */
public final class AddressUpdateEvent {
    private final String postcode;
    private final String countryCode;

    public AddressUpdateEvent(String postcode, String countryCode) {
        this.postcode = postcode;
        this.countryCode = countryCode;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
