/*
 * Generic interface with no members, used only to tag implementing types.
 */
package coroutines

public interface Marker<R> {

}
