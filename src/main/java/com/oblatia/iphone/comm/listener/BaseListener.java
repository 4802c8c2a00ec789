package com.oblatia.iphone.comm.listener;

/**
 * Result of a background request: success with its data, or error with a message.
 */
public interface BaseListener<T> {

    void success(T data);

    void error(String msg);
}
