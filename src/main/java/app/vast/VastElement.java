/*
 * Keeps one DOM node, fixed at construction, for subclasses to read from.
 */
package app.vast;

import org.w3c.dom.Node;

public class VastElement {

    protected final Node mNode;

    public VastElement(final Node node) {
        mNode = node;
    }
}
