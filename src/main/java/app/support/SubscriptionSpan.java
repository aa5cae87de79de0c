/*
 * Clickable text span that opens the Play Store subscription management page and draws its text
 * underlined in the caller's color.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class SubscriptionSpan extends ClickableSpan {
    public final Context context;
    public final String url;
    public final int color;
    public SubscriptionSpan(Context context,int color) {
        super();
        this.context = context;
        // The target page is fixed; only the context and color come from the caller.
        this.url = "https://play.google.com/store/account/subscriptions";
        this.color = color;
    }

    @Override
    public final void onClick(View widget) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The base styling is applied first, so the underline and color set afterwards override
        // it.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(color);
    }
}
