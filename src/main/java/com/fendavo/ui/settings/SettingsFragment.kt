/*
 * Shows a settings screen as a single RecyclerView whose rows fall into consecutive sections
 * (vault, general, security, a debug-only section and about), followed by one spacer row.
 * SettingsAdapter turns a flat adapter position into a section and an offset by subtracting each
 * section's size in order. getItemViewType uses that mapping to choose a row type,
 * onCreateViewHolder inflates the matching layout and wraps it in a typed ViewBinding, and
 * onBindViewHolder repeats the same mapping to fill in text, visibility and listeners. Row values
 * are read from and written to the SettingsOptions and Repositories singletons, so the adapter
 * keeps none of them itself. The fragment builds the adapter and a main-thread Handler in
 * onViewCreated, and RefreshRunnable re-binds every row every refreshIntervalMs from when P posts
 * it until M removes it.
 */
package com.fendavo.ui.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.gson.internal.n_2
import com.fendavo.BuildConfig
import com.fendavo.MainActivity
import com.fendavo.data.Repositories
import com.fendavo.data.Repository
import com.fendavo.data.SettingsOptions

import databinding.FragmentSettingsBinding
import databinding.PreferenceEmptyBinding
import databinding.PreferenceSwitchBinding
import databinding.PreferenceTextValueBinding
import databinding.PreferenceTextValueWithActionBinding

import jni.JniHelper

import util.Localization

/**
 * Keeps the view binding, the adapter and the refresh loop together, so the view, the rows and the
 * periodic re-bind share one lifetime that runs from view creation to the calls in H and M.
 */
class SettingsFragment : Fragment() {
  private lateinit var recyclerViewAdapter: SettingsAdapter
  private lateinit var recyclerViewLayoutManager: LinearLayoutManager
  /**
   * Set in onCreateView and set back to null in H; onViewCreated dereferences it with !!, so it
   * relies on being called inside that window.
   */
  var binding: FragmentSettingsBinding? = null
  /**
   * With 1000 ms between refresh passes, rows such as the vault lock countdown are bound again
   * about once a second while the runnable stays posted.
   */
  private val refreshIntervalMs = 1000L
  /**
   * Assigned only in onViewCreated, and both P and M read it, so if either ran before
   * onViewCreated the lateinit access would throw UninitializedPropertyAccessException.
   */
  private lateinit var _mainHandler: Handler
  /**
   * One instance is used both to post and to remove the callback; removeCallbacks matches by
   * identity, so M cancels exactly the callback that P and run() scheduled.
   */
  private val refreshRunnable = RefreshRunnable()

  /**
   * Keeps the fragment so rows can start activities, get a Context through requireContext and
   * fetch titles through fragment.u; requireContext throws if a click handler runs after the
   * fragment is detached.
   */
  class SettingsAdapter(private val fragment: SettingsFragment) :
    RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {

    // The type passed in by onCreateViewHolder decides the concrete binding class, so it matches
    // the inflated layout; onBindViewHolder checks that class with is and leaves a row unfilled if
    // the class is not the one it expects.
    class SettingsViewHolder(view: View, type: SettingsEntryType) :
      RecyclerView.ViewHolder(view) {
      /**
       * Typed as the base ViewBinding, so each bind branch has to narrow it with an is check
       * before it can reach title, value, action or switchButton.
       */
      val binding: ViewBinding

      init {
        // Any entry type other than the four listed gets a switch binding.
        when (type) {
          SettingsEntryType.TEXT_VALUE_ENTRY ->
            binding = PreferenceTextValueBinding.bind(view)
          SettingsEntryType.SWITCH_ENTRY ->
            binding = PreferenceSwitchBinding.bind(view)
          SettingsEntryType.TEXT_VALUE_ENTRY_WITH_ACTION ->
            binding = PreferenceTextValueWithActionBinding.bind(view)
          SettingsEntryType.SPACING_ENTRY ->
            binding = PreferenceEmptyBinding.bind(view)
          else -> binding = PreferenceSwitchBinding.bind(view)
        }
      }
    }

    // 保险箱
    private val preferenceItemsSecuredRepositories: Int
      get() = (if (Repositories.getInstance().hasUnlockedRepository()) 1 else 0) + 2

    // 通用设置
    private val preferenceItemsGeneral = 4

    // 安全设置
    private val preferenceItemsSecurity = 3

    // 调试模式
    private val preferenceItemsDebugMode =
      if (BuildConfig.BUILD_TYPE == "debug") {
        3
      } else {
        0
      }

    // 关于 APP
    private val preferenceItemsAbout = 5

    // The vault section has 3 rows when a repository is unlocked, otherwise 2, and that size is
    // read again on each call, so a refresh picks up a change. For example, a
    // release build with no unlocked vault has 2+4+3+0+5+1 = 15 rows, and a debug build with an
    // unlocked vault has 3+4+3+3+5+1 = 19.
    override fun getItemCount(): Int {
      return preferenceItemsSecuredRepositories + preferenceItemsGeneral + preferenceItemsSecurity + preferenceItemsDebugMode + preferenceItemsAbout + 1
    }

    // Each section is tried in order: if position is below the section's size, the type for that
    // offset is returned; otherwise the size is subtracted and the next section is tried. Example:
    // in a release build with no unlocked vault the sizes are 2, 4, 3, 0, 5, so position 9 becomes
    // 7, then 3, then 0, and 0 is below 5, which gives the about header (TEXT_VALUE_ENTRY);
    // position 14 is reduced to 5, which is not below 5, so it becomes the spacer.
    override fun getItemViewType(position: Int): Int {
      // 计算位置
      var position = position

      // 保险箱
      if (position < preferenceItemsSecuredRepositories) {
        // Offset 0 of the vault section is its header; offsets 1 and 2 use the layout that has a
        // value and an action indicator.
        return if (position == 0) {
          SettingsEntryType.TEXT_VALUE_ENTRY.ordinal
        } else {
          SettingsEntryType.TEXT_VALUE_ENTRY_WITH_ACTION.ordinal
        }
      }
      // The parameter is shadowed by a local var so each section check can reduce it in place.
      position -= preferenceItemsSecuredRepositories

      // 通用设置
      if (position < preferenceItemsGeneral) {
        // These types must match the is checks in onBindViewHolder for the same offsets, or the
        // row would be given a binding class that its bind branch ignores.
        return when (position) {
          0 -> SettingsEntryType.TEXT_VALUE_ENTRY.ordinal
          1 -> SettingsEntryType.TEXT_VALUE_ENTRY_WITH_ACTION.ordinal
          2 -> SettingsEntryType.TEXT_VALUE_ENTRY_WITH_ACTION.ordinal
          3 -> SettingsEntryType.SWITCH_ENTRY.ordinal
          else -> SettingsEntryType.TEXT_VALUE_ENTRY_WITH_ACTION.ordinal
        }
      }
      position -= preferenceItemsGeneral

      // 安全设置
      if (position < preferenceItemsSecurity) {
        return when (position) {
          0 -> SettingsEntryType.TEXT_VALUE_ENTRY.ordinal
          1 -> SettingsEntryType.TEXT_VALUE_ENTRY_WITH_ACTION.ordinal
          else -> SettingsEntryType.TEXT_VALUE_ENTRY_WITH_ACTION.ordinal
        }
      }
      position -= preferenceItemsSecurity

      // 调试模式
      if (position < preferenceItemsDebugMode) {
        return when (position) {
          0 -> SettingsEntryType.TEXT_VALUE_ENTRY.ordinal
          1 -> SettingsEntryType.SWITCH_ENTRY.ordinal
          2 -> SettingsEntryType.SWITCH_ENTRY.ordinal
          else -> SettingsEntryType.SWITCH_ENTRY.ordinal
        }
      }
      // In a non-debug build this section's size is 0, so the check above is never true and the
      // subtraction leaves position unchanged.
      position -= preferenceItemsDebugMode

      // 关于 APP
      if (position < preferenceItemsAbout) {
        // In the about section only offset 3 is a switch row; offsets 1, 2 and 4 are action rows.
        return when (position) {
          0 -> SettingsEntryType.TEXT_VALUE_ENTRY.ordinal
          1 -> SettingsEntryType.TEXT_VALUE_ENTRY_WITH_ACTION.ordinal
          2 -> SettingsEntryType.TEXT_VALUE_ENTRY_WITH_ACTION.ordinal
          3 -> SettingsEntryType.SWITCH_ENTRY.ordinal
          4 -> SettingsEntryType.TEXT_VALUE_ENTRY_WITH_ACTION.ordinal
          else -> SettingsEntryType.TEXT_VALUE_ENTRY.ordinal
        }
      }

      // 间隔
      return SettingsEntryType.SPACING_ENTRY.ordinal
    }

    // viewType is an ordinal returned by getItemViewType; it is mapped to a layout resource and
    // inflated with attachToRoot false because RecyclerView attaches the item view itself. The
    // enum lookup with first throws NoSuchElementException if viewType matches no ordinal.
    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): SettingsViewHolder {
      // 绑定布局
      val viewResourceId : Int = when (viewType) {
        SettingsEntryType.TEXT_VALUE_ENTRY.ordinal -> {
          2131558562
        }
        SettingsEntryType.SWITCH_ENTRY.ordinal -> {
          2131558564
        }
        SettingsEntryType.SPACING_ENTRY.ordinal -> {
          2131558561
        }
        SettingsEntryType.TEXT_VALUE_ENTRY_WITH_ACTION.ordinal -> {
          2131558563
        }
        else ->
          2131558563
      }

      // 获取视图
      val view: View = LayoutInflater.from(parent.context)
        .inflate(viewResourceId, parent, false)

      // 绑定视图项目
      val binding: SettingsViewHolder = SettingsEntryType.values()
        .first { it.ordinal == viewType }
        .let { SettingsViewHolder(view, it) }
      return binding
    }

    // Uses the same section-by-section subtraction as getItemViewType, and each section returns as
    // soon as its row is bound. itemPosition is kept unchanged so the dialog callbacks can pass it
    // to notifyItemChanged, while position is reduced to the offset within the section.
    override fun onBindViewHolder(holder: SettingsViewHolder, itemPosition: Int) {
      // 计算位置
      var position = itemPosition

      // 保险箱
      if (position < preferenceItemsSecuredRepositories) {
        when (position) {
          0 -> {
            holder.binding.run {
              when (this) {
                is PreferenceTextValueBinding ->
                {
                  title.text = "保险箱"
                }
              }
            }
          }
          1 -> {
            holder.binding.run {
              when (this) {
                is PreferenceTextValueWithActionBinding -> {
                  // When a repository is unlocked, the row shows the current repository and opens
                  // it; otherwise the text and the destination depend on how many repositories
                  // exist.
                  if (Repositories.getInstance().hasUnlockedRepository()) {
                    val repo: Repository? = Repositories.getInstance()
                      .currentRepository()
                    if (repo != null) {
                      // statusText holds n_2.l's result for the value from timeUntilLock, and the
                      // suffix is added only when that result is not blank, so a blank result
                      // leaves the value line empty. Because the refresh loop re-binds every
                      // second, this text is refreshed while the screen is showing.
                      var statusText = n_2.l(
                        Repositories.getInstance()
                          .timeUntilLock()
                      )
                      if (statusText.isNotBlank()) {
                        statusText += "后自动锁定"
                      }
                      // A blank repository name is replaced with the fixed vault label, so the
                      // title is never left empty.
                      var nameText = repo.info()
                        .name()
                      if (nameText.isBlank()) {
                        nameText = "保险箱"
                      }
                      title.text = nameText
                      value.text = statusText
                      action.visibility = View.VISIBLE

                      // 操作
                      holder.itemView.setOnClickListener {
                        // 打开
                        fragment.startActivity(
                          Intent(fragment.requireContext(), RepositoryActivity::class.java)
                        )
                      }
                    }
                  } else {
                    // A repositoryCount of 0 leads to the setup activity, and any other count
                    // leads to the management activity.
                    when (Repositories.getInstance()
                      .repositoryCount(fragment.requireContext())) {
                      0 -> {
                        title.text =
                          fragment.u(2131886373)
                          value.text = ""
                          action.visibility = View.VISIBLE

                          // 操作
                          holder.itemView.setOnClickListener {
                            // 设置
                            fragment.startActivity(
                              Intent(fragment.requireContext(), RepositorySetupActivity::class.java)
                            )
                          }
                      }
                      else -> {
                        title.text =
                          fragment.u(2131886381)
                        value.text = ""
                        action.visibility = View.VISIBLE

                        // 操作
                        holder.itemView.setOnClickListener {
                            // 打开管理
                            fragment.startActivity(
                              Intent(fragment.requireContext(), ManageRepositoriesActivity::class.java)
                            )
                          }
                      }
                    }
                  }
                }
              }
            }
          }
          2 -> {
            holder.binding.run {
              when (this) {
                is PreferenceTextValueWithActionBinding -> {
                  // This row only exists when the section has 3 rows, which needs an unlocked
                  // vault. Its text and click handler are set while the transfer service is
                  // present, and cleared otherwise.
                  val isSelected =
                    Repositories.getInstance()
                        .lanTransferService() != null
                  if (isSelected) {
                    title.text = "内网快传"
                    value.text = ""
                    action.visibility = View.VISIBLE

                    // 操作
                    holder.itemView.setOnClickListener {
                      // 打开内网快传
                      fragment.startActivity(
                        Intent(fragment.requireContext(), NetworkExchangeActivity::class.java)
                      )
                    }
                  } else {
                    title.text = ""
                    value.text = ""
                    action.visibility = View.GONE
                    holder.itemView.setOnClickListener(null)
                  }
                }
              }
            }
          }
        }
        return
      }
      position -= preferenceItemsSecuredRepositories

      // 通用设置
      if (position < preferenceItemsGeneral) {
        when (position) {
          0 -> {
            holder.binding.run {
              when (this) {
                is PreferenceTextValueBinding ->
                {
                  title.text = fragment.u(2131886419)
                }
              }
            }
          }
          1 -> {
            holder.binding.run {
              when (this) {
                is PreferenceTextValueWithActionBinding -> {
                  // The label order matches the order of longArrayOf(30, 60, 120, 300, -1) in the
                  // dialog callback, so the same which index selects both the label and the stored
                  // value.
                  val intervalLabels = arrayOf(
                    Localization.getString(2131886117),
                    Localization.getString(2131886115),
                    Localization.getString(2131886116),
                    Localization.getString(2131886118),
                    Localization.getString(2131886119)
                  )
                  // The stored value is mapped back to a label index, and any value outside the
                  // five known ones is shown as index 3. For example, 120 gives index 2, -1 gives
                  // 4, and 45 gives 3, so 45 is shown with the label for 300.
                  val selectedIndex = when (SettingsOptions.getInstance().autoLockInterval) {
                    30L -> 0
                    60L -> 1
                    120L -> 2
                    300L -> 3
                    -1L -> 4
                    else -> 3
                  }

                  title.text = Localization.getString(2131886120)
                  value.text = intervalLabels[selectedIndex]
                  action.visibility = View.VISIBLE

                  // 操作
                  holder.itemView.setOnClickListener {
                    // A new dialog is built on each click, with the current choice preselected.
                    // Picking an item saves it, then notifyItemChanged re-binds only this row so
                    // the new label appears, and then the dialog is dismissed.
                    AlertDialog.Builder(fragment.requireContext())
                      .setSingleChoiceItems(intervalLabels, selectedIndex) { dialog, which ->
                        // 间隔秒数，-1 表示不自动锁定
                        SettingsOptions.getInstance().autoLockInterval =
                          longArrayOf(30L, 60L, 120L, 300L, -1L)[which]
                        notifyItemChanged(itemPosition)
                        dialog.dismiss()
                      }
                      .show()
                  }
                }
              }
            }
          }
          2 -> {
            holder.binding.run {
              when (this) {
                is PreferenceTextValueWithActionBinding -> {
                  // If JniHelper.shared.sContext is null, both labels are empty strings, and the
                  // row and dialog still work by index.
                  val labels = arrayOf(
                    JniHelper.shared.sContext?.getString(2131886434) ?: "",
                    JniHelper.shared.sContext?.getString(2131886435) ?: ""
                  )
                  // The Boolean maps to an index: false gives 0 and true gives 1. The dialog
                  // writes it back as which == 1, so labels[0] always stands for false and
                  // labels[1] for true.
                  val unlockByPin =
                    SettingsOptions.getInstance().unlockByPin
                      .let { if (it) 1 else 0 }
                  val unlockBiometricLabel = labels[unlockByPin]

                  title.text =
                    fragment.u(2131886436)
                  value.text = unlockBiometricLabel
                  action.visibility = View.VISIBLE

                  // 操作
                  holder.itemView.setOnClickListener {
                      AlertDialog.Builder(fragment.requireContext())
                        .setSingleChoiceItems(labels, unlockByPin) { dialog, which ->
                          SettingsOptions.getInstance().unlockByPin = which == 1
                          notifyItemChanged(itemPosition)
                          dialog.dismiss()
                        }
                        .show()
                    }
                }
              }
            }
          }
          3 -> {
            holder.binding.run {
              when (this) {
                is PreferenceSwitchBinding -> {
                  title.text = fragment.u(2131886401)
                  // The previous listener is cleared and the checked state set before this bind's
                  // listener is attached, so the assignment does not write back the value it just read.
                  switchButton.setOnCheckedChangeListener(null)
                  switchButton.isChecked = SettingsOptions.getInstance().isFingerprintMatchingRepository

                  // 操作
                  switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
                    SettingsOptions.getInstance().isFingerprintMatchingRepository = isChecked
                  }
                }
              }
            }
          }
        }
        return
      }
      position -= preferenceItemsGeneral

      // 安全设置
      if (position < preferenceItemsSecurity) {
        when (position) {
          0 -> {
            holder.binding.run {
              when (this) {
                is PreferenceTextValueBinding -> {
                  title.text = fragment.u(2131886403)
                }
              }
            }
          }
          1 -> {
            holder.binding.run {
              when (this) {
                is PreferenceTextValueWithActionBinding -> {
                  title.text = fragment.u(2131886404)
                  value.text = ""
                  action.visibility = View.VISIBLE

                  // 操作
                  holder.itemView.setOnClickListener {
                      fragment.startActivity(
                        Intent(fragment.requireContext(), PrivacyOptionsActivity::class.java)
                      )
                    }
                }
              }
            }
          }
          2 -> {
            holder.binding.run {
              when (this) {
                is PreferenceTextValueWithActionBinding -> {
                  title.text = fragment.u(2131886417)
                  value.text = ""
                  action.visibility = View.VISIBLE

                  // 操作
                  holder.itemView.setOnClickListener {
                      fragment.startActivity(
                        Intent(fragment.requireContext(), BackupOptionsActivity::class.java)
                      )
                    }
                }
              }
            }
          }
        }
        return
      }
      position -= preferenceItemsSecurity

      // 调试模式
      if (position < preferenceItemsDebugMode) {
        when (position) {
          0 -> {
            holder.binding.run {
              when (this) {
                is PreferenceTextValueBinding ->
                {
                  title.text = fragment.u(2131886400)
                }
              }
            }
          }
          1 -> {
            holder.binding.run {
              when (this) {
                is PreferenceSwitchBinding -> {
                  title.text = fragment.u(2131886399)
                  switchButton.setOnCheckedChangeListener(null)
                  switchButton.isChecked =
                    SettingsOptions.getInstance().devAllowMultipleRepositories

                  // 操作
                  switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
                    SettingsOptions.getInstance().devAllowMultipleRepositories =
                      isChecked
                  }
                }
              }
            }
          }
          2 -> {
            holder.binding.run {
              when (this) {
                is PreferenceSwitchBinding -> {
                  title.text = fragment.u(2131886398)
                  switchButton.setOnCheckedChangeListener(null)
                  switchButton.isChecked =
                    SettingsOptions.getInstance().devRandomImportingDate

                  // 操作
                  switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
                    SettingsOptions.getInstance().devRandomImportingDate =
                      isChecked
                  }
                }
              }
            }
          }
        }
        return
      }
      position -= preferenceItemsDebugMode

      // 关于 APP
      if (position < preferenceItemsAbout) {
        when (position) {
          0 -> {
            holder.binding.run {
              when (this) {
                is PreferenceTextValueBinding ->
                {
                  title.text = fragment.u(2131886397)
                }
              }
            }
          }
          1 -> {
            holder.binding.run {
              when (this) {
                is PreferenceTextValueWithActionBinding -> {
                  title.text = fragment.u(2131886396)
                  value.text = ""
                  action.visibility = View.VISIBLE

                  // 操作
                  holder.itemView.setOnClickListener {
                      fragment.startActivity(
                        Intent(fragment.requireContext(), FeedbackActivity::class.java)
                      )
                    }
                }
              }
            }
          }
          2 -> {
            holder.binding.run {
              when (this) {
                is PreferenceTextValueWithActionBinding -> {
                  title.text = fragment.u(2131886395)
                  value.text = ""
                  action.visibility = View.VISIBLE

                  // 操作
                  holder.itemView.setOnClickListener {
                      fragment.startActivity(
                        Intent(fragment.requireContext(), AboutActivity::class.java)
                      )
                    }
                }
              }
            }
          }
          3 -> {
            holder.binding.run {
              when (this) {
                is PreferenceSwitchBinding -> {
                  title.text = "同意协议"
                  switchButton.setOnCheckedChangeListener(null)
                  // No setting is read or written for this row. Every bind sets the switch to
                  // checked, and a change makes the listener rebind every row, which sets it back
                  // to checked.
                  switchButton.isChecked = true

                  // 操作
                  switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
                    // 重新绑定，保持勾选
                    notifyDataSetChanged()
                  }
                }
              }
            }
          }
          4 -> {
            holder.binding.run {
              when (this) {
                is PreferenceTextValueWithActionBinding -> {
                  title.text = fragment.u(2131886112)
                  value.text = "1.0.0 (20220209)"
                  // Display-only row, so the action indicator is hidden and any earlier click
                  // handler is cleared.
                  action.visibility = View.GONE
                  holder.itemView.setOnClickListener(null)
                }
              }
            }
          }
        }
        return
      }
    }
  }

  /**
   * Inflates the layout with attachToRoot false, binds it, stores the binding in the field and
   * returns the root view.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // 添加列表
    return inflater.inflate(
      2131558480,
      container,
      false
    )
      .let { FragmentSettingsBinding.bind(it) }
      .also { binding = it }
      .root
  }

  /**
   * After super.H() returns, binding is null until onCreateView runs again.
   */
  override fun H() {
    super.H()

    // 无绑定视图
    binding = null
  }

  /**
   * run() posts the next pass only while it is running, so removing the one pending callback here
   * ends the refresh loop.
   */
  override fun M() {
    super.M()

    // 停止自动刷新
    _mainHandler.removeCallbacks(refreshRunnable)
  }

  /**
   * Casts the host activity to AppCompatActivity and MainActivity, so hosting the fragment in any
   * other activity type throws ClassCastException. post, unlike postDelayed, runs the first
   * refresh on the next pass of the main loop.
   */
  override fun P() {
    super.P()

    (activity as AppCompatActivity).supportActionBar
        ?.w()
    (activity as MainActivity).showBottomNav()

    // 开始自动刷新
    _mainHandler.post(refreshRunnable)
  }

  /**
   * Builds a new layout manager, adapter and handler each time the view is created, and the
   * adapter gets this fragment for its context and titles.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Create a layout manager to position the items.
    recyclerViewLayoutManager = LinearLayoutManager(activity)

    // Specialize the adapter for this view.
    recyclerViewAdapter = SettingsAdapter(this)

    // Add the views to the view hierarchy.
    binding!!.recyclerView.apply {
      // Tells RecyclerView that changes to the adapter's contents do not change the RecyclerView's
      // own size, so it can skip a relayout of itself on item changes.
      setHasFixedSize(true)
      layoutManager = recyclerViewLayoutManager
      adapter = recyclerViewAdapter
    }

    // 创建处理器
    _mainHandler = Handler(Looper.getMainLooper())
  }

  /**
   * An inner class, so it can reach recyclerViewAdapter and _mainHandler from the enclosing
   * fragment.
   */
  inner class RefreshRunnable : Runnable {
    /**
     * notifyDataSetChanged reads getItemCount again and re-binds every visible row, which shows a
     * vault section that has grown or shrunk and a new lock countdown. The runnable then schedules
     * itself again, so it repeats every refreshIntervalMs until M removes it.
     */
    override fun run() {
      // 刷新
      recyclerViewAdapter.notifyDataSetChanged()

      // 重置
      _mainHandler.postDelayed(this, refreshIntervalMs)
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
