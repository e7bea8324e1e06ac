/*
 * Binds each element of the list, cast to SongItem, to a row whose root view is the title
 * TextView. It keeps one selected position, which clicks change and every bind applies again.
 */
package util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.thirumanthiram.R;

import java.util.List;

/**
 * The player's song list. Each row shows a song's title; clicking a row marks it as the song being
 * played.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {

    /**
     * Raw list: an element that is not a SongItem fails with ClassCastException when its row is
     * bound.
     */
    private List songs;
    /**
     * NO_POSITION (-1) matches no row, so nothing is highlighted until the first click.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public SongAdapter(List songs) {
        this.songs = songs;
    }

    static class SongViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        SongViewHolder(View view) {
            super(view);
            // The root of song_item must itself be a TextView, or this cast throws.
            title = (TextView) view;
        }
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.song_item, viewGroup, false);
        return new SongViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SongViewHolder holder, int position) {
        holder.title.setText(((SongItem) songs.get(position)).getTitle());
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the holder's current position rather than the bound one, which may be
                // stale after the list changes.
                selectedPosition = holder.getAdapterPosition();
                // Rebinding every row clears the old highlight and sets the new one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }
}
