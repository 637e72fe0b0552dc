/*
 * Builds the launcher screen: a ViewPager whose adapter creates a W_fragmentsss page at position 0
 * and an M_fragmen page at every other position, each titled from a string resource, plus one
 * Share item always shown in the action bar. Selecting any menu item opens an S_fragmentss dialog
 * through the support fragment manager under the tag "share", and that tag is how the dialog is
 * found again.
 */
package teldadex.wallpapers.anime.actvt;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import teldadex.wallpapers.anime.R;
import teldadex.wallpapers.anime.fragmetnsdg.M_fragmen;
import teldadex.wallpapers.anime.fragmetnsdg.S_fragmentss;
import teldadex.wallpapers.anime.fragmetnsdg.W_fragmentsss;

/** The launcher: the wallpapers and more-apps pages in titled tabs, and Share in the menu. */
public class ActiStart extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        ViewPager viewPager = findViewById(R.id.pager);
        // The legacy constructor keeps calling setUserVisibleHint, which M_fragmen loads on.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 gets a new M_fragmen, so getCount must stay at 2 or
                // any extra pages would repeat that page.
                return position == 0 ? new W_fragmentsss() : new M_fragmen();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.wallpapers : R.string.more_apps);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is added with no id, so onOptionsItemSelected cannot tell items apart and
        // treats every selection as Share.
        menu.add(R.string.share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        new S_fragmentss().show(getSupportFragmentManager(), "share");
        return true;
    }
}
