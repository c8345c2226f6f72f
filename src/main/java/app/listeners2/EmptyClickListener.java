package app.listeners2;

import android.view.View;

import kotlinx.coroutines.Job;

/**
 * A click only reads VideoGalleryFragment.loadJob into a local.
 */
public final class EmptyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Job job = VideoGalleryFragment.loadJob;
    }
}
