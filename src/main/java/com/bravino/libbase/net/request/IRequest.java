/*
 * Transfer operations take no arguments; implementations read inputs set beforehand and report
 * results through callbacks.
 */
package com.bravino.libbase.net.request;

public interface IRequest {
    void post();

    void get();

    void webSocket();

    void download();

    void upload();
}
