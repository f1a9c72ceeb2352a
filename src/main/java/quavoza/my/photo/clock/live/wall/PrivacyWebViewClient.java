/*
 * WebView client for the privacy policy screen: it dismisses that screen's loading dialog when a
 * page finishes and shows each load error as a short toast.
 */
package quavoza.my.photo.clock.live.wall;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient {
    private final Activity activityContext;
    final MyPhotoPrivacyPolicyActivity activity;

    PrivacyWebViewClient(MyPhotoPrivacyPolicyActivity privacyPolicyActivity, Activity contextActivity) {
        this.activity = privacyPolicyActivity;
        this.activityContext = contextActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Reads the dialog through the activity, so the dialog must exist before any load starts,
        // which onCreate ensures by creating it first.
        activity.loadingDialog.dismiss();
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Shows the error description through the activity context and leaves the dialog as it is.
        Toast.makeText(this.activityContext, description, Toast.LENGTH_SHORT).show();
    }
}
