/*
 * Plain record of one entry's title, path and code strings.
 */
package app.wallpaper.config;

public class ConfigEntry {
    public String title;
    public String path;
    public String code;
}
