/*
 * Runs a local web server that exposes the opened repository and shows its address and access code
 * while this screen is visible. onViewCreated leaves the screen unless Repositories reports an
 * open repository, and only then creates the main-thread handler. onResume starts a one-second
 * refresh loop, keeps the screen on, builds and starts the server at most once through
 * ServerState.isStarted, and stores the first non-loopback IPv4 address and the port in
 * ServerState. refreshDisplay reads those values back every tick. onPause stops the loop and
 * clears the access credentials, and onDestroyView releases the activity-scoped view models.
 */
package com.fendavo.ui.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.fendavo.MainActivity
import com.fendavo.core.common.System1
import com.fendavo.data.Repositories
import album.AlbumViewModel
import albumfilter.AlbumFilterViewModel
import databinding.RepositoryWebBinding
import media.MediaViewModel
import server.ServerViewModel
import v8.p_2
import v8.r_2
import webserver.FallbackHandler
import webserver.LoginRoute
import webserver.LogoutRoute
import webserver.RepositoryGetRoute
import webserver.RepositoryUploadRoute
import webserver.RequestFilter
import webserver.ServerState
import webserver.TimelineListRoute
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration

class RepositoryWebFragment : Fragment() {

    private val sessionViewModel: MediaViewModel by activityViewModels()
    private val serverViewModel: ServerViewModel by activityViewModels()
    private val repositoryViewModel: AlbumViewModel by activityViewModels()
    private val networkViewModel: AlbumFilterViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; refreshDisplay and onViewCreated
     * dereference it with !!, so they must not run outside that window.
     */
    private var binding: RepositoryWebBinding? = null

    /**
     * Assigned only in onViewCreated when a repository is open, which is why onResume and onPause
     * check isInitialized before using it.
     */
    private lateinit var _mainHandler: Handler
    private val refreshIntervalMillis = 1000L

    /**
     * Reposts itself after each run, so once posted it repeats every refreshIntervalMillis until
     * onPause removes it.
     */
    private val refreshTask = object : Runnable {
        override fun run() {
            refreshDisplay()
            _mainHandler.postDelayed(this, refreshIntervalMillis)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RepositoryWebBinding.inflate(inflater, container, false)
        this.binding = binding

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null

        // These view models are activity-scoped, so they would outlive this view if they were not
        // released here.
        serverViewModel.release()
        repositoryViewModel.clear()
        networkViewModel.reset()
        sessionViewModel.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no open repository, the handler is never created, so the refresh loop never starts
        // for this view.
        if(Repositories.getInstance().isOpened()) {
            val binding = binding!!

            binding.actionButton.setOnClickListener { view ->
                com.google.gson.internal.b_2.p(this).o()
            }

            _mainHandler = Handler(Looper.getMainLooper())
            // The first paint shows whatever host and port ServerState holds now; onResume updates
            // them afterwards.
            refreshDisplay()
        } else {
            com.google.gson.internal.b_2.p(this).o()
        }
    }

    override fun onResume() {
        super.onResume()

        (activity as AppCompatActivity).supportActionBar?.w()
        (activity as MainActivity).hideBottomNav()

        if (::_mainHandler.isInitialized) {
            _mainHandler.post(refreshTask)
        }
        System1.setKeepScreenOn(true)

        val serverState = ServerState
        val context = requireContext()
        serverState.prepare()
        // ServerState is a shared object, so the isStarted flag keeps a resumed fragment from
        // building a second server.
        if (!serverState.isStarted) {
            val extraRoutes = serverState.createRoutes(context, "web", "", "").toTypedArray()

            val post = s8.l_2.POST
            val apiRoutes = ArrayList<r_2>()
            apiRoutes.addAll(
                listOf(
                    b2.e_2.g("/api/login", post).f(LoginRoute(serverState)),
                    b2.e_2.g("/api/logout", post).f(LogoutRoute(serverState)),
                    b2.e_2.g("/api/repository/timeline/list", post).f(TimelineListRoute(serverState)),
                    b2.e_2.g("/api/repository/get", s8.l_2.GET).f(RepositoryGetRoute(serverState)),
                    b2.e_2.g("/api/repository/upload", post).f(RepositoryUploadRoute(serverState))
                )
            )

            b2.e_2.b(p_2.a_5, v8.e_2(FallbackHandler))

            // The routes from the state come first, then the API routes
            val allRoutes = extraRoutes + apiRoutes.toTypedArray()
            val routeList = allRoutes.toList()
            // A single route is used as it is; two or more are wrapped together from the whole
            // list in the order built above.
            val router: v8.k_2 = if (routeList.size == 1) {
                routeList.first()
            } else {
                v8.d_2(routeList, null)
            }

            val compressionPolicy = t8.c_2.f
            val filter = s8.g_2.a(
                s8.g_2.a(t8.h_2(t8.d_2.a_2.c), t8.m_2(compressionPolicy)),
                RequestFilter
            )
            if ("release" == "debug") {
                s8.g_2.a(filter, t8.m_2(compressionPolicy))
            }
            val handler = v8.l_2(
                router.e(filter),
                s8.g_2.b(filter, v8.n_2.f),
                s8.g_2.b(filter, v8.m_2.f)
            )

            // Port 0 is passed when the server is created; the value actually stored in
            // ServerState is set again at the end of onResume.
            serverState.port = 0
            if ("release" == "debug") {
                serverState.port = 8888
            }
            serverState.server = w8.g_2(serverState.port).a(handler)
            serverState.server?.start()
            // Set only after start() is called, so the next onResume skips this whole block.
            serverState.isStarted = true
        }

        // Stays null if no interface qualifies or if listing the interfaces throws
        // SocketException, which is only logged.
        var hostAddress: InetAddress? = null
        try {
            val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            search@ while (interfaces.hasMoreElements()) {
                val networkInterface: NetworkInterface = interfaces.nextElement()

                val addresses: Enumeration<InetAddress> = networkInterface.inetAddresses
                while (addresses.hasMoreElements()) {
                    val inetAddress: InetAddress = addresses.nextElement()
                    // Takes the first IPv4 address that is not loopback and stops both loops
                    // through the search label; IPv6 addresses are skipped.
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        hostAddress = inetAddress

                        break@search
                    }
                }
            }
        } catch (ex: SocketException) {
            ex.printStackTrace()
        }

        val ipAddress = hostAddress?.hostAddress ?: ""
        // Falls back to DEFAULT_VALUE, which is 0, when no server object exists.
        val port = serverState.server?.i() ?: DEFAULT_VALUE

        serverState.hostAddress = ipAddress
        serverState.port = port
    }

    override fun onPause() {
        super.onPause()

        if (::_mainHandler.isInitialized) {
            _mainHandler.removeCallbacks(refreshTask)
        }
        System1.setKeepScreenOn(false)

        // The access code and token are cleared and the server is locked whenever the screen
        // leaves the foreground, so they hold only while it is visible.
        val serverState = ServerState
        serverState.accessCode = ""
        serverState.accessToken = ""
        serverState.isLocked = true
    }

    /**
     * Runs on the main thread through the handler; if the repository has closed, it leaves the
     * screen instead of updating the views.
     */
    fun refreshDisplay() {
        if(Repositories.getInstance().isOpened()) {
            Repositories.getInstance().refresh()

            var text = ""
            val binding = binding!!
            val serverState = ServerState

            text = "http://" + serverState.hostAddress + ":" + serverState.port
            binding.addressText.setText(text)

            val passwordPart = serverState.accessCode
            // A non-blank code replaces the action button with the code text; a blank one shows
            // the button again.
            if (!passwordPart.isBlank()) {
                binding.accessCodeText.visibility = View.VISIBLE
                binding.actionButton.visibility = View.GONE

                binding.accessCodeText.setText(passwordPart)
            } else {
                binding.accessCodeText.visibility = View.GONE
                binding.actionButton.visibility = View.VISIBLE
            }
        } else {
            com.google.gson.internal.b_2.p(this).o()
        }
    }

    companion object {
        private val DEFAULT_VALUE = 0
    }
}
