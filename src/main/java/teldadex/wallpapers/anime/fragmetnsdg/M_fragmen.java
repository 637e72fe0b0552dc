/*
 * Shows a grid of promoted apps that are fetched as JSON from a fixed remote address. onCreateView
 * inflates the layout and chooses two or three grid columns from the screen's physical diagonal.
 * Each time the fragment becomes visible to the user, setUserVisibleHint creates a new list,
 * starts the Volley request through the oCintro queue and attaches a new PromoListAdapter over
 * that list. The response later fills the same list in place and tells the adapter to refresh.
 */
package teldadex.wallpapers.anime.fragmetnsdg;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import teldadex.wallpapers.anime.R;
import teldadex.wallpapers.anime.actvt.ActiStart;
import teldadex.wallpapers.anime.apps_moree.PromoListAdapter;
import teldadex.wallpapers.anime.apps_moree.PromoItem;
import teldadex.wallpapers.anime.pApp.oCintro;

public class M_fragmen extends Fragment{

    private GridView promoList;
    private String TAG = ActiStart.class.getSimpleName();
    /**
     * The response callback fills this exact list object, so the adapter has to be built over this
     * list for new items to appear.
     */
    private ArrayList moreArray;
    private PromoListAdapter promoListAdapter;
    private String urlMore="http://hanidan-android-application.8u.cz/more_apps/poke32/url";
    private ImageView imageView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view= inflater.inflate(R.layout.more_layout, container, false);

        promoList = view.findViewById(R.id.promo_list);

        DisplayMetrics metrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);


        // Physical size in inches is pixels divided by dots per inch. For example, 1080×1920 px at
        // 420 dpi gives about 2.57 × 4.57 inches, a diagonal near 5.2, so the grid gets 2 columns.
        float xInches = metrics.widthPixels/metrics.xdpi;
        float yInches = metrics.heightPixels/metrics.ydpi;
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
        if(diagonalInches>=6.5){

            this.promoList.setNumColumns(3);
        }
        else {

            this.promoList.setNumColumns(2);
        }


        return view;
    }


    private void fetchMoreApps(String url) {

        JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(TAG, response.toString());

                // Clearing first means a repeated response replaces the items instead of appending
                // to them.
                moreArray.clear();

                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject object = response.getJSONObject(i);

                        PromoItem item = new PromoItem();

                        // Each element needs a "url" object holding "image" and "play" strings,
                        // plus a top-level "name". If any of these is missing, the JSONException
                        // skips that element and the loop goes on.
                        JSONObject urls = object.getJSONObject("url");


                        item.setImage(urls.getString("image"));
                        item.setPlay(urls.getString("play"));

                        item.setName(object.getString("name"));

                        moreArray.add(item);


                    } catch (JSONException e) {

                    }
                }

                // An empty array leaves the grid empty.
                promoListAdapter.notifyDataSetChanged();




            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request is only logged, and the list keeps whatever it held.
                Log.e(TAG, "Error: " + error.getMessage());


            }
        });
        oCintro.getInstance().addToRequestQueue(req);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            this.moreArray=new ArrayList<>();

            // The fetch starts before the adapter exists. Volley delivers the response on the main
            // thread after this method has returned, so promoListAdapter is set by the time
            // onResponse uses it.
            fetchMoreApps(urlMore);

            this.promoListAdapter=new PromoListAdapter(this.getContext(), R.layout.app_promo_item, moreArray);

            this.promoList.setAdapter(promoListAdapter);
        }
    }
}
