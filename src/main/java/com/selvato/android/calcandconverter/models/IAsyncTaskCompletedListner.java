/*
 * Callback through which both async tasks hand their result back on the UI thread.
 */
package com.selvato.android.calcandconverter.models;

public interface IAsyncTaskCompletedListner<T> {
    void onTaskComplete(T result);
}
