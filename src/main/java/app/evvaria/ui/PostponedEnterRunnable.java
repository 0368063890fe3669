/*
 * Registered in onViewCreated to run on the view's first pre-draw, it starts the fragment's
 * postponed enter transition.
 */
package app.evvaria.ui;

import android.view.View;

public final class PostponedEnterRunnable implements Runnable {
	final View view;
	final EvvaRiaFragment fragment;

	public PostponedEnterRunnable(View view, EvvaRiaFragment fragment) {
		this.view = view;
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.startPostponedEnterTransition();
	}
}
