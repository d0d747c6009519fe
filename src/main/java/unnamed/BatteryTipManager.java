package unnamed;

import com.lorvaria.cleaner.main.model.PenguinViewModel;

/** The power-saving entry's tip (the battery level), which it shows until power saving was done. */
public class BatteryTipManager {
    public static final BatteryTipManager instance = new BatteryTipManager();

    private String tip;

    public boolean isOptimized() {
        return PenguinViewModel.isTaskDone(2);
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }
}
