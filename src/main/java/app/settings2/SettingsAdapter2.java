/*
 * Drives the settings list as seven stacked sections (account, app info, user, admin, about, debug
 * and a last section) plus one trailing row. The constructor fixes each section's row count from
 * session state, the presence of a repository, and the build type. getItemViewType and
 * onBindViewHolder both walk the sections in the same order and subtract each size from the
 * position to get a section-local index, so the two methods must be kept in step whenever a row is
 * added or moved. Taps are handed to SettingsClickListener or ToggleOrPinClickListener with an
 * integer code.
 */
package app.settings2;

import androidx.viewbinding.ViewBinding;
import com.ixrenia.common.databinding.ItemHeaderLayoutBinding;
import com.ixrenia.common.databinding.ItemMenuLayoutBinding;
import com.ixrenia.common.databinding.ItemSwitchLayoutBinding;

import androidx.recyclerview.widget.RecyclerView;

import com.fendavo.BuildConfig;
import app.sync2.AppConfig;
import app.sync2.AppDateTime;
import app.sync2.AppSettings;
import app.sync2.Repository;
import app.sync2.SessionManager2;
import support.InterstitialAdLoader;
import app.models.UserVipInfo;
import app.ads.EncryptingAuthCallback;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixrenia.common.ui.settings.SettingsFragment;
import com.fendavo.AppActivity;
import com.fendavo.R;

import androidx.core.content.ContextCompat;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class SettingsAdapter2 extends RecyclerView.Adapter
{
	public final SettingsFragment fragment;

	/**
	 * Each size counts the header plus its item rows, so 1+5 means a header and five rows, and 0
	 * removes the section including its header. Sizes are computed once, so the list only changes
	 * shape when a new adapter is built.
	 */
	public final int userSectionSize;
	public final int accountSectionSize;
	public final int infoSectionSize;
	public final int adminSectionSize;
	public final int aboutSectionSize;
	public final int logoutSectionSize;
	public final int debugSectionSize;

	public SettingsAdapter2(SettingsFragment fragment)
	{
		super();
		this.fragment = fragment;

		// The account section appears only if Repository.instance exists at construction time. It
		// has three rows: the header, the account row and the Wi-Fi-only switch.
		this.accountSectionSize = Repository.instance != null ? 1+2 : 0;

		this.infoSectionSize = 1+1; // 显示应用信息节

		// An expired session hides the whole user section. Otherwise the section shows a header, a
		// coins row and four limit rows.
		this.userSectionSize = SessionManager2.INSTANCE.isExpired() ? 0 : 1+5;

		// 调试版打开开关时或管理员账号才显示 Admin 入口
		this.adminSectionSize = (Objects.equals(BuildConfig.BUILD_TYPE, "debug") && AppSettings.DEFAULT.darkMode)
			|| Objects.equals(SessionManager2.INSTANCE.pendingUser.role, "admin") ? 1+2 : 1+1;

		this.aboutSectionSize = 1+2; // 关于节

		// Debug builds add a header, a documents row and two switches (dark mode and auto-login);
		// every other build type drops the section.
		this.debugSectionSize = Objects.equals(BuildConfig.BUILD_TYPE, "debug") ? 1+1+2 : 0;
		// The seven rows are: header, entry, cache, media folder, start-auth switch, app ID and
		// version.
		this.logoutSectionSize = 7;  // 退出节
	}

	/**
	 * Returns the sum of the sections plus the trailing row. For a non-debug build with a
	 * repository, an unexpired session and a non-admin user: 3+2+6+2+3+0+7+1 = 24.
	 */
	@Override
	public int getItemCount()
	{
		// 末尾额外一行
		return
			this.accountSectionSize +
			this.infoSectionSize +
			this.userSectionSize +
			this.adminSectionSize +
			this.aboutSectionSize +
			this.debugSectionSize +
			this.logoutSectionSize +
		1;
	}

	// 0: 标题行, 1: 普通行, 2: 开关行, 3: 末尾行
	@Override
	public int getItemViewType(int pos)
	{
		// Each block compares the position with one section's size, then subtracts that size
		// before moving on. With account 3 and info 2, position 4 becomes local index 1 in the
		// info section and returns 1.
		if(pos < this.accountSectionSize) {
			int spos = pos;
			switch(spos) {
			case 0: return 0; // 账号：
			case 1: return 1;
			// Bound by g() as an ItemSwitchLayoutBinding for the Wi-Fi-only setting.
			case 2: return 2;
			default: return 1;
			}
		}

		pos -= this.accountSectionSize;
		if(pos < this.infoSectionSize) {
			int spos = pos;
			switch(spos) {
			case 0: return 0; // 应用信息：
			default: return 1;
			}
		}

		pos -= this.infoSectionSize;
		if(pos < this.userSectionSize) {
			int spos = pos;
			switch(spos) {
			case 0: return 0; // 用户信息：
			default: return 1;
			}
		}

		pos -= this.userSectionSize;
		if(pos < this.adminSectionSize) {
			int spos = pos;
			switch(spos) {
			case 0: return 0;

			default: return 1;
			}
		}

		pos -= this.adminSectionSize;
		if(pos < this.aboutSectionSize) {
			int spos = pos;
			switch(spos) {
			case 0: return 0;
			default: return 1;
			}
		}

		pos -= this.aboutSectionSize;
		if(pos < this.debugSectionSize) {
			int spos = pos;
			switch(spos) {
			case 0: return 0; // 调试选项：
			case 1: return 1;
			case 2: return 2;
			case 3: return 2;
			// Every debug index past 1 is a switch row, matching the two switch cases in
			// onBindViewHolder.
			default: return 2;
			}
		}

		pos -= this.debugSectionSize;
		if(pos < this.logoutSectionSize) {
			int spos = pos;
			switch(spos) {
			case 0: return 0;

			case 1: return 1;
			case 2: return 1;

			case 3: return 1;
			case 4: return 2;
			case 5: return 1;
			case 6: return 1; // 版本号
			default: return 1;
			}
		}

		// Given getItemCount, only the single position after every section reaches this line, and
		// it becomes the trailing row.
		return 3;
	}

	// 按类型创建 ViewHolder
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		int layoutResId = 0;
		switch(viewType) {
		case 0:
			layoutResId = R.layout.item_header_layout;
			break;
		case 1:
			layoutResId = R.layout.item_menu_layout;
			break;
		case 2:
			layoutResId = R.layout.item_switch_layout;
			break;
		case 3:
			// Only the trailing row uses item_cache_layout, and unknown types fall back to the
			// menu layout.
			layoutResId = R.layout.item_cache_layout;
			break;
		default:
			layoutResId = R.layout.item_menu_layout;
		}

		View view = LayoutInflater.from(parent.getContext())
			.inflate(layoutResId, parent, false);
		// The holder is paired with the first ItemKind whose viewType matches. A type with no
		// matching ItemKind throws after the view has already been inflated.
		for(ItemKind combination: ItemKind.values()) {
			if(combination.viewType == viewType)
				return new ItemKindViewHolder(view, combination);
		}
		throw new NoSuchElementException("Array contains no element matching the predicate.");
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos)
	{
		// Every case checks the binding's class before casting. A holder whose layout does not
		// match the expected row type is left unbound instead of throwing.
		ItemKindViewHolder viewHolder = (ItemKindViewHolder)holder;

		final View itemView = viewHolder.itemView;
		final ViewBinding binding = viewHolder.binding;

		// spos becomes the index inside the current section. pos stays the adapter position, and
		// that value is what the switch listeners receive.
		int spos = pos;
		if(spos < this.accountSectionSize) {

			switch(spos) {
			case 0: { // 同步账号信息
					if(binding instanceof ItemHeaderLayoutBinding) {
						ItemHeaderLayoutBinding simpleBinding = (ItemHeaderLayoutBinding)binding;
						TextView titleView = simpleBinding.title;
						titleView.setText(this.fragment.getString(R.string.settings_sync_account_text));
					}
				} break;

			case 1: {
					if(binding instanceof ItemMenuLayoutBinding) {
						// With no repository the remaining time is -99, which fails the >= 0 test
						// and leaves the text empty. Any value from 0 up is formatted and rendered
						// into the valid-until message under the left_time parameter.
						long remainingTime = Repository.instance != null ?
							Repository.instance.getCacheSecondsLeft() :
							-99L
						;
						String leftTimeText = "";
						if(remainingTime >= 0) {
							EncryptingAuthCallback textObject = EncryptingAuthCallback.FACTORY.from(R.string.settings_sync_account_valid_until_message);
							textObject.putParameter(f_2.l(remainingTime), "left_time");
							leftTimeText = textObject.render();
						}

						// The row has three outcomes. A repository shows its config name, with a
						// blank name replaced by the guest label, plus the time left and click
						// code 0. Without one, a zero from e_2.f on the context gives the bind row
						// with code 2, and any other value gives the choose-account row with code
						// 5.
						if(Repository.instance != null) {
							ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
							TextView titleView = normalBinding.title;
							String appId = Repository.instance.config.name;
							/* 为空白时回退 */
							if(kotlin.text.StringsKt.isBlank(appId)) appId = this.fragment.getString(R.string.settings_sync_account_guard_guest);
							titleView.setText(appId);
							normalBinding.value.setText(leftTimeText);
							normalBinding.indicator.setVisibility(View.VISIBLE);
							itemView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 0));
						} else if(e_2.f(this.fragment.requireContext()) == 0) {
							ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
							TextView titleView = normalBinding.title;
							titleView.setText(this.fragment.getString(R.string.settings_account_bind_text));
							normalBinding.value.setText("");
							normalBinding.indicator.setVisibility(View.VISIBLE);
							itemView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 2));
						} else {
							ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
							TextView titleView = normalBinding.title;
							titleView.setText(this.fragment.getString(R.string.settings_account_choose_text));
							normalBinding.value.setText("");
							normalBinding.indicator.setVisibility(View.VISIBLE);
							itemView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 5));
						}
					}
				} break;
			case 2: {

					if(binding instanceof ItemSwitchLayoutBinding) {
						ItemSwitchLayoutBinding switchRowBinding = (ItemSwitchLayoutBinding)binding;
						TextView titleView = switchRowBinding.title;
						titleView.setText(this.fragment.getString(R.string.settings_sync_wifi_only_text));

						SwitchMaterial switchView = switchRowBinding.switchView;
						// The switch reflects the stored wifiOnly flag, and its listener gets the
						// adapter position and code 0.
						switchView.setChecked(AppSettings.DEFAULT.wifiOnly);
						/* 点击切换 */
						switchView.setOnClickListener(new ToggleOrPinClickListener(SettingsAdapter2.this, pos, 0));
					}
				} break;
			default: break;
			} // end switch

			// Returning here keeps the later section offsets from being applied to a position that
			// has already been handled.
			return;
		} // end if
		spos -= this.accountSectionSize;

		if(spos < this.infoSectionSize) {
			switch(spos) {
			case 0: { // 应用信息：
					if(binding instanceof ItemHeaderLayoutBinding) {
						ItemHeaderLayoutBinding simpleBinding = (ItemHeaderLayoutBinding)binding;
						simpleBinding.title.setText(this.fragment.getString(R.string.settings_app_title_message));
					}
				} break;
			case 1: {
					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						normalBinding.title.setText(this.fragment.getString(R.string.settings_app_safe_id_caption));

						SessionManager2 sessionManager = SessionManager2.INSTANCE;
						TextView valueView = normalBinding.value;
						// The pending user's email is shown only when the name is not empty and a
						// pending user exists. Otherwise the empty-email text is passed through
						// e_2.O and then e_2.M with the navy colour.
						if(!sessionManager.isNameEmpty() && sessionManager.hasPendingUser()) {
							valueView.setText(sessionManager.pendingUser.email);
						} else {
							String emptyText = this.fragment.getString(R.string.settings_userprofile_email_empty);
							SpannableString spannableText = e_2.O(emptyText);
							valueView.setText(e_2.M(ContextCompat.getColor(this.fragment.requireContext(), R.color.navy), spannableText));
						}

						normalBinding.indicator.setVisibility(View.VISIBLE);
						itemView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 6));
					}
				} break;
			default: break;
			} // end switch

			return;
		} // end if
		spos -= this.infoSectionSize;

		if(spos < this.userSectionSize) {
			switch(spos) {
			case 0: { // 用户信息：
					if(binding instanceof ItemHeaderLayoutBinding) {
						ItemHeaderLayoutBinding simpleBinding = (ItemHeaderLayoutBinding)binding;
						simpleBinding.title.setText(this.fragment.getString(R.string.settings_app_user_header_message));
					}
				} break;
			case 1: {
					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						TextView titleView = normalBinding.title;
						titleView.setText(this.fragment.getString(R.string.settings_app_coins_caption));

						// Coins and the three limit rows below are read from pendingUser at bind
						// time, so they show the session as of the last rebind.
						String coins = String.valueOf(SessionManager2.INSTANCE.pendingUser.coins);
						normalBinding.value.setText(coins);
						normalBinding.indicator.setVisibility(View.VISIBLE);
						itemView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 7));
					}
				} break;
			case 2: {
					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						TextView titleView = normalBinding.title;
						titleView.setText(this.fragment.getString(R.string.settings_app_userprofile_limitEmailUnlockCount_caption));

						String coins = String.valueOf(SessionManager2.INSTANCE.pendingUser.limitEmailUnlockCount);
						normalBinding.value.setText(coins);

						// Limit rows hide the indicator and swap in a NoOpClickListener, so a
						// recycled holder drops any listener it carried from another row.
						normalBinding.indicator.setVisibility(View.GONE);
						itemView.setOnClickListener(new NoOpClickListener());
					} // end if
				} break;
			case 3: {
					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						normalBinding.title.setText(this.fragment.getString(R.string.settings_app_userprofile_limitFileCount_caption));

						String coins = String.valueOf(SessionManager2.INSTANCE.pendingUser.limitFileCount);
						normalBinding.value.setText(coins);

						normalBinding.indicator.setVisibility(View.GONE);
						itemView.setOnClickListener(new NoOpClickListener());
					}
				} break;
			case 4: {
					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						normalBinding.title.setText(this.fragment.getString(R.string.settings_app_userprofile_limitAlbumCount_caption));

						String coins = String.valueOf(SessionManager2.INSTANCE.pendingUser.limitAlbumCount);
						normalBinding.value.setText(coins);

						normalBinding.indicator.setVisibility(View.GONE);
						itemView.setOnClickListener(new NoOpClickListener());
					}
				} break;
			case 5: {
					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						normalBinding.title.setText(this.fragment.getString(R.string.settings_app_userprofile_limitSafeCount_caption));

						String coins = String.valueOf(SessionManager2.INSTANCE.pendingUser.limitSafeCount);
						normalBinding.value.setText(coins);

						normalBinding.indicator.setVisibility(View.GONE);
						itemView.setOnClickListener(new NoOpClickListener());
					}
				} break;
			default: break;
			} // end switch

			return;
		} // end if
		spos -= this.userSectionSize;

		if(spos < this.adminSectionSize) {
			switch(spos) {
			case 0: { // 管理员：
					if(binding instanceof ItemHeaderLayoutBinding) {
						ItemHeaderLayoutBinding simpleBinding = (ItemHeaderLayoutBinding)binding;
						simpleBinding.title.setText(this.fragment.getString(R.string.settings_app_admin_header_message));
					}
				} break;
			case 1: { // VIP到期时间

					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						TextView titleView = normalBinding.title;
						titleView.setText(this.fragment.getString(R.string.settings_app_vip_caption));

						// With no verified VIP info, the default message is shown. Otherwise an
						// expired session shows the lifetime label if vipLifetimeAt is set, or the
						// expiry date if not, in sierra; an active session shows the date in navy.
						UserVipInfo vipInfo = SessionManager2.INSTANCE.pendingUser.vipInfoVerified;
						TextView valueView = normalBinding.value;
						if(vipInfo != null) {
							AppDateTime expiredTime = vipInfo.vipExpireAt;
							String expiredTimeText = expiredTime != null ?
								AppDateTime.formatWithDefault(expiredTime, "yyyy-MM-dd", 2) :
								"";
							// The admin section is shown even when isExpired hides the user
							// section, so this branch is reachable.
							if(SessionManager2.INSTANCE.isExpired()) {
								if(SessionManager2.INSTANCE.pendingUser.vipInfoVerified != null && SessionManager2.INSTANCE.pendingUser.vipInfoVerified.vipLifetimeAt != null) {
									String lifetimeText = this.fragment.getString(R.string.settings_app_vip_value_lifetime_text);
									valueView.setText(e_2.M(ContextCompat.getColor(this.fragment.requireContext(), R.color.sierra), lifetimeText));
								} else {
									valueView.setText(e_2.M(ContextCompat.getColor(this.fragment.requireContext(), R.color.sierra), expiredTimeText));
								} // end if
							} else {
								valueView.setText(e_2.M(ContextCompat.getColor(this.fragment.requireContext(), R.color.navy), expiredTimeText));
							} // end if
						} else {
							String defaultText = this.fragment.getString(R.string.settings_app_vip_default_message);
							valueView.setText(e_2.M(ContextCompat.getColor(this.fragment.requireContext(), 2131099686), defaultText));
						}

						normalBinding.indicator.setVisibility(View.VISIBLE);
						itemView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 8));
					}
				} break;
			// Reached only when adminSectionSize is 3; with two rows the local index stops at 1.
			case 2: {

					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						TextView titleView = normalBinding.title;
						// The title is a literal, not a string resource.
						titleView.setText("Admin");
						normalBinding.value.setText("");
						normalBinding.indicator.setVisibility(View.VISIBLE);
						itemView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 9));
					}
				} break;
			default: break;
			} // end switch

			return;
		} // end if
		spos -= this.adminSectionSize;

		if(spos < this.aboutSectionSize) {
			switch(spos) {
			case 0: { // 关于：
					if(binding instanceof ItemHeaderLayoutBinding) {
						ItemHeaderLayoutBinding simpleBinding = (ItemHeaderLayoutBinding)binding;
						simpleBinding.title.setText(this.fragment.getString(R.string.settings_app_about_header_message));
					}
				} break;

			case 1: { // 联系我们
					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						TextView titleView = normalBinding.title;
						titleView.setText(this.fragment.getString(R.string.settings_app_contactus_caption));
						normalBinding.value.setText("");
						normalBinding.indicator.setVisibility(View.VISIBLE);
						itemView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 10));
					}
				} break;
			case 2: {

					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						TextView titleView = normalBinding.title;
						titleView.setText(this.fragment.getString(R.string.settings_app_aboutus_caption));

						normalBinding.value.setText("");
						normalBinding.indicator.setVisibility(View.VISIBLE);
						itemView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 11));
					}
				} break;
			default: break;
			} // end switch

			return;
		} // end if
		spos -= this.aboutSectionSize;

		if(spos < this.debugSectionSize) {
			switch(spos) {
			case 0: { // 调试选项：
					if(binding instanceof ItemHeaderLayoutBinding) {
						ItemHeaderLayoutBinding simpleBinding = (ItemHeaderLayoutBinding)binding;
						simpleBinding.title.setText(this.fragment.getString(R.string.settings_app_custom_header_message));
					}
				} break;

			case 1: {
					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						TextView titleView = normalBinding.title;
						titleView.setText(this.fragment.getString(R.string.settings_app_documents_caption));
						normalBinding.value.setText("");
						normalBinding.indicator.setVisibility(View.GONE);
						// The documents row hides its indicator but still forwards taps with code
						// 12.
						itemView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 12));
					}
				} break;
			case 2: {

					if(binding instanceof ItemSwitchLayoutBinding) {
						ItemSwitchLayoutBinding switchRowBinding = (ItemSwitchLayoutBinding)binding;
						TextView titleView = switchRowBinding.title;
						titleView.setText(this.fragment.getString(R.string.settings_app_darkmode_text));

						SwitchMaterial switchView = switchRowBinding.switchView;
						// Toggling dark mode does not add or remove the Admin row until a new
						// adapter is built, because adminSectionSize reads this flag only in the
						// constructor.
						switchView.setChecked(AppSettings.DEFAULT.darkMode);

						/* 点击切换 */
						switchView.setOnClickListener(new ToggleOrPinClickListener(SettingsAdapter2.this, pos, 1));
					}
				} break;
			case 3: {

					if(binding instanceof ItemSwitchLayoutBinding) {
						ItemSwitchLayoutBinding switchRowBinding = (ItemSwitchLayoutBinding)binding;
						TextView titleView = switchRowBinding.title;
						titleView.setText(this.fragment.getString(R.string.settings_app_disable_autologin_text));

						SwitchMaterial switchView = switchRowBinding.switchView;
						// Both debug switches pass the adapter position pos, not the local index,
						// along with code 1 for dark mode or 2 for auto-login.
						switchView.setChecked(AppSettings.DEFAULT.autoLogin);

						/* 点击切换 */
						switchView.setOnClickListener(new ToggleOrPinClickListener(SettingsAdapter2.this, pos, 2));
					}
				} break;
			default: break;
			} // end switch

			return;
		} // end if
		spos -= this.debugSectionSize;

		if(spos < this.logoutSectionSize) {
			switch(spos) {
			case 0: {

					if(binding instanceof ItemHeaderLayoutBinding) {
						ItemHeaderLayoutBinding simpleBinding = (ItemHeaderLayoutBinding)binding;
						simpleBinding.title.setText(this.fragment.getString(R.string.settings_app_privatemode_header_message));
					}
				} break;
			case 1: {

					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						TextView titleView = normalBinding.title;
						titleView.setText(this.fragment.getString(R.string.settings_app_entry_caption));

						normalBinding.value.setText("");
						normalBinding.indicator.setVisibility(View.VISIBLE);
						itemView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 13));
					}
				} break;
			case 2: {
					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						TextView titleView = normalBinding.title;
						titleView.setText(this.fragment.getString(R.string.settings_app_cache_caption));

						normalBinding.value.setText("");
						normalBinding.indicator.setVisibility(View.VISIBLE);
						itemView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 14));
					}
				} break;

			case 3: {
					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						TextView titleView = normalBinding.title;
						titleView.setText(this.fragment.getString(R.string.settings_app_media_folder_caption));

						String pathText = "";
						// The host returned by requireActivity() is cast to AppActivity, and any other host
						// throws ClassCastException. A missing folder or path shows an empty
						// value.
						InterstitialAdLoader accountMediaFolder = ((AppActivity)this.fragment.requireActivity()).interstitialAd;
						if(accountMediaFolder != null) {
							String path = accountMediaFolder.getRoot();
							if(path != null) pathText = path;
						}

						normalBinding.value.setText(pathText);
						normalBinding.indicator.setVisibility(View.VISIBLE);
						// Taps on the media folder row go out with code 1.
						itemView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 1));
					}
				} break;

			case 4: {
					if(binding instanceof ItemSwitchLayoutBinding) {
						ItemSwitchLayoutBinding switchRowBinding = (ItemSwitchLayoutBinding)binding;
						TextView titleView = switchRowBinding.title;
						titleView.setText(this.fragment.getString(R.string.settings_app_enable_magicapp_startauth_text));

						SwitchMaterial switchView = switchRowBinding.switchView;
						// This switch is set to checked on every bind, with no stored value behind
						// it. Its click goes to SettingsClickListener with code 3 rather than to
						// ToggleOrPinClickListener.
						switchView.setChecked(true);

						/* 点击切换 */
						switchView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 3));
					}
				} break;
			case 5: { // 应用标识
					if(binding instanceof ItemMenuLayoutBinding) {
						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						// The title is the app ID from AppConfig and the value is the user agent
						// string.
						normalBinding.title.setText(AppConfig.instance.appId);

						String extraUAText = AppConfig.getUserAgent();
						normalBinding.value.setText(extraUAText);
						normalBinding.indicator.setVisibility(View.GONE);
						itemView.setOnClickListener(new NoOpClickListener());
					}
				} break;

			case 6: { // 版本号
					if(binding instanceof ItemMenuLayoutBinding) {
						String versionName = SessionManager2.INSTANCE.state.androidVersionName;
						Integer versionCode = SessionManager2.INSTANCE.state.androidVersionCode;
						// An upgrade is offered only when the session state holds both a version
						// name and a code, and the build's VERSION_CODE is lower. Build code 41
						// against state 42 shows the new-version caption, the name and "(42)" in
						// navy with click code 4. 42 against 42 shows the default message.
						boolean needUpgrade = versionName != null && versionCode != null ? BuildConfig.VERSION_CODE < versionCode :
							false
						;

						ItemMenuLayoutBinding normalBinding = (ItemMenuLayoutBinding)binding;
						// The title is cleared, so the version row uses only its value text.
						normalBinding.title.setText("");
						if(!needUpgrade) {
							String descText = this.fragment.getString(R.string.settings_app_version_default_message);
							normalBinding.value.setText(descText);
							normalBinding.indicator.setVisibility(View.GONE);
							itemView.setOnClickListener(new NoOpClickListener());
						}
						else {
							String versionText = this.fragment.getString(R.string.settings_app_version_new_caption) + " " + versionName + " (" + versionCode + ")";
							CharSequence spannableString = e_2.M(ContextCompat.getColor(this.fragment.requireContext(), R.color.navy), versionText);

							normalBinding.value.setText(spannableString);
							normalBinding.indicator.setVisibility(View.VISIBLE);
							itemView.setOnClickListener(new SettingsClickListener(SettingsAdapter2.this, 4));
						}
					}
				} break;
			default: break;
			} // end switch

			return;
		} // end if

		// The trailing type-3 row passes every section check and gets no binding here.
		return;
	} // end method
}
