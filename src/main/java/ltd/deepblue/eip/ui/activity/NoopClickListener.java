/*
 * A click listener whose onClick does nothing with the clicked view.
 */
package ltd.deepblue.eip.ui.activity;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
