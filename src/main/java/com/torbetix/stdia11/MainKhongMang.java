/*
 * Shows the offline table of contents: a fixed list of fifteen titles drawn through the Custom
 * adapter, where a tap on a lesson opens the Html activity with two bundled asset pages and closes
 * this list. onCreate sets up the full-screen layout, the action bar, a banner ad and an
 * interstitial request, then wires the list. The row position alone decides which pages open, so
 * the order of noidung and the position checks must stay in step. Back must be pressed twice
 * within two seconds to leave, while the action-bar home icon closes the screen at once.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainKhongMang extends AppCompatActivity{
    ListView danhsachnoidung;
    /**
     * Titles in display order, where the array index is the click position. Entries 0 and 7 are
     * section headings with no page, and after index 7 a title's lesson number differs from its
     * index; for example "Bài 6" sits at index 8.
     */
    String[] noidung={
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
        // Hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setTitle("Chương trình Địa lý lớp 11");
        // The up button is drawn with a cancel icon, and its tap reaches onOptionsItemSelected as
        // android.R.id.home, which finishes the activity instead of navigating up.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_cancel_black_24dp);
        // The banner and the interstitial each get their own AdRequest, and the interstitial is
        // kept in a field so it outlives onCreate.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        danhsachnoidung =findViewById(R.id.danhsachnoidung);
        // Custom receives the same array, so it shapes how each row looks, while the listener
        // below decides what a tap on that row does.
        Custom customListviewManhinh = new Custom(this,noidung);
        danhsachnoidung.setAdapter(customListviewManhinh);
        danhsachnoidung.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The headings at positions 0 and 7 only show a hint to choose another item, and
                // any position past 14 matches no branch and does nothing.
                if(position==0) {
                    Toast.makeText(getApplicationContext(), "Bạn hãy chọn nội dung khác", Toast.LENGTH_SHORT).show();
                }
                else
                if(position==1)
                {
                    // Each lesson passes two asset URLs to Html: the file with the "n" suffix
                    // under key URL and the plain file under key URL2. Calling finish() after
                    // startActivity takes this list off the back stack, so it is not left beneath
                    // the opened page.
                    Intent myIntent = new Intent(getApplicationContext(), Html.class);
                    myIntent.putExtra("URL","file:///android_asset/1n.html");
                    myIntent.putExtra("URL2","file:///android_asset/1.html");
                    startActivity(myIntent);
                    finish();
                }
                else
                if(position==2)
                {
                    Intent myIntent = new Intent(getApplicationContext(), Html.class);
                    myIntent.putExtra("URL","file:///android_asset/2n.html");
                    myIntent.putExtra("URL2","file:///android_asset/2.html");
                    startActivity(myIntent);
                    finish();
                }
                else
                if(position==3)
                {
                    Intent myIntent = new Intent(getApplicationContext(), Html.class);
                    myIntent.putExtra("URL","file:///android_asset/3n.html");
                    myIntent.putExtra("URL2","file:///android_asset/3.html");
                    startActivity(myIntent);
                    finish();
                }
                else
                if(position==4)
                {
                    Intent myIntent = new Intent(getApplicationContext(), Html.class);
                    myIntent.putExtra("URL","file:///android_asset/4n.html");
                    myIntent.putExtra("URL2","file:///android_asset/4.html");
                    startActivity(myIntent);
                    finish();
                }
                else
                if(position==5)
                {
                    Intent myIntent = new Intent(getApplicationContext(), Html.class);
                    myIntent.putExtra("URL","file:///android_asset/5n.html");
                    myIntent.putExtra("URL2","file:///android_asset/5.html");
                    startActivity(myIntent);
                    finish();
                }

                else
                if(position==6)
                {
                    // The review item uses the ontap pair of assets instead of a numbered pair.
                    Intent myIntent = new Intent(getApplicationContext(), Html.class);
                    myIntent.putExtra("URL","file:///android_asset/ontapn.html");
                    myIntent.putExtra("URL2","file:///android_asset/ontap.html");
                    startActivity(myIntent);
                    finish();
                }
                else
                if(position==7) {
                    Toast.makeText(getApplicationContext(), "Bạn hãy chọn nội dung khác", Toast.LENGTH_SHORT).show();
                }
                else
                if(position==8)
                {
                    // From here on, the asset number is the position minus 2, matching the "Bài"
                    // number in the title. Position 8 opens 6n.html and 6.html, and position 14
                    // opens 12n.html and 12.html.
                    Intent myIntent = new Intent(getApplicationContext(), Html.class);
                    myIntent.putExtra("URL","file:///android_asset/6n.html");
                    myIntent.putExtra("URL2","file:///android_asset/6.html");
                    startActivity(myIntent);
                    finish();
                }
                else
                if(position==9)
                {
                    Intent myIntent = new Intent(getApplicationContext(), Html.class);
                    myIntent.putExtra("URL","file:///android_asset/7n.html");
                    myIntent.putExtra("URL2","file:///android_asset/7.html");
                    startActivity(myIntent);
                    finish();
                }
                else
                if(position==10)
                {
                    Intent myIntent = new Intent(getApplicationContext(), Html.class);
                    myIntent.putExtra("URL","file:///android_asset/8n.html");
                    myIntent.putExtra("URL2","file:///android_asset/8.html");
                    startActivity(myIntent);
                    finish();
                }
                else
                if(position==11)
                {
                    Intent myIntent = new Intent(getApplicationContext(), Html.class);
                    myIntent.putExtra("URL","file:///android_asset/9n.html");
                    myIntent.putExtra("URL2","file:///android_asset/9.html");
                    startActivity(myIntent);
                    finish();
                }else
                if(position==12)
                {
                    Intent myIntent = new Intent(getApplicationContext(), Html.class);
                    myIntent.putExtra("URL","file:///android_asset/10n.html");
                    myIntent.putExtra("URL2","file:///android_asset/10.html");
                    startActivity(myIntent);
                    finish();
                }
                else
                if(position==13)
                {
                    Intent myIntent = new Intent(getApplicationContext(), Html.class);
                    myIntent.putExtra("URL","file:///android_asset/11n.html");
                    myIntent.putExtra("URL2","file:///android_asset/11.html");
                    startActivity(myIntent);
                    finish();
                }
                else
                if(position==14)
                {
                    Intent myIntent = new Intent(getApplicationContext(), Html.class);
                    myIntent.putExtra("URL","file:///android_asset/12n.html");
                    myIntent.putExtra("URL2","file:///android_asset/12.html");
                    startActivity(myIntent);
                    finish();
                }

            }

        });
    }

    //Thoat ung dung khi bam 2 lan trong vong 2 giay
    boolean doubleBackToExitPressedOnce=false;
    /**
     * A press while the flag is clear only sets it and shows a hint. A press while the flag is set
     * runs the normal back behaviour, which closes this activity. Once the delayed reset clears
     * the flag, the next press starts the cycle again.
     */
    public void onBackPressed()
    {
        if(doubleBackToExitPressedOnce){
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce=true;
        Toast.makeText(this,"Nhấn thêm lần nữa để thoát.",Toast.LENGTH_SHORT).show();
        // The Handler is bound to the thread that creates it, here the main thread, so the reset
        // runs on the same thread as onBackPressed and cannot interleave with it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce=false;

            }
        },2000);
    }

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private InterstitialAd interstitialAd;
    /**
     * Builds a fresh InterstitialAd with the same unit id and starts loading it, which replaces
     * whatever the field held; the steps are the same as the interstitial setup in onCreate.
     */
    private void loadadsfull() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // thoat reports whether the item was handled. Only the home button is handled here; every
        // other id is passed to the superclass, whose answer is returned.
        boolean thoat=false;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                thoat=true;
                break;
            default:
                thoat=super.onOptionsItemSelected(item);
                break;
        }

        return thoat;
    }
}
