/*
 * Shows one texture's picture, name and description from the JSON_TEXTURE extra and, after a fixed
 * wait, a download button that leads to TextureDownloadActivity. A tap shows an interstitial when
 * one is ready and otherwise opens the download screen directly; onAdClosed loads another ad first
 * and then opens it. The config and texture JSON this screen received are passed on unchanged.
 */
package xp.shaders.mcpe.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import xp.shaders.mcpe.R;
import xp.shaders.mcpe.utils.StringHelper;
import xp.shaders.mcpe.pojos.Publicidad;
import xp.shaders.mcpe.pojos.TextureMCPE;

public class TextureDetailActivity extends BaseActivity {

    private TextureMCPE texture;
    private Button downloadButton;
    private ProgressDialog progressDialog;
    private ProgressBar progressBar;
    private String jsonTexture;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, R.layout.activity_detail, 2);

        ImageView image = findViewById(R.id.imageViewTexture);
        TextView name = findViewById(R.id.textViewTextureName);
        TextView description = findViewById(R.id.textViewDescription);
        downloadButton = findViewById(R.id.button);
        progressBar = findViewById(R.id.progressBar);

        //Carga los datos recibidos en un objeto TextureMCPE
        try {
            Gson gson = new Gson();
            TypeToken<TextureMCPE> type = new TypeToken<TextureMCPE>() {
            };

            // An exception while reading the extras or parsing replaces the texture with an empty
            // TextureMCPE.
            jsonTexture = this.getIntent().getExtras().getString("JSON_TEXTURE");
            this.texture = gson.fromJson(jsonTexture, type.getType());
        } catch (Exception e) {
            this.texture = new TextureMCPE();
        }

        StringHelper stringHelper = new StringHelper(getString(R.string.applovin));
        // The picture field is stored encrypted and is decrypted with a StringHelper built from
        // the same applovin string SplashActivity uses, before Picasso loads it.
        String picture = stringHelper.decrypt(texture.getTexturePicture());

        Picasso.with(this).load(picture).into(image);
        name.setText(texture.getTextureName());
        description.setText(texture.getTextureDescription());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.downloading));
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isAdReady()) {
                    showInterstitial();
                } else {
                    openDownloadActivity();
                }
            }
        });

        // The download button stays hidden behind the progress bar for 3.5 s: a background thread
        // sleeps, then swaps their visibility on the UI thread, since views may only be changed
        // there.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(3500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        downloadButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();

        try {
            loadAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClosed(Publicidad publicidad) {
        super.onAdClosed(publicidad);
        loadAd(publicidad);
        openDownloadActivity();
    }

    private void openDownloadActivity() {
        Intent sendIntent = new Intent(getApplicationContext(), TextureDownloadActivity.class);
        sendIntent.putExtra("APP_C_KEY", configJson);
        // jsonTexture is forwarded as received, so the download screen gets the same text this
        // screen parsed.
        sendIntent.putExtra("JSON_TEXTURE", jsonTexture);
        startActivity(sendIntent);
    }
}
