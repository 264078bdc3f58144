package nodes;

import messaging.Node;

/**
 * A link whose value is always printed.
 */
public class TaggedNode extends Node {

    public TaggedNode(int kind, byte flags) {
        super(kind, flags);
    }
}
