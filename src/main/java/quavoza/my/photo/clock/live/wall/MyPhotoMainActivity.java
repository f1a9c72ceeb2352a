/*
 * Home screen. onCreate loads a banner ad and wires an image to the privacy policy screen. It asks
 * for write-storage permission if that is missing and routes four buttons to the analog, digital,
 * photo-clock and creations screens. The activity is itself the listener for the four buttons, and
 * onClick picks the target by view id. The outcome of the permission request arrives in
 * onRequestPermissionsResult, which only shows a toast.
 */
package quavoza.my.photo.clock.live.wall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import quavoza.my.photo.clock.live.wall.permission.PermissionHelper;
import quavoza.my.photo.clock.live.wall.creations.MyPhotoCreationsPage;
import quavoza.my.photo.clock.live.wall.photo_analog_clock.MyPhotoAnalogImageActivity;
import quavoza.my.photo.clock.live.wall.photo_digital_clock.MyPhotoDigitalImageActivity;
import quavoza.my.photo.clock.live.wall.photo_on_clock.MyPhotoImageActivity;

public class MyPhotoMainActivity extends AppCompatActivity implements View.OnClickListener {
    ImageButton analogButton;
    ImageButton digitalButton;
    ImageButton photoButton;
    ImageButton creationsButton;

    @Override
    public void onBackPressed() {
        // Back closes this screen directly.
        finish();
    }

    @Override
    public void onClick(View view) {
        // The four buttons registered in onCreate share this listener; any other id is ignored.
        switch (view.getId()) {
            case R.id.analogclock:
                startActivity(new Intent(MyPhotoMainActivity.this, MyPhotoAnalogImageActivity.class));
                break;
            case R.id.digitalclock:
                startActivity(new Intent(MyPhotoMainActivity.this, MyPhotoDigitalImageActivity.class));
                break;
            case R.id.photoclock:
                startActivity(new Intent(MyPhotoMainActivity.this, MyPhotoImageActivity.class));
                break;
            case R.id.mycreations:
                startActivity(new Intent(MyPhotoMainActivity.this, MyPhotoCreationsPage.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main);
        // Any exception while loading the ad, including a missing adView, is caught, so the rest
        // of the screen still sets up.
        try {
            AdView adview = (AdView) findViewById(R.id.adView);
            adview.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }

        ImageView imageView = (ImageView) findViewById(R.id.imageView1);
        // The image uses its own listener, which opens the privacy policy, rather than onClick.
        imageView.setOnClickListener(new PrivacyPolicyClickListener(this));
        analogButton = (ImageButton) findViewById(R.id.analogclock);
        digitalButton = (ImageButton) findViewById(R.id.digitalclock);
        photoButton = (ImageButton) findViewById(R.id.photoclock);
        creationsButton = (ImageButton) findViewById(R.id.mycreations);

        // Only write-storage is checked here, while the splash screen also checks read-storage and
        // camera.
        int permission = ContextCompat.checkSelfPermission(MyPhotoMainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // The buttons below are wired whatever the permission state, so they work before the
            // user answers.
            PermissionHelper.requestStoragePermission(this);
        }
        photoButton.setOnClickListener(this);
        digitalButton.setOnClickListener(this);
        analogButton.setOnClickListener(this);
        creationsButton.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 produces a toast; other codes pass through silently. An empty
        // grantResults counts as denied.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(MyPhotoMainActivity.this, "Storage Permission granted.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyPhotoMainActivity.this, "Storage Permission denied.", Toast.LENGTH_SHORT).show();

                }
                return;
            }
        }
    }
}
