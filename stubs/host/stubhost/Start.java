/*
 * The start. Robolectric is the app's host here: this starts the stub host, grants INTERNET (as
 * installing the app would), launches ActiStart, prints what each page shows once the hosts have
 * answered and saves a picture of each in target/. Run it with: mvn test -Dtest=Start
 */
package stubhost;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdsManager;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import teldadex.wallpapers.anime.R;
import teldadex.wallpapers.anime.actvt.ActiStart;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubHost.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        ActiStart activity = Robolectric.buildActivity(ActiStart.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        System.out.println("Pages: " + pager.getAdapter().getPageTitle(0) + " | " + pager.getAdapter().getPageTitle(1)
                + "; menu: " + shadowOf(activity).getOptionsMenu().getItem(0).getTitle());

        // The ad service's answer, no fill, sets the list's adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NativeAdsManager.ROUND_TRIP_MILLIS));
        RecyclerView wallpapers = activity.findViewById(R.id.rv_images);
        StubHost.await(() -> allShown(wallpapers));
        System.out.println("Wallpapers: " + wallpapers.getAdapter().getItemCount() + " rows");
        for (int i = 0; i < wallpapers.getChildCount(); i++) {
            View row = wallpapers.getChildAt(i);
            System.out.println("  row " + wallpapers.getChildAdapterPosition(row) + ": "
                    + "wallpaper image " + row.getWidth() + "x" + row.getHeight());
        }
        save(activity.getWindow().getDecorView(), "target/start-wallpapers.png");

        pager.setCurrentItem(1, false);
        GridView apps = activity.findViewById(R.id.promo_list);
        StubHost.await(() -> allShown(apps));
        System.out.println("More apps (" + apps.getNumColumns() + " columns):");
        for (int i = 0; i < apps.getChildCount(); i++) {
            View cell = apps.getChildAt(i);
            System.out.println("  " + ((TextView) cell.findViewById(R.id.tvProgramNameMAHAds)).getText()
                    + ", with its icon");
        }
        save(activity.getWindow().getDecorView(), "target/start-more-apps.png");
        System.out.println("Pictures: target/start-wallpapers.png, target/start-more-apps.png");
    }

    /** Whether the list shows rows, and every row's image has arrived. */
    private static boolean allShown(android.view.ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!shown(list.getChildAt(i))) return false;
        }
        return list.getChildCount() > 0;
    }

    private static boolean shown(View row) {
        ImageView image = row instanceof ImageView ? (ImageView) row : row.findViewById(R.id.ivProgramImgMAHAds);
        return image.getDrawable() != null;
    }

    private static void save(View root, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
