package app.copy;

import android.widget.RadioGroup;

import i8.p_2;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final p_2 callback;

    public RadioCheckListener(p_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Boxes the checked id as an Integer so the two-argument callback receives the group and
        // the id.
        j8.k_2.b(this.callback.i(radioGroup, Integer.valueOf(checkedId)), "invoke(...)");
    }
}
