/*
 * Builds a prompt screen whose texts, links and counters all come from the "obese" preferences,
 * then decides from those counters and from sujay rules parsed out of the Gson-decoded full
 * settings whether to show a rating bar, show an interstitial now, or preload one. The glance
 * button (ledger) opens a link through punt, an ACTION_VIEW link or the optimized activity; the
 * jyotiprakash button (monmouth) shows a preloaded ad or finishes; the utter button (seed) always
 * finishes. The preference "thirumani" is shared state: onCreate, onDestroy, onResume and ledger
 * write it, and onResume reads it after a return to decide whether the screen stays open. onCreate
 * must run first, since every listener reads fields it loads.
 */
package com.welnonia.wallpaper.birdgbestwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class tabletop extends Activity {
    /**
     * Every String field below except keep gets its value from an "obese" preference key in
     * onCreate, defaulting to an empty string.
     */
    String kaashinaath;
    String arivalagan;
    String recommends;
    String punch;
    String keep;
    String hussein;
    String homes;
    String amarillo;
    String niraj;
    String piss;
    String journal;
    /**
     * Copy of the "december" counter; it is incremented together with it in onCreate, and both the
     * punch branch there and ledger's first branch require it below 5.
     */
    long theodore;
    String twink;
    String essential;
    String excalibur;
    String shook;
    String wake;
    String breach;
    String emerald;
    long courtroom;
    /**
     * Copy of "yudhisthir", raised together with it when ledger's first branch is taken.
     */
    long remark;
    SharedPreferences.Editor palestine;
    private InterstitialAd compound;
    String pier;
    String preference;
    SharedPreferences bail;
    long costello;
    long itinerary;
    long javin;
    /**
     * Counts onResume calls; reset to 0 in onCreate, so the first resume after creation skips the
     * return check.
     */
    long camp;
    String fargo;
    long hang;
    String expanding;
    /**
     * Intent flags for ledger's link, parsed from "shadow" with andersen as the default string;
     * Integer.parseInt throws NumberFormatException if the chosen string is not a decimal integer.
     */
    int concealed;
    String mailto;
    String andersen;
    Button bibtex;
    Button trucks;
    full k;

    class seed implements View.OnClickListener {
        final tabletop activity;

        seed(tabletop activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }

    class ledger implements View.OnClickListener{
        /**
         * Parsed once, when onCreate builds this listener, so later changes to "niger" are not
         * seen on click.
         */
        full settings = new Gson().fromJson(bail.getString("niger", ""), full.class);
        final tabletop activity;

        ledger(tabletop activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            // Taken only while shownToday(punch) is 0, no earlier tap here (remark < 1) and fewer
            // than 5 counted showings (theodore < 5); remark mirrors "yudhisthir", which also
            // blocks every piss and arivalagan branch once it reaches 1.
            if (surrounds.shownToday(activity, punch) == 0 && activity.remark < 1 && activity.theodore < 5) {
                try {
                    punt(activity, activity.getPackageName());
                    palestine = activity.bail.edit();
                    // The preference is incremented from its stored value rather than from remark,
                    // so the two stay equal only while nothing else writes the key.
                    palestine.putLong("yudhisthir", activity.bail.getLong("yudhisthir", 0) + 1);
                    palestine.apply();
                    bail = getSharedPreferences("obese", 0);
                    activity.remark += 1;
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                } // catch
                return;
            } // if
            // && binds tighter than ||, so a hussein match alone takes this branch; e.g. hang 1
            // and javin 2 give an odd sum, so a kaashinaath match fails but a hussein match still
            // passes.
            if ((activity.hang + activity.javin) % 2 == 0 && settings.body.toLowerCase().equals(kaashinaath) || settings.body.toLowerCase().equals(hussein)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(expanding + activity.bail.getString("lokranjan", "")));
                intent.addFlags(concealed);
                try {
                    // Storing journal first means that, on return, onResume keeps the screen open
                    // only if journal equals breach or preference, or equals fargo while
                    // surrounds.secret equals arivalagan.
                    getSharedPreferences("obese", 0).edit().putString("thirumani", journal).apply();
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    activity.finish();
                }
                return;
            } // if
            // Reached only when neither earlier branch applies; this launch is not wrapped in a
            // try block.
            activity.startActivity(new Intent(activity, optimized.class)); }
    }

    class monmouth implements View.OnClickListener {
        final tabletop activity;

        monmouth(tabletop activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            boolean bangalore = false;
            // Parsed on every click, unlike ledger, which keeps the snapshot taken in onCreate.
            full settings = new Gson().fromJson(bail.getString("niger", ""), full.class);
            if(settings.corner32 == null) {
                settings.corner32 = "";
            }sujay rule = new sujay(settings.corner32);
               // All five checks must hold: counts for piss below the rule limits, no "yudhisthir"
               // count yet, "wadee" set, and isDue true for the rule's three values.
               if( surrounds.shownToday( activity, piss ) <  (rule.trustpass )  && surrounds.clickedToday( activity, piss ) < rule.colonel && bail.getLong("yudhisthir", 0) < 1 && bail.getBoolean("wadee", false) && surrounds.isDue(activity, piss,  rule.export, rule.neutron, rule.applause  ) ) {
			bangalore = true ; 
            }
            if(bangalore) {
                // Without a preloaded ad the screen closes instead of waiting for one.
                if(surrounds.isPreloaded(activity)  ){
                    surrounds.showPreloaded(activity, rule.elegance, piss );
                }
                else {
                    activity.finish();
                }
            }
            else {
                activity.finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle mihir) {
        super.onCreate(mihir);
        camp = 0;
        k = new full();
        bail = getSharedPreferences("obese", 0);
        preference = bail.getString("lowe", "");
        arivalagan = bail.getString("margins", "");
        piss = bail.getString("vein", "");
        breach = bail.getString("palo", "");
        fargo = bail.getString("luv","");
        journal = bail.getString("westerns", "");       
        punch = bail.getString("thurs", "");
        kaashinaath = bail.getString("chateau","");
        hussein = bail.getString("oni","");
        homes = bail.getString("armored","");
	keep = "" ;
        emerald = bail.getString("bullying","");
        essential = bail.getString("dharmachandra","");
        pier = bail.getString("sings","");
        niraj = bail.getString("bottles","");
        amarillo = bail.getString("retrieval","");
        recommends = bail.getString("sulphur","");
        twink = bail.getString("deeptendu","");
        excalibur = bail.getString("shrubs","");
        shook = bail.getString("already","");
        expanding = bail.getString("ganjan","");
        mailto = bail.getString("pencil","");
        andersen = bail.getString("happening","");
        wake = bail.getString("companion","");
        concealed = Integer.parseInt(bail.getString("shadow", andersen));
         
        // Resetting "thirumani" to preference makes a later onResume keep the screen open unless a
        // listener has stored another value meanwhile.
        getSharedPreferences("obese", 0).edit().putString("thirumani", preference).apply();
          
        full settings = new Gson().fromJson(bail.getString("niger", ""),full.class);
        boolean bangalore = false;
        hang = bail.getLong("muthu", 0);
        javin = bail.getLong("negotiable", 0);  
        itinerary = bail.getLong("milano", 0); 
        costello = bail.getLong("pickup", 0);  
        courtroom = bail.getLong("genomics", 0);  
        remark = bail.getLong("yudhisthir", 0); 
        theodore = bail.getLong("december", 0); 

        setContentView(R.layout.worthy);
        trucks = (Button) findViewById(R.id.glance);
        trucks.setText(bail.getString("veterinary",""));
        bibtex = (Button) findViewById(R.id.jyotiprakash);
        bibtex.setText(bail.getString("competency",""));
        // The ledger instance is created here, fixing its settings snapshot to the current "niger"
        // value.
        trucks.setOnClickListener(new ledger(this));
        bibtex.setOnClickListener(new monmouth(this));

	Button utterButton = (Button) findViewById(R.id.utter);
	RatingBar ratingBar = (RatingBar) findViewById(R.id.bedford);
	// Hidden by default; only the punch branch below makes it visible.
	ratingBar.setVisibility(View.GONE);
	utterButton.setOnClickListener(new seed(this));

        if(settings.corner31 == null) {
            settings.corner31 = "";
        }surrounds.init(this);
        sujay rule = new sujay(settings.corner31);

               // Same test as monmouth's but against arivalagan and the corner31 rule; a true
               // result here also suppresses the rating text branch below.
               if( surrounds.shownToday( this, arivalagan ) < ( rule.trustpass )  && surrounds.clickedToday( this, arivalagan ) < rule.colonel && bail.getLong("yudhisthir", 0) < 1 && bail.getBoolean("wadee", false) && surrounds.isDue(tabletop.this, arivalagan, rule.export, rule.neutron, rule.applause )  ) {
			bangalore = true ; 
            }
            if(surrounds.shownToday( this , punch ) == 0 && bangalore == false && remark < 1 && theodore < 5 ) {
               ((TextView) findViewById(R.id.tack)).setText(bail.getString("protestant", ""));

 
            // Re-parsing discards the empty-string fallback given to corner31 above; corner31 is
            // not read again afterward.
            settings = new Gson().fromJson(bail.getString("niger", ""), full.class);
            if(settings.corner32 == null) {
                settings.corner32 = "";
            }new sujay(settings.corner32);
                ratingBar.setVisibility(View.VISIBLE);
             // The first group needs "wadee" off or shownToday for punch at 0, plus hang + javin
             // above settings.leonardo and a jelly match; the second needs only itinerary +
             // costello above 15 and hang + javin above 1, e.g. 10 + 6 and 1 + 1 fail on the
             // second sum, 1 + 2 passes.
             if( ((!(bail.getBoolean("wadee",false)) ||  surrounds.shownToday( this, punch ) == 0 ) && (hang+javin > settings.leonardo) && settings.jelly.equals(wake) ) || ( (itinerary+costello > 15 ) && (hang+javin) > 1)){
		((Button) findViewById(R.id.jyotiprakash)).setVisibility(View.GONE);
		Button btn1 = ((Button) findViewById(R.id.glance));
		RelativeLayout.LayoutParams rencookie = (RelativeLayout.LayoutParams) btn1.getLayoutParams();
		rencookie.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
		rencookie.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		btn1.setLayoutParams(rencookie);

                // Raising "december" and theodore limits this layout to a few launches: with
                // theodore at 4 the branch runs and sets 5, and the next onCreate fails the
                // theodore < 5 test.
                palestine = bail.edit();
                palestine.putLong("december", bail.getLong("december",0)+1 );
                palestine.apply();
                bail = getSharedPreferences("obese", 0);
                theodore += 1;
            }
        } else {
             ((TextView) findViewById(R.id.tack)).setText(bail.getString("admitted", ""));
        } 

        ((TextView) findViewById(R.id.allow)).setText(bail.getString("jimmy", ""));
        ((TextView) findViewById(R.id.wheel)).setText(bail.getString("ottakoothan", ""));
         if(bangalore)  {
surrounds.setNetwork(rule.moving);
// Loads and shows an ad straight away for arivalagan, unlike the piss path, which only preloads
// for a later click or resume.
surrounds.loadAndShow(rule.abhinabhas, tabletop.this, rule.elegance,arivalagan);
	}
	// The flag is reused for the separate piss check, so its earlier value is cleared first.
	bangalore = false;
            if(settings.corner32 == null) {
                settings.corner32 = "";
            }sujay ruok = new sujay(settings.corner32);
	
               // Unlike the listener and the arivalagan check, this one does not call isDue.
               if( (surrounds.shownToday( this, piss ) <  (ruok.trustpass )) && (surrounds.clickedToday( this, piss ) < ruok.colonel) && bail.getLong("yudhisthir", 0) < 1 && bail.getBoolean("wadee", false))  {
		 bangalore = true ; 
            } 
            if(bangalore) {
surrounds.setNetwork(ruok.moving);
// Preloads for piss, which lets monmouth's showPreloaded path run on a later click.
surrounds.preload(ruok.abhinabhas, tabletop.this,piss );
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves "thirumani" at preference so the next instance starts from the same state
        // onCreate sets.
        getSharedPreferences("obese", 0).edit().putString("thirumani", preference).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        camp += 1;
        boolean bangalore = false;
        // Only resumes after the first one, i.e. returns from another screen, are examined.
        if (camp > 1) {
            bangalore = false;
            if (camp > 1) {
                // breach and preference keep the screen open; fargo does so only when
                // surrounds.secret equals arivalagan, and the empty piss branch leaves the flag
                // false.
                if(getSharedPreferences("obese", 0).getString("thirumani", "").equals(breach)) {
                    bangalore = true;
                } else if(getSharedPreferences("obese", 0).getString("thirumani", "").equals(fargo)) {
                    if(surrounds.secret.equals(arivalagan)) {
                        bangalore = true;
                    } else if(surrounds.secret.equals(piss)) {
                    }
                } else if (getSharedPreferences("obese", 0).getString("thirumani", "").equals(preference)){
                    bangalore = true;
                }
            }
            if(bangalore) {
                 full settings = new Gson().fromJson(bail.getString("niger", ""), full.class);
                if(settings.corner32 == null) {
                    settings.corner32 = "";
                }sujay rule = new sujay(settings.corner32);

               // Matches monmouth's test without isDue, so a fresh piss ad is ready if the user
               // taps jyotiprakash next.
               if((  surrounds.shownToday( this, piss )  <  (rule.trustpass )) && (surrounds.clickedToday( this, piss ) < rule.colonel) && bail.getLong("yudhisthir", 0) < 1 && bail.getBoolean("wadee", false)) {
                    if(surrounds.isPreloaded(tabletop.this)) {
                        // Skipped when waiting already equals piss, so dropAds and preload are not
                        // repeated for the same value.
                        if(!surrounds.waiting.equals(piss)) {
                           surrounds.dropAds(tabletop.this);
                            surrounds.setNetwork(rule.moving);
                           surrounds.preload(rule.abhinabhas, tabletop.this, piss );
                        }
                    } else {
surrounds.setNetwork(rule.moving);
surrounds. preload(rule.abhinabhas, this, piss);
                    }
                }
            }
            // Both outcomes reset "thirumani" to preference, so each return is judged only by what
            // was stored since the previous resume.
            if(bangalore == false) {
                getSharedPreferences("obese", 0).edit().putString("thirumani", preference).apply();
                finish();
            }else {
                getSharedPreferences("obese", 0).edit().putString("thirumani", preference).apply();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
// Results are handed to surrounds without checking requestCode here.
surrounds.onResult(requestCode, resultCode, data);
    }

    // Opens the link in the activity of the preferred package if installed, otherwise via the fallback link
    public void punt(Context context, String filecontext) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(excalibur + filecontext));
        PackageManager packageManager = context.getPackageManager();
        // Lists every activity that can open the built link, e.g. excalibur followed by this app's
        // package name.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        boolean isIntentSafe = false;
        for (ResolveInfo info : list) {
            // Only the first resolver from package homes is used; the break stops the loop after
            // its explicit launch.
            if (info.activityInfo.applicationInfo.packageName.equals(homes)) {
                isIntentSafe = true;
                ActivityInfo activityin = info.activityInfo;
                ComponentName comp = new ComponentName(activityin.applicationInfo.packageName, activityin.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(comp);
                // This launch and the fallback below can throw ActivityNotFoundException; ledger
                // catches that and finishes the screen.
                context.startActivity(intent);
                break;
            }
        }
        if (isIntentSafe == false) {
            // Implicit intent built from shook, so the system picks the handler when no homes
            // activity matched.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shook + filecontext)));
        }
    }
}
