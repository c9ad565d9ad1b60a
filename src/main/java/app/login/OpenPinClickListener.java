/*
 * Handles clicks on the open-with-PIN screen, chosen by kind. Kind 0 and any kind other than 1
 * navigate to two destinations; kind 0 uses the same destination ID as kind 0 of the password
 * screen. Kind 1 reads the PIN from the PinView and turns on the view's error state when the PIN
 * is blank.
 */
package app.login;

import android.view.View;

import com.ixrenia.common.ui.login.RepositoryOpenWithPinFragment;
import com.belrarel.pinview.PinView;

import com.ixrenia.common.databinding.SimplePinOpenBinding;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.text.StringsKt;

public final class OpenPinClickListener implements View.OnClickListener {
    public final int kind;
    public final RepositoryOpenWithPinFragment fragment;

    public OpenPinClickListener(RepositoryOpenWithPinFragment repositoryOpenWithPinFragment, int i) {
        this.kind = i;
        this.fragment = repositoryOpenWithPinFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RepositoryOpenWithPinFragment repositoryOpenWithPinFragment = this.fragment;
                NavHostFragment.findNavController(repositoryOpenWithPinFragment).navigate(2131362337, null, null);
                return;
            case 1:
                RepositoryOpenWithPinFragment repositoryOpenWithPinFragment2 = this.fragment;
                SimplePinOpenBinding activityBinding = repositoryOpenWithPinFragment2.binding;
                String pinCode = ((PinView) activityBinding.pinView).getPinCode();
                // A blank PIN, such as an empty or all-space code, shows the PinView error and
                // stops; otherwise the PIN code is passed to showError.
                if (StringsKt.isBlank(pinCode)) {
                    SimplePinOpenBinding activityBinding2 = repositoryOpenWithPinFragment2.binding;
                    ((PinView) activityBinding2.pinView).setErrorVisible(true);
                    return;
                }
                repositoryOpenWithPinFragment2.showError(pinCode);
                return;
            default:
                RepositoryOpenWithPinFragment repositoryOpenWithPinFragment3 = this.fragment;
                NavHostFragment.findNavController(repositoryOpenWithPinFragment3).navigate(2131362340, null, null);
                return;
        }
    }
}
