/*
 * Binds NodeItem rows to a list, showing text and a flag derived from each item's name plus a
 * selection icon. Each item keeps the icon view it was last bound to, so selectNode and
 * clearSelection can update visible rows directly as well as setting the flag that later binds
 * read.
 */
package app.wallpaper.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braratec.claoo.vpcore.MgApplication;
import com.braratec.claoo.vpcore.R;

import java.util.List;

public class NodeListAdapter extends BaseQuickAdapter<NodeItem, BaseViewHolder> {

    public List<NodeItem> nodes;

    public NodeListAdapter(List<NodeItem> data) {
        super(R.layout.node_list, data);
        nodes = data;
    }

    @Override
    public void convert(BaseViewHolder holder, NodeItem obj) {
        try {
            ImageView imgview = holder.itemView.findViewById(R.id.node_slt);
            // Views are recycled, so any other item still pointing at this icon is unlinked before
            // this item claims it; otherwise a later selection change could toggle the wrong row.
            for (NodeItem node : nodes) if (node.selectIcon == imgview) node.selectIcon = null;
            obj.selectIcon = imgview;
            if (obj.selected == 0) {
                imgview.setVisibility(View.GONE);
            } else {
                imgview.setVisibility(View.VISIBLE);
            }

            TextView txtview = holder.itemView.findViewById(R.id.node_cytxt);
            txtview.setText(MgApplication.getCountryName(obj.name));
            imgview = holder.itemView.findViewById(R.id.node_cyimg);
            imgview.setImageDrawable(MgApplication.getFlagDrawable(getContext(), obj.name));
        } catch (Throwable ignored) {
        }
    }

    /**
     * i must be a valid position; clearing first leaves at most one item selected.
     */
    public void selectNode(int i) {
        clearSelection();
        nodes.get(i).selected = 1;
        if (nodes.get(i).selectIcon != null) nodes.get(i).selectIcon.setVisibility(View.VISIBLE);
    }

    public final void clearSelection() {
        for (int i = 0; i < nodes.size(); i++) {
            nodes.get(i).selected = 0;
            if (nodes.get(i).selectIcon != null) nodes.get(i).selectIcon.setVisibility(View.GONE);
        }
    }
}
