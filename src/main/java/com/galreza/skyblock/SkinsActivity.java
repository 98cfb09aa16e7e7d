/*
 * Activity that shows a skin preview by player name and downloads that skin's PNG into the
 * external Download folder. onCreate wires up the views, the banner, a storage permission check
 * and the listeners for search and the download button. Once permission is granted, a non-premium
 * user with a loaded interstitial sees the ad first, and onInterstitialClosed then starts the
 * download; otherwise the download starts at once. SkinDownloadTask streams the file off the UI
 * thread, reports progress to the shared progressDialog and holds a partial wake lock until it
 * finishes.
 */
package com.galreza.skyblock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.karumi.dexter.Dexter;
import com.galreza.skyblock.model.Interstitial;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class SkinsActivity extends InterstitialAdActivity {

    /**
     * Read when building both the preview URL and the download URL, so changing it before a
     * download changes which file is fetched.
     */
    String skinName;
    /**
     * Loaded from SharedPreferences in onCreate. When true, the banner is skipped and the
     * interstitial is not shown before a download.
     */
    boolean premium;

    private Button downloadButton;
    private ProgressDialog progressDialog;
    private SearchView searchView;
    ImageView skinImage;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initAds takes the place of super.onCreate, which is why the lint warning is suppressed.
        // Order 1 selects the second interstitial order, or order 0 when the config has fewer than
        // two.
        super.initAds(savedInstanceState, R.layout.activity_skins,1);
        // Inflates the same layout again, replacing the one initAds set, and the view lookups
        // below resolve against this copy.
        setContentView(R.layout.activity_skins);

        searchView = findViewById(R.id.searchview);

        skinImage = findViewById(R.id.imageViewSkin);
        downloadButton = findViewById(R.id.buttonDownload);

        searchView.setQueryHint(getString(R.string.search_skin));
        skinName = "Farmer";

        // we instantiate the progress dialog and set its message
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.downloading));
        // The dialog stays indeterminate until the first progress update, which only comes when
        // the server reports a content length.
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);

        // we read the preferences, and if user hasn't bought the app
        // we get the ad container and show the banner
        SharedPreferences sharedPref = getSharedPreferences("PREFERENCES",MODE_PRIVATE);
        // A missing key defaults to false, which is the free path with ads.
        premium = sharedPref.getBoolean("premium", false);
        if (!premium) {
            bannerLayout = findViewById(R.id.ad);
            // A layout without the ad container gets no banner. A banner exception is only logged,
            // so onCreate still completes.
            if (bannerLayout != null) {
                try {
                    loadBanner(config.getBannerNetwork(), config.getBannerId());
                }catch (Exception e){
                    Log.e("MAIN_ACTIVITY", "ERROR SHOWING BANNER: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }

        // we load the skin image
        Picasso.get()
                .load("https://minecraftskinstealer.com/api/v1/skin/render/fullbody/" + skinName)
                .into(skinImage);

        // Checks storage write permission before any download, and SkinsPermissionListener handles
        // the result.
        Dexter.withActivity(this).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).
                withListener(new SkinsPermissionListener(this)).check();

        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for request code 133 are handled; every other code is ignored.
        if (requestCode != 133) {
            return;
        }

        try {
            // An empty grantResults array throws here and falls into the catch, which shows the
            // toast and finishes the activity.
            boolean perm_granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (perm_granted)
            {
                // Premium users, and anyone with no interstitial ready, download at once.
                // Otherwise the ad is shown and onInterstitialClosed starts the download.
                if (!isInterstitialLoaded() || premium){
                    startDownload();
                } else {
                    showLoadedInterstitial();
                }
            }
            else
            {
                Toast.makeText(getApplicationContext(), getString(R.string.no_permissions), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e){
            Toast.makeText(getApplicationContext(),getString(R.string.no_permissions),Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Builds the path by joining parent and child as strings. mkdirs also creates any missing
     * parent folders, and its result is not checked.
     */
    private void ensureDirectory(String child, String parent) {
        File file = new File(parent + child);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
    }

    /**
     * Starts to download the skin we have requested
     */
    private void downloadSkin() {
        try{
            // A new task is built for each call because an AsyncTask instance can run only once.
            // The URL's last segment, the skin name, becomes the file name.
            new SkinDownloadTask(this).execute("https://minotar.net/skin/" + skinName);
        }catch(Exception e){
            try{
                e.printStackTrace();
            }catch (Exception e2){
                e2.printStackTrace();
            }
        }
    }


    /**
     * Method that starts the file download task
     */
    final void startDownload(){
        downloadSkin();
    }


    /**
     * Returns null on success or cancellation and an error message otherwise; onPostExecute turns
     * that result into a toast.
     */
    class SkinDownloadTask extends AsyncTask<String, Integer, String> {

        private Context context;
        private PowerManager.WakeLock wakeLock;

        public SkinDownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... sUrl) {
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A non-200 response becomes the error text, and nothing is written.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();

                // download the file
                input = connection.getInputStream();

                String []urlSplitSkin = sUrl[0].split("/");
                String skin_file_name = urlSplitSkin[urlSplitSkin.length-1];

                String sd_path = Environment.getExternalStorageDirectory().getAbsolutePath();
                String fout_name = sd_path + "/Download/" + skin_file_name + ".png";

                // The Download folder is created before the stream is opened, because
                // FileOutputStream fails when the parent directory is missing.
                ensureDirectory("/Download/", sd_path);
                File fout = new File(fout_name);
                output = new FileOutputStream(fout);

                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) {
                    // Cancellation is checked once per 4096-byte chunk, and the part already
                    // written stays on disk.
                    if (isCancelled()) {
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception, such as a malformed URL or an I/O error, is returned as its
                // toString text for the error toast.
                return e.toString();
            } finally {
                // Output is closed before input, and close errors are ignored. The connection is
                // disconnected afterwards whether the download succeeded or not.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // take CPU lock to prevent CPU from going off if the user
            // presses the power button during download
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The partial wake lock keeps the CPU running during the transfer, and onPostExecute
            // releases it.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            wakeLock.acquire();
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            wakeLock.release();
            // The error toast appends the returned message to the localized prefix.
            if (result != null)
                Toast.makeText(context,getString(R.string.skins_download_error)+result,Toast.LENGTH_LONG).show();
            else
                Toast.makeText(context,getString(R.string.skin_downloaded),Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
        }
    }

    @Override
    public void onInterstitialClosed(Interstitial interstitial) {
        // Overrides the base callback without calling it, so closing the ad starts the download
        // instead of setting the CLOSED state.
        startDownload();
    }
}
