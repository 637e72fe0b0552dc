/*
 * Displays a single wallpaper. It reads the position "id" from the starting intent, which is 0
 * when absent, and the URL list "key", then has Glide load the URL at that position into the
 * wallpaper ImageView.
 */
package teldadex.wallpapers.anime.actvt;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import teldadex.wallpapers.anime.R;

/** Shows one wallpaper full size: extra "key" holds the big image URLs, "id" the one to show. */
public class CuteWallpap extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);

        int id = getIntent().getIntExtra("id", 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("key");
        Glide.with(this).load(urls.get(id)).into((ImageView) findViewById(R.id.wallpaper));
    }
}
