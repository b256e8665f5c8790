// Stand-in for fresco-helper (not served): receives a loaded result.
package com.facebook.fresco.helper.listener;

public interface IResult<T> {

    void onResult(T result);
}
