package com.tradplus.ads.mobileads.util;

import org.w3c.dom.Node;

/** Stand-in for the TradPlus ad SDK's DOM helpers, working on org.w3c.dom. */
public class XmlUtils {
    public static Node getFirstMatchingChildNode(Node node, String nodeName) {
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equals(nodeName)) {
                return child;
            }
        }
        return null;
    }

    public static String getNodeValue(Node node) {
        if (node == null) {
            return null;
        }
        return node.getTextContent().trim();
    }
}
