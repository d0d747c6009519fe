/*
 * Starts the short-video home activity under Robolectric and checks four things: its action bar,
 * that a recreated activity keeps one list fragment, that the list mixes in ad rows and opens the
 * play activity for a picked video, and that it pages on when scrolled to its end.
 */
package com.obraren.sceneadsdk.news_video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.news_video.data.VideoItemBean;
import com.obraren.sceneadsdk.news_video.fragment.VideoNewsListFragment;
import com.obraren.sceneadsdk.news_video_play.VideoNewsPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoNewsHomeActivityTest {

    private final VideoNewsHomeActivity activity = Robolectric.setupActivity(VideoNewsHomeActivity.class);

    @Test
    public void showsTheShortVideoHomeWhoseBackButtonCloses() {
        ViewGroup actionBar = activity.findViewById(R.id.actionbar);
        // The action bar's second child is its title, and its first child is the back control.
        assertEquals("小视频", ((TextView) actionBar.getChildAt(1)).getText().toString());
        actionBar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedHomeHoldsOneList() {
        VideoNewsHomeActivity recreated = Robolectric.buildActivity(VideoNewsHomeActivity.class).setup().recreate().get();
        // Counting list fragments after recreate guards against the restored fragment and a newly
        // added one both being present.
        assertEquals(1, recreated.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof VideoNewsListFragment).count());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void listsVideosWithAdRowsPagesOnAndOpensThePickedVideo() {
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.news_home_recycle_view);
        assertEquals(8, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder ad = list.findViewHolderForAdapterPosition(4);
        assertEquals("Ad 102\nPlaceholder ad 102", ((TextView) ((ViewGroup) ((ViewGroup) ad.itemView).getChildAt(0)).getChildAt(0)).getText().toString());
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoNewsPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The play activity receives the videos as a JSON array in an extra: here three entries,
        // starting with the title expected at row 5.
        List<VideoItemBean> videos = JSON.parseArray(intent.getStringExtra(VideoNewsPlayActivity.EXTRA_VIDEO_DATA), VideoItemBean.class);
        assertEquals("Video 0-5", videos.get(0).getTitle());
        assertEquals(3, videos.size());
        list.scrollToPosition(7);
        ShadowLooper.idleMainLooper();
        // Scrolling to the last row loads the next page, which doubles the row count from 8 to 16.
        assertEquals(16, list.getAdapter().getItemCount());
    }
}
