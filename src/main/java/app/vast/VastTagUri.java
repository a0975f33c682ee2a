package app.vast;

import com.tradplus.ads.common.Preconditions;
import com.tradplus.ads.mobileads.util.XmlUtils;

import org.w3c.dom.Node;

public class VastTagUri extends VastElement {

    private final String mVastAdTagUri;

    public VastTagUri(final Node node) {
        super(node);
        Preconditions.checkNotNull(node);

        final Node vastAdTagUriNode = XmlUtils.getFirstMatchingChildNode(node, "VASTAdTagURI");
        mVastAdTagUri = XmlUtils.getNodeValue(vastAdTagUriNode);
    }

    public String getVastAdTagUri() {
        return mVastAdTagUri;
    }
}
