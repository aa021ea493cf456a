/*
 * Static binding helpers that set a TextView's text or make it open this app's store page when
 * tapped.
 */
package common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import logging.AppLog;

/**
 * Binding helpers of the settings screen.
 */
public final class CommonDataBindingUtils {
    private CommonDataBindingUtils() {
    }

    public static void setText(TextView view, String text) {
        view.setText(text);
    }

    /**
     * A tap opens this app's store page, in the given language when one is known.
     */
    public static void setMarketLink(TextView view, String language) {
        view.setOnClickListener(v -> {
            Context context = v.getContext();
            String link = "market://details?id=" + context.getPackageName();
            if (!TextUtils.isEmpty(language)) {
                link += "&hl=" + language;
            }
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (ActivityNotFoundException e) {
                AppLog.Companion.debug("no market app : " + link);
            }
        });
    }
}
