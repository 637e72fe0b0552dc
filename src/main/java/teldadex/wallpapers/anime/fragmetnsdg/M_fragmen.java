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
import teldadex.wallpapers.anime.apps_moree.AdapLisAdaptre;
import teldadex.wallpapers.anime.apps_moree.IteemPromoo;
import teldadex.wallpapers.anime.pApp.oCintro;

public class M_fragmen extends Fragment{

    private GridView promoList4325;
    private String TAG452 = ActiStart.class.getSimpleName();
    private ArrayList moreArray2435;
    private AdapLisAdaptre promoListAdapter245;
    private String urlMore2435="http://hanidan-android-application.8u.cz/more_apps/poke32/url";
    private ImageView imageView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View view4325= inflater.inflate(R.layout.more_layout, container, false);

        promoList4325 = view4325.findViewById(R.id.promo_list);

        DisplayMetrics metrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);


        float xInches = metrics.widthPixels/metrics.xdpi;
        float yInches = metrics.heightPixels/metrics.ydpi;
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);
        if(diagonalInches>=6.5){

            this.promoList4325.setNumColumns(3);
        }
        else {

            this.promoList4325.setNumColumns(2);
        }


        return view4325;
    }


    private void fetchImages(String url_m) {

        JsonArrayRequest req = new JsonArrayRequest(url_m, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                Log.d(M_fragmen.this.TAG452, response.toString());

                M_fragmen.this.moreArray2435.clear();

                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject object2435 = response.getJSONObject(i);

                        IteemPromoo ooit2435 = new IteemPromoo();

                        JSONObject obm2 = object2435.getJSONObject("url");


                        ooit2435.setImage(obm2.getString("image"));
                        ooit2435.setPlay(obm2.getString("play"));

                        ooit2435.setName(object2435.getString("name"));

                        M_fragmen.this.moreArray2435.add(ooit2435);


                    } catch (JSONException e) {

                    }
                }

                M_fragmen.this.promoListAdapter245.notifyDataSetChanged();




            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(M_fragmen.this.TAG452, "Error: " + error.getMessage());


            }
        });
        oCintro.getInstance().addToRequestQueue(req);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            this.moreArray2435=new ArrayList<>();

            fetchImages(urlMore2435);

            this.promoListAdapter245=new AdapLisAdaptre(this.getContext(), R.layout.app_promo_item, moreArray2435);

            this.promoList4325.setAdapter(promoListAdapter245);
        }
    }
}
