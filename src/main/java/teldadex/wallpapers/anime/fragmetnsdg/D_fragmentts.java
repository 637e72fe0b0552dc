/*
 * Shows a share dialog that offers the app's Play Store listing through Facebook, Twitter or the
 * system share chooser. onCreateView sets up the dialog window, binds the buttons through init,
 * attaches their listeners, reads the dialog height and creates the Facebook ShareDialog. onResume
 * then sizes the window, using the window and height that onCreateView stored. Each button first
 * dismisses the dialog and hides the fragment, then starts its own share flow around a store link
 * built from the app's package name. onActivityResult passes results on to callbackManager
 * whenever one exists.
 */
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
    private ImageView share_button_facebook;
    private ImageView share_button_twitter;
    private URL url;
    private ShareDialog shareDialog;
    private CallbackManager callbackManager;
    private TextView share_text;
    private ImageView share_button_all;
    private int height;
    private Window window;
    private ImageView share_button_google_plus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The window is kept in a field because onResume sizes it later. The no-title feature has
        // to be requested here, before the dialog's content view is set, which happens after
        // onCreateView returns.
        window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(R.color.black_tran435);
        View view = inflater.inflate(R.layout.dialog_fragment_layout_share, container, false);

        // init must run before onClickMethods, because the listeners are attached to the views
        // that init looks up.
        init(view);
        onClickMethods();

        // The pixel height is stored now and applied as the window height in onResume.
        height = getResources().getDimensionPixelSize(R.dimen.dialog_height);

        // Built with this fragment, so the Facebook share dialog is launched from it.
        shareDialog = new ShareDialog(this);

        return view;
    }

    private void onClickMethods() {

        share_button_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissing and hiding happen before any sharing, so the share UI opens with this
                // dialog already gone. When canShow is false, the click only closes the dialog.
                getDialog().dismiss();
                hideDialogFragment();

                // The link's id parameter is this app's own package name, so the shared link
                // always points to the running app's listing.
                final String packageName=getActivity().getPackageName();
                if(ShareDialog.canShow(ShareLinkContent.class)){

                    ShareLinkContent shareContent=new ShareLinkContent.Builder()
                            .setQuote("Poke Wallpapers - Android Apps on Google Play")
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id="+packageName))

                            .setShareHashtag(new ShareHashtag.Builder().setHashtag("#poke").build())
                            .build();
                    shareDialog.show(shareContent);

                }

            }
        });

        share_button_twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getDialog().dismiss();
                hideDialogFragment();
                final String packageName=getActivity().getPackageName();
                try {
                    // If construction throws, the trace is printed and url keeps its earlier
                    // value, which is null on a first click. The composer is still shown.
                    url=new URL("https://play.google.com/store/apps/details?id="+packageName);
                    Log.e("dfjskl","dfsfs "+url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                new TweetComposer.Builder(getActivity())
                        .text("I love Poke Wallpapers! You have to try it! \n #poke")
                        .url(url)
                        .show();

            }
        });

        share_button_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getDialog().dismiss();
                hideDialogFragment();

                String packageName = getActivity().getPackageName();
                // Quote, hashtag and store link go into one plain-text string. The chooser lists
                // every app that accepts ACTION_SEND for text/plain.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Poke Wallpapers - Android Apps on Google Play \n #poke \nhttps://play.google.com/store/apps/details?id="+packageName);
                startActivity(Intent.createChooser(sendIntent, "Share link using"));

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the callback manager is never created
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void hideDialogFragment() {

        // Hides the fragment through a transaction, in addition to the dismiss above. The commit
        // is applied asynchronously on the main thread.
        getActivity().getSupportFragmentManager().beginTransaction().hide(this).commit();
    }

    private void init(View view) {

        // These IDs must exist in dialog_fragment_layout_share. Otherwise the views are null and
        // attaching the listeners in onClickMethods throws.
        share_button_facebook=view.findViewById(R.id.share_button_facebook);
        share_button_all=view.findViewById(R.id.share_button_all);
        share_button_twitter=view.findViewById(R.id.share_button_twitter);
        share_text=view.findViewById(R.id.share_text);
    }



    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume: full width, the height read in onCreateView, centered on screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        window.setGravity(Gravity.CENTER);

    }


}
