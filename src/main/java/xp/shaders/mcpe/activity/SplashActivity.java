/*
 * Acts as the launch screen: it downloads the remote configuration, may show a cross-promotion
 * panel, loads one page of full-screen ads from the networks the config names, and then hands over
 * to MainActivity with the raw config JSON. onCreate starts HttpAsyncTask only when online with no
 * active VPN; the task parses the config on a background thread and calls onConfigReady on the UI
 * thread. Provider callbacks record each ad's state in ads. The first load starts a 2.5 second
 * wait, after which the first LOADED ad is shown. Closing an ad, or every ad failing, leads to
 * MainActivity unless the cross panel is showing; in that case the panel's close button does it
 * instead.
 */
package xp.shaders.mcpe.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;

import xp.shaders.mcpe.R;
import xp.shaders.mcpe.ads.AdMobAd;
import xp.shaders.mcpe.ads.AdNetwork;
import xp.shaders.mcpe.ads.AdProvider;
import xp.shaders.mcpe.ads.AppnextAd;
import xp.shaders.mcpe.ads.FacebookAd;
import xp.shaders.mcpe.ads.StartAppAd;
import xp.shaders.mcpe.listeners.AdListener;
import xp.shaders.mcpe.listeners.AdStateListener;
import xp.shaders.mcpe.utils.ConnectivityUtil;
import xp.shaders.mcpe.utils.StringHelper;
import xp.shaders.mcpe.pojos.Configuracion;
import xp.shaders.mcpe.pojos.EstadoPublicidad;
import xp.shaders.mcpe.pojos.Publicidad;

public class SplashActivity extends AppCompatActivity implements AdListener, AdStateListener {

    private String configJson = "";
    private Configuracion config;
    /**
     * crossLoaded marks that the cross panel is visible, which keeps onConfigReady from leaving
     * when there are no ads; pendingDelay lets only the first onAdLoaded start the display wait.
     */
    private boolean crossLoaded = false, pendingDelay = true;
    public AdListener adListener = null;
    public AdStateListener stateListener = null;


    private AdProvider appnextAd;

    /**
     * adsById maps ids from getPublicidadGrande; ads is the ordered page built from it and is the
     * list that the callbacks update.
     */
    private Map<Integer, Publicidad> adsById;
    private List<Publicidad> ads;

    /**
     * Holds one provider per network; showAd replaces it for each ad of that network, so
     * showLoadedAd uses the instance created last.
     */
    private AdProvider admobAd;


    private AdProvider startAppAd;

    private AdProvider facebookAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, so it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cross);

        adListener = this;
        stateListener = this;

        try {
            // The config address is held encrypted in resources and is decrypted by a StringHelper
            // built from the applovin string.
            final StringHelper stringHelper = new StringHelper(getString(R.string.applovin));
            final String url = stringHelper.decrypt(getString(R.string.aqui_no_se_toca));
            // The fetch starts only with a connection and no active VPN; otherwise a dialog
            // appears and a retry button is revealed, and that button checks the same two
            // conditions again.
            if (ConnectivityUtil.isConnected(this) && !(ConnectivityUtil.isVpnActive())) {
                //Obtiene los anuncios
                HttpAsyncTask async = new HttpAsyncTask();
                async.listener = this;
                async.execute(url);
            } else {
                showNoInternetDialog();

                final Button searchAgain = this.findViewById(R.id.buttonRetry);
                searchAgain.setVisibility(View.VISIBLE);
                searchAgain.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        if (ConnectivityUtil.isConnected(SplashActivity.this) && !(ConnectivityUtil.isVpnActive())) {
                            //Obtiene los anuncios
                            searchAgain.setVisibility(View.INVISIBLE);
                            HttpAsyncTask async = new HttpAsyncTask();
                            async.listener = SplashActivity.this;
                            async.execute(url);
                        } else {
                            showNoInternetDialog();
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while decrypting or starting the request skips the splash and opens
            // MainActivity before configJson has been set.
            openMainActivity();
        }
    }

    /**
     * The dialog only informs the user; OK dismisses it, and retrying is left to the buttonRetry
     * handler.
     */
    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
        builder.setTitle(getString(R.string.dialog_internet_mandatory_title))
                .setMessage(getString(R.string.noInternetConnection))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Called by HttpAsyncTask even when loading failed; config is then null, loadAdPage swallows
     * the resulting exception, ads stays empty and MainActivity opens unless the cross panel is
     * visible.
     */
    @Override
    public void onConfigReady() {

        try {

            //Cargar los anuncios y mostrar los que esten listos
            loadAdPage(0);

            //Si existem anuncios para mostrar, mostrartl
            if (ads.size() > 0) {
                // Every ad on the page is requested at once; each provider reports back through
                // the callbacks below, and display waits for the first onAdLoaded.
                for (Publicidad ad : ads) {
                    showAd(ad);
                }
            } else {
                if (!crossLoaded) {
                    openMainActivity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish removes the splash from the back stack, so Back from MainActivity does not return
     * here.
     */
    private void openMainActivity() {
        Intent sendIntent = new Intent(getApplicationContext(), MainActivity.class);
        sendIntent.putExtra("APP_C_KEY", configJson);
        startActivity(sendIntent);
        finish();
    }

    /**
     * Builds ads for one page of getOrdenPublicidadGrande, which holds one array of ids per page;
     * a page past the end falls back to index 0. Example: with orders [[3,1],[2]], page 0 gives
     * the ads with id 3 and then id 1. An id missing from getPublicidadGrande adds null, and an
     * exception leaves ads with whatever was added so far.
     */
    private void loadAdPage(int page) {
        adsById = new HashMap<>();
        ads = new ArrayList<>();
        try {
            // Proceso de cargar las publicidades
            for (Publicidad ad : config.getPublicidadGrande()) {
                adsById.put(ad.getId(), ad);
            }

            int index = page;
            if (page >= config.getOrdenPublicidadGrande().length) {
                index = 0;
            }

            int[] currentOrder = config.getOrdenPublicidadGrande()[index];

            for (int adId : currentOrder) {
                ads.add(adsById.get(adId));
            }
        } catch (Exception e) {

        }
    }

    /**
     * A getAdsName that names no AdNetwork constant becomes DUMMY, which no case handles, so that
     * ad is never requested.
     */
    protected void showAd(Publicidad ad) {

        AdNetwork net;

        try {
            net = AdNetwork.valueOf(ad.getAdsName());
        } catch (IllegalArgumentException e) {
            net = AdNetwork.DUMMY;
        }

        switch (net) {
            case ADMOB:
                admobAd = new AdMobAd();
                admobAd.adListener = this;
                admobAd.load(this, ad);
                break;
            case STARTAPP:
                startAppAd = new StartAppAd();
                startAppAd.adListener = this;
                startAppAd.load(this, ad);
                break;
            case FACEBOOK:
                facebookAd = new FacebookAd();
                facebookAd.adListener = this;
                facebookAd.load(this, ad);
                break;
            case APPNEXT:
                appnextAd = new AppnextAd();
                appnextAd.adListener = this;
                appnextAd.load(this, ad);
                break;
        }
    }

    /**
     * Shows only the first ad in page order whose state is LOADED; the break after the switch ends
     * the loop, and an ad that loads later is not shown by this call.
     */
    protected void showLoadedAd() {
        for (Publicidad ad : ads) {
            if (ad.getState().equals(EstadoPublicidad.LOADED)) {
                switch (AdNetwork.valueOf(ad.getAdsName())) {
                    case ADMOB:
                        admobAd.show(ad);
                        break;
                    case STARTAPP:
                        startAppAd.show(ad);
                        break;
                    case FACEBOOK:
                        facebookAd.show(ad);
                        break;
                    case APPNEXT:
                        appnextAd.show(ad);
                }
                break;
            }
        }
    }

    @Override
    public void onAdShowed(Publicidad ad) {

        ad.setState(EstadoPublicidad.SHOWED);
        updateAdState(ad);
    }

    @Override
    public void onAdLoaded(Publicidad ad) {

        ad.setState(EstadoPublicidad.LOADED);
        updateAdState(ad);

        // Only the first ad to load starts the 2500 ms wait, so the other requested ads can load
        // before showLoadedAd picks the first LOADED one in page order.
        if (pendingDelay) {
            pendingDelay = false;
            DelayAsyncTask delayAsyncTask = new DelayAsyncTask();
            delayAsyncTask.execute(2500);
        }
    }

    @Override
    public void onAdFailed(Publicidad ad) {

        ad.setState(EstadoPublicidad.FAILED);
        updateAdState(ad);

        // Leaves the splash once every configured ad has failed and there is no
        // cross-promotion panel.
        boolean allFailed = true;
        for (Publicidad each : ads) {
            // A null slot, from an id missing from adsById, counts as not failed, so a page that
            // has one never leaves through this path.
            allFailed &= each != null && each.getState() == EstadoPublicidad.FAILED;
        }
        if (allFailed && config.getPaqueteCross().length() == 0) {
            openMainActivity();
        }
    }

    @Override
    public void onAdClosed(Publicidad ad) {

        ad.setState(EstadoPublicidad.CLOSED);
        updateAdState(ad);

        // While the cross panel is showing, closing an ad leaves the user on the panel, and its
        // close button opens MainActivity.
        if (config.getPaqueteCross().length() == 0) {
            openMainActivity();
        }
    }

    @Override
    public void onAdInit(Publicidad ad) {

        ad.setState(EstadoPublicidad.INIT);
        updateAdState(ad);
    }

    @Override
    public void onAdOpened(Publicidad ad) {

        ad.setState(EstadoPublicidad.OPENED);
        updateAdState(ad);
    }

    @Override
    public void onAdClicked(Publicidad ad) {

    }

    @Override
    public void onAdImpression(Publicidad ad) {

    }

    @Override
    public void onAdLeftApplication(Publicidad ad) {

    }

    @Override
    public void onVideoStarted(Publicidad ad) {

    }

    @Override
    public void onVideoCompleted(Publicidad ad) {

    }

    @Override
    public void onAdRewarded(Publicidad ad) {

    }

    private void updateAdState(Publicidad ad) {
        // indexOf finds the ad by equals and set stores the passed object at that position; an ad
        // not in ads gives index -1, and set then throws.
        int index = ads.indexOf(ad);
        ads.set(index, ad);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //Task para cargar los anuncios
    class HttpAsyncTask extends AsyncTask<String, String, Configuracion> {

        /**
         * Points back to the activity; onConfigLoaded reports through it with onConfigReady.
         */
        private AdStateListener listener;

        @Override
        protected Configuracion doInBackground(String... urls) {
            Configuracion result = null;
            try {
                result = fetchConfig(urls);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Configuracion result) {
            // onPostExecute runs on the UI thread, so the view changes in onConfigLoaded can be
            // made here.
            onConfigLoaded(result);
        }

        // Este metodo se conecta al servidor que hospeda los anuncios
        protected Configuracion fetchConfig(String... urls) {
            Configuracion config = null;
            try {
                // Runs on the background thread. The response is read as plain text, and a network
                // error or a 10 second timeout is logged, which leaves null as the result.
                String rawConfig = Jsoup.connect(urls[0])
                        .ignoreContentType(true)
                        .timeout(10000)
                        .get()
                        .text();

                // Takes the text between the first and second #SEPARATOR# markers. Example:
                // "a#SEPARATOR#{...}#SEPARATOR#b" gives "{...}". Without a marker, index 1 throws
                // and the result stays null.
                String json = rawConfig.split("#SEPARATOR#")[1];

                //Se obtiene un objeto Configuracion con todos los datos obtenidos
                TypeToken<Configuracion> type = new TypeToken<Configuracion>() {};
                Gson gson = new Gson();
                // configJson keeps the raw text that later screens receive under APP_C_KEY; it and
                // the outer config are set here, before onPostExecute runs.
                configJson = json;
                config = gson.fromJson(json, type.getType());
                SplashActivity.this.config = config;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return config;
        }

        // Este metodo Cargar los datos para mostrar el Cross Promotion si hubiese
        protected void onConfigLoaded(Configuracion result) {
            // AsyncTask's own onPostExecute does nothing, so this call has no effect on the flow.
            super.onPostExecute(result);

            if (result != null) {
                // A non-empty cross package turns on the panel, with an image from getImagenCross,
                // an open button to the store listing and a close button to MainActivity.
                if (result.getPaqueteCross().length() > 0) {
                    final RelativeLayout layout = findViewById(R.id.layoutCrossApp);
                    Button open = findViewById(R.id.buttonOpenCross);
                    Button close = findViewById(R.id.buttonCloseCross);
                    ImageView image = findViewById(R.id.imageViewImageCross);

                    // Reads the outer config field, which fetchConfig set to the same object as
                    // result.
                    Picasso.with(getApplicationContext()).load(config.getImagenCross()).into(image);

                    open.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            //abrimos el market de la aplicacion
                            try {
                                // The market URI is tried first; if no app can handle it,
                                // startActivity throws and the web store address for the same
                                // package is opened instead.
                                Uri uri = Uri.parse("market://details?id=" + config.getPaqueteCross());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                //Si no tenemos instalado el market abrimos play store
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + config.getPaqueteCross());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    });

                    close.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            openMainActivity();
                        }
                    });

                    layout.setVisibility(View.VISIBLE);

                    crossLoaded = true;
                }
            }

            // Called whether result is null or not, so onConfigReady must cope with a missing
            // config.
            listener.onConfigReady();
        }
    }

    /**
     * Waits the given number of milliseconds and then calls showLoadedAd on the UI thread.
     */
    class DelayAsyncTask extends AsyncTask<Integer, String, String> {

        @Override
        protected String doInBackground(Integer... time) {
            String res = null;
            try {
                res = startDelay(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return res;
        }

        protected String startDelay(Integer... time) {
            final int delay = time[0];
            // doInBackground only starts this extra thread, so the task finishes at once and the
            // sleep happens here; runOnUiThread is needed because showLoadedAd touches ad views.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(delay);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showLoadedAd();
                        }
                    });
                }
            }).start();
            return null;
        }
    }
}
