/*
 * Generic callback interface with one method, onEvent, which takes no arguments.
 */
package app.event;

public interface EventCallback<T> {
    void onEvent();
}
