/*
 * Home screen that loads a banner ad, asks for audio and storage permissions, and routes its
 * buttons to the info screen, the mixer, a store rating dialog, a share chooser and an external
 * link. A single interstitial ad instance is shared by the rate, share and play buttons. Each of
 * those handlers first installs a fresh listener that shows the ad once it loads, then starts
 * loading it, so the last button pressed decides which listener is active. Both ads are created in
 * onCreate and released in onDestroy. Back asks for confirmation before the app is shut down.
 */
package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ui.listeners.HomeDialogDismissListener;
import app.ui.listeners.HomeFinishListener;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.net.MalformedURLException;
import java.net.URL;

public class Activity_home extends Activity {
    /**
     * Banner shown in banner_container; created in onCreate and destroyed in onDestroy.
     */
    public AdView bannerAd;
    /**
     * Interstitial shared by three buttons; each click replaces its listener before loading.
     */
    public InterstitialAd interstitialAd;
    public ImageView infoButton;
    public TextView infoLabel;
    public ImageView moreButton;
    public TextView moreLabel;
    public ImageView playButton;
    public ImageView rateButton;
    public TextView rateLabel;
    public ImageView shareButton;
    public TextView shareLabel;

    @Override
    public void onBackPressed() {
        // The listener objects receive this activity and handle the Yes and No answers.
        new AlertDialog.Builder(this).setTitle("Do you really want to shut down the app?").setPositiveButton("Yes", new HomeFinishListener(this)).setNegativeButton("No", new HomeDialogDismissListener(this)).show();
    }

    /**
     * Builds a plain-text send intent whose text is the store page link for this package, shown
     * through a chooser.
     */
    public void shareApp() {
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        sendIntent.putExtra("android.intent.extra.SUBJECT", "The Best Virtual Dj Mixer Studio, simple UI and cool!");
        // The link ends with the running package name, so it always points at the installed app's
        // own page.
        sendIntent.putExtra("android.intent.extra.TEXT", new StringBuilder("https://play.google.com/store/apps/details?id=").append(getApplicationContext().getPackageName()).toString());
        startActivity(Intent.createChooser(sendIntent, "Share link!"));
    }

    public void rateApp() {
        // "Never" and "not now" both only dismiss the dialog; only "Rate Now" opens the store
        // page.
        new AlertDialog.Builder(this).setTitle("Do you want to rate this application?").setPositiveButton("Never", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setNegativeButton("not now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setNeutralButton("Rate Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Activity_home.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder("https://play.google.com/store/apps/details?id=").append(Activity_home.this.getApplicationContext().getPackageName()).toString())));
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        // Both ads are always created in onCreate, so they exist when they are destroyed here.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The banner is attached to its container before loadAd, so a loaded ad appears in place.
        bannerAd = new AdView(this, "BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(bannerAd);
        bannerAd.loadAd();
        AudienceNetworkAds.initialize(this);
        interstitialAd = new InterstitialAd(this, "INTERSTITIAL_PLACEMENT_ID");
        try {
            new URL("https://privacy-policy.example/b/post-preview?token=PREVIEW_TOKEN_PLACEHOLDER&postId=8210540730761463303&type=POST");
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        // The request runs only when RECORD_AUDIO is not granted. Storage is asked only together
        // with audio, under request code 1.
        if (ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 asks for audio and storage together; the result is not handled in
            // this class.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
        this.rateButton = (ImageView) findViewById(R.id.btnrate);
        this.infoButton = (ImageView) findViewById(R.id.btninfo);
        this.shareButton = (ImageView) findViewById(R.id.btnshare);
        this.moreButton = (ImageView) findViewById(R.id.btnmore);
        this.playButton = (ImageView) findViewById(R.id.btnplayhome);
        // One typeface from the app assets is shared by the four button labels.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/dekers.ttf");
        this.moreLabel = (TextView) findViewById(R.id.txtMore);
        this.moreLabel.setTypeface(typeface);
        this.shareLabel = (TextView) findViewById(R.id.txtShare);
        this.shareLabel.setTypeface(typeface);
        this.infoLabel = (TextView) findViewById(R.id.txtInfo);
        this.infoLabel.setTypeface(typeface);
        this.rateLabel = (TextView) findViewById(R.id.txtRate);
        this.rateLabel.setTypeface(typeface);
        this.rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating dialog opens first; the ad appears later, if and when it loads.
                Activity_home.this.rateApp();
                // Replaces any earlier listener, so only this handler's show call runs on the next
                // load.
                Activity_home.this.interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Activity_home.this.interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                Activity_home.this.interstitialAd.loadAd();
            }
        });
        this.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_home.this.startActivity(new Intent(Activity_home.this, Activity_info.class));
            }
        });
        this.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_home.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Activity_home.this.getString(R.string.my_link))));
            }
        });
        this.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_home.this.interstitialAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Activity_home.this.interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                // Loading starts before the share chooser opens, so a loaded ad may appear over or
                // after it.
                Activity_home.this.interstitialAd.loadAd();
                Activity_home.this.shareApp();
            }
        });
        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mixer starts first, and the interstitial is then loaded and shown on top
                // when ready.
                Activity_home.this.startActivity(new Intent(Activity_home.this, Activity_main.class));
                Activity_home.this.interstitialAd.setAdListener(new InterstitialAdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Activity_home.this.interstitialAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }
                });
                Activity_home.this.interstitialAd.loadAd();
            }
        });
    }

}
