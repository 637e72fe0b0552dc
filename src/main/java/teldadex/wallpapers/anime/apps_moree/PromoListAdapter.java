/*
 * Turns a list of PromoItem into grid cells. Each cell shows the item's image through Glide and
 * its name, and a tap opens that item's store page through Utils.showMarket. getView, getCount and
 * getItem all read the adapter's own data field, not the list the ArrayAdapter superclass keeps,
 * so setData changes what they return.
 */
package teldadex.wallpapers.anime.apps_moree;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import teldadex.wallpapers.anime.R;

public class PromoListAdapter extends ArrayAdapter<PromoItem> {

    private Context con;
    private ArrayList<PromoItem> data;
    private static final String TAG = "PromoListAdapter";


    public void setData(ArrayList<PromoItem> data){
        this.data=data;
    }

    public ArrayList<PromoItem> getData(){
        return data;
    }

    public PromoListAdapter(Context con, int resource, ArrayList<PromoItem> objects) {
        super(con, resource, objects);

        this.con = con;
        this.data = objects;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Get the data item for this position

        if(view==null){
            // This runs only when the grid has no cell to recycle. A recycled cell keeps its old
            // image, text and tag until the lines below overwrite all three.
            LayoutInflater inflater=LayoutInflater.from(getContext());
            view=inflater.inflate(R.layout.app_promo_item,null);
        }

        PromoItem promo=data.get(position);

        ImageView imageView=view.findViewById(R.id.ivProgramImgMAHAds);

        // The request is tied to con, the context given to the constructor. A half-size thumbnail
        // shows first, the image is center-cropped, and only the transformed result is cached on
        // disk.
        Glide
                .with(con)

                .load(promo.getImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // important to return false so the error placeholder can be placed
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {

                        return false;
                    }
                })
                .thumbnail(0.5f)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

                .into(imageView);

        TextView tvTitle = view.findViewById(R.id.tvProgramNameMAHAds);
        tvTitle.setText(promo.getName());

        // The position is stored on the cell and read back at click time. Because it is rewritten
        // on every bind, a recycled cell opens the item it currently shows.
        view.setTag(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For example, a tap on the cell tagged 1 passes data.get(1).getPlay() as the
                // package name.
                Utils.showMarket(getContext(), data.get((Integer)view.getTag()).getPlay());
            }
        });

        return view;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PromoItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
