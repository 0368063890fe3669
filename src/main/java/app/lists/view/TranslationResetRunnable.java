package app.lists.view;

/**
 * Posted after a drag ends; it slides the card back to zero vertical offset only if it is still
 * displaced.
 */
public final class TranslationResetRunnable implements Runnable {
	final CardHolder holder;

	public TranslationResetRunnable(CardHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		float translationY = this.holder.itemView.getTranslationY();
		boolean isAtRest = translationY == 0.0f;
		// Animate the card back if it was left shifted after dragging
		if (!isAtRest) {
			this.holder.itemView.animate()
					.translationY(0.0f)
					.start();
		}
	}
}
