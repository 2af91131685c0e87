package app.profile.edit;

import com.elnefen.alert2me.R;
import app.base.ui.ActivityBase;
import app.databinding.ActionFooterBinding;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.util.ResourceHelper2;

import app.event.RefreshEvent;

import kotlin.text.StringsKt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;

/**
 * @name ProfileEditFragment
 * @description This class creates the view for editing a profile field.
 */
public final class ProfileEditFragment extends BaseFragment<ProfileEditViewModel, ActionFooterBinding> {

    /**
     * The only way shown to create this fragment. It sets fieldId and stores it in the arguments.
     */
    public static final Factory FACTORY = new Factory();

    private static final String ARG_FIELD_ID = "fieldId";

    /**
     * A string resource id. It is the title, the input label, the key into the user model and the
     * switch value in saveField. It is 0 until Factory.create sets it or onCreate reads it back
     * from the arguments.
     */
    private int fieldId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_FIELD_ID)) {
            fieldId = args.getInt(ARG_FIELD_ID);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_profile_field;
    }

    @Override
    public Class<ProfileEditViewModel> getViewModelClass() {
        return ProfileEditViewModel.class;
    }

    @Override
    public void initViews() {
        super.initViews();
        bindTextInput();
        bindObservables();
        // Recomputes whether save is enabled each time the input reports a validity change.
        getViewModel().getInputViewModel().setTextValidityCallback(aBoolean -> updateSaveButton());
        getViewModel().observeLoading();
        setupToolbar();
    }

    /**
     * Enables saving only when the trimmed input is not empty.
     */
    private void updateSaveButton() {
        // Reads the same observable that saveField stores, so the button state matches what would
        // be saved.
        String text = (String) getViewModel().getInputViewModel().getText().get();
        // Input made only of whitespace, such as "   ", trims to length 0 and disables saving.
        getViewModel().getSaveEnabled().set(
                text != null && StringsKt.trim(text).toString().length() > 0
        );
    }

    /**
     * Binds the action bar model, handles its back action and sets its title from the field.
     */
    private void setupToolbar() {
        getBinding().leftItem.setItemModel(getViewModel().getToolbarModel());
        getViewModel().getToolbarModel().setOnBack(event -> handleSaveResult((RefreshEvent) event));
        // Resolves fieldId as a string resource, so fieldId must be a valid id before initViews
        // runs.
        getViewModel().getToolbarModel().getTitle().set(requireContext().getString(fieldId));
    }

    /**
     * Called when the footer's back action fires.
     *
     * @param refreshEvent The value passed by the back action.
     */
    private void handleSaveResult(RefreshEvent refreshEvent) {
        getViewModel().getNavigator().goBack();
    }

    /**
     * Binds the text input layout with the view model.
     */
    private void bindTextInput() {
        getBinding().rightItem.setViewModel(getViewModel().getInputViewModel());
    }

    /**
     * Binds observable fields to the view model.
     */
    private void bindObservables() {
        getViewModel().getInputViewModel().setContext(requireContext());
        getViewModel().getInputViewModel().getInputText().set(ResourceHelper2.Helper.getString(requireContext(), fieldId));
        // Seeds the input with the user's current value for this field.
        getViewModel().getInputViewModel().getText().set(getViewModel().getUserModel().getObservable(fieldId));
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The postcode field uses the numeric keyboard
        if (fieldId == R.string.postcode) {
            getBinding().rightItem.nameInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        getViewModel().getTextValue().set(getViewModel().getUserModel().getObservable(fieldId));
        // The view model needs the id before save, or saveField matches no field.
        getViewModel().setFieldId(fieldId);
        // Runs on the main thread 100 ms after view creation to set focus, text and caret.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            getBinding().rightItem.nameInput.requestFocus();
            String value = (String) getViewModel().getTextValue().get();
            getBinding().rightItem.nameInput.setText(value != null ? value : "");
            // Puts the caret after the last character, or at 0 when there is no value.
            getBinding().rightItem.nameInput.setSelection(value != null ? value.length() : 0);
            ActivityBase activityBase = getActivityBase();
            if (activityBase instanceof BaseActivity) {
                ((BaseActivity) activityBase).requestFocusUpdate();
            }

        }, 100);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Added on every resume and removed on every pause, so the watcher is attached at most
        // once. Changing one side alone makes change events fire twice.
        addTextWatcher();
    }

    @Override
    public void onPause() {
        super.onPause();
        removeTextWatcher();
    }

    private void removeTextWatcher() {
        getBinding().rightItem.nameInput.removeTextChangedListener(getViewModel().getInputViewModel().getTextWatcher());
    }

    /**
     * Adds a text watcher to the input field.
     */
    private void addTextWatcher() {
        getBinding().rightItem.nameInput.addTextChangedListener(getViewModel().getInputViewModel().getTextWatcher());
    }

    public static final class Factory {

        /**
         * Private, so FACTORY is the only instance.
         */
        private Factory() {

        }

        /**
         * Creates a new instance of ProfileEditFragment with the specified field ID.
         *
         * @param fieldId The ID of the profile field.
         * @return The new ProfileEditFragment instance.
         */
        public ProfileEditFragment create(int fieldId) {
            ProfileEditFragment profileEditFragment = new ProfileEditFragment();
            // Set directly on the new fragment, before it is attached.
            profileEditFragment.fieldId = fieldId;
            Bundle args = new Bundle();
            args.putInt(ARG_FIELD_ID, fieldId);
            profileEditFragment.setArguments(args);
            return profileEditFragment;
        }
    }


}
