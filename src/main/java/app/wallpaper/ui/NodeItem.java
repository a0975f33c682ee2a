/*
 * Row state: name, selected flag and the currently bound icon view.
 */
package app.wallpaper.ui;

import android.widget.ImageView;

public class NodeItem {
    public String name = "";
    public int selected = 0;
    public ImageView selectIcon = null;
}
