/*
 * Click handler for the help screen, doing one of two things by action code: action 0 schedules a
 * ScreenTask, and any other action opens the premium screen and closes help.
 */
package app.ui;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.galrifen.dogbreed.HelpActivity;
import com.galrifen.dogbreed.PremiumActivity;

public final class HelpClickListener implements View.OnClickListener {
    public final int action;
    public final HelpActivity activity;

    public HelpClickListener(HelpActivity helpActivity, int action) {
        this.action = action;
        this.activity = helpActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // A zero delay still defers the task to a later pass of the current thread's
                // message loop, after this click returns.
                new Handler().postDelayed(new ScreenTask(this, 18), 0L);
                return;
            default:
                HelpActivity helpActivity = this.activity;
                helpActivity.startActivity(new Intent(helpActivity, PremiumActivity.class));
                // Finishing removes the help screen, so going back from premium does not return to
                // it.
                helpActivity.finish();
                return;
        }
    }
}
