package com.bravino.libbase.permission;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import java.io.Serializable;
import java.util.List;

/**
 * What PermissionActivity shows and asks for; it travels as an intent extra.
 */
public class PermissionInfo implements Serializable {

    private String title;
    private String content;
    private List<Item> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The list must be Serializable itself (PermissionUtils passes an ArrayList).
     */
    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * One permission with the name and icon shown for it, and the icon's tint.
     */
    public static class Item implements Serializable {

        private String permission;
        private String name;
        private int icon;
        private int filterColor;

        public Item(String permission, String name, @DrawableRes int icon, @ColorInt int filterColor) {
            this.permission = permission;
            this.name = name;
            this.icon = icon;
            this.filterColor = filterColor;
        }

        public String getPermission() {
            return permission;
        }

        public String getName() {
            return name;
        }

        public int getIcon() {
            return icon;
        }

        public int getFilterColor() {
            return filterColor;
        }
    }
}
