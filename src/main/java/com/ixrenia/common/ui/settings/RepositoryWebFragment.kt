/*
 * Runs a local HTTP server that exposes the repository over the network, and shows its URL and the
 * logged-in user name. onStart builds the route table once, starts it on Netty through http4k, and
 * stores the server, host and real port in the shared ServerState instance. onTick from
 * PeriodicUpdateTask copies those fields into the views. onPause clears the session user, token
 * and lock flag but leaves the server up, so a later onStart only refreshes the host and port.
 * Without a Repository the screen pops itself off the back stack.
 */
package com.ixrenia.common.ui.settings

import app.album2.AlbumListViewModel
import app.album2.AlbumViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.fendavo.BuildConfig
import com.google.android.material.button.MaterialButton
import com.ixrenia.common.core.common.System1
import com.fendavo.AppActivity
import app.sync2.Repository
import org.http4k.core.Method as HttpMethod
import app.album.ImportExportViewModel
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import listeners.ClickListenerAdapter
import app.timeline.PickerViewModel
import app.settings2.PeriodicUpdateTask
import app.ads.ResponseFilterFactory
import app.ads.WebApiServer as ServerState
import app.ads.WebRouteHandler
import viewer.ViewerViewModel

import org.http4k.core.HttpHandler
import org.http4k.core.then
import org.http4k.routing.RoutingHttpHandler
import org.http4k.routing.bind
import org.http4k.routing.routes
import org.http4k.server.Netty
import org.http4k.server.asServer
class RepositoryWebFragment : PeriodicUpdateTask() {
   val fileViewModel: ImportExportViewModel by activityViewModels()

   val serverViewModel: AlbumListViewModel by activityViewModels()

   val loginViewModel: AlbumViewModel by activityViewModels()

   val transferViewModel: PickerViewModel by activityViewModels()
   /**
    * Holds the looked-up views. It is set in onCreateView and cleared in onDestroyView, so the !!
    * reads in onTick and onViewCreated rely on the view being alive.
    */
   var binding: ViewerViewModel? = null

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      val view = inflater.inflate(2131558497, container, false)
      // The id is updated before each lookup, so when one fails it names the first missing view
      // and the exception below reports that view's resource name.
      var id = 2131362513
      val userView = ViewBindings.findChildViewById<TextView>(view, 2131362513)
      if (userView != null) {
         id = 2131362514
         val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131362514)
         if (button != null) {
            id = 2131362515
            if (ViewBindings.findChildViewById<TextView>(view, 2131362515) != null) {
               id = 2131362516
               if (ViewBindings.findChildViewById<TextView>(view, 2131362516) != null) {
                  id = 2131362517
                  val addressView = ViewBindings.findChildViewById<TextView>(view, 2131362517)
                  if (addressView != null) {
                     id = 2131362518
                     if (ViewBindings.findChildViewById<TextView>(view, 2131362518) != null) {
                        id = 2131362731
                        val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131362731)
                        if (iconView != null) {
                           // Only reached when every required child was found; the root is cast to
                           // ConstraintLayout, which throws if the layout's root is another type.
                           val layout = view as ConstraintLayout
                           this.binding = ViewerViewModel(layout, userView, button, addressView, iconView, 24)
                           return layout
                        }
                     }
                  }
               }
            }
         }
      }

      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: " + resourceName)
   }

   public override fun onDestroyView() {
      super.onDestroyView()
      binding = null
   }

   public override fun onPause() {
      super.onPause()
      // Drops the session (user name, token, lock) whenever the screen leaves the foreground, so
      // after returning the browser side must log in again; the Netty server is not stopped here.
      System1.setKeepScreenOn(false)
      val state = ServerState.instance
      state.userName = ""
      state.token = ""
      state.locked = true
   }

   public override fun onResume() {
      super.onResume()
      System1.setKeepScreenOn(true)
   }

   public override fun onStart() {
      super.onStart()
      (activity as AppCompatActivity).supportActionBar?.show()

      (activity as AppActivity).hideSecondaryBar()
      System1.setKeepScreenOn(true)
      val state = ServerState.instance
      val context = this.requireContext()
      // ServerState.instance is shared, so isRunning guards against building and binding a second
      // server on every onStart; only the first start, or one after a failed bind, builds routes.
      state.prepare()
      if (!state.isRunning) {
         // Base web routes come first and the API routes are appended after them, all combined
         // into one routes() handler.
         val baseRoutes = ServerState.webRoutes(context, "", "").toTypedArray()
         val apiRouteList = ArrayList<RoutingHttpHandler>()
         apiRouteList.addAll(
            arrayOf(
               "/api/login" bind HttpMethod.POST to WebRouteHandler(state, context, 4) as HttpHandler,
               "/api/logout" bind HttpMethod.POST to WebRouteHandler(state, context, 7) as HttpHandler,
               "/api/repository/album/list" bind HttpMethod.POST to WebRouteHandler(state, context, 8) as HttpHandler,
               "/api/repository/file/list" bind HttpMethod.POST to WebRouteHandler(state, context, 9) as HttpHandler,
               "/api/repository/file/get/thumb" bind HttpMethod.GET to WebRouteHandler(state, context, 10) as HttpHandler,
               "/api/repository/file/get/data" bind HttpMethod.GET to WebRouteHandler(state, context, 11) as HttpHandler,
               "/api/repository/file/get/download" bind HttpMethod.GET to WebRouteHandler(state, context, 0) as HttpHandler,
               "/api/repository/file/upload/stream" bind HttpMethod.POST to WebRouteHandler(state, context, 1) as HttpHandler,
               "/api/repository/timeline/list" bind HttpMethod.POST to WebRouteHandler(state, context, 2) as HttpHandler,
               "/api/repository/file/get" bind HttpMethod.GET to WebRouteHandler(state, context, 3) as HttpHandler,
               "/api/repository/file/upload/json" bind HttpMethod.POST to WebRouteHandler(state, context, 5) as HttpHandler,
               "/api/repository/file/upload/file" bind HttpMethod.POST to WebRouteHandler(state, context, 6) as HttpHandler
            )
         )
         val apiRoutes = apiRouteList.toTypedArray()

         val allRoutes = baseRoutes + apiRoutes
         // A route matches only its own path and HTTP method, so a GET to a POST-only path such as
         // /api/login is not served by that handler.
         var handler: HttpHandler = routes(*allRoutes)
         // Only debug builds add the response filter, which logs each request's time.
         if (BuildConfig.BUILD_TYPE == "debug") {
            handler = ResponseFilterFactory().then(handler)
         }
         // Port 0 binds to a free port; the actual one is read back below.
         state.port = 0
         if (BuildConfig.BUILD_TYPE == "debug") {
            // Debug builds use a fixed port, so the address stays the same between runs.
            state.port = 8888
         }

         // start() waits for the bind, so the server already knows its real port. If the bind
         // fails, start() throws and isRunning stays false, so the next onStart tries again.
         state.server = handler.asServer(Netty(state.port)).start()
         state.isRunning = true
      }

      // First non-loopback IPv4 address of this device.
      var address: InetAddress? = null
      // Enumerating interfaces can throw SocketException; it is only logged, address stays null
      // and the host becomes an empty string.
      try {
         val networkInterfaces = NetworkInterface.getNetworkInterfaces()
         // The label lets break@search leave both loops at the first match, so only one address is
         // chosen even on devices with several interfaces.
         search@ while (networkInterfaces.hasMoreElements()) {
            val inetAddresses = networkInterfaces.nextElement().inetAddresses
            while (inetAddresses.hasMoreElements()) {
               val candidate = inetAddresses.nextElement()
               if (!candidate.isLoopbackAddress && candidate is Inet4Address) {
                  address = candidate
                  break@search
               }
            }
         }
      } catch (e: SocketException) {
         e.printStackTrace()
      }

      state.host = address?.hostAddress ?: ""
      var port = 0
      val runningServer = state.server
      if (runningServer != null) {
         port = runningServer.port()
      }
      // Overwrites the requested port with the bound one, so port 0 becomes the free port Netty
      // picked and 8888 stays 8888; with no server the port is 0.
      state.port = port
   }

   public override fun onTick() {
      super.onTick()
      // The views are refreshed only while a Repository exists.
      if (Repository.instance != null) {
         val state = ServerState.instance
         (binding!!.addressView as TextView).text = "http://" + state.host + ":" + state.port
         // 0 and 8 are the View VISIBLE and GONE values. A logged-in user is shown in place of the
         // action button, otherwise the button is shown and the name hidden.
         if (!state.userName.isBlank()) {
            (binding!!.userView as TextView).visibility = 0
            (binding!!.actionButton as MaterialButton).visibility = 8
            (binding!!.userView as TextView).text = state.userName
         } else {
            (binding!!.userView as TextView).visibility = 8
            (binding!!.actionButton as MaterialButton).visibility = 0
         }
      }
   }

   public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      if (Repository.instance != null) {
         (binding!!.actionButton as MaterialButton).setOnClickListener(ClickListenerAdapter(9, this))
         return
      }
      NavHostFragment.findNavController(this).popBackStack()
   }
}
