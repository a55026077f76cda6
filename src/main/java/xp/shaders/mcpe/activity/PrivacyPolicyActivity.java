/*
 * Shows the privacy policy page, whose address is the politica_de_privacidad string, in a WebView
 * and then loads this screen's ads. Each of the two steps logs its own exception and skips it, so
 * a failure in one does not stop the other.
 */
package xp.shaders.mcpe.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import xp.shaders.mcpe.R;

public class PrivacyPolicyActivity extends BaseActivity {

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, R.layout.activity_privacy, 2);

        try {
            // Mostra la politica de privacidad
            WebView myWebView = findViewById(R.id.webview);
            myWebView.loadUrl(getString(R.string.politica_de_privacidad));
            myWebView.clearCache(true);
            myWebView.clearHistory();
            myWebView.getSettings().setJavaScriptEnabled(true);
            myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            loadAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
