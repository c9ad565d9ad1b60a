/*
 * Keeps EmailCodeFragment's buttons in step with its text fields: after each edit,
 * afterTextChanged calls updateButtons on the fragment. Both kinds behave the same. The before and
 * on-change callbacks only assert that the text is non-null.
 */
package app.settings2;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrenia.common.ui.settings.EmailCodeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EmailCodeTextWatcher implements TextWatcher {

    /**
     * fragment is the screen whose buttons are re-evaluated on every edit.
     */
    public final EmailCodeFragment fragment;

    public final int kind;

    public EmailCodeTextWatcher(EmailCodeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // afterTextChanged also runs for programmatic setText calls, so updateButtons sees the
        // field's final content whichever way it changed.
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(editable, "mEdit");
                EmailCodeFragment emailThis = this.fragment;
                emailThis.updateButtons();
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(editable, "mEdit");
                EmailCodeFragment emailThis = this.fragment;
                emailThis.updateButtons();
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        switch (this.kind) {
            case 0: {
                // Beyond the null check this callback does nothing, and the switch on kind makes
                // no difference between branches.
                Intrinsics.checkNotNullParameter(sequence, "s");
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(sequence, "s");
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(sequence, "s");
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(sequence, "s");
                break;
            }
        }
    }
}
