/*
 * A plain holder for one navigation tab: its label and two drawable resource ids, one for the
 * default state and one for the clicked state, which NavBarAdapter reads when building and
 * restyling cells.
 */
package com.common.view.navbar;

public class NavBarItem {
    private String name;
    private int iconDefault;
    private int iconClicked;

    public NavBarItem(String name, int iconDefault, int iconClicked) {
        this.name = name;
        this.iconDefault = iconDefault;
        this.iconClicked = iconClicked;
    }

    public int getIconDefault() {
        return iconDefault;
    }

    public void setIconDefault(int iconDefault) {
        this.iconDefault = iconDefault;
    }

    public int getIconClicked() {
        return iconClicked;
    }

    public void setIconClicked(int iconClicked) {
        this.iconClicked = iconClicked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
