/*
 * Dialog that pages through APK files with a ViewPager, one page per file showing the file's name.
 * The pager's adapter builds a plain TextView for each page. The previous and next buttons get
 * listeners holding this dialog, and those listeners reach the pager and the adapter through the
 * two static accessors.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.appmanager.dialog.CleanAPKConfirmDialog$2;
import com.lorvaria.cleaner.appmanager.dialog.CleanAPKConfirmDialog$3;

import java.io.File;
import java.util.List;

/** Shows the APK files to clean one page each, with buttons to the previous and the next page. */
public class CleanAPKConfirmDialog extends Dialog {
    private final ViewPager viewPager;
    private final PagerAdapter adapter;

    public CleanAPKConfirmDialog(Context context, List<File> apkFiles) {
        super(context);
        setContentView(R.layout.dialog_clean_apk_confirm);
        viewPager = findViewById(R.id.apk_pager);
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the apkFiles list passed to the constructor, which is kept as it is, not
                // copied.
                return apkFiles.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so the match is by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText(apkFiles.get(position).getName());
                // The page is added to the container here, since returning it alone would not put
                // it on screen.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added and returned as its key.
                container.removeView((View) object);
            }
        };
        viewPager.setAdapter(adapter);
        findViewById(R.id.apk_prev).setOnClickListener(new CleanAPKConfirmDialog$2(this));
        findViewById(R.id.apk_next).setOnClickListener(new CleanAPKConfirmDialog$3(this));
    }

    public static ViewPager getViewPager(CleanAPKConfirmDialog dialog) {
        return dialog.viewPager;
    }

    public static PagerAdapter getAdapter(CleanAPKConfirmDialog dialog) {
        return dialog.adapter;
    }
}
