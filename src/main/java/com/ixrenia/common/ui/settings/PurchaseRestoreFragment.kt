/*
 * Offers purchase restore by code or by email, each button handled by a listener given this
 * fragment. updateLoading and updateError redraw the loading indicator and the error row, and
 * onViewCreated calls both so the view starts with the error row hidden.
 */
package com.ixrenia.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrenia.common.MainActivity
import databinding.FragmentPurchaseRestoreBinding
import ui.BaseFragment

class PurchaseRestoreFragment : BaseFragment() {
	companion object {
		const val DEFAULT_INDEX = 0
	}
	
	private var loading = false
	
	private var binding: FragmentPurchaseRestoreBinding? = null
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val viewBinding = FragmentPurchaseRestoreBinding.inflate(inflater, container, false)
		binding = viewBinding
		return viewBinding.root
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}
	
	override fun onResume() {
		super.onResume()
		(activity as MainActivity).checkIsNoticeExists()
	}
	
	override fun onStart() {
		super.onStart()
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		run {
			binding!!.purchaseRestoreCode.setOnClickListener(RestoreCodeClickListener(this))
			binding!!.purchaseRestoreEmail.setOnClickListener(RestoreEmailClickListener(this))
		}
		updateError("")
		updateLoading()
	}
	
	
	/**
	 * Uses INVISIBLE rather than GONE so the indicator keeps its layout space; like updateError,
	 * this must be called only while the view exists.
	 */
	fun updateLoading() {
		binding!!.loading.visibility = if (loading) View.VISIBLE else View.INVISIBLE
	}
	
	fun updateError(errorText: String) {
		// Blank or whitespace-only text hides the row with GONE so it takes no space; the old text
		// is left in place.
		if (errorText.isBlank()) {
			binding!!.purchaseRestoreCodeErrorLayout.visibility = View.GONE
		} else {
			binding!!.purchaseRestoreCodeErrorLayout.visibility = View.VISIBLE
			binding!!.purchaseRestoreCodeError.text = errorText
		}
	}
	
	
}
