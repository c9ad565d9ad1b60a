/*
 * Shows a vertical, divided list of users backed by AdminUserAdapter and asks the server for it on
 * each view creation by posting the pending user's accountID to admin/user/list. The reply goes to
 * a JsonResponseHandler built with the ApiClient, this fragment and index 2; users starts as an
 * empty list that the code here never fills.
 */
package com.ixrenia.common.ui.settings

import androidx.recyclerview.widget.DividerItemDecoration
import app.config.AppUtils
import android.os.Bundle
import androidx.viewbinding.ViewBindings
import com.ixrenia.common.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fendavo.AppActivity
import app.sync2.ApiClient
import app.api.JsonResponseHandler
import app.sync2.SessionManager2
import com.ixrenia.common.databinding.AdminUserFragmentBinding as RecyclerFragmentBinding
import app.settings2.AdminUserAdapter
import org.json.JSONObject
import androidx.fragment.app.Fragment

class AdminUserFragment() : Fragment() {
    /**
     * Non-null from onCreateView until onDestroyView; onViewCreated relies on it through
     * binding!!.
     */
    private var binding: RecyclerFragmentBinding? = null
    lateinit var adminRecyclerViewAdapter: AdminUserAdapter
    lateinit var adminRecyclerViewLayoutManager: LinearLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.admin_user_fragment, container, false)
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
        if (recyclerView == null) {
            val resName = view.resources.getResourceName(R.id.recyclerView)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txtTitle) as TextView?
        if (txtTitle == null) {
            val resName = view.resources.getResourceName(R.id.txtTitle)
            throw NullPointerException("Missing required view with ID: $resName")
        }
        // The root must be a ConstraintLayout, and both the list and title views must exist, or
        // inflation throws before binding.
        val root = view as ConstraintLayout
        binding = RecyclerFragmentBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard while the activity is still reachable; requireActivity throws if the
        // fragment is no longer attached.
        AppUtils.hideKeyboard(requireActivity())
        binding = null
    }

    override fun onResume() {
        super.onResume()
        (activity as AppActivity).hideSecondaryBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = activity
        adminRecyclerViewLayoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )
        adminRecyclerViewAdapter = AdminUserAdapter(this)
        // false makes the RecyclerView size itself again whenever the adapter's contents change.
        binding!!.recyclerView.setHasFixedSize(false)
        binding!!.recyclerView.setLayoutManager(adminRecyclerViewLayoutManager)
        binding!!.recyclerView.setAdapter(adminRecyclerViewAdapter)
        // The divider uses the RecyclerView's own context and the same vertical orientation as the
        // layout manager.
        binding!!.recyclerView.addItemDecoration(
            DividerItemDecoration(binding!!.recyclerView.getContext(), LinearLayoutManager.VERTICAL)
        )

        // loadUsers
        val jsonParams = JSONObject()
        // The request goes out again every time the view is recreated, for example after returning
        // from the back stack.
        jsonParams.put("accountID", SessionManager2.INSTANCE.pendingUser.accountId)
        val apiClient = ApiClient.instance
        apiClient.post("admin/user/list", jsonParams, true, JsonResponseHandler(apiClient, this, 2))
    }

    @JvmField var users: MutableList<Any> = ArrayList()
}
