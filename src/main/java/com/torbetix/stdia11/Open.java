/*
 * Shows a splash message for two seconds, then moves to one of two list screens depending on
 * network state and closes itself so that back does not return to it. onCreate checks connectivity
 * once through isConnected and posts a delayed jump on mHandler, to MainKhongMang when offline or
 * to MainActivity when online.
 */
package com.torbetix.stdia11;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class Open extends AppCompatActivity {
    TextView thongtin;
    /**
     * Kept as a field so that onDestroy can cancel the pending delayed move.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_open);
        getSupportActionBar().setTitle("Ứng dụng Địa lý lớp 11");
        thongtin=findViewById(R.id.thongtin);
        thongtin.setText("Để ứng dụng tốt hơn, nếu có bất cứ góp ý nào mong gửi về email: gopy@mail.example \n\n\nChúc các bạn học và thi tốt");
        // The target is chosen once at start, so a network change during the 2000 ms wait does not
        // change it.
        if(!isConnected(Open.this))
        {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //Chuyen den man hinh khong mang
                    Intent intent = new Intent(Open.this, MainKhongMang.class);
                    startActivity(intent);
                    finish();
                }
            }, 2000);
        }
        else
        {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //Chuyen den man hinh chinh
                    Intent intent = new Intent(Open.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 2000);
        }

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash, as with back, drops the pending move to a list screen.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    public boolean isConnected(Context context){
        NetworkInfo netinfo;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        netinfo = cm.getActiveNetworkInfo();
        // Online means an active network that is connected or connecting, and also a wifi or
        // mobile network that is. For example, an active network of another type with both radios
        // down gives false. getNetworkInfo can return null on a device without that radio, which
        // is why each result is checked for null.
        if (netinfo != null && netinfo.isConnectedOrConnecting())
        {
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if((mobile != null && mobile.isConnectedOrConnecting())||(wifi != null && wifi.isConnectedOrConnecting()))
                return true;
            else
                return false;
        }
        else
            return false;
    }
}
