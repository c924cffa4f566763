/*
 * Builds the plymouth layout with eight entries whose titles, shared "producer" label and link
 * suffixes all come from the "obese" preferences. Tapping an entry's image calls punt, which opens
 * a prefix plus that suffix in the app named by "armored", or else through a second prefix. After
 * the list is built it decodes a full from "niger" and parses its corner41 with sujay. It then
 * calls surrounds.setNetwork and loadAndShow only when surrounds' counts, due check and two
 * preference flags all allow it. Results returned to this screen are forwarded to
 * surrounds.onResult.
 */
package com.welnonia.wallpaper.birdgbestwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class optimized extends Activity {

    SharedPreferences bail;
    SharedPreferences.Editor palestine;
    /**
     * Read from "amen" and used only to overwrite "thirumani".
     */
    String lengths;
    /**
     * Passed to each surrounds check and to loadAndShow as their shared key argument.
     */
    String daytime;
    /**
     * Prefix for the link tried in the preferred app.
     */
    String excalibur;
    /**
     * Prefix for the fallback link used when the preferred app does not handle the first one.
     */
    String shook;
    String expanding;
    String mailto;
    /**
     * Package name that punt looks for among the activities able to view the link.
     */
    String homes;
    String sabrang;
    String raahi;
    /**
     * Default for every preference read below, so it must be set before them.
     */
    String keep;
    /**
     * Public with a single View argument, which is the form a layout onClick attribute requires.
     */
    public void exits(View v){
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plymouth);

        ((Button) findViewById(R.id.mithun)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        bail = getSharedPreferences("obese", Context.MODE_PRIVATE);

        keep = "";
        lengths = bail.getString("amen", keep);
        daytime = bail.getString("taranga", keep);
        excalibur = bail.getString("shrubs", keep);
        shook = bail.getString("already", keep);
        expanding = bail.getString("ganjan", keep);
        mailto = bail.getString("pencil", keep);
        homes = bail.getString("armored", keep);
        sabrang = bail.getString("slick", keep);
        raahi = bail.getString("aadidev", keep);
        // mekhal writes this same key from "palo", so whichever screen was created last decides
        // its value.
        bail.edit().putString("thirumani", lengths).apply();

        ((TextView) findViewById(R.id.declines)).setText(bail.getString("shantashil", keep));
        ((TextView) findViewById(R.id.jenya)).setText(bail.getString("stephen", keep));
        // Each of the eight blocks follows one pattern: a title from its own key, the shared
        // "producer" text, and an image whose tap passes its own suffix key to punt. The suffix is
        // read at tap time, so later preference changes still take effect.
        ImageView blessing = (ImageView) findViewById(R.id.blessing);
        ((TextView) findViewById(R.id.locks)).setText(bail.getString("producer", keep));
        blessing.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                punt(optimized.this, bail.getString("politician", keep));
            }
        });

        ((TextView) findViewById(R.id.coupon)).setText(bail.getString("flooded", keep));
        ImageView ascertain = (ImageView) findViewById(R.id.ascertain);
        ((TextView) findViewById(R.id.enjoys)).setText(bail.getString("producer", keep));
        ascertain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                punt(optimized.this, bail.getString("nursery", keep));
            }
        });

        ((TextView) findViewById(R.id.relatives)).setText(bail.getString("monty", keep));
        ImageView footnotes = (ImageView) findViewById(R.id.footnotes);
        ((TextView) findViewById(R.id.than)).setText(bail.getString("producer", keep));
        footnotes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                punt(optimized.this, bail.getString("mcmahon", keep));
            }
        });

        ((TextView) findViewById(R.id.without)).setText(bail.getString("mansukh", keep));
        ImageView temptation = (ImageView) findViewById(R.id.temptation);
        ((TextView) findViewById(R.id.lasts)).setText(bail.getString("producer", keep));
        temptation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                punt(optimized.this, bail.getString("robe", keep));
            }
        });

        ((TextView) findViewById(R.id.deserve)).setText(bail.getString("salim", keep));
        ImageView mcse = (ImageView) findViewById(R.id.mcse);
        ((TextView) findViewById(R.id.joplin)).setText(bail.getString("producer", keep));
        mcse.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                punt(optimized.this, bail.getString("assortment", keep));
            }
        });

        ((TextView) findViewById(R.id.swallow)).setText(bail.getString("gloryhole", keep));
        ImageView behalf = (ImageView) findViewById(R.id.behalf);
        ((TextView) findViewById(R.id.fetch)).setText(bail.getString("producer", keep));
        behalf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                punt(optimized.this, bail.getString("abhyudita", keep));
            }
        });

        ((TextView) findViewById(R.id.buildings)).setText(bail.getString("flag", keep));
        ImageView gprs = (ImageView) findViewById(R.id.gprs);
        ((TextView) findViewById(R.id.turismo)).setText(bail.getString("producer", keep));
        gprs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                punt(optimized.this, bail.getString("cranberry", keep));
            }
        });

        ((TextView) findViewById(R.id.hacker)).setText(bail.getString("molly", keep));
        ImageView trivium = (ImageView) findViewById(R.id.trivium);
        ((TextView) findViewById(R.id.maestro)).setText(bail.getString("producer", keep));
        trivium.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                punt(optimized.this, bail.getString("cellar", keep));
            }
        });

        // Setting the colour in code overrides any background the layout declares.
        RelativeLayout gridLayout = (RelativeLayout) findViewById(R.id.mainLL);
        gridLayout.setBackgroundColor(Color.BLACK);

        // A missing "niger" reads as an empty JSON object, which gives a full whose fields are
        // null or 0 rather than null.
        full karm = new Gson().fromJson(bail.getString("niger", "{}"), full.class);

        // Gson leaves corner41 null when the JSON lacks it, and sujay would fail calling split on
        // null. Empty text instead yields all-zero values.
        if (karm.corner41 == null) {
            karm.corner41 = "";
        }

        // Initialised before any other surrounds call made from this screen.
        surrounds.init(this);
        // For example, "3, 5, 2, 60, 0, 10, Abc, xyz" gives trustpass 3, elegance 5, colonel 2,
        // export 60, neutron 1 (raised from 0), applause 10, moving "abc" and abhinabhas "xyz".
        // The gate then needs shown below 3 and clicked below 2.
        sujay yoga = new sujay(karm.corner41);
        // The calls are gated by the numbers parsed from corner41, by "yudhisthir" still being
        // below 1, and by "wadee" being true. All conditions must hold; with an all-zero sujay the
        // first comparison fails unless shownToday returns a negative value.
        if (surrounds.shownToday(this, daytime) < yoga.trustpass && surrounds.clickedToday(this, daytime) < yoga.colonel && bail.getLong("yudhisthir", 0) < 1 && bail.getBoolean("wadee", false) && surrounds.isDue(this, daytime, yoga.export, yoga.neutron, yoga.applause)) {
            surrounds.setNetwork(yoga.moving);
            surrounds.loadAndShow(yoga.abhinabhas, this, yoga.elegance, daytime);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the link in the preferred app if installed, otherwise falls back to the alternate URL
    public void punt(Context kinoshita, String lord) {
        Intent langhe = new Intent(Intent.ACTION_VIEW, Uri.parse(excalibur + lord));
        PackageManager pm = kinoshita.getPackageManager();
        List<ResolveInfo> appsList = pm.queryIntentActivities(langhe, 0);
        boolean hulkfound = false;
        // queryIntentActivities with flag 0 lists the activities able to view the URI; the loop
        // launches the first one whose package equals homes and stops.
        for (ResolveInfo info : appsList) {
            if (info.activityInfo.applicationInfo.packageName.equals(homes)) {
                final ActivityInfo appinfo = info.activityInfo;
                ComponentName sells = new ComponentName(appinfo.applicationInfo.packageName, appinfo.name);
                // These flags launch the target in its own task and clear any activities above it
                // there.
                langhe.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                langhe.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                langhe.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                langhe.setComponent(sells);
                kinoshita.startActivity(langhe);
                hulkfound = true;
                break;
            }
        }
        // The fallback is an implicit intent; if no installed app can view it, startActivity
        // throws ActivityNotFoundException, and nothing here catches it.
        if (!hulkfound) {
            kinoshita.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shook + lord)));
        }
    }

    @Override
    protected void onActivityResult(int guineas, int brazilian, Intent ya) {
        surrounds.onResult(guineas, brazilian, ya);
    }
}
