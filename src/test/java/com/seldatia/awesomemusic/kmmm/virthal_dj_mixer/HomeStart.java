/*
 * Builds Activity_home through its full lifecycle, prints its class name, then walks the decor
 * view tree depth first. Each view that has an id or is a TextView gets one line, with its class,
 * id name and quoted text, indented two spaces per level.
 */
package com.seldatia.awesomemusic.kmmm.virthal_dj_mixer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldatia.awesomemusic.kmmm.virthal_dj_mixer.activity.Activity_home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: opens the launcher screen in the host and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStart {

    @Test
    public void start() {
        Activity_home home = Robolectric.buildActivity(Activity_home.class).setup().get();
        System.out.println("Screen: " + home.getLocalClassName());
        print(home.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // The NO_ID check is needed because getResourceEntryName throws
        // Resources.NotFoundException for a view without an id.
        String name = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!name.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + name + text);
        }
        // Skipped views are still descended into, so their children print at the next indent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
