/*
 * Drives a fixed settings list of four sections holding 3, 3, 5 and 5 rows, sixteen in all, with a
 * header as the first row of each section. getItemViewType and onBindViewHolder both turn a
 * position into a section offset by subtracting the section sizes in order, so the two methods
 * must stay in step with the size fields. Binding reads the current Repository.instance together
 * with global app, session and settings objects, fills titles and values, and attaches click
 * listeners that navigate, open dialogs or edit the repository. When no repository is set, holders
 * are created but nothing is bound into them.
 */
package app.settings2;

import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;

import androidx.viewbinding.ViewBinding;
import com.ixrenia.common.databinding.ItemHeaderLayoutBinding;
import com.ixrenia.common.databinding.ItemMenuLayoutBinding;
import com.ixrenia.common.databinding.ItemSwitchLayoutBinding;

import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.EncryptingAuthCallback;
import kotlin.jvm.internal.Intrinsics;
import text.TemplateText;
import com.bumptech.glide.e_2;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixrenia.common.ui.settings.RepositorySettingsFragment;
import app.sync2.AppConfig;
import app.sync2.AppSettings;
import app.sync2.MediaType;
import app.sync2.Repository;
import app.sync2.RepositoryConfig;
import app.sync2.RepositoryFile;
import app.sync2.SessionManager2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SettingsAdapter3 extends RecyclerView.Adapter {
    /**
     * Supplies strings, colors and context, and is the fragment the click listeners navigate from.
     */
    public final RepositorySettingsFragment fragment;
    /**
     * Section sizes. Every index branch in getItemViewType and onBindViewHolder assumes these
     * exact counts, so changing a size means changing those branches too.
     */
    public final int sectionOneSize = 3;
    public final int sectionTwoSize = 3;
    public final int sectionThreeSize = 5;
    public final int sectionFourSize = 5;

    public SettingsAdapter3(RepositorySettingsFragment repositorySettingsFragment) {
        Intrinsics.checkNotNullParameter(repositorySettingsFragment, "fragment");
        this.fragment = repositorySettingsFragment;
    }

    @Override
    public final int getItemCount() {
        // Always 16 with the current final sizes.
        return this.sectionOneSize + this.sectionTwoSize + this.sectionThreeSize + this.sectionFourSize;
    }

    @Override
    public final int getItemViewType(int i) {
        // Subtracts each section size in turn until the offset falls inside a section. Index 0 of
        // every section is type 0 (header), and other rows are type 1, except index 2 of the third
        // section, which is type 2. For position 8: 8 minus 3 is 5, 5 minus 3 is 2, and 2 is
        // inside the third section, so the result is 2.
        int i2 = this.sectionOneSize;
        if (i < i2) {
            return i == 0 ? 0 : 1;
        }
        int i3 = i - i2;
        int i4 = this.sectionTwoSize;
        if (i3 < i4) {
            return i3 == 0 ? 0 : 1;
        }
        int i5 = i3 - i4;
        int i6 = this.sectionThreeSize;
        if (i5 < i6) {
            if (i5 == 0) {
                return 0;
            }
            return i5 == 2 ? 2 : 1;
        }
        int i7 = i5 - i6;
        int i8 = this.sectionFourSize;
        if (i7 < i8) {
            return i7 == 0 ? 0 : 1;
        }
        // Positions past the last section are reported as headers; type 3 is never returned here.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int i) {
        // Choice index for the cache duration row; it is assigned only in that branch.
        int i2;
        // The cast assumes every holder comes from onCreateViewHolder below.
        ItemKindViewHolder holder = (ItemKindViewHolder) itemViewHolder;
        Repository repository = Repository.instance;
        // With no repository, every row keeps whatever content its view already had.
        if (repository != null) {
            RepositoryConfig repositoryConfig = repository.config;
            int i3 = this.sectionOneSize;
            RepositorySettingsFragment repositorySettingsFragment = this.fragment;
            View view = holder.itemView;
            ViewBinding rowBinding = holder.binding;
            // The sections are tested one after another without else. For a row in an earlier
            // section, each later offset is negative and matches no index, so nothing else is
            // bound.
            if (i < i3) {
                if (i != 0) {
                    if (i != 1) {
                        // Each branch also checks the binding type, so a holder with an unexpected
                        // layout is skipped rather than cast.
                        if (i == 2 && (rowBinding instanceof ItemMenuLayoutBinding)) {
                            ItemMenuLayoutBinding textRowBinding = (ItemMenuLayoutBinding) rowBinding;
                            TextView titleText = textRowBinding.title;
                            String string = repositorySettingsFragment.getString(2132017613);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            // The title passes the string and a resolved color through e_2.M. The
                            // value is cleared and the indicator hidden (8 is View.GONE).
                            titleText.setText(e_2.M(ContextCompat.getColor(repositorySettingsFragment.requireContext(), 2131100452), string));
                            textRowBinding.value.setText("");
                            textRowBinding.indicator.setVisibility(8);
                            // Kind 0 clears the current repository and leaves this screen.
                            view.setOnClickListener(new SettingsRowClickListener(this, 0));
                        }
                    } else if (rowBinding instanceof ItemMenuLayoutBinding) {
                        ItemMenuLayoutBinding textRowBinding2 = (ItemMenuLayoutBinding) rowBinding;
                        textRowBinding2.title.setText(repositorySettingsFragment.getString(2132017614));
                        // Shows the configured name, the same field that RenameOptionClickListener
                        // writes.
                        textRowBinding2.value.setText(repositoryConfig.name);
                        textRowBinding2.indicator.setVisibility(0);
                        // This constructor takes the adapter first, unlike the switch row's
                        // listener further down, which passes the repository first.
                        view.setOnClickListener(new RepositoryClickListener(this, repository, i));
                    }
                } else if (rowBinding instanceof ItemHeaderLayoutBinding) {
                    ((ItemHeaderLayoutBinding) rowBinding).title.setText(repositorySettingsFragment.getString(2132017636));
                }
            }
            // Offset into section two; it is negative for section-one rows.
            int i4 = i - i3;
            int i5 = this.sectionTwoSize;
            if (i4 < i5) {
                if (i4 != 0) {
                    if (i4 != 1) {
                        if (i4 == 2 && (rowBinding instanceof ItemMenuLayoutBinding)) {
                            // AppConfig.instance is read on every bind, so a login change appears
                            // once the row is rebound.
                            AppConfig appConfig = AppConfig.instance;
                            // A logged-in state takes priority over autoLogin. With neither flag
                            // set, the row is blanked.
                            if (appConfig.loggedIn) {
                                ItemMenuLayoutBinding textRowBinding3 = (ItemMenuLayoutBinding) rowBinding;
                                textRowBinding3.title.setText(repositorySettingsFragment.getString(2132017731));
                                textRowBinding3.value.setText("");
                                textRowBinding3.indicator.setVisibility(0);
                                view.setOnClickListener(new SettingsRowClickListener(this, 2));
                            } else if (appConfig.autoLogin) {
                                ItemMenuLayoutBinding textRowBinding4 = (ItemMenuLayoutBinding) rowBinding;
                                textRowBinding4.title.setText(repositorySettingsFragment.getString(2132017732));
                                textRowBinding4.value.setText("");
                                textRowBinding4.indicator.setVisibility(0);
                                view.setOnClickListener(new SettingsRowClickListener(this, 3));
                            } else {
                                // Title, value, indicator and listener are all reset because
                                // holders are recycled; otherwise the row could keep text and a
                                // click action from an earlier binding.
                                ItemMenuLayoutBinding textRowBinding13 = (ItemMenuLayoutBinding) rowBinding;
                                textRowBinding13.title.setText("");
                                textRowBinding13.value.setText("");
                                textRowBinding13.indicator.setVisibility(8);
                                view.setOnClickListener(new NoOpClickListener());
                            }
                        }
                    } else if (rowBinding instanceof ItemMenuLayoutBinding) {
                        ItemMenuLayoutBinding textRowBinding5 = (ItemMenuLayoutBinding) rowBinding;
                        textRowBinding5.title.setText(repositorySettingsFragment.getString(2132017770));
                        textRowBinding5.value.setText("");
                        textRowBinding5.indicator.setVisibility(0);
                        // Kind 1 navigates to a fixed destination with no arguments.
                        view.setOnClickListener(new SettingsRowClickListener(this, 1));
                    }
                } else if (rowBinding instanceof ItemHeaderLayoutBinding) {
                    ((ItemHeaderLayoutBinding) rowBinding).title.setText(repositorySettingsFragment.getString(2132017637));
                }
            }
            // Offset into section three.
            int i6 = i4 - i5;
            int i7 = this.sectionThreeSize;
            if (i6 < i7) {
                if (i6 != 0) {
                    if (i6 != 1) {
                        if (i6 != 2) {
                            if (i6 != 3) {
                                if (i6 == 4 && (rowBinding instanceof ItemMenuLayoutBinding)) {
                                    TemplateText strings = EncryptingAuthCallback.FACTORY;
                                    // The order of these five strings must match the indexes
                                    // chosen below, since one index both labels the row and
                                    // preselects the dialog choice.
                                    String[] strArr = {TemplateText.z(strings, 2132017607), TemplateText.z(strings, 2132017605), TemplateText.z(strings, 2132017606), TemplateText.z(strings, 2132017608), TemplateText.z(strings, 2132017609)};
                                    // Picks the choice index for the configured cache duration in seconds
                                    long j = repositoryConfig.cacheSeconds;
                                    // Exact matches map 30 to 0, 60 to 1 and 120 to 2, so a stored
                                    // 60 shows the second string.
                                    if (j == 30L) {
                                        i2 = 0;
                                    } else if (j == 60L) {
                                        i2 = 1;
                                    } else if (j == 120L) {
                                        i2 = 2;
                                    } else if (j == 300L || j != -1L) {
                                        i2 = 3;
                                    } else {
                                        i2 = 4;
                                    }
                                    ItemMenuLayoutBinding textRowBinding6 = (ItemMenuLayoutBinding) rowBinding;
                                    textRowBinding6.title.setText(TemplateText.z(strings, 2132017610));
                                    textRowBinding6.value.setText(strArr[i2]);
                                    textRowBinding6.indicator.setVisibility(0);
                                    // The listener receives the same strings and the index
                                    // computed here, so the dialog opens with the current setting
                                    // preselected; the position lets it redraw this row.
                                    view.setOnClickListener(new StoragePolicyClickListener(this, strArr, i2, repository, i));
                                }
                            } else if (rowBinding instanceof ItemMenuLayoutBinding) {
                                ItemMenuLayoutBinding textRowBinding7 = (ItemMenuLayoutBinding) rowBinding;
                                textRowBinding7.title.setText(repositorySettingsFragment.getString(2132017634));
                                SessionManager2 sessionManager2 = SessionManager2.INSTANCE;
                                // This is the same session test as kind 5 in
                                // SettingsRowClickListener. The value is empty only when the
                                // session has a name and a pending user and the username,
                                // encrypted password and email-reset key are all present.
                                // Otherwise one of two highlighted prompts is shown, depending on
                                // which check failed.
                                if (!sessionManager2.isNameEmpty() && sessionManager2.hasPendingUser()) {
                                    AppSettings appSettings = AppSettings.DEFAULT;
                                    if (appSettings.username != null && appSettings.encryptedPassword != null && repository.keyInfo.emailResetEncryptedKey != null) {
                                        textRowBinding7.value.setText("");
                                    } else {
                                        String obj = repositorySettingsFragment.getString(2132017628);
                                        Intrinsics.checkNotNullExpressionValue(obj, "getString(...)");
                                        SpannableString spannableString = e_2.O(obj);
                                        textRowBinding7.value.setText(e_2.M(ContextCompat.getColor(repositorySettingsFragment.requireContext(), 2131100452), spannableString));
                                    }
                                } else {
                                    String obj2 = repositorySettingsFragment.getString(2132017627);
                                    Intrinsics.checkNotNullExpressionValue(obj2, "getString(...)");
                                    SpannableString spannableString2 = e_2.O(obj2);
                                    textRowBinding7.value.setText(e_2.M(ContextCompat.getColor(repositorySettingsFragment.requireContext(), 2131100452), spannableString2));
                                }
                                textRowBinding7.indicator.setVisibility(0);
                                view.setOnClickListener(new SettingsRowClickListener(this, 5));
                            }
                        } else if (rowBinding instanceof ItemSwitchLayoutBinding) {
                            ItemSwitchLayoutBinding switchRowBinding = (ItemSwitchLayoutBinding) rowBinding;
                            switchRowBinding.title.setText(repositorySettingsFragment.getString(2132017612));
                            // The switch mirrors state rather than storing it. It is on only when
                            // a server URL is configured and the repository has a
                            // fingerprint-encrypted key.
                            boolean z = AppSettings.DEFAULT.serverUrl != null && repository.keyInfo.fingerprintEncryptedKey != null;
                            SwitchMaterial switchMaterial = switchRowBinding.switchView;
                            switchMaterial.setChecked(z);
                            // With a click listener, the setChecked call above fires no action;
                            // only a user tap does.
                            switchMaterial.setOnClickListener(new RepositoryClickListener(repository, this, i));
                        }
                    } else if (rowBinding instanceof ItemMenuLayoutBinding) {
                        ItemMenuLayoutBinding textRowBinding8 = (ItemMenuLayoutBinding) rowBinding;
                        textRowBinding8.title.setText(repositorySettingsFragment.getString(2132017620));
                        textRowBinding8.value.setText("");
                        textRowBinding8.indicator.setVisibility(0);
                        view.setOnClickListener(new SettingsRowClickListener(this, 4));
                    }
                } else if (rowBinding instanceof ItemHeaderLayoutBinding) {
                    ((ItemHeaderLayoutBinding) rowBinding).title.setText(repositorySettingsFragment.getString(2132017635));
                }
            }
            // Offset into section four, whose rows 1 to 4 show byte totals and are not clickable.
            int i8 = i6 - i7;
            int i9 = this.sectionFourSize;
            if (i8 < i9) {
                if (i8 != 0) {
                    if (i8 != 1) {
                        if (i8 != 2) {
                            if (i8 != 3) {
                                if (i8 == 4 && (rowBinding instanceof ItemMenuLayoutBinding)) {
                                    // The last row totals every item in the repository; a null
                                    // item list shows 0 bytes instead of failing.
                                    ArrayList arrayList = repository.items;
                                    Long l = null;
                                    if (arrayList != null) {
                                        // Sizes come from each file's metaEncrypted.size. Items of
                                        // 100 and 250 bytes sum to 350, which formatFileSize then
                                        // renders in readable units.
                                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                                        Iterator it = arrayList.iterator();
                                        while (it.hasNext()) {
                                            arrayList2.add(Long.valueOf(((RepositoryFile) it.next()).metaEncrypted.size));
                                        }
                                        l = Long.valueOf(CollectionsKt.sumOfLong(arrayList2));
                                    }
                                    ItemMenuLayoutBinding textRowBinding9 = (ItemMenuLayoutBinding) rowBinding;
                                    textRowBinding9.title.setText(repositorySettingsFragment.getString(2132017641));
                                    // formatFileSize uses the fragment's context to format the
                                    // byte count for the current locale.
                                    String formatFileSize = Formatter.formatFileSize(repositorySettingsFragment.requireContext(), l != null ? l.longValue() : 0L);
                                    TextView rowValueText = textRowBinding9.value;
                                    rowValueText.setText(formatFileSize);
                                    textRowBinding9.indicator.setVisibility(8);
                                    // NoOpClickListener replaces any listener left on a recycled
                                    // view, so tapping this row does nothing.
                                    view.setOnClickListener(new NoOpClickListener());
                                }
                            } else if (rowBinding instanceof ItemMenuLayoutBinding) {
                                // Row 3 sums document files only.
                                ArrayList filterByType = repository.filterByType(MediaType.document);
                                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(filterByType, 10));
                                Iterator it2 = filterByType.iterator();
                                while (it2.hasNext()) {
                                    arrayList3.add(Long.valueOf(((RepositoryFile) it2.next()).metaEncrypted.size));
                                }
                                long sum = CollectionsKt.sumOfLong(arrayList3);
                                ItemMenuLayoutBinding textRowBinding10 = (ItemMenuLayoutBinding) rowBinding;
                                textRowBinding10.title.setText(repositorySettingsFragment.getString(2132017638));
                                String formatFileSize2 = Formatter.formatFileSize(repositorySettingsFragment.requireContext(), sum);
                                TextView rowValueText2 = textRowBinding10.value;
                                rowValueText2.setText(formatFileSize2);
                                textRowBinding10.indicator.setVisibility(8);
                                view.setOnClickListener(new NoOpClickListener());
                            }
                        } else if (rowBinding instanceof ItemMenuLayoutBinding) {
                            // Row 2 sums video files only.
                            ArrayList filterByType2 = repository.filterByType(MediaType.video);
                            ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(filterByType2, 10));
                            Iterator it3 = filterByType2.iterator();
                            while (it3.hasNext()) {
                                arrayList4.add(Long.valueOf(((RepositoryFile) it3.next()).metaEncrypted.size));
                            }
                            long sum2 = CollectionsKt.sumOfLong(arrayList4);
                            ItemMenuLayoutBinding textRowBinding11 = (ItemMenuLayoutBinding) rowBinding;
                            textRowBinding11.title.setText(repositorySettingsFragment.getString(2132017642));
                            String formatFileSize3 = Formatter.formatFileSize(repositorySettingsFragment.requireContext(), sum2);
                            TextView rowValueText3 = textRowBinding11.value;
                            rowValueText3.setText(formatFileSize3);
                            textRowBinding11.indicator.setVisibility(8);
                            view.setOnClickListener(new NoOpClickListener());
                        }
                    } else if (rowBinding instanceof ItemMenuLayoutBinding) {
                        // Row 1 sums photo files only; an empty result sums to 0.
                        ArrayList filterByType3 = repository.filterByType(MediaType.photo);
                        ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(filterByType3, 10));
                        Iterator it4 = filterByType3.iterator();
                        while (it4.hasNext()) {
                            arrayList5.add(Long.valueOf(((RepositoryFile) it4.next()).metaEncrypted.size));
                        }
                        long sum3 = CollectionsKt.sumOfLong(arrayList5);
                        ItemMenuLayoutBinding textRowBinding12 = (ItemMenuLayoutBinding) rowBinding;
                        textRowBinding12.title.setText(repositorySettingsFragment.getString(2132017639));
                        String formatFileSize4 = Formatter.formatFileSize(repositorySettingsFragment.requireContext(), sum3);
                        TextView rowValueText4 = textRowBinding12.value;
                        rowValueText4.setText(formatFileSize4);
                        textRowBinding12.indicator.setVisibility(8);
                        view.setOnClickListener(new NoOpClickListener());
                    }
                } else if (rowBinding instanceof ItemHeaderLayoutBinding) {
                    ((ItemHeaderLayoutBinding) rowBinding).title.setText(repositorySettingsFragment.getString(2132017640));
                }
            }
        }
    }

    /**
     * Picks a layout per view type. Types other than 0, 2 and 3 keep the type-1 layout. A type
     * that matches no ItemKind code then throws NoSuchElementException after inflation.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int i2;
        if (i != 0) {
            // Default layout for type 1 and for any unrecognised type.
            i2 = 2131558591;
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        i2 = 2131558589;
                    }
                } else {
                    i2 = 2131558592;
                }
            }
        } else {
            i2 = 2131558590;
        }
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i2, viewGroup, false);
        // Looks up the ItemKind whose code equals the requested view type.
        for (ItemKind rowType : ItemKind.values()) {
            if (rowType.viewType == i) {
                Intrinsics.checkNotNull(inflate);
                return new ItemKindViewHolder(inflate, rowType);
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
