/*
 * Filled through setters only. The name is stored but no method reads it back, while getSmall
 * supplies the URL that GalleryAdapter loads into each row.
 */
package teldadex.wallpapers.anime.lemodell;

/** One wallpaper of the list: its name and the URLs of its small and big images. */
public class GridImage {

    private String name;
    private String small;
    private String big;

    public void setName(String name) {
        this.name = name;
    }

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }
}
