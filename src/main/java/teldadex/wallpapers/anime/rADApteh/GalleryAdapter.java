/*
 * Feeds the wallpaper RecyclerView from one mixed list and decides each position's row type with
 * instanceof GridImage. Binding a wallpaper row forces it to the given width, loads its small URL
 * and notifies the Listener. Ad rows are inflated and left as their layout has them.
 * RecyclerTouchListener is attached to the RecyclerView separately and reports adapter positions
 * in this mixed list, so its handler must map those positions past any ad rows to find the
 * wallpaper.
 */
package teldadex.wallpapers.anime.rADApteh;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import teldadex.wallpapers.anime.R;
import teldadex.wallpapers.anime.actvt.Listener;
import teldadex.wallpapers.anime.lemodell.GridImage;

/**
 * The wallpaper list's rows: a wallpaper row shows the small image as wide as the screen, any
 * other item (a native ad) is a plain Sponsored row.
 */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_WALLPAPER = 0, TYPE_AD = 1;

    private Context mContext;
    /**
     * The list is kept as the caller's reference, not a copy, so changes the owner makes to it
     * show here once the adapter is notified.
     */
    private ArrayList<Object> images;
    /**
     * Pixel width written into every wallpaper row's layout params.
     */
    private int width;
    private Listener listener;

    public GalleryAdapter(Context context, ArrayList<Object> images, int width, Listener listener) {
        this.mContext = context;
        this.images = images;
        this.width = width;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return images.get(position) instanceof GridImage ? TYPE_WALLPAPER : TYPE_AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_WALLPAPER ? R.layout.item_wallpaper : R.layout.item_ad;
        // The subclass is anonymous because RecyclerView.ViewHolder is abstract. It caches no
        // views, so binding works on itemView directly.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_WALLPAPER) {
            // This assumes the root of item_wallpaper is the ImageView itself; otherwise the cast
            // throws.
            ImageView imageView = (ImageView) holder.itemView;
            // The width is set on the row's existing params before the request starts, so Glide's
            // view target can take its size from them.
            imageView.getLayoutParams().width = width;
            Glide.with(mContext).load(((GridImage) images.get(position)).getSmall()).into(imageView);
            // This fires on every bind, including rebinds while scrolling, so the listener counts
            // bindings, not distinct wallpapers.
            listener.onWallpaperShown();
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Positions passed to these methods are adapter positions, which include ad rows.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /** Reports a tap or a long press on a row with the row's adapter position. */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Claiming the single tap-up makes the detector return true on the finger's
                    // lift, which is when onInterceptTouchEvent reports the click.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press arrives from the detector's own timer, not with a touch event,
                    // so the row is looked up again at the pressed point.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Touches over empty space never reach the detector, because the child is checked
            // first.
            if (child != null && gestureDetector.onTouchEvent(e)) {
                // getChildAdapterPosition can be RecyclerView.NO_POSITION, -1, for a row that is
                // being removed, and that value is passed on as it is.
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never takes over the gesture, so scrolling keeps working, and
            // onTouchEvent below is then never called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
