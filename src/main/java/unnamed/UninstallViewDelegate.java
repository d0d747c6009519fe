package unnamed;

import android.view.View;

import com.lorvaria.cleaner.appmanager.view.UninstallViewDelegate$1;

/** The uninstall entry: a tap opens the app manager, which loads the apps anew. */
public class UninstallViewDelegate {
    private final View view;

    public UninstallViewDelegate(View view) {
        this.view = view;
        view.setOnClickListener(new UninstallViewDelegate$1(this));
    }

    public static View getView(UninstallViewDelegate delegate) {
        return delegate.view;
    }
}
