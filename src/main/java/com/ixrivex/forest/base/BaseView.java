package com.ixrivex.forest.base;

/**
 * Has no methods. It is the common supertype of every contract view.
 */
public interface BaseView { // V 基类

}
