package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Where an offered app is to be downloaded: an offer's marketOption "market" sends it to the app
 * market, "yyb" to 应用宝; any other value means the SDK downloads it.
 */
public class MarketUtils {

    private static final String YYB_PACKAGE = "com.tencent.android.qqdownloader";

    public static boolean isMarketOption(String option) {
        return isMarketOption(option, false);
    }

    public static boolean isMarketOption(String option, boolean yyb) {
        return (yyb ? "yyb" : "market").equals(option);
    }

    /** Opens the app's page in 应用宝; throws when 应用宝 is not installed. */
    public static void downloadApk(Context context, String packName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packName))
                .setPackage(YYB_PACKAGE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
