/*
 * Start and finish callbacks for a view that runs a countdown.
 */
package com.bravino.libbase.view.countdown;

public interface ICountDownView {
    void onStart();

    void onFinish();
}
