/*
 * Binds each FeatureItem in the adapter's data to a row inflated from item_lockscreen_feature: the
 * icon resource goes to iv_feature_icon, the title to tv_feature_title, and a click listener built
 * from the adapter and the item goes on the whole row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvaria.base.base.BaseRecycleViewAdapter;
import com.obraren.wallpaper.R;
import com.oppo.wallpaper.view.LockScreenViewStyle1;
import com.oppo.wallpaper.view.LockScreenViewStyle1$1$1;

/** The lock screen's shortcuts: icon and title a row, a tap opens the item's route. */
public class FeatureAdapter extends BaseRecycleViewAdapter<FeatureItem> {

    public FeatureAdapter(LockScreenViewStyle1 lockScreenView) {
    }

    @Override
    public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType) {
        // A bare anonymous ViewHolder is enough because the child views are looked up by id on
        // each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lockscreen_feature, parent, false)) {
        };
    }

    @Override
    public void showItemView(RecyclerView.ViewHolder holder, int position) {
        FeatureItem item = getData().get(position);
        ((ImageView) holder.itemView.findViewById(R.id.iv_feature_icon)).setImageResource(item.getIconRes());
        ((TextView) holder.itemView.findViewById(R.id.tv_feature_title)).setText(item.getTitle());
        // A new listener is set on every bind, so a recycled row always acts on the item now at
        // its position.
        holder.itemView.setOnClickListener(new LockScreenViewStyle1$1$1(this, item));
    }
}
