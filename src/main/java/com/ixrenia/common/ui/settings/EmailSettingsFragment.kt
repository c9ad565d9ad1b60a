/*
 * Shows the account's bound email with change and remove buttons, each handled by a listener given
 * this fragment. When no email is bound it navigates up once the view is set up. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.ixrenia.common.ui.settings

import account.AccountManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.ixrenia.common.MainActivity
import databinding.FragmentEmailSettingsBinding
import ui.BaseFragment

class EmailSettingsFragment : BaseFragment() {
	companion object {
		const val DEFAULT_INDEX = 0
	}
	
	private var binding: FragmentEmailSettingsBinding? = null
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val viewBinding = FragmentEmailSettingsBinding.inflate(inflater, container, false)
		binding = viewBinding
		return viewBinding.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		// Dropping the binding releases view references; any binding!! use after this throws.
		binding = null
	}
	
	/**
	 * Casting the host to MainActivity throws ClassCastException if this fragment sits in any
	 * other activity.
	 */
	override fun onResume() {
		super.onResume()
		(activity as MainActivity).checkIsNoticeExists()
	}
	
	override fun onStart() {
		super.onStart()
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		run { // 查看邮箱，修改邮箱，删除邮箱
			binding!!.emailSettingsEmail.let { emailTextView ->
				emailTextView.text = AccountManager.shared.account.email ?: ""
			}
			binding!!.emailSettingsChangeButton.setOnClickListener(ChangeEmailClickListener(this))
			binding!!.emailSettingsRemoveButton.setOnClickListener(RemoveEmailClickListener(this))
		}
		
		//如果邮箱为空就退回上一级
		if (!AccountManager.shared.isEmailBound()) {
			// The view is still filled in first, so a null email shows as empty before leaving.
			findNavController().navigateUp()
		}
		
		
	}
}
