/*
 * Start and stop hooks that every contract presenter below inherits.
 */
package com.ixrivex.forest.base;

public interface BasePresenter {

    void subscribe();

    void unSubscribe();

}
