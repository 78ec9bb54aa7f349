/*
 * Lists the fifteen course entries and sends a tap on a lesson to Html, holding the move behind a
 * full-screen interstitial ad. onCreate loads a banner and the first interstitial, fills the
 * ListView through Custom with the noidung titles, and installs one click listener. That listener
 * maps the tapped position to a pair of asset pages and installs an AdListener; its failure and
 * close callbacks start Html and finish this activity. The interstitialAd field is shared state:
 * loadadsfull swaps it for a new, loading instance on each move, and the click listener reads
 * whichever instance is current. Back needs two presses within two seconds to leave.
 */
package com.torbetix.stdia11;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Home list of the course topics. Tapping a lesson shows an interstitial ad. Only once that ad
 * closes or fails to load, or at once when no ad is ready, does it open Html with the lesson's two
 * asset pages and finish this screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The click listener's branches are written against the order of noidung, so reordering or
     * inserting a title changes which pages each row opens.
     */
    ListView danhsachnoidung;
    /**
     * Set by the first Back press and cleared by a delayed task two seconds later; a second press
     * while it is still true lets the activity close.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Current interstitial. loadadsfull replaces it outright, so a listener and the loaded state
     * belong to one instance and never carry over to the next one.
     */
    private InterstitialAd interstitialAd;
    /**
     * Ad unit used both for the first interstitial in onCreate and for every replacement made by
     * loadadsfull.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Row titles in display order. Indices 0 and 7 only show a toast when tapped, while 1 to 6 and
     * 8 to 14 open lessons. For example, index 9 opens 7n.html and 7.html, two lower, because the
     * row at 6 takes the ontap pages and the row at 7 takes none.
     */
    String [] noidung = {
            "Khái Quát Nền Kinh Tế - Xã Hội Thế Giới",
            "Bài 1: Sự tương quan về trình độ phát triển kinh tế - xã hội của các nhóm nước. Cuộc cách mạng khoa học và công nghệ hiện đại",
            "Bài 2: Xu hướng toàn cầu hóa, khu vực hóa kinh tế",
            "Bài 3: Một số vấn đề mang tính toàn cầu",
            "Bài 4: Thực hành Tìm hiểu những cơ hội và thách thức của toàn cầu hóa đối với các nước đang phát triển",
            "Bài 5: Một số vấn đề của châu lục và khu vực",
            "Ôn tập phần A",
            "Địa Lý Khu Vực Và Quốc Gia",
            "Bài 6: Hợp chủng quốc Hoa Kì",
            "Bài 7: Liên minh châu Âu",
            "Bài 8: Liên bang Nga",
            "Bài 9: Nhật Bản",
            "Bài 10: Cộng hòa nhân dân Trung Hoa",
            "Bài 11: Khu vực Đông Nam Á",
            "Bài 12: Ô-xtrây-li-a",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar while this list is shown, the same as on the Html
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setTitle("Chương trình Địa lý lớp 11");
        // The Up button gets a cancel icon, and onOptionsItemSelected only finishes on it, so here
        // it acts as a close button and not as navigation.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_cancel_black_24dp);
        // The banner ad is independent of the interstitial: it loads once and is never replaced
        // during this activity's life.
        AdView adView1 = findViewById(R.id.adView);
        final AdRequest adRequest1 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);

        // The interstitial starts loading here so it can be ready by the first tap. A tap before
        // the load completes takes the immediate path at the end of onItemClick.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);


        danhsachnoidung = findViewById(R.id.danhsachnoidung);
        // Custom receives the whole noidung array, including the rows at 0 and 7; nothing here
        // filters them out, so those rows are handled only by the toast branches.
        Custom customListviewManhinh =new Custom(this,noidung);
        danhsachnoidung.setAdapter(customListviewManhinh);
        danhsachnoidung.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // isLoaded is read before any show() call, so the check at the end of this method
                // reflects whether this tap could display an ad, not the state after show runs.
                final boolean loaded = interstitialAd.isLoaded();
                // Rows 0 and 7 show a toast, set no listener and show no ad. The final check skips
                // them, because getAdListener would then return a listener from an earlier tap, if
                // any.
                if (position == 0) {
                    Toast.makeText(getApplicationContext(), "Bạn hãy chọn nội dung khác", Toast.LENGTH_SHORT).show();
                } else if (position == 1) {
                    // show() runs before the listener is attached, and a tap navigates only
                    // through the onAdFailedToLoad or onAdClosed callbacks below. Every
                    // tap replaces the listener, so the most recently tapped item decides which
                    // pages open.
                    interstitialAd.show();
                    // The listener captures this tap's pair of pages. onAdLoaded and onAdOpened
                    // stay empty because only the end of the ad, closed or failed, should move the
                    // user on.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        // Runs either from the SDK when the ad fails, or directly from the check
                        // at the end of onItemClick with an internal error code. The code argument
                        // is ignored in both cases.
                        @Override
                        public void onAdFailedToLoad(int i) {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            // URL carries the n page and URL2 the plain page of the same lesson;
                            // Html loads them into web and web2 in that order.
                            intent.putExtra("URL", "file:///android_asset/1n.html");
                            intent.putExtra("URL2", "file:///android_asset/1.html");
                            // Starts a fresh interstitial before leaving. This path calls
                            // loadadsfull before startActivity, while onAdClosed calls it after;
                            // both end in finish.
                            loadadsfull();
                            startActivity(intent);
                            // Finishing removes the list from the back stack, so leaving Html
                            // later starts a new MainActivity and does not return to this
                            // instance.
                            finish();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        // Runs once the user dismisses a shown ad. It opens the same pages as the
                        // failure path, so the lesson is reached whether or not an ad appeared.
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/1n.html");
                            intent.putExtra("URL2", "file:///android_asset/1.html");
                            startActivity(intent);
                            loadadsfull();
                            finish();
                        }
                    });
                } else if (position == 2) {
                    // Position 2 follows the same pattern of showing the ad, then attaching the
                    // listener, with 2n.html and 2.html; each later lesson branch changes only the
                    // asset pair.
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/2n.html");
                            intent.putExtra("URL2", "file:///android_asset/2.html");
                            loadadsfull();
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/2n.html");
                            intent.putExtra("URL2", "file:///android_asset/2.html");
                            startActivity(intent);
                            loadadsfull();
                            finish();
                        }
                    });
                } else if (position == 3) {
                    // Position 3 opens 3n.html and 3.html.
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/3n.html");
                            intent.putExtra("URL2", "file:///android_asset/3.html");
                            loadadsfull();
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/3n.html");
                            intent.putExtra("URL2", "file:///android_asset/3.html");
                            startActivity(intent);
                            loadadsfull();
                            finish();
                        }
                    });
                } else if (position == 4) {
                    // Position 4 opens 4n.html and 4.html.
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/4n.html");
                            intent.putExtra("URL2", "file:///android_asset/4.html");
                            loadadsfull();
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/4n.html");
                            intent.putExtra("URL2", "file:///android_asset/4.html");
                            startActivity(intent);
                            loadadsfull();
                            finish();
                        }
                    });
                } else if (position == 5) {
                    // Position 5 opens 5n.html and 5.html, the last lesson of the first section.
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/5n.html");
                            intent.putExtra("URL2", "file:///android_asset/5.html");
                            loadadsfull();
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/5n.html");
                            intent.putExtra("URL2", "file:///android_asset/5.html");
                            startActivity(intent);
                            loadadsfull();
                            finish();
                        }
                    });
                } else if (position == 6) {
                    // Position 6 breaks the numbering and opens ontapn.html and ontap.html, so
                    // positions after it no longer match their asset numbers.
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/ontapn.html");
                            intent.putExtra("URL2", "file:///android_asset/ontap.html");
                            loadadsfull();
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/ontapn.html");
                            intent.putExtra("URL2", "file:///android_asset/ontap.html");
                            startActivity(intent);
                            loadadsfull();
                            finish();
                        }
                    });
                } else if (position == 7) {
                    // Like position 0, this row only shows a toast, which is why the final check
                    // must skip 7 as well as 0.
                    Toast.makeText(getApplicationContext(), "Bạn hãy chọn nội dung khác", Toast.LENGTH_SHORT).show();
                } else if (position == 8) {
                    // From position 8 on, the asset number is the position minus two: 8 maps to
                    // 6n.html and 6.html.
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/6n.html");
                            intent.putExtra("URL2", "file:///android_asset/6.html");
                            loadadsfull();
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/6n.html");
                            intent.putExtra("URL2", "file:///android_asset/6.html");
                            startActivity(intent);
                            loadadsfull();
                            finish();
                        }
                    });
                } else if (position == 9) {
                    // 9 - 2 = 7, so this row opens 7n.html and 7.html.
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/7n.html");
                            intent.putExtra("URL2", "file:///android_asset/7.html");
                            loadadsfull();
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/7n.html");
                            intent.putExtra("URL2", "file:///android_asset/7.html");
                            startActivity(intent);
                            loadadsfull();
                            finish();
                        }
                    });
                } else if (position == 10) {
                    // 10 - 2 = 8, so this row opens 8n.html and 8.html.
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/8n.html");
                            intent.putExtra("URL2", "file:///android_asset/8.html");
                            loadadsfull();
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/8n.html");
                            intent.putExtra("URL2", "file:///android_asset/8.html");
                            startActivity(intent);
                            loadadsfull();
                            finish();
                        }
                    });
                } else if (position == 11) {
                    // 11 - 2 = 9, so this row opens 9n.html and 9.html.
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/9n.html");
                            intent.putExtra("URL2", "file:///android_asset/9.html");
                            loadadsfull();
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/9n.html");
                            intent.putExtra("URL2", "file:///android_asset/9.html");
                            startActivity(intent);
                            loadadsfull();
                            finish();
                        }
                    });
                } else if (position == 12) {
                    // 12 - 2 = 10, so this row opens 10n.html and 10.html.
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/10n.html");
                            intent.putExtra("URL2", "file:///android_asset/10.html");
                            loadadsfull();
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/10n.html");
                            intent.putExtra("URL2", "file:///android_asset/10.html");
                            startActivity(intent);
                            loadadsfull();
                            finish();
                        }
                    });
                }else if (position == 13) {
                    // 13 - 2 = 11, so this row opens 11n.html and 11.html.
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/11n.html");
                            intent.putExtra("URL2", "file:///android_asset/11.html");
                            loadadsfull();
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/11n.html");
                            intent.putExtra("URL2", "file:///android_asset/11.html");
                            startActivity(intent);
                            loadadsfull();
                            finish();
                        }
                    });
                }
                else if (position == 14) {
                    // 14 - 2 = 12; this is the last title in noidung, opening 12n.html and
                    // 12.html.
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/12n.html");
                            intent.putExtra("URL2", "file:///android_asset/12.html");
                            loadadsfull();
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(getApplicationContext(), Html.class);
                            intent.putExtra("URL", "file:///android_asset/12n.html");
                            intent.putExtra("URL2", "file:///android_asset/12.html");
                            startActivity(intent);
                            loadadsfull();
                            finish();
                        }
                    });
                }
                // An ad still loading, or whose load failed before the tap, shows nothing and
                // never calls the listener, so the lesson opens through its failure path now.
                if (!loaded && position != 0 && position != 7) {
                    // Calling the listener directly reuses the move in onAdFailedToLoad, which
                    // also replaces interstitialAd through loadadsfull. For example, with no ad
                    // loaded, a tap on position 3 reaches here and opens 3n.html and 3.html at
                    // once.
                    interstitialAd.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
                }
            }
        } );
    }
    @Override
    public void onBackPressed() {
        // For example, a press at 0 s sets the flag and shows the toast; a second press at 1.5 s
        // reaches super.onBackPressed and closes; a press at 2.5 s finds the flag cleared and
        // shows the toast again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Nhấn thêm lần nữa để thoát.", Toast.LENGTH_SHORT).show();
            // Handler() binds to the looper of the thread that creates it, here the main thread,
            // so the reset runs on the same thread as the key presses that read the flag.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            },2000);
        }
    }
    /**
     * Builds a new InterstitialAd instead of reloading the old one and points the field at it. The
     * old instance keeps the listener that led to this call, and this method gives the new one no
     * listener.
     */
    private void loadadsfull(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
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
                // Up finishes at once, with none of the two-press guard that Back uses.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
