package app.common;

import android.app.Activity;
import android.view.View;

/**
 * Kind 3 closes the rating prompt, kind 4 the lesson list.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Activity owner;

    public ClickHandler(Activity owner, int kind) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.finish();
    }
}
