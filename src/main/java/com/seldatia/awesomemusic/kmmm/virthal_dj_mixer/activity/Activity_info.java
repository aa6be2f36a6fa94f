/*
 * Info screen that shows a banner ad and auto-scrolls its content in a loop. After the first
 * layout pass it stores the content height and starts a timer. Every 30 ms the timer posts
 * scrollStep to the UI thread, which moves the view down and wraps to the top. Pausing or leaving
 * the screen finishes it, and onDestroy cancels the task and timer before releasing the banner.
 */
package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Timer;
import java.util.TimerTask;

public class Activity_info extends Activity {
    public AdView bannerAd;
    public LinearLayout contentLayout;
    public int contentHeight;
    public ScrollView scrollView;
    /**
     * Scroll position computed by the latest step, in pixels from the top.
     */
    public int scrollOffset = 0;
    /**
     * Null until scrolling starts; startAutoScroll runs its body only while this is null.
     */
    public Timer scrollTimer = null;
    public TimerTask scrollTask;

    @Override
    public void onDestroy() {
        // The task and timer are cancelled before the activity goes, so no more steps are posted
        // to a destroyed screen.
        if (scrollTask != null) {
            scrollTask.cancel();
        }
        if (scrollTimer != null) {
            scrollTimer.cancel();
        }
        scrollTask = null;
        scrollTimer = null;
        bannerAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause ends this screen, so returning to it always builds it anew.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_info);
        bannerAd = new AdView(this, "BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(bannerAd);
        bannerAd.loadAd();
        // The window fills the width and wraps its content in height.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.scrollView = (ScrollView) findViewById(R.id.scrollView);
        this.contentLayout = (LinearLayout) findViewById(R.id.linearLayout);
        this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself so measuring and starting happen once, after the
                // first layout gives a real height.
                Activity_info.this.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Activity_info.this.measureContent();
                Log.d("value: ", Integer.toString(Activity_info.this.contentHeight));
                Activity_info.this.startAutoScroll();

            }
        });
    }

    /**
     * Stores the content's measured height, which scrollStep uses for its wrap point.
     */
    public void measureContent() {
        this.contentHeight = this.contentLayout.getMeasuredHeight();
    }

    // Advances the scroll position and wraps back to the top after three quarters of the content
    // or at its bottom
    public void scrollStep() {
        // Moves 3 px per 30 ms tick, about 100 px per second. It wraps to the top at three
        // quarters of the content, or at the bottom when that comes first; a height of 2000 in a
        // 400 px view wraps at 1500, in an 800 px view at 1200.
        this.scrollOffset = this.scrollView.getScrollY() + 3;
        if (this.scrollOffset >= Math.min(this.contentHeight * 0.75d, this.contentHeight - this.scrollView.getHeight())) {
            this.scrollOffset = 0;
        }
        this.scrollView.scrollTo(0, this.scrollOffset);
    }

    /**
     * Starts a 30 ms repeating timer; a second call finds the timer already set and does nothing.
     */
    public void startAutoScroll() {
        if (this.scrollTimer == null) {
            this.scrollTimer = new Timer();
            final Runnable step = new Runnable() {
                @Override
                public void run() {
                    Activity_info.this.scrollStep();
                }
            };
            // Any leftover task is cancelled so only one task drives the scroll.
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            scrollTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on a background thread, so the step is posted to the UI
                    // thread that owns the views.
                    Activity_info.this.runOnUiThread(step);
                }
            };
            this.scrollTimer.schedule(scrollTask, 30, 30);
        }
    }
}
