/*
 * Builds the three reward dialog containers inside a Robolectric activity, binds one reward bean
 * to each, and checks the texts they show and the callbacks their buttons fire. The test class is
 * itself the container callback. Each callback appends a token to a shared buffer, so every test
 * compares the exact call sequence. JUnit makes a new instance per test, so the activity, host
 * layout, buffer and bean start fresh each time.
 */
package com.obraren.sceneadsdk.extra_reward.view.reward_dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.RewardContainerCallback;

@RunWith(RobolectricTestRunner.class)
public class RewardContainerTest implements RewardContainerCallback {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout dialog = new FrameLayout(activity);
    /**
     * Each token ends with a space, which is why every expected sequence ends in one.
     */
    private final StringBuilder calls = new StringBuilder();
    private final AdModuleExcitationBean bean = new AdModuleExcitationBean();

    {
        // The instance initializer runs after the fields above, in declaration order. The activity
        // and host layout therefore already exist when it sets the content view and fills the
        // bean.
        activity.setContentView(dialog);
        bean.setModuleName("签到");
        bean.setModuleAction("看视频");
        bean.setTotalAward(300);
        bean.setTodayAward(100);
        bean.setUserCoin(1200);
        bean.setTotalAwardCount(5);
        bean.setUsableAwardCount(2);
        bean.setRecommendProtocol("/game/main");
    }

    @Override
    public void close() {
        calls.append("close ");
    }

    @Override
    public boolean isAutoShow() {
        return true;
    }

    @Override
    public void openProtocol(String protocol) {
        calls.append("open ").append(protocol).append(' ');
    }

    @Override
    public void onRecommendClick() {
        calls.append("recommend ");
    }

    private String text(int id) {
        // Looks views up inside the host layout, so it only finds views that a container has
        // inflated into it.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void click(int... ids) {
        for (int id : ids) {
            dialog.findViewById(id).performClick();
        }
    }

    @Test
    public void allCollectedShowsTodaysAwardAndActsOnEachButton() {
        new CompleteRewardContainer(activity, dialog, this).bindData(bean);
        assertEquals("每日签到奖励 今天已领完300金币 我的金币：1200",
                text(R.id.title) + " " + text(R.id.total_award_coin_tv) + " " + text(R.id.total_coin_tv));
        click(R.id.continue_btn, R.id.earn_more_btn, R.id.banner, R.id.close_btn);
        // The whole string fixes both which callbacks the four clicks trigger and their order.
        // Changing any button's handler changes this sequence.
        assertEquals("close open /game/main close recommend open /game/main close recommend close ", calls.toString());
    }

    @Test
    public void allCollectedSecondLayoutShowsTheServerLinesOnce() {
        bean.setTextLine1("今日奖励已领完");
        bean.setTextLine2("明天再来");
        CompleteRewardContainer2 container = new CompleteRewardContainer2(activity, dialog, this);
        container.bindData(bean);
        assertEquals("今日奖励已领完 明天再来", text(R.id.my_coin) + " " + text(R.id.today_reward));
        // Binding a second time replaces the server lines with the coin text and today's award
        // text, both built from the bean.
        container.bindData(bean);
        assertEquals("我的金币：1200 今日已领完300金币", text(R.id.my_coin) + " " + text(R.id.today_reward));
        click(R.id.rec_img, R.id.close_btn);
        assertEquals("open /game/main close close ", calls.toString());
    }

    @Test
    public void notCompleteShowsWhatIsLeft() {
        new NoCompleteRewardContainer(activity, dialog, this).bindData(bean);
        // The first text combines the bean's action, its total count of 5 and its total award of
        // 300. The remaining count comes from the usable count of 2.
        assertEquals("看视频5次再得300金币 剩余次数：2次 我的金币：1200 每日签到奖励", text(R.id.play_time_tv) + " "
                + text(R.id.remaing_time_tv) + " " + text(R.id.total_coin_tv) + " " + text(R.id.title));
        ProgressBar progress = dialog.findViewById(R.id.reward_progress);
        // Compares in thousandths so the check does not depend on the bar's max: today's 100 of a
        // total 300 gives 100 * 1000 / 300 = 333.
        assertEquals(100 * 1000 / 300, progress.getProgress() * 1000 / progress.getMax());
        click(R.id.continue_play_btn, R.id.close_btn);
        assertEquals("close close ", calls.toString());
    }
}
