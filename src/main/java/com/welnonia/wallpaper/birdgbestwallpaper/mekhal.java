/*
 * Full-screen, untitled activity that shows the "brother" launch extra as centred white 20sp text.
 * When the "decrease" extra is positive, it closes itself after that many milliseconds with
 * RESULT_OK and an extra named by the "osborne" preference. On each creation it also copies "palo"
 * into "thirumani" in the "obese" preferences, a key that optimized writes too.
 */
package com.welnonia.wallpaper.birdgbestwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class mekhal extends Activity {

    SharedPreferences bail;
    Bundle regulating;
    long fraction;
    String emma;
    String caution;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        regulating = getIntent().getExtras();
        // Without extras the text is empty and fraction stays 0, so no timer starts and the screen
        // stays open until the user leaves it.
        if (regulating == null) {
            fraction = 0;
            emma = "";
        } else {
            fraction = regulating.getLong("decrease");
            emma = regulating.getString("brother");
        }

        bail = getSharedPreferences("obese", Context.MODE_PRIVATE);
        caution = bail.getString("osborne", "");

        // The copy repeats on every creation, including recreation after a rotation; apply writes
        // to disk asynchronously.
        bail.edit().putString("thirumani", bail.getString("palo", "")).apply();

        // Both window settings must come before setContentView, because Android refuses a feature
        // request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout RL = new RelativeLayout(this);
        final TextView TV = new TextView(this);
        RelativeLayout.LayoutParams RP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RL.setLayoutParams(RP);

        TV.setText(emma);
        TV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        TV.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams RPTV = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        RPTV.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        RL.addView(TV, RPTV);
        setContentView(RL);

        // After the given delay, return an OK result and close
        if (fraction > 0) {
            // The tick interval equals the whole duration, so only onFinish matters; for example,
            // decrease 3000 ends the screen about three seconds after creation.
            timer = new CountDownTimer(fraction, fraction) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent indiana = new Intent();
                    // The extra's value is always empty, so the caller can learn only which key
                    // name is present.
                    indiana.putExtra(caution, "");
                    setResult(RESULT_OK, indiana);
                    finish();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // A screen left or recreated before the delay gives no result; the new one starts its own.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
