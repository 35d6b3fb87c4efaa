/*
 * Shows a shop web page in a WebView when the device reports a connected network, and otherwise
 * hides the WebView and shows the logo scroll view instead. onCreate binds the views, sets up the
 * WebView and makes the first check. b_actualiza and the two menu items repeat the same check each
 * time they run, so the visible view follows the current connection state.
 */
package com.galdebex.granmartnet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;

public class GRANmart extends AppCompatActivity {

    /**
     * Each view field is assigned once in onCreate, and every other method here relies on that
     * having happened.
     */
    WebView Wview;
    ImageView i_logo;
    Button b_actualizar;
    ScrollView sv_logo;
    LinearLayout lly_desconectado;
    TextView tv_mensaje;
    TextView tv_clic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Wview = findViewById(R.id.WebViewGM);
        i_logo = findViewById(R.id.i_logo);
        b_actualizar = findViewById(R.id.b_actualizar);
        sv_logo = findViewById(R.id.sv_logo);
        lly_desconectado = findViewById(R.id.lly_desconectado);
        tv_mensaje = findViewById(R.id.tv_mensaje);
        tv_clic = findViewById(R.id.tv_clic);

        // Setting a plain WebViewClient keeps followed links inside this WebView instead of
        // passing them to another app.
        Wview.getSettings().setJavaScriptEnabled(true);
        Wview.setWebViewClient(new WebViewClient());
        // This runs before the options menu is first built, so the menu-key flag is already
        // changed when the menu is inflated.
        getOverflowMenu();
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, so null is treated
        // as offline.
        boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (connected) {
              // On this online path both visibilities are left as the layout declares them.
              Wview.loadUrl("https://www.shop.example");
        } else {
            sv_logo.setVisibility(View.VISIBLE);
            Wview.setVisibility(View.GONE);
        }

    }

    /**
     * Unlike onCreate, this sets both visibilities on either path, so a later successful check
     * brings the WebView back after the offline screen.
     */
    public void b_actualiza(View v)
    {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (connected) {
            sv_logo.setVisibility(View.GONE);
            Wview.setVisibility(View.VISIBLE);
            Wview.loadUrl("https://www.shop.example");
        } else {
            Wview.setVisibility(View.GONE);
            sv_logo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returning false lets the WebView load every requested URL itself.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return false;
        }
    }

    // Forces the overflow menu to be shown even on devices with a hardware menu key.
    private void getOverflowMenu() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null) {
                menuKeyField.setAccessible(true);
                // This writes false into the flag that the ViewConfiguration instance reads, so
                // the activity behaves as if there were no hardware menu key.
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            // If the field is missing or cannot be written, the stack trace is printed and the
            // menu keeps its default behaviour.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menuopciones, menu);
        // Returning true makes the inflated menu display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // This item always loads the home URL, replacing whatever page is open.
        if(id==R.id.principal) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            if (connected) {
                sv_logo.setVisibility(View.GONE);
                Wview.setVisibility(View.VISIBLE);
                Wview.loadUrl("https://www.shop.example");
            } else {
                Wview.setVisibility(View.GONE);
                sv_logo.setVisibility(View.VISIBLE);
            }
        }

        // Because item ids are distinct, at most one of the two blocks runs for a selection.
        if(id==R.id.actualizar) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            boolean connected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
            if (connected) {
                sv_logo.setVisibility(View.GONE);
                Wview.setVisibility(View.VISIBLE);
                // Reloads the page currently shown, or the home page if none was loaded yet.
                Wview.loadUrl(Wview.getUrl() != null ? Wview.getUrl() : "https://www.shop.example");
            } else {
                Wview.setVisibility(View.GONE);
                sv_logo.setVisibility(View.VISIBLE);
            }
        }
        // The superclass result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

}
