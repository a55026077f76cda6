/*
 * Shows the texture list from the shared config as a grid, lets the user narrow it with a search
 * box, and opens a detail screen for the tapped entry. onCreate builds the grid, then
 * setupFilmList installs an adapter only when the config's load flag is Y. The search listener
 * replaces that adapter with one over filteredFilms and reattaches the same click listener. A tap
 * records selectedIndex and action, then either shows an interstitial, whose onAdClosed continues
 * to openFilmDetail, or calls openFilmDetail at once; that method picks films or filteredFilms
 * depending on whether any search has run.
 */
package xp.shaders.mcpe.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import xp.shaders.mcpe.R;
import xp.shaders.mcpe.adapters.FilmAdapter;
import xp.shaders.mcpe.pojos.Publicidad;
import xp.shaders.mcpe.pojos.TextureMCPE;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    private FilmAdapter filmAdapter;
    private RecyclerView filmList;
    private RelativeLayout layoutSync;
    private List<TextureMCPE> films;
    private List<TextureMCPE> filteredFilms = new ArrayList<>();
    private SearchView searchView;
    private String oldText;
    private int selectedIndex = 0;
    private FilmAdapter.OnItemClickListener onItemClickListener;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initActivity stands in for super.onCreate, hence the suppressed lint warning; config,
        // configJson, adLayout and action are inherited fields that this class uses after this
        // call.
        super.initActivity(savedInstanceState, R.layout.activity_main, 1);

        layoutSync = findViewById(R.id.layoutSync);
        searchView = findViewById(R.id.searcher);
        adLayout = findViewById(R.id.ad);
        filmList = findViewById(R.id.recyclerViewFilms);
        filmList.setHasFixedSize(true);

        // One column in portrait and two otherwise, decided once when the activity is created.
        int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            filmList.setLayoutManager(new GridLayoutManager(this, 1));
        } else {
            filmList.setLayoutManager(new GridLayoutManager(this, 2));
        }

        // If the config or its texture list cannot be read, the exception is swallowed and no
        // adapter is set, so the grid stays empty and the search listener returns early.
        try {
            films = config.getTextures();
            setupFilmList();
        } catch (Exception e) {
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // No list is shown (flag off, or no config): nothing to search.
                if (filmAdapter == null) return false;

                // Si la busqueda amplia la anterior, se filtra sobre los resultados ya filtrados
                List<TextureMCPE> tempFiltered;
                // A query that contains the previous one can only match names that matched before,
                // so only the earlier results are rescanned. Example: after "st", typing "sto"
                // rescans the "st" matches; deleting back to "s" does not contain "sto", so the
                // full list is searched again.
                if(oldText != null && query.contains(oldText)) {tempFiltered = filteredFilms;} else {tempFiltered = films;}

                filteredFilms = new ArrayList<>();
                for (TextureMCPE film : tempFiltered) {
                    if (containsIgnoreCase(film.getTextureName(), query)) {
                        filteredFilms.add(film);
                    }
                }
                // A new adapter is built on every change instead of updating the old one, so the
                // listener saved in setupFilmList has to be attached again for taps on filtered
                // rows to reach openFilmDetail.
                filmAdapter = new FilmAdapter(filteredFilms, MainActivity.this);
                filmAdapter.setOnItemClickListener(onItemClickListener);
                filmAdapter.notifyDataSetChanged();
                filmList.setAdapter(filmAdapter);

                // Also read by openFilmDetail, which uses filteredFilms once this is non-null;
                // clearing the box then gives a copy of every film, since an empty query matches
                // every name.
                oldText = query;
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        try {
            loadAds();
        } catch (Exception e) {
            e.printStackTrace();
        }

        showRateDialog();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem option) {
        int id = option.getItemId();

        if (id == R.id.nav_gallery_channels) {
            //Mostrar todos los films
            filmList.setVisibility(View.VISIBLE);

        } else if (id == R.id.nav_share) {
            //enviar mensaje a otras applicaciones
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // The shared text is share_text followed directly by this app's package name.
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text) + this.getPackageName());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);

        } else if (id == R.id.nav_policy) {
            Intent sendIntent = new Intent(this.getApplicationContext(), PrivacyPolicyActivity.class);
            // The raw config JSON travels under APP_C_KEY, the same key each screen opened from
            // this class receives.
            sendIntent.putExtra("APP_C_KEY", configJson);
            startActivity(sendIntent);

        } else if (id == R.id.nav_rate_me) {
            //Calificar la app
            showRateDialog();
        }
        // Every menu choice, including the share and policy launches, closes the drawer and
        // reports the event handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void setupFilmList() {

        // Only Y in any case enables the list; a null flag throws here and is caught by onCreate's
        // try, leaving the grid empty.
        if ((config.getCargarMapas().equalsIgnoreCase("Y"))) {
            try {
                filmAdapter = new FilmAdapter(films, this);
                filmAdapter.notifyDataSetChanged();
                // Kept in onItemClickListener so the search handler can attach it to each adapter
                // it creates.
                filmAdapter.setOnItemClickListener(onItemClickListener = new FilmAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, View view) {
                        //On click to item
                        try {
                            selectedIndex = position;
                            // action tells openFilmDetail, which is also reached from onAdClosed,
                            // that the pending step is opening a detail screen.
                            action = "VIEW_FILM";
                            // With an interstitial ready, navigation waits for onAdClosed;
                            // otherwise it happens now.
                            if (isAdReady()) {
                                showInterstitial();
                            } else {
                                openFilmDetail();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onItemLongClick(int position, View view) {
                    }
                });
                filmList.setAdapter(filmAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdClosed(Publicidad publicidad) {
        super.onAdClosed(publicidad);
        loadAd(publicidad);
        openFilmDetail();
    }

    private void openFilmDetail() {
        if (action.equalsIgnoreCase("VIEW_FILM")) {
            Gson gson = new Gson();
            Intent sendIntent = new Intent(getApplicationContext(), TextureDetailActivity.class);
            sendIntent.putExtra("APP_C_KEY", configJson);
            sendIntent.putExtra("APP_MODE", "MODE_FILMS");
            // selectedIndex is a position in the list the adapter was showing, so the same list is
            // chosen here. Example: a search leaving two items, then a tap on the second, sends
            // filteredFilms.get(1).
            String jsonText = gson.toJson((oldText == null ? films : filteredFilms).get(selectedIndex));
            sendIntent.putExtra("JSON_TEXTURE", jsonText);
            startActivity(sendIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Case-insensitive substring test. Null on either side gives false, an empty needle gives
     * true, and otherwise regionMatches is tried at each start from the last possible one down to
     * 0. Example: "Stone" and "ON" try i = 3, then i = 2, which matches "on". A needle longer than
     * str makes the first index negative, so the loop never runs and the result is false.
     */
    public static boolean containsIgnoreCase(String str, String searchStr) {
        if (str == null || searchStr == null) return false;

        final int length = searchStr.length();
        if (length == 0)
            return true;

        for (int i = str.length() - length; i >= 0; i--) {
            if (str.regionMatches(true, i, searchStr, 0, length))
                return true;
        }
        return false;
    }
}
