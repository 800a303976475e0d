/*
 * Shows a grid of apps fetched from a server, with a banner ad, an interstitial ad, a skip button
 * and an exit prompt. onCreate sets up the ads, then starts AppListTask, which posts this app's
 * package name to Constant.ad_main on a background thread. The task publishes the parsed entries
 * through the static Listdata1.backlist. Its onPostExecute then builds a fresh GridAdapter over
 * that list and hands it to the grid. Tapping a cell reads the entry from the adapter's list and
 * opens its store page through gotostore.
 */
package com.cyvinor.fourkplayer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;
import cz.msebera.android.httpclient.util.EntityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity1 extends Activity implements View.OnClickListener{
    private Button btnSkip;
    GridView grid;
    public static final int PERMISSIONS_MULTIPLE_REQUEST = 123;
    GridAdapter gridadp;
    private InterstitialAd interstitial;
    int success=0;
    boolean inFocus=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        // Any exception during ad setup is caught and ignored, so the button, grid and fetch below
        // are still set up.
        try {
            AdView mAdView = new AdView(MainActivity1.this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(Constant.BANNER_AD_PUB_ID);
            RelativeLayout rl = findViewById(R.id.adView);
            rl.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            interstitial = new InterstitialAd(MainActivity1.this);
            interstitial.setAdUnitId(Constant.INTRESTITIAL_AD_PUB_ID);
            interstitial.loadAd(adRequest);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The interstitial is shown as soon as it finishes loading, over this screen,
                    // without waiting for any user action.
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                }
            });
        }catch (Exception e){}
        // Kept in the static PACKAGE_NAME field so it can be read without a Context.
        PACKAGE_NAME = getApplicationContext().getPackageName();
        btnSkip = findViewById(R.id.skip);
        btnSkip.setOnClickListener(this);
        // This fetch is started only when a mobile or Wi-Fi connection reports CONNECTED.
        if (isNetworkOnline()) {
            new AppListTask().execute(this.getPackageName());
        }
        // grid is assigned here, before any task's onPostExecute can use it, because that callback
        // runs on the main thread only after onCreate returns.
        grid = findViewById(R.id.gridview);
        new AppListTask().execute(this.getPackageName());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position is looked up in the list the grid's current adapter shows.
                gotostore(gridadp.arr_data.get(position).getLPackage());
            }
        });
    }
    /**
     * Checks the mobile network first and falls back to Wi-Fi. It returns true if either reports
     * State.CONNECTED, and false if neither exists or neither is connected.
     */
    public boolean isNetworkOnline() {
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED) {
                status = true;
            } else {
                netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (netInfo != null && netInfo.getState() == NetworkInfo.State.CONNECTED)
                    status = true;
            }

        } catch (Exception e) {
            e.printStackTrace();

            // Any failure while reading the connectivity state is treated as offline.
            return false;
        }

        return status;
    }
    private void gotostore(String lpackage) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="+lpackage)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="+lpackage)));
        }
    }
    /**
     * One app entry with a name, a package id and an icon URL, each defaulting to an empty string.
     */
    public static class Listdata1 {
        String lname = "";
        String lpackage = "";
        String licon = "";
        /**
         * Shared by all entries and starts empty. AppListTask points it at the task's own list,
         * and each GridAdapter takes whatever list it refers to at construction.
         */
        public static ArrayList<Listdata1> backlist = new ArrayList<>();
        public String getLname() {
            return lname;
        }
        public void setLname(String lname) {
            this.lname = lname;
        }
        public String getLPackage() {
            return lpackage;
        }
        public void setLpackage(String lpackage) {
            this.lpackage = lpackage;
        }
        public String getLicon() {
            return licon;
        }
        public void setLicon(String licon) {
            this.licon = licon;
        }
        public static ArrayList<Listdata1> getBacklist() {
            return backlist;
        }
        /**
         * Although it is called on an instance, this assigns the static field shared by all
         * entries.
         */
        public void setBacklist(ArrayList<Listdata1> backlist) {
            this.backlist = backlist;
        }
    }
    /**
     * Grid cells show an icon loaded by Picasso from the entry's URL, with the entry's name below
     * it.
     */
    public static class GridAdapter extends BaseAdapter {

        private GridAdapter adapter;

        Context context;

        LayoutInflater inflater;

        /**
         * Read once at construction, so a later reassignment of backlist is not seen here.
         * AppListTask builds a fresh adapter after each fetch for that reason.
         */
        ArrayList<Listdata1> arr_data = Listdata1.getBacklist();

        public GridAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override

        public int getCount() {

            return arr_data.size();

        }

        /**
         * Returns the position, not the entry, so callers read arr_data themselves, as onItemClick
         * does.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;

        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell is inflated only when no recycled view is offered. Its ViewHolder is
            // stored as the view's tag, so reused cells skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_gift, null);
                holder = new ViewHolder();
                holder.ltxt = convertView.findViewById(R.id.ltxt);
                holder.licon = convertView.findViewById(R.id.licon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every bind overwrites the icon and name, so a recycled cell never keeps the previous
            // entry's content.
            holder.licon.setTag(arr_data.get(position).getLicon());
            Picasso.with(context).load(arr_data.get(position).getLicon()).into(holder.licon);
            holder.ltxt.setText(arr_data.get(position).getLname());

            return convertView;
        }

        public static class ViewHolder {
            public ImageView licon;
            public TextView ltxt;
            public ImageView rate;
        }

        public void setAdapter(GridAdapter adapter) {
            this.adapter = adapter;
        }

        public GridAdapter getAdapter() {
            return adapter;
        }
    }
    /**
     * Performs the network fetch off the main thread. The Bitmap result type only carries null,
     * and onPostExecute ignores it.
     */
    public class AppListTask extends AsyncTask<String, Void, Bitmap> {
        int start=0;
        /**
         * A new list is made for each task, so each fetch publishes its own list rather than
         * appending to an earlier one.
         */
        ArrayList<Listdata1> backList = new ArrayList<>();
        @Override
        protected Bitmap doInBackground(String... strings) {
            String pkg = strings[0];
            String urls = Constant.ad_main;
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(urls);
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("pid", pkg));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                HttpResponse response = httpClient.execute(httppost);
                HttpEntity httpEntity = response.getEntity();
                String responseText = EntityUtils.toString(httpEntity);
                JSONObject jObject = new JSONObject(responseText);
                // Any value other than 1 leaves backlist untouched. The grid rebuilt afterwards
                // then shows the earlier list, which is empty on the first fetch.
                start=jObject.getInt("success");
                if(start==1){
                    JSONArray jsonArray = jObject.getJSONArray("app_list");
                    for (int i = 0; i < jsonArray.length(); i++){
                        JSONObject jApp=jsonArray.getJSONObject(i);
                        String app_name=jApp.getString("app_name");
                        String package_name=jApp.getString("package_name");
                        String icon_url=jApp.getString("icon_url");
                        Listdata1 listdata =new Listdata1();
                        listdata.setLname(app_name);
                        listdata.setLpackage(package_name);
                        listdata.setLicon(icon_url);
                        backList.add(listdata);
                        // backlist is re-pointed after every add, so entries parsed before an
                        // error stay visible. For example, if the second of three items lacks
                        // icon_url, one entry is published and the grid shows one cell.
                        listdata.setBacklist(backList);
                    }
                } }catch (IOException | JSONException e) {}
            return null;
        }
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, so grid and gridadp are changed only there. Replacing
            // gridadp keeps onItemClick indexing the same list that the grid shows.
            gridadp = new GridAdapter(MainActivity1.this);
            grid.setAdapter(gridadp);
        }
    }
    public static String PACKAGE_NAME;
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.skip){
            startActivity(new Intent(MainActivity1.this,MainActivity.class));
        }
    }
    @Override
    public void onBackPressed() {
        // Back asks for confirmation: "Yes" finishes this activity and "No" only dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit application?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

}
