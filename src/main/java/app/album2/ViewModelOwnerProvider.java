/*
 * Function object whose g() returns one of three values taken from owner, chosen by kind. Kinds 0
 * to 28 repeat a three-step pattern. Every other kind, including 29 and above and any negative
 * kind, goes to the default branch.
 */
package app.album2;

import s0.t_2;

public final class ViewModelOwnerProvider extends o9.j implements n9.a_2 {
    public final int kind;
    public final t_2 owner;

    public ViewModelOwnerProvider(int kind, t_2 owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object g() {
        // If kind % 3 is 0, f2.a_2.e is called with owner and the string
        // "requireActivity().viewModelStore". If it is 1, owner.O().a() is returned. If it is 2,
        // f2.a_2.d is called with owner and "requireActivity().defaultViewModelProviderFactory".
        // For example, kind 7 gives 7 % 3 = 1 and so returns owner.O().a(). Kind 30 falls outside
        // the pattern and reaches default even though 30 % 3 is 0.
        switch (this.kind) {
            case 0:
                return f2.a_2.e(this.owner, "requireActivity().viewModelStore");
            case 1:
                return this.owner.O().a();
            case 2:
                return f2.a_2.d(this.owner, "requireActivity().defaultViewModelProviderFactory");
            case 3:
                return f2.a_2.e(this.owner, "requireActivity().viewModelStore");
            case 4:
                return this.owner.O().a();
            case 5:
                return f2.a_2.d(this.owner, "requireActivity().defaultViewModelProviderFactory");
            case 6:
                return f2.a_2.e(this.owner, "requireActivity().viewModelStore");
            case 7:
                return this.owner.O().a();
            case 8:
                return f2.a_2.d(this.owner, "requireActivity().defaultViewModelProviderFactory");
            case 9:
                return f2.a_2.e(this.owner, "requireActivity().viewModelStore");
            case 10:
                return this.owner.O().a();
            case 11:
                return f2.a_2.d(this.owner, "requireActivity().defaultViewModelProviderFactory");
            case 12:
                return f2.a_2.e(this.owner, "requireActivity().viewModelStore");
            case 13:
                return this.owner.O().a();
            case 14:
                return f2.a_2.d(this.owner, "requireActivity().defaultViewModelProviderFactory");
            case 15:
                return f2.a_2.e(this.owner, "requireActivity().viewModelStore");
            case 16:
                return this.owner.O().a();
            case 17:
                return f2.a_2.d(this.owner, "requireActivity().defaultViewModelProviderFactory");
            case 18:
                return f2.a_2.e(this.owner, "requireActivity().viewModelStore");
            case 19:
                return this.owner.O().a();
            case 20:
                return f2.a_2.d(this.owner, "requireActivity().defaultViewModelProviderFactory");
            case 21:
                return f2.a_2.e(this.owner, "requireActivity().viewModelStore");
            case 22:
                return this.owner.O().a();
            case 23:
                return f2.a_2.d(this.owner, "requireActivity().defaultViewModelProviderFactory");
            case 24:
                return f2.a_2.e(this.owner, "requireActivity().viewModelStore");
            case 25:
                return this.owner.O().a();
            case 26:
                return f2.a_2.d(this.owner, "requireActivity().defaultViewModelProviderFactory");
            case 27:
                return f2.a_2.e(this.owner, "requireActivity().viewModelStore");
            case 28:
                return this.owner.O().a();
            // The default runs the same call as the kind % 3 == 2 cases, so kind 29, any larger
            // kind and any negative kind all behave like kind 2.
            default:
                return f2.a_2.d(this.owner, "requireActivity().defaultViewModelProviderFactory");
        }
    }
}
