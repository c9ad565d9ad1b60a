package app.dispatch

import android.widget.TextView
import basics.ValuePair
import app.config.AppHelpers
import builtin.DescriptorHashing
import bundles.BundleFactory
import com.ixrenia.common.ui.login.RepositoryForgetPasswordFragment
import com.ixrenia.common.ui.login.RepositoryOpenWithFingerprintFragment
import com.ixrenia.common.ui.login.RepositoryOpenWithPasswordFragment
import com.ixrenia.common.ui.login.RepositoryOpenWithPinFragment
import com.ixrenia.common.ui.reflow.ReflowFragment
import com.ixrenia.common.ui.settings.PurchaseFragment
import com.fendavo.AppActivity
import descriptor.OpenKind
import descriptor.PolymorphicContext
import descriptor.PolymorphicDescriptorHolder
import functions.Producer
import http.HttpPart
import navigation.Navigator
import parts.BatchMessage
import parts.FilePart
import app.sync2.AppSettings
import screen.ViewerViewModel
import java.nio.ByteBuffer

/** Zero-argument callbacks; [kind] selects the action performed on [target]. */
class ThunkAction(val kind: Int, val target: Any) : Producer<Any?> {
    /**
     * Each kind casts target to its own type, so a target of the wrong type throws
     * ClassCastException. Branches that only act return Unit or null.
     */
    override fun produce(): Any? = when (kind) {
        // The descriptor's elements come from ThunkFunction kind 0, given the same serializer, so
        // both sides read the same context.
        0 -> { val b = target as AppConfigSerializer; PolymorphicContext(AppHelpers.buildDescriptor("kotlinx.serialization.Polymorphic", OpenKind.instance, arrayOf(), ThunkFunction(0, b)), b.context) }
        1 -> { val b = target as PolymorphicDescriptorHolder; DescriptorHashing.hashOf(b, b.typeParameterDescriptors) }
        2 -> { (target as ViewerViewModel).reportFullyDrawn(); null }
        // Kinds 3 to 6 hide the bottom navigation, then pop back to one shared destination; false
        // keeps that destination on the stack.
        3 -> { val b = target as RepositoryForgetPasswordFragment; (b.activity as AppActivity).hideBottomNav(); Navigator.findNavController(b).popBackStack(2131362351, false); Unit }
        4 -> { val b = target as RepositoryOpenWithFingerprintFragment; (b.binding!!.statusLabel as TextView).text = b.getString(2132017371); (b.binding!!.statusLabel as TextView).setTextColor(b.resources.getColor(2131099682, null)); (b.activity as AppActivity).hideBottomNav(); Navigator.findNavController(b).popBackStack(2131362351, false); Unit }
        // A successful password unlock clears the attempt counter and state and records that the
        // PIN is not in use, then saves.
        5 -> { val b = target as RepositoryOpenWithPasswordFragment; val settings = AppSettings.instance; val context = b.requireContext(); settings.attemptCount = 0; settings.attemptState = null; settings.usePin = false; settings.save(context); (b.activity as AppActivity).hideBottomNav(); Navigator.findNavController(b).popBackStack(2131362351, false); Unit }
        // Same as kind 5, except that usePin is set to true.
        6 -> { val b = target as RepositoryOpenWithPinFragment; val settings = AppSettings.instance; val context = b.requireContext(); settings.attemptCount = 0; settings.attemptState = null; settings.usePin = true; settings.save(context); (b.activity as AppActivity).hideBottomNav(); Navigator.findNavController(b).popBackStack(2131362351, false); Unit }
        7 -> { val b = target as ReflowFragment; b.reflowViewModel().loading.value = true; Unit }
        8 -> { val b = target as PurchaseFragment; val bundle = BundleFactory.bundleOf(ValuePair("title", "会员服务协议"), ValuePair("item", "terms-of-use-members"), ); Navigator.findNavController(b).navigate(2131362329, bundle, null); Unit }
        // use closes the stream even if reading fails; the whole body is held in memory.
        9 -> { val b = target as HttpPart; b.input.use { ByteBuffer.wrap(it.readBytes()) } }
        else -> { val b = target as FilePart; val text = b.input.use { it.readBytes().toString(Charsets.UTF_8) }; BatchMessage(b.name, b.contentType, text) }
    }
}
