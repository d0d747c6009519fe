package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.sceneadsdk.news_video.adapter.VideoListAdapter;

/**
 * The row of an item the list can't draw.
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(VideoListAdapter adapter, View itemView) {
        super(itemView);
    }
}
