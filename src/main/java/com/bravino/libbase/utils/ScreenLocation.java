/*
 * Records a view's on-screen position once and derives its edges from that point plus the view's
 * width and height.
 */
package com.bravino.libbase.utils;

import android.view.View;

/**
 * 根据屏幕位置来定位
 */

public class ScreenLocation {
    private View view;
    private int[] locations =new int[2];
    public ScreenLocation(View view){
        this.view=view;
        // Position is captured only here, so later moves of the view are not reflected in the
        // getters.
        view.getLocationOnScreen(locations);
    }

    public int getX(){
        return locations[0];
    }
    public int getY(){
        return locations[1];
    }
    public int getLeft(){
        return getX();
    }
    public int getRight(){
        // The right and bottom edges use the view's current size, read at each call.
        return getX()+view.getWidth();
    }
    public int getTop(){
        return getY();
    }
    public int getBottom(){
        return getY()+view.getHeight();
    }
}
