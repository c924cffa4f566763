/*
 * Tests soak's main-screen actions: preview on selection, set wallpaper, save and share. They run
 * against Robolectric's wallpaper manager, media store, permission and FileProvider shadows. Each
 * action checks its counters in prefs. Set and save also check the text of the result screen that
 * soak starts next. The save test changes Build.VERSION.SDK_INT to reach the older storage paths.
 */
package com.welnonia.wallpaper.birdgbestwallpaper;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class MainScreenTest extends AppRun {

    @After
    public void restoreSdk() {
        // SDK_INT is a static field that outlives the test, so it is put back to 35 after every
        // test.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    private int image(soak app, int position) {
        // Resolves the item's resource id by its name in R.array.second, using a resource type
        // string stored in prefs. getIdentifier returns 0 if there is no match.
        String name = app.getResources().getStringArray(R.array.second)[position];
        return app.getResources().getIdentifier(name, prefs.getString("vishesh", ""), app.getPackageName());
    }

    private Bitmap preview(soak app) {
        // The cast requires the preview to hold a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) app.findViewById(R.id.pragmatic)).getDrawable()).getBitmap();
    }

    private String savedName(soak app, int position) {
        // The expected file name: two prefixes from prefs, the item's name, then two suffixes from
        // prefs.
        return prefs.getString("vietnam", "") + prefs.getString("aadidev", "")
                + app.getResources().getStringArray(R.array.second)[position]
                + prefs.getString("sings", "") + prefs.getString("deeptendu", "");
    }

    private void assertResultScreenSays(soak app, String text) {
        // next() starts whatever soak asked for last, which has to be the result screen that holds
        // R.id.wheel.
        assertEquals(text, ((TextView) next(app).findViewById(R.id.wheel)).getText().toString());
    }

    @Test
    public void selectingAnItemPreviewsItsFullImage() {
        soak app = launch();
        // sameAs compares pixels, so the preview has to be the full decoded image, not a scaled
        // copy.
        assertTrue(preview(app).sameAs(BitmapFactory.decodeResource(app.getResources(), image(app, 0))));

        ((Gallery) app.findViewById(R.id.reese)).setSelection(2);
        // The preview decode is an AsyncTask run inline by AppRun, and its result only lands at
        // the next idle.
        idleMainLooper();
        assertTrue(preview(app).sameAs(BitmapFactory.decodeResource(app.getResources(), image(app, 2))));
    }

    @Test
    public void setWallpaperCountsAndOpensResultScreen() {
        soak app = launch();
        app.findViewById(R.id.denver).performClick();

        // FLAG_SYSTEM selects the home-screen wallpaper that the click set.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper.sameAs(BitmapFactory.decodeResource(app.getResources(), image(app, 0))));
        // One click raises both counters to 1.
        assertEquals(1, prefs.getLong("muthu", 0));
        assertEquals(1, prefs.getLong("milano", 0));
        assertResultScreenSays(app, prefs.getString("kinase", ""));
    }

    @Test
    public void saveWritesThroughMediaStoreIntoTheAppsDownloadsFolder() throws Exception {
        soak app = launch();
        app.findViewById(R.id.halogen).performClick();

        // The first insert is the download row. Its RELATIVE_PATH is Downloads plus the folder
        // name from R.string.need.
        ContentValues values = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(Environment.DIRECTORY_DOWNLOADS + File.separator + app.getString(R.string.need),
                values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(savedName(app, 0), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        Uri files = MediaStore.Files.getContentUri("external_primary");
        // Reading the row back and decoding its stream shows that image bytes were written, not
        // just a row inserted.
        try (Cursor row = app.getContentResolver().query(files, null, null, null, null)) {
            row.moveToFirst();
            Uri saved = ContentUris.withAppendedId(files, row.getLong(row.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
            try (InputStream image = app.getContentResolver().openInputStream(saved)) {
                assertNotNull(BitmapFactory.decodeStream(image));
            }
        }
        // One save raises both save counters to 1.
        assertEquals(1, prefs.getLong("negotiable", 0));
        assertEquals(1, prefs.getLong("pickup", 0));
        assertResultScreenSays(app, prefs.getString("padmanabha", "") + savedName(app, 0));
    }

    @Test
    public void saveBeforeAndroid10AsksForStorageAndCopiesOnceGranted() throws Exception {
        // SDK 28 is below Android 10, so the save has to request WRITE_EXTERNAL_STORAGE and write
        // a plain file.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        soak app = launch();
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), savedName(app, 0));
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

        app.findViewById(R.id.halogen).performClick();
        assertEquals(asked[0], shadowOf(app).getLastRequestedPermission().requestedPermissions[0]);
        // A denied result writes no file and leaves the save counter at 0.
        app.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(saved.exists());
        assertEquals(0, prefs.getLong("negotiable", 0));

        shadowOf(app.getApplication()).grantPermissions(asked);
        app.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        // The file matches the raw resource byte for byte, so the save copies the resource rather
        // than re-encoding it.
        try (InputStream image = app.getResources().openRawResource(image(app, 0))) {
            assertArrayEquals(image.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        assertResultScreenSays(app, prefs.getString("padmanabha", "") + savedName(app, 0));

        // with the permission held, a save copies at once
        ((Gallery) app.findViewById(R.id.reese)).setSelection(1);
        // With the permission held, no new request is made and the file for item 1 appears at
        // once.
        app.findViewById(R.id.halogen).performClick();
        assertTrue(new File(saved.getParentFile(), savedName(app, 1)).exists());

        // before Android 6 the install grants it, and a save copies too
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        ((Gallery) app.findViewById(R.id.reese)).setSelection(2);
        // At SDK 22 runtime permissions do not exist, so item 2 is also copied straight away.
        app.findViewById(R.id.halogen).performClick();
        assertTrue(new File(saved.getParentFile(), savedName(app, 2)).exists());
    }

    @Test
    public void shareStartsChooserWithFileProviderUriOfTheCachedPng() throws Exception {
        soak app = launch();
        app.findViewById(R.id.appoint).performClick();

        // The shared file sits in a cache subfolder named by prefs, with a name built from three
        // prefs strings.
        File png = new File(new File(app.getCacheDir(), prefs.getString("endpoint", "")),
                prefs.getString("dharmachandra", "") + prefs.getString("sings", "") + prefs.getString("sulphur", ""));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent carries the read grant that lets the chosen app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The FileProvider authority is the package name itself.
        assertEquals(app.getPackageName(), uri.getAuthority());
        // Reading through the resolver returns the same bytes as the cached file, which shows the
        // URI maps to that file.
        try (InputStream shared = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(png.toPath()), shared.readAllBytes());
        }
        assertNotNull(BitmapFactory.decodeFile(png.getPath()));
    }
}
