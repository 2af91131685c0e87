package command;

import app.base.ui.BaseActivity;

/**
 * Something a view model asks its screen to do (show a message, navigate, finish ...).
 */
public interface UiCommand {
    void execute(BaseActivity activity);
}
