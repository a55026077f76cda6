/*
 * Shows one grid cell per texture, with its picture and name. The picture string is passed through
 * StringHelper, keyed by a string resource, and the result is the address Picasso loads into the
 * cell. The adapter keeps the caller's list reference, so changes made to that list show only
 * after the adapter is notified. Each holder forwards clicks and long clicks, with the adapter
 * position, to the listener if one is set.
 */
package xp.shaders.mcpe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import xp.shaders.mcpe.R;
import xp.shaders.mcpe.pojos.TextureMCPE;
import xp.shaders.mcpe.utils.StringHelper;

/**
 * A cell per texture, with its picture and name; clicks reach the listener with the position.
 */
public class FilmAdapter extends RecyclerView.Adapter<FilmAdapter.FilmHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);

        void onItemLongClick(int position, View view);
    }

    private final List<TextureMCPE> films;
    private final Context context;
    private OnItemClickListener listener;

    public FilmAdapter(List<TextureMCPE> films, Context context) {
        this.films = films;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public FilmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilmHolder(LayoutInflater.from(context).inflate(R.layout.item_texture, parent, false));
    }

    @Override
    public void onBindViewHolder(FilmHolder holder, int position) {
        TextureMCPE film = films.get(position);
        // A new StringHelper is built on every bind, using the same resource key each time.
        String picture = new StringHelper(context.getString(R.string.applovin)).decrypt(film.getTexturePicture());
        Picasso.with(context).load(picture).into(holder.image);
        holder.name.setText(film.getTextureName());
    }

    @Override
    public int getItemCount() {
        return films.size();
    }

    class FilmHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        final ImageView image;
        final TextView name;

        FilmHolder(View view) {
            super(view);
            image = view.findViewById(R.id.imageViewTexture);
            name = view.findViewById(R.id.textViewTextureName);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) while the list is changing,
                // and the listener receives it as is.
                listener.onItemClick(getAdapterPosition(), view);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (listener != null) {
                listener.onItemLongClick(getAdapterPosition(), view);
            }
            // Returning true consumes the long press, so the same touch does not also fire
            // onClick.
            return true;
        }
    }
}
