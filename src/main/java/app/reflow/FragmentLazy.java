/*
 * Each call to g takes one of four fixed paths on the fragment given to the constructor, picked by
 * the kind set at construction. It stores nothing, so repeated calls redo the work. Kinds 0, 1 and
 * 2 name three paths that the higher kinds cycle through, and kind 3 alone reads the fragment's
 * argument bundle.
 */
package app.reflow;

import android.os.Bundle;

import s0.t_2;

// Supplies the activity's view model store, its view model factory, or the fragment's arguments, chosen by kind.
public final class FragmentLazy extends o9.j implements n9.a_2 {
    /**
     * Set at construction and read only by g; values above 28 or below 0 reach the default branch.
     */
    public final int kind;
    /**
     * The one fragment every branch of g reads; it is final, so a FragmentLazy always answers for
     * the same fragment.
     */
    public final t_2 $this_activityViewModels;

    public FragmentLazy(int kind, t_2 fragment) {
        super(0);
        this.kind = kind;
        this.$this_activityViewModels = fragment;
    }

    @Override
    public final Object g() {
        // From 4 upward, kind k takes the same path as kind (k - 1) mod 3: kind 16 gives 15 mod 3
        // = 0 and matches case 0, and kind 27 gives 26 mod 3 = 2 and matches case 2.
        switch (this.kind){
            case 0:
                return f2.a_2.e(this.$this_activityViewModels, "requireActivity().viewModelStore");
            case 1:
                return this.$this_activityViewModels.O().a();
            case 2:
                return f2.a_2.d(this.$this_activityViewModels, "requireActivity().defaultViewModelProviderFactory");
            case 3:
                {
                    t_2 fragment = this.$this_activityViewModels;
                    Bundle arguments = fragment.f;
                    // This is the only branch that throws on its own: a null argument bundle
                    // raises IllegalStateException with the fragment in its message, so kind 3
                    // never hands back null.
                    if (arguments == null) {
                        throw new IllegalStateException(f2.a_2.j("Fragment ", fragment, " has null arguments"));
                    }
                    return arguments;
                }
            case 4:
                return f2.a_2.e(this.$this_activityViewModels, "requireActivity().viewModelStore");
            case 5:
                return this.$this_activityViewModels.O().a();
            case 6:
                return f2.a_2.d(this.$this_activityViewModels, "requireActivity().defaultViewModelProviderFactory");
            case 7:
                return f2.a_2.e(this.$this_activityViewModels, "requireActivity().viewModelStore");
            case 8:
                return this.$this_activityViewModels.O().a();
            case 9:
                return f2.a_2.d(this.$this_activityViewModels, "requireActivity().defaultViewModelProviderFactory");
            case 10:
                return f2.a_2.e(this.$this_activityViewModels, "requireActivity().viewModelStore");
            case 11:
                return this.$this_activityViewModels.O().a();
            case 12:
                return f2.a_2.d(this.$this_activityViewModels, "requireActivity().defaultViewModelProviderFactory");
            case 13:
                return f2.a_2.e(this.$this_activityViewModels, "requireActivity().viewModelStore");
            case 14:
                return this.$this_activityViewModels.O().a();
            case 15:
                return f2.a_2.d(this.$this_activityViewModels, "requireActivity().defaultViewModelProviderFactory");
            case 16:
                return f2.a_2.e(this.$this_activityViewModels, "requireActivity().viewModelStore");
            case 17:
                return this.$this_activityViewModels.O().a();
            case 18:
                return f2.a_2.d(this.$this_activityViewModels, "requireActivity().defaultViewModelProviderFactory");
            case 19:
                return f2.a_2.e(this.$this_activityViewModels, "requireActivity().viewModelStore");
            case 20:
                return this.$this_activityViewModels.O().a();
            case 21:
                return f2.a_2.d(this.$this_activityViewModels, "requireActivity().defaultViewModelProviderFactory");
            case 22:
                return f2.a_2.e(this.$this_activityViewModels, "requireActivity().viewModelStore");
            case 23:
                return this.$this_activityViewModels.O().a();
            case 24:
                return f2.a_2.d(this.$this_activityViewModels, "requireActivity().defaultViewModelProviderFactory");
            case 25:
                return f2.a_2.e(this.$this_activityViewModels, "requireActivity().viewModelStore");
            case 26:
                return this.$this_activityViewModels.O().a();
            case 27:
                return f2.a_2.d(this.$this_activityViewModels, "requireActivity().defaultViewModelProviderFactory");
            case 28:
                return f2.a_2.e(this.$this_activityViewModels, "requireActivity().viewModelStore");
            // Catches kind 29 and above and every negative kind, giving them the same result as
            // kind 1 rather than an error of their own.
            default:
                return this.$this_activityViewModels.O().a();
        }
    }
}
