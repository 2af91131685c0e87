package app.profile.edit;

import android.view.View;

import androidx.core.util.Consumer;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.elnefen.alert2me.R;
import app.user.AccountViewModel;
import app.util.UiUtils;
import app.view.ButtonStateModel;
import app.view.SignUpViewModel;

import app.event.ConnectivityEvent;
import app.event.EventBus;
import app.event.UserEvent;

import com.elnefen.alert2me.data.DataManager;
import com.elnefen.alert2me.data.PreferenceStorage;
import com.elnefen.alert2me.data.model.User;

/**
 * @name ProfileEditViewModel
 * @description ViewModel for editing profile information, including observable fields and event handling.
 */
public final class ProfileEditViewModel extends AccountViewModel {

    /**
     * Kept in a field so provideCallback returns the same instance on every call.
     */
    private final Consumer<User> userListener = this::publishUser;
    private ObservableField textValue = new ObservableField("");
    /**
     * Save starts enabled until the first validity callback.
     */
    private ObservableBoolean saveEnabled = new ObservableBoolean(true);
    private int fieldId;
    private SignUpViewModel inputViewModel = new SignUpViewModel();

    /**
     * Observable model representing the state of a button.
     */
    private ButtonStateModel toolbarModel = new ButtonStateModel();
    /**
     * Observable visibility toggled by the connectivity state.
     */
    private ObservableField loadingVisibility = new ObservableField(View.GONE);

    /**
     * Constructs a new ProfileEditViewModel with the specified DataManager and PreferenceStorage.
     *
     * @param dataManager       The data manager to handle data operations.
     * @param preferenceStorage The preference storage to handle user preferences.
     */
    public ProfileEditViewModel(DataManager dataManager, PreferenceStorage preferenceStorage) {
        super(dataManager, preferenceStorage);
    }

    /**
     * Returns the callback that publishes user updates.
     */
    @Override
    public Consumer<User> provideCallback() {
        return userListener;
    }

    /**
     * Handles connectivity event and updates the loading visibility.
     *
     * @param event The event indicating connectivity status.
     */
    private void onLoadingChanged(ConnectivityEvent event) {
        // Connected hides the view, and disconnected shows it.
        if (event.isConnected()) {
            loadingVisibility.set(View.GONE);
        } else {
            loadingVisibility.set(View.VISIBLE);
        }
    }

    /**
     * Publishes the user event.
     *
     * @param user The user to be published.
     */
    private void publishUser(User user) {
        EventBus.Companion.post(new UserEvent(user));
    }

    /**
     * Applies the input to the edited field of the user and saves the user.
     */
    private void saveField() {
        User user = getUserModel().getUser();
        if (user != null) {
            // This is the same observable the fragment trims and checks to enable saving.
            String mString = (String) inputViewModel.getText().get();
            // Ids other than first name, surname and postcode leave the user unchanged but still
            // reach saveUser.
            switch (fieldId) {
                case R.string.firstName:
                    user.setFirstName(mString);
                    break;
                case R.string.surname:
                    user.setSurname(mString);
                    break;
                case R.string.postcode:
                    user.setPostcode(mString);
                    break;
            }
        }
        // Reached even when getUser returned null.
        saveUserProfile(user);
    }

    /**
     * Retrieves the InputViewModel.
     *
     * @return The InputViewModel.
     */
    public SignUpViewModel getInputViewModel() {
        return inputViewModel;
    }

    /**
     * Retrieves the ObservableField for text input.
     *
     * @return The ObservableField for text input.
     */
    public ObservableField getTextValue() {
        return textValue;
    }

    /**
     * Retrieves the ObservableField for loading visibility.
     *
     * @return The ObservableField for loading visibility.
     */
    public ObservableField getLoadingVisibility() {
        return loadingVisibility;
    }

    /**
     * Retrieves the ObservableBoolean for save button enabled state.
     *
     * @return The ObservableBoolean for save button enabled state.
     */
    public ObservableBoolean getSaveEnabled() {
        return saveEnabled;
    }

    /**
     * Observes the connectivity event and updates the loading visibility accordingly.
     */
    public void observeLoading() {
        // The starting state is GONE on tablets and VISIBLE otherwise, until the first
        // ConnectivityEvent arrives.
        if (UiUtils.Companion.isTablet()) {
            loadingVisibility.set(View.GONE);
        } else {
            loadingVisibility.set(View.VISIBLE);
        }
        // Each call adds another subscription to the disposables.
        getDisposables().add(EventBus.Companion.subscribe(ConnectivityEvent.class, this::onLoadingChanged));
    }

    public void save() {
        saveField();
    }

    /**
     * Sets the field ID.
     *
     * @param fieldId The field ID to set.
     */
    public void setFieldId(int fieldId) {
        // Must be called before save, or saveField matches no field.
        this.fieldId = fieldId;
    }

    public ButtonStateModel getToolbarModel() {
        return toolbarModel;
    }
}
