package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.cleaner.setting.holder.IgnoreListHolder$1;

/** The settings row of the ignore list; a tap is handed to the callback. */
public class IgnoreListHolder extends RecyclerView.ViewHolder {
    private final OnSelectedCallback callback;

    public IgnoreListHolder(View itemView, OnSelectedCallback callback) {
        super(itemView);
        this.callback = callback;
        itemView.setOnClickListener(new IgnoreListHolder$1(this));
    }

    public static OnSelectedCallback getCallback(IgnoreListHolder holder) {
        return holder.callback;
    }
}
