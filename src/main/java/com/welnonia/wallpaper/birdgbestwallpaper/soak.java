/*
 * Shows a gallery of bundled images with a large preview, and lets the user set the selected image
 * as wallpaper, save it to Downloads, or share it. On create it loads key/value settings from a
 * raw resource into the "obese" preferences, resets session counters and random draws there, and
 * builds the gallery. It then reconciles a cached JSON config (key "niger", stamp "snatch") with a
 * stamp read from Firebase Realtime Database, and downloads the server config when the stamps
 * differ. applyConfig(), showGalleryAd() and onResume() read that config and, through surrounds,
 * preload or show ads under daily show and click limits and preference flags. Selecting an item
 * starts an andrews task that decodes the full image off the UI thread; the preview bitmap and the
 * running task are fields shared between the activity and that task.
 */
package com.welnonia.wallpaper.birdgbestwallpaper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class soak extends Activity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Drawable ids of the gallery thumbnails, resolved from R.array.genocide. The adapter's count
     * and views come from this list.
     */
    private ArrayList<Integer> migraine;
    /**
     * Ids of the full-size images, resolved from R.array.second. Gallery positions index this list
     * too, so both arrays must resolve to the same number of entries for positions to match.
     */
    private ArrayList<Integer> shuffle;
    /**
     * Preview view, filled by andrews once a decode finishes.
     */
    private ImageView tusharkanti;
    /**
     * Gallery whose selected position drives the wallpaper, save and share buttons.
     */
    private Gallery citrus;
    /**
     * Bitmap currently shown in the preview. It is recycled before a new one replaces it.
     */
    private Bitmap lingan;
    /**
     * Set to true once the Firebase stamp read has either returned or been cancelled.
     */
    boolean stole;
    /**
     * While true, a selection change cancels the pending decode but starts no new one.
     */
    boolean stray;

    /*
      Background task that decodes the selected image.
     */
    private andrews utilizes;

    /**
     * The "obese" preferences. It is reopened after most writes so later reads use a fresh handle.
     */
    SharedPreferences most;
    /**
     * Shared editor. applyConfig() and cacheDefaults() write through whichever editor was created
     * last.
     */
    SharedPreferences.Editor ottoman;

    String amarillo;
    String andersen;
    String arivalagan;
    String auctions;
    String bolivia;
    String breach;
    String cabinet;
    /**
     * Number of onResume() calls since onCreate(). It decides whether a resume runs the ad
     * preload.
     */
    long camp;
    /**
     * Stamp of the cached config; 0 means no config is cached.
     */
    Long carry;
    String clauses;
    String daytime;
    DatabaseReference ecological;
    /**
     * Stamp given to locally built default configs, parsed from "liverpool".
     */
    long either;
    String emerald;
    String essential;
    String fargo;
    /**
     * Request code passed with the storage permission request.
     */
    int fema = 0;
    String grew;
    /**
     * Number of gallery ads already triggered. While it is 0 the adapter uses the "free"
     * threshold, afterwards the "tomorrow" threshold.
     */
    long harvey;
    /**
     * Config read from the server by downloadConfig().
     */
    excerpts ieee;
    String important;
    String lengths;
    full mLocalConfig;
    excerpts migrant;
    /**
     * Stamp read from the server's "bonded" child.
     */
    Long miquelon;
    String mule;
    /**
     * Upper bound for the random draws, and the quality argument in share().
     */
    int neelotpal;
    String niraj;
    excerpts nirmal;
    String ordinary;
    String painter;
    String pianist;
    String pier;
    String piss;
    boolean postage;
    String praise;
    String preference;
    String promo;
    String raahi;
    String rafting;
    String recommends;
    /**
     * Random draw compared with alibris in applyConfig().
     */
    long rite;
    String rupak;
    FirebaseDatabase sanobar;
    String scream;
    /**
     * Config most recently parsed from the cache. onResume() uses it without parsing again.
     */
    full shantimay;
    String simulated;
    String skinner;
    String speech;
    /**
     * Action to resume after the permission result: 1 is save, 2 is share.
     */
    int BOOKMARK = 0;
    String twink;
    String wake;
    String webcasts;
    long wetlands;
    /**
     * Default config built from settings keys by seedServer() and cacheDefaults().
     */
    full worked;
    /**
     * Gallery views created since the last gallery ad. ImageAdapter and showGallery() both update
     * it.
     */
    int pcmcia = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        camp = 0L;
        harvey = 0L;
        // Opened before loadSettings(), which writes its decoded pairs into this same file.
        most = getSharedPreferences("obese", 0);
        ottoman = most.edit();
        // Must run first, because every getString below reads keys that it stores. Without them
        // the defaults are empty and the parseLong calls below would throw NumberFormatException.
        loadSettings();
        bolivia = most.getString("minh", "");
        andersen = most.getString("happening", "");
        grew = most.getString("installing", "");
        promo = most.getString("saunders", "");
        rupak = most.getString("licensors", "");
        simulated = most.getString("naman", "");
        pianist = most.getString("balakrishna", "");
        cabinet = most.getString("naval", "");
        preference = most.getString("lowe", "");
        arivalagan = most.getString("margins", "");
        piss = most.getString("vein", "");
        lengths = most.getString("amen", "");
        daytime = most.getString("taranga", "");
        important = most.getString("preferably", "");
        painter = most.getString("minor", "");
        fargo = most.getString("luv", "");
        breach = most.getString("palo", "");
        praise = most.getString("tracing", "");
        auctions = most.getString("study", "");
        emerald = most.getString("bullying", "");
        essential = most.getString("dharmachandra", "");
        ordinary = most.getString("endpoint", "");
        pier = most.getString("sings", "");
        raahi = most.getString("aadidev", "");
        niraj = most.getString("bottles", "");
        amarillo = most.getString("retrieval", "");
        recommends = most.getString("sulphur", "");
        twink = most.getString("deeptendu", "");
        rafting = most.getString("rasul", "");
        webcasts = most.getString("companies", "");
        clauses = most.getString("amar", "");

        andersen = most.getString("happening", "");
        wake = most.getString("companion", "");
        mule = most.getString("vishesh", "");
        speech = most.getString("comes", "");

        // If "liverpool" or "shades" is missing, the value of "minh" is parsed instead. With
        // "liverpool" = "10", either is 10.
        either = Long.parseLong(most.getString("liverpool", bolivia));
        wetlands = Long.parseLong(most.getString("shades", bolivia));

        // Parsed from the same string as either, so the two are equal while the value fits in an
        // int. Random.nextInt needs this bound to be positive, or it throws
        // IllegalArgumentException.
        neelotpal = Integer.parseInt(most.getString("liverpool", bolivia));

        neelotpal = Integer.parseInt(most.getString("liverpool", bolivia));

        try {
            int versionNumber = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        pcmcia = 0;

        // Runs before any other surrounds call in this activity.
        surrounds.init(this);

        // Gives a value from 1 to neelotpal inclusive. With neelotpal = 10 the range is 1..10.
        // applyConfig() compares it to alibris to decide whether "wadee" stays true.
        rite = new Random().nextInt(neelotpal) + 1;

        ottoman = most.edit();

        ottoman.putString("thirumani", simulated);
        // "genomics" counts every onCreate() and is never reset here.
        ottoman.putLong("genomics", most.getLong("genomics", 0) + 1);
        // "muthu", "negotiable" and "december" restart at 0 on each create. onWallpaperSet() and
        // onSaved() increment the first two, so they count per session.
        ottoman.putLong("muthu", 0);
        ottoman.putLong("negotiable", 0);
        ottoman.putLong("december", 0);

        Random rand = new Random();
        // Each "omissions" key gets its own draw in 1..neelotpal. The key suffixes come from
        // settings values, so if two of them are equal the later put wins.
        int cdcd = rand.nextInt(neelotpal) + 1;
        ottoman.putLong(
                "omissions" + promo, cdcd
        );
        rand = new Random();
        cdcd = rand.nextInt(neelotpal) + 1;
        ottoman.putLong(
                "omissions" + rupak, cdcd
        );
        rand = new Random();
        cdcd = rand.nextInt(neelotpal) + 1;
        ottoman.putLong(
                "omissions" + pianist, cdcd
        );
        rand = new Random();
        cdcd = rand.nextInt(neelotpal) + 1;
        ottoman.putLong(
                "omissions" + cabinet, cdcd
        );
        rand = new Random();
        cdcd = rand.nextInt(neelotpal) + 1;
        ottoman.putLong(
                "omissions" + arivalagan, cdcd
        );
        rand = new Random();
        cdcd = rand.nextInt(neelotpal) + 1;
        ottoman.putLong(
                "omissions" + piss, cdcd
        );
        rand = new Random();
        cdcd = rand.nextInt(neelotpal) + 1;
        ottoman.putLong(
                "omissions" + daytime, cdcd
        );
        rand = new Random();
        cdcd = rand.nextInt(neelotpal) + 1;
        ottoman.putLong(
                "omissions" + important, cdcd
        );

        // Reset on every create. applyConfig() may clear "wadee", and "chaman" turns on the error
        // toasts further down.
        ottoman.putBoolean("wadee", true);
        ottoman.putBoolean("chaman", false);
        // Copies the current "bullets" value into "brother".
        ottoman.putString("brother", most.getString("bullets", ""));

        // apply() writes to disk asynchronously, but the in-memory values can be read at once.
        ottoman.apply();


        most = getSharedPreferences("obese", 0);


        // Builds the gallery and adapter. loadImages() inside it must run before the adapter counts
        // migraine.
        showGallery();

        Gson gson = new Gson();
        // Cached config JSON, written by cacheDefaults() or downloadConfig().
        String json = most.getString("niger", "");
        migrant = new excerpts();
        carry = 0L;
        // An empty string means nothing is cached, so carry stays 0.
        if (!json.equals("")) {
            migrant.yash = gson.fromJson(json, full.class);
            // The stamp is read only together with the JSON, so it always belongs to the cached
            // config.
            carry = most.getLong("snatch", 0);
            migrant.bonded = carry;
        }

        // With no cached stamp, local defaults are stored under stamp "either", so applyConfig()
        // always has a config to parse.
        if (carry == 0) {
            cacheDefaults();
            carry = either;
        }

        if (isOnline()) {

            try {
                if (hasPlayServices(this)) {
                    miquelon = null;
                    sanobar = FirebaseDatabase.getInstance();
                    // This reference points at the stamp child; the listener below opens the same
                    // path again.
                    ecological = sanobar.getReference(painter + most.getString("berry", "")).child("bonded");

                    stole = false;
                    // A single read of the stamp only. The full config is fetched later, and only
                    // if the stamps differ.
                    sanobar.getReference(painter + most.getString("berry", "")).child("bonded").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            stole = true;
                            miquelon = dataSnapshot.getValue(Long.class);
                            // A null stamp means the server has no config yet. seedServer() writes
                            // the defaults, and the stamp is then taken as either.
                            if (miquelon == null) {
                                seedServer();
                                miquelon = either;
                            }

                            // longValue() compares numbers rather than Long references. For
                            // example, server 12 and cache 12 apply the cache; server 13 and cache
                            // 12 download a new config.
                            if (miquelon.longValue() == carry.longValue()) {
                                applyConfig();
                            } else {
                                // Server stamp 999 keeps the cache without downloading, but only
                                // if the cache is not older than either. With either 10, a carry
                                // of 10 applies the cache and a carry of 5 downloads.
                                if ((miquelon.longValue() == 999) && (carry >= either)) {
                                    applyConfig();
                                } else {
                                    downloadConfig();

                                }
                            }

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            stole = true;
                            SharedPreferences preferences = getSharedPreferences("obese", 0);
                            if (preferences.getBoolean("chaman", false)) {
                                Toast.makeText(soak.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }


                            // When the read fails, the cache is applied only if its stamp is at
                            // least either; otherwise no config runs in this session.
                            if (carry >= either) {
                                applyConfig();
                            }
                        }
                    });
                }
                else {
                    // Without Play Services there is no server read; the same fallback rule
                    // applies, and a toast appears only when "chaman" is set.
                    SharedPreferences preferences = getSharedPreferences("obese", 0);
                    if (preferences.getBoolean("chaman", false)) {
                        Toast.makeText(soak.this, "identifier", Toast.LENGTH_LONG).show();
                    }
                    if (carry >= either) {
                        applyConfig();
                    }
                }


            } catch (Exception exception) {
                SharedPreferences preferences = getSharedPreferences("obese", 0);
                if (preferences.getBoolean("chaman", false)) {
                    Toast.makeText(soak.this, exception.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (carry >= either) {
                    applyConfig();
                }
            }

        } else {

            if (carry >= either) {
                applyConfig();
            }
        }


    }

    private void requestStorage() {
        // The result arrives in onRequestPermissionsResult(), which looks only at the first grant,
        // the write permission.
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                fema);
    }

    /**
     * Builds the default config as cacheDefaults() does and writes it to the server under "either".
     * Any empty numeric key makes parseLong throw.
     */
    private void seedServer() {

        // Overwrites the whole node at painter + "berry" with stamp either and these defaults.
        // sanobar must already be set by onCreate().
        worked = new full();

        worked.alibris = Long.parseLong(most.getString("lateral", ""));
        worked.surrender = 0;
        worked.free = Long.parseLong(most.getString("teenager", ""));
        worked.tomorrow = Long.parseLong(most.getString("injuries", ""));
        worked.leonardo = Long.parseLong(most.getString("magellan", ""));

        worked.jelly = most.getString("sequential", "");
        worked.body = most.getString("reflected", "");
        worked.tent = most.getString("lokranjan", "");

        // applyConfig() compares electron with praise to decide whether "chaman" is turned on.
        worked.electron = auctions;

        // Empty corner strings are passed to sujay as they are when the config is applied.
        worked.corner11 = "";
        worked.corner12 = "";

        worked.corner21 = "";
        worked.corner22 = "";
        worked.corner31 = "";
        worked.corner32 = "";
        worked.corner41 = "";
        worked.corner42 = "";

        excerpts excerpt = new excerpts();
        excerpt.bonded = either;
        excerpt.yash = worked;
        DatabaseReference mDatabase = sanobar.getReference(painter + most.getString("berry", ""));
        mDatabase.setValue(excerpt);
    }

    private void cacheDefaults() {
        // Same defaults as seedServer(), but stored locally under stamp either so that the check
        // in onCreate() passes.
        worked = new full();


        worked.alibris = Long.parseLong(most.getString("lateral", ""));
        worked.surrender = 0;
        worked.free = Long.parseLong(most.getString("teenager", ""));
        worked.tomorrow = Long.parseLong(most.getString("injuries", ""));
        worked.leonardo = Long.parseLong(most.getString("magellan", ""));

        worked.jelly = most.getString("sequential", "");
        worked.body = most.getString("reflected", "");
        worked.tent = most.getString("lokranjan", "");

        worked.electron = auctions;

        worked.corner11 = "";
        worked.corner12 = "";

        worked.corner21 = "";
        worked.corner22 = "";
        worked.corner31 = "";
        worked.corner32 = "";
        worked.corner41 = "";
        worked.corner42 = "";

        Gson gsonr = new Gson();
        String jsonr = gsonr.toJson(worked);

        // Reuses the editor from onCreate(), whose earlier changes were already applied.
        ottoman.putLong("snatch", either);
        ottoman.putString("niger", jsonr);
        ottoman.apply();
        most = getSharedPreferences("obese", 0);


    }

    /**
     * Downloads the server config, replaces the cached JSON and stamp, then applies it. If the
     * node is null, nothing is cached and applyConfig() is not called.
     */
    private void downloadConfig() {

        // Reads the whole node, which must map onto excerpts with a "bonded" stamp and a "yash"
        // config.
        DatabaseReference mDatabase = sanobar.getReference(painter + most.getString("berry", ""));

        mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                ieee = null;
                ieee = dataSnapshot.getValue(excerpts.class);
                if (ieee != null) {
                    ottoman = most.edit();
                    Gson gson = new Gson();
                    // Only the inner config is stored as JSON; the stamp goes into its own key.
                    String jsone = gson.toJson(ieee.yash);
                    ottoman.putString("niger", jsone);
                    ottoman.putLong("snatch", ieee.bonded);
                    ottoman.apply();
                    most = getSharedPreferences("obese", 0);
                    applyConfig();
                }

            }

            @Override
            public void onCancelled(DatabaseError error) {
                // On failure the old cache and stamp stay, and the toast shows whether or not
                // "chaman" is set.
                Toast.makeText(soak.this, "haynes", Toast.LENGTH_LONG).show();
            }
        });

    }

    private void applyConfig() {

        // Relies on "niger" holding JSON. Callers reach this only after the cache was filled or a
        // download stored one, because Gson returns null for an empty string.
        shantimay = new Gson().fromJson(most.getString("niger", ""), full.class);

        // For example, rite 7 and alibris 5 clear "wadee" and turn ads off for this session. When
        // alibris is at least neelotpal, no draw can clear it.
        if (rite > shantimay.alibris) {
            ottoman.putBoolean("wadee", false);
            ottoman.apply();
            most = getSharedPreferences("obese", 0);
        }

        // On a match only "chaman" is set, and neither ad block below runs in this call.
        if (shantimay.electron.equals(praise)) {
            ottoman.putBoolean("chaman", true);
            ottoman.apply();
            most = getSharedPreferences("obese", 0);
        } else {

            // Null guard, so that sujay always gets a string to parse.
            if (shantimay.corner21 == null) {
                shantimay.corner21 = "";
            }

            // sujay turns the corner string into the limits compared below with surrounds' daily
            // counts for pianist.
            sujay sujay = new sujay(shantimay.corner21);

            // Both the shown count and the clicked count for pianist must still be below their
            // limits for today.
            if ((surrounds.shownToday(this, pianist) < sujay.trustpass)
                    && (surrounds.clickedToday(this, pianist) < sujay.colonel)) {

                // A "yudhisthir" value of 1 or more turns off both ad blocks.
                if (most.getLong("yudhisthir", 0) < 1) {


                    if (most.getBoolean("wadee", false)) {

                        // The three timing values decide whether an ad for pianist is due now. The
                        // network is chosen before loading.
                        if (surrounds.isDue(this, pianist, sujay.export, sujay.neutron, sujay.applause)) {
                            surrounds.setNetwork(sujay.moving);
                            surrounds.loadAndShow(sujay.abhinabhas, this, sujay.elegance, pianist);
                        }
                    }
                }
            }

            if (shantimay.corner22 == null) {
                shantimay.corner22 = "";
            }


            // The second block only preloads for cabinet. showGalleryAd() and onResume() show or
            // refresh that preload later.
            sujay = new sujay(shantimay.corner22);

            if ((surrounds.shownToday(this, cabinet) < sujay.trustpass)
                    && (surrounds.clickedToday(this, cabinet) < sujay.colonel)
            ) {
                if (most.getLong("yudhisthir", 0) < 1) {
                    if (most.getBoolean("wadee", false)) {
                        surrounds.setNetwork(sujay.moving);
                        surrounds.preload(sujay.abhinabhas, this, cabinet);
                    }
                }
            }
        }
    }

    public boolean hasStoragePermission() {
        // Only the write permission is checked; the save and share paths treat it as enough.
        return (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Copies the raw resource named at this position in R.array.second into a file under the
     * public Downloads directory. Used only up to API 28, with storage permission. Returns false
     * when the copy fails, so the save is not counted.
     */
    private boolean copyToDownloads(int shift) {
        // shift indexes R.array.second, the same array that fills shuffle, so gallery positions
        // match.
        final String[] imageNames = getResources().getStringArray(R.array.second);
        scream = imageNames[shift];


        // The path is joined from settings strings with no separator added, so the separators must
        // come from those values.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + amarillo + most.getString("vietnam", "") + raahi + scream + pier + twink;
        File file = new File(path);


        // The name must resolve to a resource of type mule in this package.
        InputStream inputStream = this.getResources().openRawResource(this.getResources().getIdentifier(scream, mule, this.getPackageName()));
        try {
            copy(inputStream, file);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning false keeps onSaved() from counting a failed save.
            return false;
        }
        return true;
    }

    /*
      Accessors used by the background decoding task.
     */
    static void retailer(soak child, Bitmap bitmap) {
        // Lets the decode task store the preview bitmap it has just shown.
        child.lingan = bitmap;
    }

    static void brandon(soak child, andrews thumbnailTask) {
        // Lets the decode task clear the activity's task reference when it finishes.
        child.utilizes = thumbnailTask;
    }

    private void nimish(int shift) {
        // Decodes the full-size image and writes it as JPEG at quality 100 through MediaStore.
        // RELATIVE_PATH needs API 29, which matches its use above API 28 only.
        Bitmap photo = BitmapFactory.decodeStream(getResources().openRawResource(shuffle.get(shift)));
        final String[] imageNames = getResources().getStringArray(R.array.second);
        scream = imageNames[shift];

        // Display name built from the same parts that copyToDownloads() uses for its file name.
        String imagename = most.getString("vietnam", "") + raahi + scream + pier + twink;

        String relativePath = Environment.DIRECTORY_DOWNLOADS + File.separator + getString(R.string.need);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, scream + pier + twink);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, imagename);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        // Inserts into the "external_primary" volume, under Downloads in the subfolder named by
        // R.string.need.
        Uri imageUri = getContentResolver().insert(MediaStore.Files.getContentUri("external_primary"), values);

        // insert can return null. In that case nothing is saved, but onSaved() is still called
        // afterwards.
        if (imageUri != null) {
            try (OutputStream fos = getContentResolver().openOutputStream(imageUri)) {
                photo.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Log.i("exception",e.getMessage());
            } catch (IOException e) {
                e.printStackTrace();
                Log.i("exception",e.getMessage());
            }
        }
    }

    private void share(int shift) {
        // PNG is lossless, so the quality argument has no effect on the output.
        Bitmap photo = BitmapFactory.decodeStream(getResources().openRawResource(shuffle.get(shift)));
        FileOutputStream fOut;

        try {
            // The file is written into a cache subfolder that is shared through the FileProvider
            // below.
            File mydir = new File(this.getCacheDir(), ordinary);
            mydir.mkdirs();
            // This path is built by string concatenation, while the URI below uses File(dir,
            // name); the two point to the same file only when amarillo supplies the separator.
            fOut = new FileOutputStream(mydir + amarillo + essential + pier + recommends);
            photo.compress(Bitmap.CompressFormat.PNG, neelotpal, fOut);
            fOut.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

        File imagePath = new File(this.getCacheDir(), ordinary);
        File newFile = new File(imagePath, essential + pier + recommends);
        // The authority and cache folder must match the app's FileProvider setup, or getUriForFile
        // throws IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(this, "com.welnonia.wallpaper.birdgbestwallpaper", newFile);
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The receiving app can read the file only through this granted URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(shareIntent, speech));
        }

    }

    private void mandhatri(Resources rsrc, String pkg, int xmlequals, int xmlgoddess) {
        // Resolves each name to a resource id of type mule. Names that resolve to 0 are skipped in
        // either list.
        String[] array = rsrc.getStringArray(xmlequals);
        for (String entry : array) {
            int resId = rsrc.getIdentifier(entry, mule, pkg);
            if (resId != 0) {
                shuffle.add(resId);
            }
        }
        array = rsrc.getStringArray(xmlgoddess);
        for (String entry : array) {
            int resId = rsrc.getIdentifier(entry, mule, pkg);
            if (resId != 0) {
                migraine.add(resId);
            }
        }
    }

    private void loadImages() {
        // 24 is only an initial capacity; the lists grow to fit every resolved entry.
        final int count = 24;
        migraine = new ArrayList<>(count);
        shuffle = new ArrayList<>(count);
        final Resources rsrc = getResources();
        final String pkg = getApplication().getPackageName();
        mandhatri(rsrc, pkg, R.array.second, R.array.genocide);
    }

    /**
     * Runs from the adapter once enough gallery items have been shown. It uses the same gates as
     * the second block of applyConfig(), but for cabinet.
     */
    private void showGalleryAd() {

        // Parses the cache again, so it uses any config stored since onCreate().
        shantimay = new Gson().fromJson(most.getString("niger", ""), full.class);
        if (shantimay.corner22 == null) {
            shantimay.corner22 = "";
        }
        sujay sujay = new sujay(shantimay.corner22);
        if (
                (surrounds.shownToday(this, cabinet) < sujay.trustpass)
                        && (surrounds.clickedToday(this, cabinet) < sujay.colonel)
        ) {
            if (most.getLong("yudhisthir", 0) < 1) {
                if (most.getBoolean("wadee", false)) {
                    if (surrounds.isDue(this, cabinet, sujay.export, sujay.neutron, sujay.applause)) {
                        // Unlike applyConfig(), nothing is loaded here; an ad is shown only if one
                        // is already preloaded.
                        if (surrounds.isPreloaded(this)) {
                            surrounds.showPreloaded(this, sujay.elegance, cabinet);
                        }
                    }
                }
            }
        }
    }

    public void onWallpaperSet() {

        ottoman = most.edit();
        // "ottakoothan" records the last action. "muthu" counts wallpapers this session and
        // "milano" over all sessions.
        ottoman.putString("ottakoothan", most.getString("kinase", ""));
        ottoman.putLong("muthu", most.getLong("muthu", 0) + 1);
        ottoman.putLong("milano", most.getLong("milano", 0) + 1);
        ottoman.apply();
        most = getSharedPreferences("obese", 0);
        Intent i = new Intent(this, tabletop.class);
        startActivity(i);
    }

    public void onSaved() {
        ottoman = most.edit();
        // Uses scream, set by copyToDownloads() or nimish(), so it must run after them.
        // "negotiable" counts saves this session and "pickup" over all sessions.
        ottoman.putString("ottakoothan", most.getString("padmanabha", "") + most.getString("vietnam", "") + raahi + scream + pier + twink);
        ottoman.putLong("negotiable", most.getLong("negotiable", 0) + 1);
        ottoman.putLong("pickup", most.getLong("pickup", 0) + 1);
        ottoman.apply();
        most = getSharedPreferences("obese", 0);
        Intent i = new Intent(this, tabletop.class);
        startActivity(i);
    }

    /*
      Sets the selected image as the system wallpaper.
     */
    private void setAsWallpaper(int shift) {
        try {
            // Streams the raw image into the system wallpaper.
            final InputStream input = getResources().openRawResource(shuffle.get(shift));
            setWallpaper(input);
            input.close();
            setResult(RESULT_OK);
            onWallpaperSet();
        } catch (IOException e) {
            // On failure only a log entry is written: no result is set and nothing is counted.
            Log.e("maize", e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {


        // All three actions use the gallery's selected position, not the last decoded one.
        switch (view.getId()) {
            case R.id.denver:
                setAsWallpaper(citrus.getSelectedItemPosition());
                break;
            case R.id.halogen:
                // Up to API 28 the file is copied into Downloads. Only API 23–28 asks for the
                // storage permission at run time; earlier versions grant it at install. Later
                // versions use MediaStore.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    if (hasStoragePermission()) {
                        if (copyToDownloads(citrus.getSelectedItemPosition())) onSaved();
                    } else {
                        // Remembers the save so that the permission callback can finish it.
                        BOOKMARK = 1;
                        requestStorage();
                    }

                } else {
                    nimish(citrus.getSelectedItemPosition());
                    onSaved();
                }
                break;
            case R.id.appoint:
                // Share asks for permission only on API 23–28; every other level shares at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {


                    if (hasStoragePermission()) {
                        share(citrus.getSelectedItemPosition());
                    } else {
                        // Remembers the share so that the permission callback can finish it.
                        BOOKMARK = 2;

                        requestStorage();
                    }
                } else {
                    share(citrus.getSelectedItemPosition());
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Ads are released before the activity is torn down.
        surrounds.dropAds(this);
        super.onDestroy();
        // A cancelled task gets onCancelled instead of onPostExecute, so it will not touch the
        // destroyed views.
        if (utilizes != null && utilizes.getStatus() != AsyncTask.Status.FINISHED) {
            utilizes.cancel(true);
            utilizes = null;
        }
    }


/*

  Adapter for our image files.
 */

    private class ImageAdapter extends BaseAdapter {
        /**
         * The activity that owns this adapter; its counter and ad method are used from getView().
         */
        soak hicks;


        ImageAdapter(soak c) {
            hicks = c;
            gods = c.getLayoutInflater();
        }

        public int getCount() {
            // Based on the thumbnail list, while the actions index shuffle with the same
            // positions.
            return migraine.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Every view counts toward the next showGalleryAd() call. The counter is the activity's
         * field, shared with the outer class.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            /*
          It's important to reuse convertView if possible.
         */

            pcmcia++;
            // Parsed on every view. If no config is cached, the result is null and the ad check is
            // skipped.
            shantimay = new Gson().fromJson(most.getString("niger", ""), full.class);
            if (shantimay != null) {
                if (harvey == 0) {
                    // With free 3 the first ad comes on the 9th view (9 - 5 > 3). After that, with
                    // tomorrow 4, one comes every 5th view.
                    if (hicks.pcmcia - 5 > shantimay.free) {
                        hicks.showGalleryAd();
                        hicks.pcmcia = 0;
                        harvey++;
                    }
                } else {
                    if (hicks.pcmcia > shantimay.tomorrow) {
                        hicks.showGalleryAd();
                        hicks.pcmcia = 0;
                        harvey++;
                    }
                }
            }

            ImageView picture;

            // A recycled view is reused, so only a new view is inflated.
            if (convertView == null) {
                picture = (ImageView) gods
                        .inflate(R.layout.accountant, parent, false);
            } else {
                picture = (ImageView) convertView;
            }


            // The gallery position selects the thumbnail id.
            int pos = migraine.get(position);
            picture.setImageResource(pos);
            Drawable d = picture.getDrawable();
            if (d != null) {
                d.setDither(true);
            } else {
                // The format string has no placeholders, so the ids are not printed.
                Log.e("dover", String.format("murdered", pos, position));
            }

            return picture;
        }

        private LayoutInflater gods;
    }

    /*
      Decodes the selected image off the UI thread and shows it in the preview.
     */
    class andrews extends AsyncTask<Integer, Void, Bitmap> {
        soak hicks;
        /**
         * Decode options shared with cancelDecode(), so a cancel can reach a decode that is
         * already running.
         */
        BitmapFactory.Options initials;

        andrews(soak c) {
            hicks = c;
            initials = new BitmapFactory.Options();
            initials.inDither = false;
            // Full 32-bit colour for the preview.
            initials.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            // Asks the running decode to stop early, then cancels the task and interrupts its
            // thread.
            initials.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... positions) {
            // A task cancelled before it starts skips the decode.
            if (isCancelled()) {
                return null;
            }
            try {
                // Decodes the full-size image for the selected position with the shared options.
                return BitmapFactory.decodeResource(hicks.getResources(),
                        hicks.shuffle.get(positions[0]), initials);
            } catch (OutOfMemoryError e) {
                // Running out of memory gives null, which onPostExecute ignores.
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // mCancel is set by requestCancelDecode(), so a decode cancelled late is dropped as
            // well.
            if (!isCancelled() && !initials.mCancel) {
                if (hicks.lingan != null) {
                    // The old preview bitmap is freed before the new one replaces it.
                    hicks.lingan.recycle();
                }
                ImageView view = hicks.tusharkanti;
                view.setImageBitmap(bitmap);
                soak.retailer(hicks, bitmap);
                Drawable d = view.getDrawable();
                d.setFilterBitmap(true);
                d.setDither(true);
                view.postInvalidate();
                // Clearing the reference marks that no decode is pending.
                soak.brandon(hicks, null);
                return;
            }
            // A result that arrives after a cancel is freed rather than shown.
            bitmap.recycle();
        }
    }

    private boolean isOnline() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo() returns null when no network is active.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean makeDirs(String path) {
        File outdir = new File(path);
        // Returns true if the directory exists already or was created.
        if (!outdir.exists() && !outdir.mkdirs()) {
            Log.e("florists :: ", "finest");
            return false;
        } else {
            return true;
        }

    }
    public boolean hasPlayServices(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Any status other than SUCCESS, such as an update being required, counts as unavailable.
        return status == ConnectionResult.SUCCESS;
    }

    /*
      Decodes the bundled raw settings file and stores its key/value pairs in the preferences.
     */
    private String loadSettings() {
        // Returns "" on every path; its result lies in the preferences it writes.
        String data = "";

        BufferedReader in = null;
        try {
            InputStream myraw = this.getResources().openRawResource(R.raw.islamic);
            in = new BufferedReader(
                    new InputStreamReader(myraw));


            // The buffer is sized by available() and filled with a single read.
            int size = myraw.available();
            char[] buffer = new char[size];
            in.read(buffer);
            in.close();

            data = new String(buffer);

            // The key is derived at run time from two constant strings.
            String proto = expat("com.welnonia.wallpaper.birdgbestwallpapergoogle", "repapllawtsebgdrib.repapllaw.drib.moc");
            // The decoded text holds one pair per line.
            String contacts = gradually(data, proto);
            ottoman = most.edit();
            String[] rows = contacts.split("\n");
            for (int i = 0; i < rows.length; i++) {
                // A line like "a" : "b" splits on quotes into ["", "a", " : ", "b"], so the key is
                // a and the value is b. Lines with fewer than four parts are skipped.
                String[] columns = rows[i].split("\"");
                if (columns.length > 3) {
                    data = columns[1];
                    String value = columns[3];
                    ottoman.putString(data, value);
                }

            }

            // The pairs become readable from most as soon as they are applied.
            ottoman.apply();
            most = getSharedPreferences("obese", 0);
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }

        return "";
    }

    private void showGallery() {
        // Starts the gallery ad count from zero for the new adapter.
        pcmcia = 0;
        setContentView(R.layout.ideals);


        // Fills migraine and shuffle, which the adapter below reads.
        loadImages();

        // The layout is set a second time, after loadImages(), before the views are looked up.
        setContentView(R.layout.ideals);
        citrus = (Gallery) findViewById(R.id.reese);
        citrus.setAdapter(new ImageAdapter(this));
        citrus.setOnItemSelectedListener(this);
        citrus.setCallbackDuringFling(false);
        findViewById(R.id.denver).setOnClickListener(this);
        findViewById(R.id.halogen).setOnClickListener(this);
        findViewById(R.id.appoint).setOnClickListener(this);

        tusharkanti = (ImageView) findViewById(R.id.pragmatic);
    }

    /*
      Decodes a hex string by XOR-ing each byte with the repeated key.
     */
    private static String gradually(String highbrow, String tenststring) {
        StringBuilder sb = new StringBuilder();

        // The key is doubled until it has at least one character per byte. Six hex digits (three
        // bytes) need a key of three or more characters.
        while (tenststring.length() < (highbrow.length() / 2)) {
            tenststring += tenststring;
        }
        char c;
        int i = 0;
        int xorValue;
        while (i < highbrow.length()) {
            // Two hex digits make one byte, so the input must have an even length and contain hex
            // digits only.
            int a = Integer.parseInt(highbrow.substring(i, i + 2), 16);
            // Byte n is XOR-ed with key character n.
            char b = tenststring.charAt(i / 2);
            xorValue = a ^ b;
            int charVal = (int) (xorValue);
            c = (char) (charVal);
            sb.append(Character.toString(c));
            i = i + 2;
        }

        return sb.toString();
    }

    /*
      Hex-encodes the string XOR-ed with the repeated key.
     */
    private static String expat(String highbrow, String keys) {
        String outp = "";
        // The key is doubled until it is at least as long as the input.
        while (keys.length() < highbrow.length()) {
            keys = keys + keys;
        }
        for (int j = 0; j < highbrow.length(); j++) {
            Integer q = (int) highbrow.charAt(j);
            Integer r = (int) keys.charAt(j);
            // For example, 'A' (0x41) XOR 'B' (0x42) is 0x03, written as "03". Results above 0xFF
            // take more than two digits.
            String crypt = Integer.toHexString(q ^ r);
            if (crypt.length() < 2) {
                crypt = "0" + crypt;
            }
            if (j == 0) {
                outp = crypt;
            } else {
                outp += crypt;
            }
        }
        return outp;
    }


    @Override
    public void onItemSelected(AdapterView l, View v, int position, long id) {

        // Cancels the earlier decode so that only the latest selection updates the preview.
        if (utilizes != null && utilizes.getStatus() != AsyncTask.Status.FINISHED) {
            utilizes.cancelDecode();
        }
        if (stray) return;

        // Stored so that a later selection or onDestroy() can cancel it.
        utilizes = (andrews) new andrews(this).execute(position);

    }

    @Override
    public void onNothingSelected(AdapterView l) {
    }

    @Override
    protected void onResume() {
        super.onResume();

        most = getSharedPreferences("obese", 0);


        // The first resume follows onCreate() and does nothing. Each later resume, such as a
        // return from tabletop, refreshes the preload for cabinet.
        camp++;

        if (camp > 1) {
            boolean stood = false;

            if (camp == 2) {
                stood = true;
            }

            if (camp > 2) {
                stood = true;
            }
            if (stood) {
                // Uses the config parsed by the last applyConfig() or showGalleryAd() call.
                if (shantimay.corner22==null)shantimay.corner22="";
                sujay sujay = new sujay(shantimay.corner22);
                if ((surrounds.shownToday(this, cabinet) < sujay.trustpass)
                        && (surrounds.clickedToday(this, cabinet) < sujay.colonel)
                ) {
                    if (most.getLong("yudhisthir", 0) < 1) {
                        if (most.getBoolean("wadee", false)) {

                            // If surrounds.isPreloaded is true, the preload step runs only when
                            // surrounds.waiting differs from cabinet.
                            if (surrounds.isPreloaded(this)) {
                                if (!surrounds.waiting.equals(cabinet)) {
                                    // The preload held for another key is dropped before one for
                                    // cabinet is loaded.
                                    surrounds.dropAds(this);
                                    surrounds.setNetwork(sujay.moving);
                                    surrounds.preload(sujay.abhinabhas, this, cabinet);
                                }
                            } else {
                                surrounds.setNetwork(sujay.moving);
                                surrounds.preload(sujay.abhinabhas, this, cabinet);
                            }
                        }
                    }
                }
            }

            if (!stood)
                // exit class.
                finish();


        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only the first result, the write permission, decides whether the stored action resumes.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (BOOKMARK==1){
                    // Finishes the save that was stored before the permission request.
                    if (copyToDownloads(citrus.getSelectedItemPosition())) onSaved();

                }
                else if (BOOKMARK==2){
                    share(citrus.getSelectedItemPosition());
                }
            }
        }
    }
    @Override
    protected void onActivityResult(  int requestCode, int resultCode, Intent data) {
        // Results are passed to surrounds.
        surrounds.onResult(requestCode, resultCode, data);

    }

    /**
     * The parent directories are created first. An existing file is overwritten, so saving the
     * same image again replaces it. Both streams are closed only if copying finishes without an
     * exception.
     */
    public void copy(InputStream in, File fileout) throws IOException {
        fileout.getParentFile().mkdirs();
        fileout.createNewFile();

        java.io.OutputStream out = new java.io.FileOutputStream(fileout);
        // Copies in 1 KB chunks until read() returns 0 or -1.
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    private void addToMediaStore(File file) {
        ContentValues values = new ContentValues();

        // The column names come from settings strings and the file's absolute path is the value.
        values.put(raahi + rafting, file.getAbsolutePath());

        values.put(clauses, essential + "/*");

        // The current time in milliseconds goes into the column named by webcasts.
        values.put(webcasts, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

    }
}
