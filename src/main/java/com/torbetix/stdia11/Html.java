/*
 * Shows one lesson as two local web pages, each in its own WebView under a fixed heading, with a
 * banner ad above them. The two page addresses arrive as the URL and URL2 intent extras that
 * MainActivity fills before starting this screen. Leaving by Back or by the Up button asks
 * isConnected for the network state, starts either MainActivity or MainKhongMang, and then
 * finishes, because the list screen finishes itself when it opens a lesson.
 */
package com.torbetix.stdia11;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Html extends AppCompatActivity {
    WebView web;
    WebView web2;
    TextView lt, tn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_html);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Nội dung");
        AdView adView1 = findViewById(R.id.adView);
        final AdRequest adRequest1 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);
        web = findViewById(R.id.web);
        // getExtras() is used without a null check, so the starting intent must carry extras. URL
        // feeds web, which is paired with the lt heading, and URL2 feeds web2, paired with tn;
        // from MainActivity these are the n page and the plain page of the same lesson.
        String url = getIntent().getExtras().getString("URL");
        web.loadUrl(url);

        web2 = findViewById(R.id.web2);
        String url2 = getIntent().getExtras().getString("URL2");
        web2.loadUrl(url2);

        lt = findViewById(R.id.lt);
        tn = findViewById(R.id.tn);
        lt.setText("NỘI DUNG LÝ THUYẾT");
        tn.setText("NỘI DUNG TRẮC NGHIỆM");


    }

    @Override
    public void onBackPressed(){
        // MainActivity finished when it opened this screen, so going back has to start a fresh
        // instance of it, or MainKhongMang when there is no network. finish() keeps this lesson
        // off the back stack.
        boolean kn = isConnected(this);
        if (kn == false ){
            Intent intent = new Intent(Html.this,MainKhongMang.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(Html.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up repeats the Back logic and returns true so the event is consumed here.
                boolean kn = isConnected(Html.this);
                if (kn == false ){
                    Intent intent = new Intent(Html.this,MainKhongMang.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(Html.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true only when an active network exists and is connected or connecting, and the
     * Wi-Fi or mobile network is also connected or connecting. An active network of another type,
     * with both of those down, gives false.
     */
    public boolean isConnected(Context context)
    {
        boolean connected;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        if (netinfo != null && netinfo.isConnectedOrConnecting()) {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // && binds tighter than ||, so this reads as (mobile up) or (wifi up). Each side
            // checks for null first, because getNetworkInfo returns null for a network type the
            // device lacks.
            connected = ((mobile != null) && (mobile.isConnectedOrConnecting()) || (wifi != null) && wifi.isConnectedOrConnecting());
        }
        else {
            connected = false;
        }
        return connected;
    }

}
