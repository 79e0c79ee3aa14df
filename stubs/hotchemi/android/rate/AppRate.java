// Small replacement for the rate-us dialog library: it counts launches and days in
// SharedPreferences and shows a dialog once the numbers that were set are reached.
package hotchemi.android.rate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public final class AppRate {

    private static final String PREFS = "app_rate";
    private static final String INSTALL_DATE = "install_date";
    private static final String LAUNCH_TIMES = "launch_times";
    private static final String REMIND_DATE = "remind_date";
    // False once Never or Rate now was tapped.
    private static final String SHOW = "show";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static AppRate singleton;

    private Context context;
    private StoreType storeType = StoreType.GOOGLEPLAY;
    private int installDays;
    private int launchTimes;
    private int remindInterval;
    private boolean showLaterButton;
    private boolean debug;
    private boolean cancelable;
    private int title;
    private int textLater;
    private int textNever;
    private int textRateNow;
    private View view;
    private OnClickButtonListener listener;

    public static AppRate with(Context context) {
        if (singleton == null) {
            singleton = new AppRate();
        }
        singleton.context = context.getApplicationContext();
        return singleton;
    }

    public static boolean showRateDialogIfMeetsConditions(Activity activity) {
        boolean show = singleton.shouldShowRateDialog();
        if (show) {
            singleton.showRateDialog(activity);
        }
        return show;
    }

    public AppRate setStoreType(StoreType storeType) {
        this.storeType = storeType;
        return this;
    }

    public AppRate setInstallDays(int installDays) {
        this.installDays = installDays;
        return this;
    }

    public AppRate setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
        return this;
    }

    public AppRate setRemindInterval(int remindInterval) {
        this.remindInterval = remindInterval;
        return this;
    }

    public AppRate setShowLaterButton(boolean showLaterButton) {
        this.showLaterButton = showLaterButton;
        return this;
    }

    public AppRate setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AppRate setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public AppRate setOnClickButtonListener(OnClickButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public AppRate setTitle(int title) {
        this.title = title;
        return this;
    }

    public AppRate setTextLater(int textLater) {
        this.textLater = textLater;
        return this;
    }

    public AppRate setTextNever(int textNever) {
        this.textNever = textNever;
        return this;
    }

    public AppRate setTextRateNow(int textRateNow) {
        this.textRateNow = textRateNow;
        return this;
    }

    public AppRate setView(View view) {
        this.view = view;
        return this;
    }

    /** Records the install day on the first launch, and counts this launch. */
    public void monitor() {
        SharedPreferences prefs = prefs();
        SharedPreferences.Editor editor = prefs.edit();
        if (!prefs.contains(INSTALL_DATE)) {
            editor.putLong(INSTALL_DATE, System.currentTimeMillis());
        }
        editor.putInt(LAUNCH_TIMES, prefs.getInt(LAUNCH_TIMES, 0) + 1).apply();
    }

    public boolean shouldShowRateDialog() {
        SharedPreferences prefs = prefs();
        return debug || prefs.getBoolean(SHOW, true)
                && prefs.getInt(LAUNCH_TIMES, 0) >= launchTimes
                && daysPassed(prefs.getLong(INSTALL_DATE, 0), installDays)
                && daysPassed(prefs.getLong(REMIND_DATE, 0), remindInterval);
    }

    private void showRateDialog(final Activity activity) {
        DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    prefs().edit().putLong(REMIND_DATE, System.currentTimeMillis()).apply();
                } else {
                    prefs().edit().putBoolean(SHOW, false).apply();
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(storeType.pageOf + activity.getPackageName())));
                }
                if (listener != null) {
                    listener.onClickButton(which);
                }
            }
        };
        // Title and button texts are used as given, with no defaults, unlike the library, which
        // falls back to its own strings, so each must be set to a real string resource before the
        // dialog shows.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setCancelable(cancelable)
                .setPositiveButton(textRateNow, onClick)
                .setNegativeButton(textNever, onClick);
        if (showLaterButton) {
            builder.setNeutralButton(textLater, onClick);
        }
        builder.show();
        // A view sits in one dialog only; the next dialog gets the one set for it.
        view = null;
    }

    private static boolean daysPassed(long since, int days) {
        return System.currentTimeMillis() - since >= days * DAY;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
