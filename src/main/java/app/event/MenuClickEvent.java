package app.event;

import app.main.MainTab;

/**
 * Asks the home screen to switch to the tab.
 */
public final class MenuClickEvent {
    private final MainTab tab;

    public MenuClickEvent(MainTab tab) {
        this.tab = tab;
    }

    public MainTab getTab() {
        return tab;
    }
}
