/*
 * Full-screen, keep-screen-on screen that shows the privacy policy in a WebView with JavaScript
 * enabled. When NetworkChecker reports a connection it loads the remote page and returns.
 * Otherwise it loads the bundled asset copy and shows a toast asking for a connection. A progress
 * dialog is shown before each load; PrivacyWebViewClient dismisses it when a page finishes, and
 * the catch blocks dismiss it if loadUrl throws.
 */
package quavoza.my.photo.clock.live.wall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

public class MyPhotoPrivacyPolicyActivity extends Activity {
    ProgressDialog loadingDialog;
    WebView policyView;
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_privacy_policy);
        loadingDialog = new ProgressDialog(this, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        loadingDialog.setMessage("Please wait...");
        // Cancelable, so Back can close the dialog if the page never finishes.
        loadingDialog.setCancelable(true);
        backButton = (ImageView) findViewById(R.id.fback);
        policyView = (WebView) findViewById(R.id.webView1);
        // The back image finishes the screen through BackClickListener.
        backButton.setOnClickListener(new BackClickListener(this));
        policyView.getSettings().setJavaScriptEnabled(true);
        policyView.setWebViewClient(new PrivacyWebViewClient(this, MyPhotoPrivacyPolicyActivity.this));
        // When online, the remote branch returns in both outcomes, so the offline toast below is
        // reached only without a connection.
        if (NetworkChecker.getInstance(getApplicationContext()).isOnline(getApplicationContext())) {
            loadingDialog.show();
            try {
                policyView.loadUrl("http://policy.example/privacy_policy.html");
                return;
            } catch (Exception e) {
                loadingDialog.dismiss();
                return;
            }
        }
        //offline loading code
        loadingDialog.show();
        try {
            // The toast below still shows even when this asset loads.
            policyView.loadUrl("file:///android_asset/Privacypolicy.html");
        } catch (Exception e2) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
    }
}
