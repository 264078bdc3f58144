package messaging;

/**
 * One link of a "name{key=value, ...}" text: an optional name, its value and the next link.
 */
public class Node {
    public Object next;
    public Object value;
    public String name;

    /** kind 1 is a name/value link; flags are unused. */
    public Node(int kind, byte flags) {
    }
}
