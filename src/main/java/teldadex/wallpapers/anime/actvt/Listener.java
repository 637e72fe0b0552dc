/*
 * Callback that the wallpaper adapter invokes once for every wallpaper row it binds.
 */
package teldadex.wallpapers.anime.actvt;

/** Told by the wallpaper adapter each time it shows a wallpaper row. */
public interface Listener {
    void onWallpaperShown();
}
