package teldadex.wallpapers.anime.fragmetnsdg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.google.android.gms.plus.PlusShare;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;

import teldadex.wallpapers.anime.R;

public class S_fragmentss extends DialogFragment {

    private ShareDialog shareDialog425;
    private int height4325;
    private Button cancel_share_button;
    private ImageView button_facebook2543;
    private URL url4352;
    private ImageView button_twitter4325;
    private CallbackManager callbackManager4325;
    private ImageView button_all2453;
    private TextView share_text2345;
    private Window window3245;
    private ImageView button_google_plus4325;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        window3245 = getDialog().getWindow();
        window3245.requestFeature(Window.FEATURE_NO_TITLE);
        window3245.setBackgroundDrawableResource(R.color.black_tran435);
        View view4325 = inflater.inflate(R.layout.dialog_fragment_layout_share, container, false);

        init(view4325);
        onClickMethods();

        height4325 = getResources().getDimensionPixelSize(R.dimen.dialog_height);
        shareDialog425 = new ShareDialog(this);

        return view4325;
    }


    private void onClickMethods() {

        button_facebook2543.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                S_fragmentss.this.getDialog().dismiss();
                S_fragmentss.this.hideDialogFragment();

                final String package_3245=getActivity().getPackageName();

                if(ShareDialog.canShow(ShareLinkContent.class)){

                    ShareLinkContent shareContent422= new ShareLinkContent.Builder()
                                                                          .setQuote("Poke Wallpapers - Android Apps on Google Play")
                                                                          .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id="+package_3245))

                                                                    .setShareHashtag(new ShareHashtag.Builder().setHashtag("#poke").build())
                                                                    .build();
                    shareDialog425.show(shareContent422);

                }


            }
        });

        // the Google+ button is not bound in init()
        if (button_google_plus4325 != null) {
            button_google_plus4325.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    S_fragmentss.this.getDialog().dismiss();
                    S_fragmentss.this.hideDialogFragment();

                    final String package_3245=getActivity().getPackageName();


                    Intent i3445 =new PlusShare.Builder(S_fragmentss.this.getActivity())
                                               .setType("text/plain")
                                               .setText("I love Poke Wallpapers! You have to try it! \n #poke")
                                               .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id="+package_3245))
                                               .getIntent();

                    startActivityForResult(i3445,0);

                }
            });
        }

        button_twitter4325.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                S_fragmentss.this.getDialog().dismiss();
                S_fragmentss.this.hideDialogFragment();

                final String package_3245=getActivity().getPackageName();

                try {
                    url4352=new URL("https://play.google.com/store/apps/details?id="+package_3245);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                new TweetComposer.Builder(getActivity())
                        .text("I love Poke Wallpapers! You have to try it! \n #poke")
                        .url(url4352)
                        .show();


            }
        });


        button_all2453.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                S_fragmentss.this.getDialog().dismiss();
                S_fragmentss.this.hideDialogFragment();

                String packagesImage3245="";

                packagesImage3245 = getActivity().getPackageName();

                Intent sendIntent3245 = new Intent();
                sendIntent3245.setAction(Intent.ACTION_SEND);
                sendIntent3245.setType("text/plain");
                sendIntent3245.putExtra(Intent.EXTRA_TEXT, "Poke Wallpapers - Android Apps on Google Play \n #cute \nhttps://play.google.com/store/apps/details?id="+packagesImage3245);
                startActivity(Intent.createChooser(sendIntent3245, "Share link using"));
            }
        });

    }


    public void hideDialogFragment() {

        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the callback manager is never created
        if (callbackManager4325 != null) {
            callbackManager4325.onActivityResult(requestCode, resultCode, data);
        }
    }



    private void init(View view) {

        button_facebook2543=(ImageView)view.findViewById(R.id.share_button_facebook);
        button_twitter4325=(ImageView)view.findViewById(R.id.share_button_twitter);
        button_all2453=(ImageView)view.findViewById(R.id.share_button_all);
        share_text2345=(TextView)view.findViewById(R.id.share_text);
    }



    @Override
    public void onResume() {
        super.onResume();

        window3245.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height4325);
        window3245.setGravity(Gravity.CENTER);

    }
}
