/*
 * Opens a store page. The market: form is tried first, and only if startActivity throws
 * ActivityNotFoundException is the web store address tried. Both addresses get the package name
 * appended unchanged after id=.
 */
package teldadex.wallpapers.anime.apps_moree;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    /** Opens the store page of the app with this package name, in the store app or else on the web. */
    public static void showMarket(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
