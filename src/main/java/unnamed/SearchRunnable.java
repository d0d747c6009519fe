package unnamed;

import com.oppo.wallpaper.model.LocationSearchModel;

import java.util.ArrayList;

/** Finds the stored cities whose names hold the text; an empty text finds none. */
public class SearchRunnable implements Runnable {
    private final LocationSearchModel model;
    private final String text;

    public SearchRunnable(LocationSearchModel model, String text) {
        this.model = model;
        this.text = text;
    }

    @Override
    public void run() {
        model.getLocations().postValue(text.isEmpty() ? new ArrayList<>()
                : CityDataManager.getInstance(model.getApplication()).search(text));
    }
}
