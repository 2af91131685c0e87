/*
 * Drives the profile's address search against the test server. Each test signs in, opens the
 * profile from the home screen's more menu and taps into the search, then types, picks and
 * confirms. The server's request log shows which place lookups ran. The saved postcode is checked
 * twice, on the server's account record and in the app's stored current user, so a value that
 * reached only one of them fails the test.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.ui.help.profile.ProfileActivity;
import com.elnefen.alert2me.ui.help.profile.ProfilePhotoFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.address.search.AddressSearchFragment;
import app.databinding.AutoCompleteBinding;
import backend.Store;

/** The postcode row of the profile opens the address search; a found place's postcode is saved. */
public class AddressSearchTest extends ScreenTest {

    /**
     * Needs the profile screen already started. The first idle lets pending main-thread work run,
     * so the photo fragment and its binding exist before the tap. The 400 ms wait clears the 300
     * ms set-up with 100 ms to spare, and the cast comes last so that it reads the fragment the
     * tap brought up.
     */
    private AddressSearchFragment openSearch(ProfileActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        // The row is reached through the binding's stateInput clear button on whatever fragment is
        // current, so the cast fails if the profile opened on another page.
        tap(((ProfilePhotoFragment) activity.getCurrentFragment()).getBinding().stateInput.clearButton); // the postcode row
        // the search field and list are set up 300 ms after the screen opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return (AddressSearchFragment) activity.getCurrentFragment();
    }

    @Test
    public void searchedPlaceIsPickedAndItsPostcodeSaved() {
        Store.Account account = signedIn("postcode@example.com");
        AddressSearchFragment search = openSearch(tapOpens(moreMenu(startHome()).row1, ProfileActivity.class));
        AutoCompleteBinding binding = search.getBinding();

        type(binding.suggestionsEdit, "Carlton Gardens");
        // Exactly one row means the typed text was searched and answered. The two request checks
        // then show that the text search ran and that place-carlton was asked for by its id.
        Wait.until(() -> binding.suggestionsList.getAdapter().getItemCount() == 1);
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /maps/api/place/textsearch/json")));
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("place_id=place-carlton")));
        View header = binding.searchBar.getRoot();
        // The row is picked first and the device's address then replaces it, so the refusal below
        // shows that Done judges the latest choice.
        clickRow(binding.suggestionsList, 0);
        tap(withText(header, app.getString(R.string.map_my_location))); // the header's word picks the device's address instead
        assertEquals(app.getString(R.string.change_address_hint), ShadowToast.getTextOfLatestToast()); // which has no postcode here
        // The refusal repeats the same text, so only the count rising by 1 proves that Done showed
        // its own toast.
        int toasts = ShadowToast.shownToastCount();
        tap(withText(header, app.getString(R.string.action_done)));
        assertEquals(toasts + 1, ShadowToast.shownToastCount()); // so Done refuses it, saying so again
        // Picking the row again is what lets Done succeed; without it the device address would
        // still be chosen and refused.
        clickRow(binding.suggestionsList, 0);
        tap(withText(header, app.getString(R.string.action_done))); // the picked place is saved
        // The first wait shows that the server account received 3053, and the second shows that
        // the locally stored user was updated too.
        Wait.until(() -> "3053".equals(account.get("postcode")));
        Wait.until(() -> "3053".equals(SharedPreferenceStorage.getInstance().getCurrentUser().getPostcode()));
    }

    @Test
    public void aPostcodeTypedWithALeadingZeroIsSavedAsTyped() {
        Store.Account account = signedIn("darwin@example.com");
        AddressSearchFragment search = openSearch(tapOpens(moreMenu(startHome()).row1, ProfileActivity.class));

        // The value is compared as a string, so one turned into a number on the way would arrive
        // as 800 and the wait would time out.
        type(search.getBinding().suggestionsEdit, "0800"); // a Northern Territory postcode, typed by hand
        tap(withText(search.getBinding().searchBar.getRoot(), app.getString(R.string.action_done)));
        Wait.until(() -> "0800".equals(account.get("postcode")));
        Wait.until(() -> "0800".equals(SharedPreferenceStorage.getInstance().getCurrentUser().getPostcode()));
    }

    @Test
    public void placesWithoutPostcodeAreDroppedNothingChosenIsRefused() {
        Store.Account account = signedIn("nopostcode@example.com");
        // Adds a Carlton place with empty strings among its fields, which this test treats as
        // having no postcode, alongside the Carlton places the server already holds.
        server.store().places.add(new Store.Place("place-park", "Carlton Park", "", "Carlton", "Victoria", "VIC",
                "Australia", "AU", "", -37.80, 144.97));
        AddressSearchFragment search = openSearch(tapOpens(moreMenu(startHome()).row1, ProfileActivity.class));

        type(search.getBinding().suggestionsEdit, "Carlton");
        // The park's id being requested shows that it was found and looked up, yet the list
        // settling at one row means it was not listed.
        Wait.until(() -> server.requests().stream().anyMatch(r -> r.contains("place_id=place-park")));
        Wait.until(() -> search.getBinding().suggestionsList.getAdapter().getItemCount() == 1);
        // Clearing the field empties the list, so Done below runs with nothing picked.
        type(search.getBinding().suggestionsEdit, "");
        Wait.until(() -> search.getBinding().suggestionsList.getAdapter().getItemCount() == 0);
        tap(withText(search.getBinding().searchBar.getRoot(), app.getString(R.string.action_done)));
        assertEquals(app.getString(R.string.change_address_hint), ShadowToast.getTextOfLatestToast());
        // The refused Done must not write any postcode at all, so the account's value stays null
        // rather than empty.
        assertNull(account.get("postcode"));
    }
}
