package teldadex.wallpapers.anime.fragmetnsdg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.facebook.CallbackManager;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;

import teldadex.wallpapers.anime.R;

public class D_fragmentts extends DialogFragment {

    private Button cancel_share_button;
    private ImageView share_button_facebook3425;
    private ImageView share_button_twitter3452;
    private URL url4352;
    private ShareDialog shareDialog4325;
    private CallbackManager callbackManager2345;
    private TextView share_text5432;
    private ImageView share_button_all452345;
    private int height3425;
    private Window window2345;
    private ImageView share_button_google_plus425;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        window2345 = getDialog().getWindow();
        window2345.requestFeature(Window.FEATURE_NO_TITLE);
        window2345.setBackgroundDrawableResource(R.color.black_tran435);
        View view = inflater.inflate(R.layout.dialog_fragment_layout_share, container, false);

        init(view);
        onClickMethods();

        height3425 = getResources().getDimensionPixelSize(R.dimen.dialog_height);

        shareDialog4325 = new ShareDialog(this);

        return view;
    }

    private void onClickMethods() {

        share_button_facebook3425.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                D_fragmentts.this.getDialog().dismiss();
                D_fragmentts.this.hideDialogFragment();

                final String app4325PackageName235=getActivity().getPackageName();
                if(ShareDialog.canShow(ShareLinkContent.class)){

                    ShareLinkContent share4325Content=new ShareLinkContent.Builder()
                            .setQuote("Poke Wallpapers - Android Apps on Google Play")
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id="+app4325PackageName235))

                            .setShareHashtag(new ShareHashtag.Builder().setHashtag("#poke").build())
                            .build();
                    shareDialog4325.show(share4325Content);

                }

            }
        });

        share_button_twitter3452.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                D_fragmentts.this.getDialog().dismiss();
                D_fragmentts.this.hideDialogFragment();
                final String app4325PackageName235=getActivity().getPackageName();
                try {
                    url4352=new URL("https://play.google.com/store/apps/details?id="+app4325PackageName235);
                    Log.e("dfjskl","dfsfs "+url4352);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                new TweetComposer.Builder(getActivity())
                        .text("I love Poke Wallpapers! You have to try it! \n #poke")
                        .url(url4352)
                        .show();

            }
        });

        share_button_all452345.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                D_fragmentts.this.getDialog().dismiss();
                D_fragmentts.this.hideDialogFragment();

                String packageName5432="";
                packageName5432 = getActivity().getPackageName();
                Intent sendIntent3245 = new Intent();
                sendIntent3245.setAction(Intent.ACTION_SEND);
                sendIntent3245.setType("text/plain");
                sendIntent3245.putExtra(Intent.EXTRA_TEXT, "Poke Wallpapers - Android Apps on Google Play \n #poke \nhttps://play.google.com/store/apps/details?id="+packageName5432);
                startActivity(Intent.createChooser(sendIntent3245, "Share link using"));

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the callback manager is never created
        if (callbackManager2345 != null) {
            callbackManager2345.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void hideDialogFragment() {

        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
    }

    private void init(View view) {

        share_button_facebook3425=(ImageView)view.findViewById(R.id.share_button_facebook);
        share_button_all452345=(ImageView)view.findViewById(R.id.share_button_all);
        share_button_twitter3452=(ImageView)view.findViewById(R.id.share_button_twitter);
        share_text5432=(TextView)view.findViewById(R.id.share_text);
    }



    @Override
    public void onResume() {
        super.onResume();

        window2345.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height3425);
        window2345.setGravity(Gravity.CENTER);

    }


}
