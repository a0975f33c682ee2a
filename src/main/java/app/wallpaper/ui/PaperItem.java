/*
 * Single-field holder for an image location, with a default file name.
 */
package app.wallpaper.ui;

public class PaperItem {
    public String fileName = "w1.png";
}
