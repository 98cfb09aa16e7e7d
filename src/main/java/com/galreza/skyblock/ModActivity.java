/*
 * Shows the mod's guide pages in a WebView and, for premium users, installs a bundled world
 * archive into the Minecraft PE worlds folder. A step counter drives the screen: each advanceStep
 * call moves from the main page to usage, then installation, then the premium install, and finally
 * launching Minecraft PE. Steps advance when an interstitial is closed, through
 * onInterstitialClosed. The install path first gets the storage permission on API 23 and later,
 * then extracts map.zip from the assets and offers a rating dialog. Users without premium see a
 * banner ad and are sent back to InitActivity instead of installing.
 */
package com.galreza.skyblock;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galreza.skyblock.model.Interstitial;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ModActivity extends InterstitialAdActivity {
    private WebView webView;
    private Button nextButton;
    private Button skinsButton;
    private ProgressDialog progressDialog;
    /**
     * Read once in onCreate from the same PREFERENCES flag that InitActivity writes after a
     * subscription.
     */
    boolean premium;

    /**
     * 0 = main page, 1 = usage page, 2 = installation page, 3 = world extracted. Only a successful
     * extractMap sets step 3.
     */
    int step = 0;

    /**
     * Each case loads the next page and relabels the button for the following call. Example: from
     * step 1 it loads installation.html, shows the skins button and sets step 2.
     */
    final void advanceStep() {
        switch (step) {
            case 0:
                webView.loadUrl("file:///android_asset/usage.html");
                step = 1;
                nextButton.setText("Installation");
                break;
            case 1:     // if button reads "Installation"
                webView.loadUrl("file:///android_asset/installation.html");
                step = 2;
                skinsButton.setVisibility(View.VISIBLE);
                nextButton.setText("Install Now! (PRO)");
                break;
            case 2:     // if button reads "Install Now!"
                if (premium) {
                    checkPermissionAndDownload();
                } else {
                    // Users without premium go back to InitActivity, where the subscription layout
                    // is shown.
                    startActivity(new Intent(this, InitActivity.class));
                    finish();
                }
                break;
            // Reached only after extractMap succeeds; every later call runs this launch again,
            // because step stays at 3.
            case 3:     // if button reads "Open Minecraft PE"
                try {
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.mojang.minecraftpe");     // open MCPE
                    if (intent != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.mcpe_not_found), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            default:
                break;
        }
    }

    /**
     * On API 23 and later the storage permission is requested at runtime with code 2909, and
     * extraction continues in onRequestPermissionsResult. Older versions grant it at install time
     * and extract directly.
     */
    private void checkPermissionAndDownload() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                extractMap("map.zip");

            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2909);
            }

        } else {
            extractMap("map.zip");
        }
    }

    /**
     * Loads main.html and sets up step 0; the next-button handler is attached here, before
     * onCreate reads the premium flag.
     */
    private void setupViews() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Minecrafter.ttf");
        webView = findViewById(R.id.wbContent);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadUrl("file:///android_asset/main.html");
        this.nextButton = findViewById(R.id.btnNext);
        this.nextButton.setTypeface(font);
        this.skinsButton = findViewById(R.id.btnSkins);
        this.skinsButton.setTypeface(font);
        this.skinsButton.setOnClickListener(new OpenSkinsClickListener(this));
        this.nextButton.setOnClickListener(new AdOrDownloadClickListener(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading Mod");
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(true);

    }

    public void showVoteDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Please, vote app.")
                .setMessage(getResources().getString(R.string.rate))
                .setPositiveButton(getResources().getString(R.string.yes), new RateAppDialogClickListener(this))
                .setNegativeButton(getResources().getString(R.string.no), new CancelDialogClickListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();


    }

    @Override
    public void onBackPressed() {
        // StartApp gets the back press before the activity handles it.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }


    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initAds(savedInstanceState, R.layout.activity_mod, 1);
        this.setContentView(R.layout.activity_mod);
        this.setupViews();
        // Must be read before the banner check below, which skips banners for premium users.
        premium = getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).getBoolean("premium", false);
        if (!premium) {
            bannerLayout = this.findViewById(R.id.ad);
            // A missing banner view, or a banner that fails to load, leaves the activity running
            // without a banner.
            if (bannerLayout != null)
                try {
                    this.loadBanner(config.getBannerNetwork(), config.getBannerId());
                } catch (Exception e) {
                    Log.e("MAIN_ACTIVITY", "ERROR SHOWING BANNER: " + e.getMessage());
                    e.printStackTrace();
                }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 2909) {
            return;
        }
        // Only the first result (WRITE_EXTERNAL_STORAGE, the first requested) decides whether
        // extraction runs.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("Permission", "Granted");
            extractMap("map.zip");
        } else {
            Log.e("Permission", "Denied");
            Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies each entry of the asset ZIP to the same relative path under
     * games/com.mojang/minecraftWorlds/ on external storage. A file entry needs its parent
     * directory to exist already, as made by an earlier directory entry; otherwise
     * FileOutputStream throws, the outer catch shows the error toast, and step stays at 2.
     */
    public void extractMap(String zipname) {
        AssetManager assets = getApplicationContext().getAssets();

        String unzippedDestination = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        String path = unzippedDestination + "games/com.mojang/minecraftWorlds/";

        try {
            InputStream inputStream = assets.open(zipname);
            try (ZipInputStream zipStream = new ZipInputStream(inputStream)) {
                ZipEntry entry;
                while ((entry = zipStream.getNextEntry()) != null) {

                    Log.v("Decompress", "Unzipping " + entry.getName());

                    //create dir if required while unzipping
                    if (entry.isDirectory()) {
                        createDirectory(entry.getName(), path);
                    } else {
                        try (FileOutputStream fout = new FileOutputStream(path + entry.getName());
                            BufferedOutputStream bufout = new BufferedOutputStream(fout)) {
                            // Copies the current entry in chunks of up to 1024 bytes until read
                            // returns -1 at the end of the entry.
                            byte[] buffer = new byte[1024];
                            int read = 0;
                            while ((read = zipStream.read(buffer)) != -1) {
                                bufout.write(buffer, 0, read);
                            }

                            zipStream.closeEntry();
                        }
                    }

                }
            }
            Log.d("Unzip", "Unzipping complete. path :  " + path);
            Toast.makeText(this, "Downloaded", Toast.LENGTH_SHORT).show();
            // Only a full extraction with no exception reaches these lines and moves the screen to
            // step 3.
            this.step = 3;
            nextButton.setText("Open Minecraft PE");
            showVoteDialog();
        } catch (Exception e) {
            Log.e("Decompress", "unzip", e);
            System.out.println(e);
            Toast.makeText(this, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the same interstitial again so it is ready for the next close, then moves to the next
     * step.
     */
    @Override
    public void onInterstitialClosed(Interstitial interstitial) {
        super.onInterstitialClosed(interstitial);
        loadInterstitial(interstitial);
        this.advanceStep();
    }

    /**
     * mkdirs creates every missing parent, so nested entry paths work; an existing directory is
     * left as is.
     */
    private void createDirectory(String entryName, String location) {
        File f = new File(location + entryName);
        if (!f.isDirectory()) {
            f.mkdirs();
        }
    }
}
