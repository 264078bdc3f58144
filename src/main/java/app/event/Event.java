/*
 * Generic class with no fields, whose toString always returns one fixed string.
 */
package app.event;

public final class Event<T> {
    @Override
    public final String toString() {
        return "Event{type: null, payload: null}";
    }
}
