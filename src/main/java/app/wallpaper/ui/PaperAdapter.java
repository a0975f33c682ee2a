/*
 * Shows each PaperItem's fileName as a center-cropped image loaded by Glide, with a placeholder
 * while it loads; errors during binding are swallowed.
 */
package app.wallpaper.ui;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.braratec.claoo.vpcore.R;

import java.util.List;

public class PaperAdapter extends BaseQuickAdapter<PaperItem, BaseViewHolder> {

    public List<PaperItem> papers;

    public PaperAdapter(List<PaperItem> data) {
        super(R.layout.paper_item, data);
        papers = data;
    }

    @Override
    public void convert(BaseViewHolder holder, PaperItem obj) {
        try {
            // The image comes from the list entry at the holder's adapter position rather than
            // from obj.
            int index = holder.getAdapterPosition();
            ImageView imgview = holder.itemView.findViewById(R.id.item_wallpic);
            String url = papers.get(index).fileName;
            Glide.with(getContext())
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.long_popup_body)
                    .into(imgview);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Out-of-range positions fall back to a fixed bundled asset path instead of throwing.
     */
    public String getPaperUrl(int i) {
        if (i >= 0 && i < papers.size()) return papers.get(i).fileName;
        return "file:///android_asset/wall/w1.png";
    }
}
