package app.listeners2;

import android.view.View;

/**
 * A click does nothing.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
