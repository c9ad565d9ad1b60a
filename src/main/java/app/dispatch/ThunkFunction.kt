package app.dispatch

import android.os.Bundle
import android.util.Log
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.settings2.SettingsAdapter2
import app.models.ApiResultError
import app.config.AppHelpers
import builtin.GeneratedDescriptor
import builtin.TextSerializer
import builtin.TripleCodec
import collections.EmptyItems
import com.bumptech.glide.f_2
import com.ixrenia.common.ui.album.AlbumsFragment
import com.ixrenia.common.ui.login.RepositoryForgetPasswordFragment
import com.ixrenia.common.ui.reflow.ReflowFragment
import com.ixrenia.common.ui.settings.AccountFragment
import com.ixrenia.common.ui.settings.RepositorySettingsPasswordFragment
import com.ixrenia.common.ui.terms.AgreeTermsFragment
import compat.ColorResolver
import credentials.CredentialsBuilder
import descriptor.KSerializerList
import descriptor.PolymorphicDescriptorHolder
import descriptor.SerializerBuilder
import filters.BoundRequest
import filters.ReflowViewModelHolder
import filters.ResponseWrapper
import functions.Callback
import http.HttpRequest
import http.HttpResponse
import icons.IconDrawable
import jvmref.ClassRef
import layout.LayoutMetrics
import navigation.Navigator
import app.sync2.AppSettings
import app.sync2.Repository
import app.sync2.RepositoryAlbum
import repository.StorageClient
import app.sync2.StorageProvider
import app.sync2.SyncObject
import sizing.SizeUtils
import tinting.DrawableUtils
import java.util.UUID

/** One-argument callbacks; [kind] selects the action performed on [target] with the argument. */
class ThunkFunction(val kind: Int, val target: Any) : Callback<Any?> {
    /**
     * Each kind casts target and argument to fixed types; a mismatch throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        // The order of element calls fixes the element indices: "type" is 0 and "value" is 1.
        0 -> { (o as SerializerBuilder).apply { element("type", TextSerializer.descriptor); element("value", AppHelpers.createDescriptor("kotlinx.serialization.Polymorphic<" + ((target as AppConfigSerializer).context as ClassRef).simpleName + ">", KSerializerList.instance, arrayOf())); annotations = EmptyItems.instance }; Unit }
        // The index must be below the element count; names and descriptors are read at the same
        // index, giving e.g. "id: kotlin.String".
        1 -> { val i = o as Int; val b = target as PolymorphicDescriptorHolder; b.elementNames[i] + ": " + b.elementDescriptors[i].serialName }
        2 -> { (o as SerializerBuilder).annotations = EmptyItems.instance; Unit }
        3 -> { val i = o as Int; val b = target as GeneratedDescriptor; b.elementNames[i] + ": " + b.elementDescriptor(i).serialName }
        4 -> { (o as SerializerBuilder).apply { val b = target as TripleCodec; element("first", b.firstSerializer.descriptor); element("second", b.secondSerializer.descriptor); element("third", b.thirdSerializer.descriptor) }; Unit }
        // A missing token becomes an empty string. Used as a value, the when must cover every
        // provider.
        5 -> { (o as CredentialsBuilder).apply { val b = target as StorageClient; accessKeyId = when (b.provider) { StorageProvider.LOCAL -> AppSettings.instance.localAccessToken ?: "" ; StorageProvider.CLOUD -> AppSettings.instance.cloudAccessToken ?: "" }; secretAccessKey = when (b.provider) { StorageProvider.LOCAL -> AppSettings.instance.localRefreshToken ?: "" ; StorageProvider.CLOUD -> AppSettings.instance.cloudRefreshToken ?: "" } }; Unit }
        // Two sync objects match when their names are equal; no other field is compared.
        6 -> (o as SyncObject).name == (target as SyncObject).name
        // With no repository instance the album is not stored and no navigation happens.
        7 -> { (o as RepositoryAlbum).apply { val b = target as AlbumsFragment; Repository.instance?.let { it.currentAlbum = this; Navigator.findNavController(b).navigate(2131361888, Bundle(), null) } }; Unit }
        // The icon is sized to the label's line height so it lines up with the text.
        8 -> { (o as IconDrawable).apply { val b = target as RepositoryForgetPasswordFragment; DrawableUtils.tint(this, ColorResolver.getColor(b.requireContext(), 2131099781)); SizeUtils.setSize(this, LayoutMetrics.toDp((b.binding!!.i as TextView).lineHeight)); setPadding(LayoutMetrics.dp()) }; Unit }
        9 -> { (o as UUID).also { val b = target as ReflowFragment; f_2.A(it, ThunkAction(7, b)) }; Unit }
        // Results can arrive after the fragment is detached, so nothing is touched unless it is
        // still added. A null error means success and navigates up.
        10 -> { (o as ApiResultError?).let { err -> val b = target as AccountFragment; if (b.isAdded) { if (err != null) b.showError(err.message) else Navigator.findNavController(b).navigateUp(); b.showProgress = false; b.refreshAccountState() } }; Unit }
        11 -> { (o as IconDrawable).apply { val b = target as RepositorySettingsPasswordFragment; DrawableUtils.tint(this, ColorResolver.getColor(b.requireContext(), 2131099781)); SizeUtils.setSize(this, LayoutMetrics.toDp((b.binding!!.promptText as TextView).lineHeight)); setPadding(LayoutMetrics.dp()) }; Unit }
        // Only failures are reported; 1 is Toast.LENGTH_LONG.
        12 -> { (o as ApiResultError?).let { err -> val b = target as SettingsAdapter2; if (err != null) Toast.makeText(b.fragment.requireContext(), err.message, 1).show() }; Unit }
        // Back moves the whole task to the background instead of leaving this screen.
        13 -> { val b = target as AgreeTermsFragment; Log.d("AgreeTermsFragment", "onBackPressed"); (b.activity as AppCompatActivity).moveTaskToBack(true); Unit }
        else -> { val b = target as ReflowViewModelHolder; val r = o as HttpRequest; val req = BoundRequest(r, b.context); ResponseWrapper(b.handler.invoke(req) as HttpResponse, b.context) }
    }
}
