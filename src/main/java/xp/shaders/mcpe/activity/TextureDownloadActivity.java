/*
 * Downloads the texture passed as JSON in "JSON_TEXTURE" and shows its name and progress while
 * doing so. DownloadTask streams the URL in the background into the app's external files
 * directory, under the URL's last path segment, and publishes a percentage as it goes. Back on the
 * main thread, a null result shows the failure text. A file is offered through a FileProvider
 * content URI with ACTION_VIEW and a read grant. Ads for page row 3 load alongside the download.
 */
package xp.shaders.mcpe.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import xp.shaders.mcpe.R;
import xp.shaders.mcpe.pojos.TextureMCPE;

/**
 * Downloads the texture passed as JSON, then hands the file to the game that imports packs.
 */
public class TextureDownloadActivity extends BaseActivity {

    private ProgressBar progressBar;
    private TextView status;

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Page 3 selects row 3 of the ad order tables, or row 0 if they have fewer rows.
        super.initActivity(savedInstanceState, R.layout.activity_download, 3);

        progressBar = findViewById(R.id.progressBar);
        status = findViewById(R.id.textViewStatus);
        TextView name = findViewById(R.id.textViewTextureName);

        TextureMCPE texture = new Gson().fromJson(getIntent().getStringExtra("JSON_TEXTURE"), TextureMCPE.class);
        name.setText(texture.getTextureName());
        status.setText(R.string.downloading);
        // The download starts before the ads load, and ad errors are caught below, so a bad ad
        // config cannot stop the download.
        new DownloadTask().execute(texture.getTextureDownload());

        try {
            loadAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class DownloadTask extends AsyncTask<String, Integer, File> {

        @Override
        protected File doInBackground(String... urls) {
            try {
                URLConnection connection = new URL(urls[0]).openConnection();
                // getContentLength is -1 when the server sends no length; progress then stays at
                // 0.
                int length = connection.getContentLength();
                // The file is named after the URL's last path segment, so downloading the same
                // name again overwrites the earlier file.
                File file = new File(getExternalFilesDir(null), Uri.parse(urls[0]).getLastPathSegment());
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int total = 0;
                    // read returns -1 at end of stream, which ends the loop.
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, read);
                        total += read;
                        // With a length of 20000 bytes and 8192 bytes read so far: 8192 * 100 /
                        // 20000 = 40 percent.
                        publishProgress(length > 0 ? total * 100 / length : 0);
                    }
                }
                return file;
            } catch (Exception e) {
                e.printStackTrace();
                // Any error, whether network or file, ends up here, and onPostExecute then shows
                // the failure text.
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            progressBar.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                status.setText(R.string.download_failed);
            } else {
                status.setText(R.string.download_done);
                // The authority must match a FileProvider declared as the package name plus
                // ".fileprovider", and the file must lie under one of its configured paths.
                Uri uri = FileProvider.getUriForFile(TextureDownloadActivity.this, getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Without this grant, the receiving app could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        }
    }
}
