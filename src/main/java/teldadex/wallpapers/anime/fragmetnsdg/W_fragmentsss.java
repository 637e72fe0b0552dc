/*
 * Shows a one-column list of wallpapers read from a JSON array over the network, places native ads
 * among them, and opens a detail screen when a wallpaper is tapped. fetchImages fills the images
 * list that the adapter also holds. It also fills bigImageUrls with each wallpaper's big URL in
 * order. initNativeAds loads up to four ads, and addNativeAd puts them into that same list at
 * slots 1, 6, 11 and 16. The adapter is attached to the RecyclerView only when the ad request
 * ends, whether it loaded or failed, and adsLoaded tells the click handler whether to convert
 * positions. Two swipe layouts and a button switch between the list and an offline view, and each
 * of them queues the fetch again.
 */
package teldadex.wallpapers.anime.fragmetnsdg;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import teldadex.wallpapers.anime.R;
import teldadex.wallpapers.anime.actvt.ActiStart;
import teldadex.wallpapers.anime.actvt.CuteWallpap;
import teldadex.wallpapers.anime.actvt.Listener;
import teldadex.wallpapers.anime.lemodell.GridImage;
import teldadex.wallpapers.anime.pApp.oCintro;
import teldadex.wallpapers.anime.pHelper.SpacingDecoration;
import teldadex.wallpapers.anime.rADApteh.GalleryAdapter;

/**
 * Receives onWallpaperShown from GalleryAdapter, which is built with this fragment as its
 * Listener.
 */
public class W_fragmentsss extends Fragment implements Listener {
    private int width;
    private Button connectButton;
    private GalleryAdapter mAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout, offlineSwipeRefreshLayout;

    /**
     * Shared with GalleryAdapter and holds GridImage wallpapers and NativeAd rows mixed together,
     * so positions in it count ad rows too.
     */
    private ArrayList<Object> images;
    private RelativeLayout relativeLayout, loadingPanel;
    private int positionAdapter;
    private int requestCode = 0;
    /**
     * Index into bigImageUrls of the last tapped wallpaper, recomputed on every tap.
     */
    private int currentposition = 0;

    private NativeAdsManager fbNativeAdsManager;
    private String TAG = ActiStart.class.getSimpleName();
    /**
     * Big image URL of each wallpaper in response order, with no ads, so its indexes are what the
     * detail screen receives as "id".
     */
    private ArrayList<String> bigImageUrls = new ArrayList<>();
    /**
     * Ad number i goes to list slot i * 5 + 1, which gives 1, 6, 11 and 16 for four ads.
     */
    private final int AD_POSITION = 1, AD_POSITION_EVERY_COUNT = 5;
    /**
     * Loaded ads by ad number, kept so each new response can put them back after clearing images.
     */
    private ArrayList<NativeAd> nativeAds = new ArrayList<>();
    private String imagesUrl = "http://wallpaper-host.example/urls_images/poke_wall32/url";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.wallpapers_fragment, container, false);

        // This must run before the adapter is built, because it creates the images list
        // that the adapter is given below. The response later fills that same list and notifies
        // the adapter.
        fetchImages(imagesUrl);

        // The request is only queued at this point and answered later on the main thread, so
        // images is still empty when this logs.
        Log.e("ima234345",":ima3333 "+images);

        // Logs the list again three seconds later, by which time the response may have filled it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("ima234345",":ima "+images);

            }
        },3000);
        loadingPanel = v.findViewById(R.id.loadingPanel);
        // width is passed to the adapter constructor, so it has to be read first.
        readScreenWidth();
        mAdapter = new GalleryAdapter(getActivity(), images, width, this);
        relativeLayout = v.findViewById(R.id.relative);

        swipeRefreshLayout = v.findViewById(R.id.simpleSwipeRefreshLayoutGone);
        swipeRefreshLayout.setColorSchemeResources(R.color.pink345, R.color.pink345, R.color.pink345);

        //----Swipe Apply
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When online, the spinner stays for half a second, then the fetch is queued and
                // the spinner is stopped right away, not when the answer arrives.
                if (isNetworkAvailable()) {
                    offlineSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    fetchImages(imagesUrl);
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }, 500);
                } else {
                    // When offline, the list is hidden behind the offline layout, yet a fetch is
                    // still queued; if it fails, its error handler sets these same views.
                    recyclerView.setVisibility(View.INVISIBLE);
                    offlineSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.INVISIBLE);
                    fetchImages(imagesUrl);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });


        //----Swipe layout shown when there is no internet connection
        offlineSwipeRefreshLayout = v.findViewById(R.id.simpleSwipeRefreshLayoutGone2);
        // Applies the same checks as the main layout. When online it also makes the list visible
        // again, because the offline branch hid it.
        offlineSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isNetworkAvailable()) {
                    offlineSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    //Calling the method making the refreshing disappear after refreshing the list
                                    recyclerView.setVisibility(View.VISIBLE);
                                    fetchImages(imagesUrl);
                                    offlineSwipeRefreshLayout.setRefreshing(false);
                                }
                            }, 500);
                } else {
                    recyclerView.setVisibility(View.INVISIBLE);
                    offlineSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.INVISIBLE);
                    fetchImages(imagesUrl);
                    offlineSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        //----onclick of connection button
        connectButton = v.findViewById(R.id.connect_button);
        // Works like the offline swipe, but when offline it also shows a long black "No Internet
        // Connection" snackbar anchored to the offline layout.
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNetworkAvailable()) {
                    offlineSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    //Calling the method making the refreshing disappear after refreshing the list
                                    recyclerView.setVisibility(View.VISIBLE);
                                    fetchImages(imagesUrl);
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }, 500);
                } else {
                    recyclerView.setVisibility(View.INVISIBLE);
                    offlineSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    swipeRefreshLayout.setVisibility(View.INVISIBLE);
                    fetchImages(imagesUrl);
                    offlineSwipeRefreshLayout.setRefreshing(false);
                    Snackbar snackbar = Snackbar.make(offlineSwipeRefreshLayout, "No Internet Connection", Snackbar.LENGTH_LONG);
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black));
                    snackbar.show();
                }
            }
        });
        offlineSwipeRefreshLayout.setColorSchemeResources(R.color.pink345, R.color.pink345, R.color.pink345);


        //--------Recycle View is Here================
        recyclerView = v.findViewById(R.id.rv_images);
        // One span, so each row holds one wallpaper.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The spacing is read from a dimension resource already converted to pixels and passed to
        // SpacingDecoration.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.spacing_recycle_view444);
        recyclerView.addItemDecoration(new SpacingDecoration(spacingInPixels));
        // Sets the first view state from the current connectivity. Offline also hides the loading
        // panel, so only the offline layout shows.
        if (isNetworkAvailable()) {
            recyclerView.setVisibility(View.VISIBLE);
            offlineSwipeRefreshLayout.setVisibility(View.INVISIBLE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            loadingPanel.setVisibility(View.GONE);
            recyclerView.setVisibility(View.INVISIBLE);
            offlineSwipeRefreshLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.INVISIBLE);
        }

        recyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getActivity(), recyclerView, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                positionAdapter = position;
                if (isNetworkAvailable()) {
                    // A tap on an ad row only logs; only GridImage rows open the detail screen.
                    if (images.get(position) instanceof NativeAd) {
                        Log.e("dfklsj",
                                "ads" + images.get(position));
                    } else if (images.get(position) instanceof GridImage) {
                        Intent detail = new Intent(getActivity(), CuteWallpap.class);
                        // With ads in the list, map the adapter position back to the wallpaper index
                        if (adsLoaded) {
                            Log.e("ldsfjljksfd", "dklfsj " + currentposition);
                            // Ads sit at 1, 6, 11 and 16, so each ad shifts the wallpapers after
                            // it back by one. From position 17 on, four ads come earlier, so for
                            // example 17 maps to 13.
                            switch (position) {
                                case 0:
                                    currentposition = 0;
                                    break;
                                case 2:
                                    currentposition = 1;
                                    break;
                                case 3:
                                    currentposition = 2;
                                    break;
                                case 4:
                                    currentposition = 3;
                                    break;
                                case 5:
                                    currentposition = 4;
                                    break;
                                case 7:
                                    currentposition = 5;
                                    break;
                                case 8:
                                    currentposition = 6;
                                    break;
                                case 9:
                                    currentposition = 7;
                                    break;
                                case 10:
                                    currentposition = 8;
                                    break;
                                case 12:
                                    currentposition = 9;
                                    break;
                                case 13:
                                    currentposition = 10;
                                    break;
                                case 14:
                                    currentposition = 11;
                                    break;
                                case 15:
                                    currentposition = 12;
                                    break;
                                default:
                                    currentposition = position - 4;
                            }
                        } else {
                            // Without ads the list holds only wallpapers, so position 7 is
                            // wallpaper 7.
                            currentposition = position;
                        }
                        // "id" indexes bigImageUrls, which holds only wallpaper URLs, so it must
                        // count wallpapers and not ad rows.
                        detail.putExtra("id", currentposition);
                        // The whole URL list goes along with the index into it.
                        detail.putStringArrayListExtra("key", bigImageUrls);
                        // requestCode stays 0 everywhere in this class, so this is always
                        // request code 0.
                        startActivityForResult(detail, requestCode);
                    }
                } else {
                    // When offline, no wallpaper opens; a short black snackbar on the outer layout
                    // says so instead.
                    Log.e("lfsdj", "smrdiis position " + position);
                    Snackbar snackbar = Snackbar.make(relativeLayout, "No Internet Connection", Snackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.black));
                    snackbar.show();
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Started last, after every view that the ad callbacks use has been found.
        initNativeAds();
        return v;
    }

    /**
     * Set only by the ad callbacks. It stays false until ads load, so taps before then use the
     * adapter position directly.
     */
    private boolean adsLoaded = false;

    private void initNativeAds() {
        // Requests up to four native ads for the placement id in resources, matching the four ad
        // slots the click mapping expects.
        fbNativeAdsManager = new NativeAdsManager(getActivity(), getString(R.string.native_id), 4);
        fbNativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // Each unique ad goes to the slot for its number, so a count of 2 fills slots 1
                // and 6 when the list is long enough.
                int count = fbNativeAdsManager.getUniqueNativeAdCount();
                // The list becomes visible only here or in onAdError, so the RecyclerView has no
                // adapter until the ad request ends.
                recyclerView.setAdapter(mAdapter);
                for (int i = 0; i < count; i++) {
                    NativeAd ad = fbNativeAdsManager.nextNativeAd();
                    addNativeAd(i, ad);
                }
                // Set after the loop, whether or not every ad found a slot.
                adsLoaded = true;
            }

            @Override
            public void onAdError(AdError error) {
                // On failure the list still shows, with wallpapers only, and tap positions map one
                // to one.
                recyclerView.setAdapter(mAdapter);
                adsLoaded = false;
            }
        });
        fbNativeAdsManager.loadAds();
    }

    /**
     * The ad is placed only if its slot is strictly inside the current list. With fewer than seven
     * wallpapers, for example, ad 1 at slot 6 is left out, and an ad is never appended at the end.
     * It stays in nativeAds, and each response puts the ads that fit back into the refilled list.
     */
    private void addNativeAd(int index, NativeAd ad) {
        if (ad == null) return;

        // A second load for the same ad number replaces the old ad. The old one is unregistered
        // and taken out of its slot and out of nativeAds before the new one goes in; for ad 2,
        // that is slot 11.
        if (nativeAds.size() > index && nativeAds.get(index) != null) {
            nativeAds.get(index).unregisterView();
            images.remove(index * AD_POSITION_EVERY_COUNT + AD_POSITION);
            nativeAds.remove(index);
            mAdapter.notifyDataSetChanged();
        }
        // The ad is remembered even when it cannot be placed yet, so a later response can place
        // it.
        nativeAds.add(index, ad);
        if (images.size() > index * AD_POSITION_EVERY_COUNT + AD_POSITION) {
            images.add(index * AD_POSITION_EVERY_COUNT + AD_POSITION, ad);
            mAdapter.notifyItemInserted(index * AD_POSITION_EVERY_COUNT + AD_POSITION);
        }
    }

    /**
     * Needs the fragment to be attached, because it goes through getActivity(); having no active
     * network counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onWallpaperShown() {
        // Hides the loading spinner once the adapter reports that a wallpaper has been shown.
        loadingPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * The wallpaper list is created on the first call only, since the adapter holds it; the URL
     * list is new each time. The response refills both later on the main thread.
     */
    private void fetchImages(String url) {
        if (images == null) images = new ArrayList<>();
        bigImageUrls = new ArrayList<>();

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Wallpapers and ads alike are dropped here, so each response rebuilds the list
                // from scratch.
                images.clear();
                bigImageUrls.clear();

                for (int i = 0; i < response.length(); i++) {
                    // An entry missing name, url, small or big throws before anything is added, so
                    // the whole entry is skipped. Because of this, images and bigImageUrls stay in
                    // step.
                    try {
                        JSONObject object = response.getJSONObject(i);
                        GridImage wallpaper = new GridImage();
                        wallpaper.setName(object.getString("name"));


                        JSONObject urls = object.getJSONObject("url");
                        wallpaper.setSmall(urls.getString("small"));
                        wallpaper.setBig(urls.getString("big"));
                        images.add(wallpaper);
                        bigImageUrls.add(wallpaper.getBig());
                    } catch (JSONException e) {
                    }
                }
                // clear() took the ads out as well, so the loaded ones go back into their slots.
                for (int i = 0; i < nativeAds.size(); i++) {
                    // An ad goes in only if its slot lies inside the list as built so far. With 8
                    // wallpapers, ad 0 goes to slot 1 (size 9), ad 1 goes to slot 6 (size 10), and
                    // ad 2 at slot 11 is left out.
                    if (images.size() > i * AD_POSITION_EVERY_COUNT + AD_POSITION) {
                        images.add(i * AD_POSITION_EVERY_COUNT + AD_POSITION, nativeAds.get(i));
                    }
                }

                // A full refresh, because every position may have shifted.
                mAdapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The offline layout, with its retry, replaces the list that could not be loaded.
                loadingPanel.setVisibility(View.GONE);
                recyclerView.setVisibility(View.INVISIBLE);
                offlineSwipeRefreshLayout.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.INVISIBLE);
            }
        });
        // Queued on the request queue from oCintro. Both callbacks run later on the main thread,
        // after the current call has returned.
        oCintro.getInstance().addToRequestQueue(jsonArrayRequest);

    }

    private void readScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Full display width in pixels from the activity's default display, which the adapter
        // receives when it is built.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        width = displayMetrics.widthPixels;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
