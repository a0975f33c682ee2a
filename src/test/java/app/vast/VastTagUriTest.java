/*
 * Checks reading the ad tag URI from a parsed wrapper element: surrounding spaces are trimmed, a
 * missing element gives null, and a null node fails at construction.
 */
package app.vast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class VastTagUriTest {

    private static Node wrapper(String xml) throws Exception {
        // Parses the string as UTF-8 and returns its root element, the Wrapper itself.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes("utf8"))).getDocumentElement();
    }

    @Test
    public void readsTheTagUriOfAWrapper() throws Exception {
        // The Impression element comes first, so the value read is not simply the first child's
        // text.
        Node node = wrapper("<Wrapper><Impression>x</Impression><VASTAdTagURI> https://ads.test/vast </VASTAdTagURI></Wrapper>");
        assertEquals("https://ads.test/vast", new VastTagUri(node).getVastAdTagUri());
        assertNull(new VastTagUri(wrapper("<Wrapper><Impression>x</Impression></Wrapper>")).getVastAdTagUri());
        assertThrows(NullPointerException.class, () -> new VastTagUri(null));
    }
}
