/*
 * Plays the app through as a user meets it: Open is built, the main looper's clock moves two
 * seconds so Open's delayed start fires, and the intent it queued is replayed to build the landing
 * list. Standard output gets Open's title and text, then the list's class, title and each row's
 * string.
 */
package com.torbetix.stdia11;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (see README): does the launcher's part, starting Open, letting its 2 s pass, and
 * prints what the user sees. -Doffline=true starts it with the network off. Left out of the plain
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Boolean.getBoolean reads the system property, true only for "true" in any case; unset or
        // any other value keeps Robolectric's default connected network.
        if (Boolean.getBoolean("offline")) {
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        Open open = Robolectric.buildActivity(Open.class).setup().get();
        System.out.println(open.getSupportActionBar().getTitle());
        System.out.println(open.thongtin.getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(open).getNextStartedActivity();
        Class<? extends AppCompatActivity> landing = Class.forName(next.getComponent().getClassName())
                .asSubclass(AppCompatActivity.class);
        // Built from the very intent Open sent, so the landing screen gets whatever extras Open
        // put in it.
        AppCompatActivity screen = Robolectric.buildActivity(landing, next).setup().get();
        System.out.println("\n" + screen.getClass().getSimpleName() + ": "
                + screen.getSupportActionBar().getTitle());
        ListAdapter rows = ((ListView) screen.findViewById(R.id.danhsachnoidung)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("  " + rows.getItem(i));
        }
    }
}
