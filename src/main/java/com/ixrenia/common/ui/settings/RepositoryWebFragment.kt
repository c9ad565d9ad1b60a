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
import buildinfo.BuildConfig
import channels.ServerChannelFactory
import com.google.android.material.button.MaterialButton
import com.ixrenia.common.core.common.System1
import com.fendavo.AppActivity
import contenttypes.CacheHandler
import contenttypes.CachePolicy
import contenttypes.ContentTypeResolver
import data.DefaultSettingsRepository
import app.sync2.Repository
import app.dispatch.DispatchFunction
import handlers.Handlers
import http.ContentConverter
import http.ContentPipeline
import http.ContentType
import http.HttpMethod
import app.album.ImportExportViewModel
import io.netty.bootstrap.ServerBootstrap
import io.netty.channel.Channel
import io.netty.channel.ChannelOption
import java.net.Inet4Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.SocketException
import listeners.ClickListenerAdapter
import netconfig.SocketConfig
import netserver.WebServer
import netserver.WebSocketInitializer
import app.timeline.PickerViewModel
import routing.FunctionMatcher
import routing.RouteBuilder
import routing.RouteHandler
import routing.RouteList
import routing.RouteMatchers
import routing.Router
import app.settings2.PeriodicUpdateTask
import app.ads.ResponseFilterFactory
import shared.ServerState
import app.ads.WebRouteHandler
import viewer.ViewerViewModel

/**
 * Shows the address of the local web server and who is logged in. The server lives in
 * ServerState.instance, so it outlives this fragment and is started at most once.
 */
class RepositoryWebFragment : PeriodicUpdateTask() {
   val fileViewModel: ImportExportViewModel by activityViewModels()

   val serverViewModel: AlbumListViewModel by activityViewModels()

   val loginViewModel: AlbumViewModel by activityViewModels()

   val transferViewModel: PickerViewModel by activityViewModels()
   var binding: ViewerViewModel? = null

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      val view = inflater.inflate(2131558497, container, false)
      // id always holds the view being looked up, so the exception below names the first missing
      // view.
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

      // Reached only when a lookup returned null; id is that view's ID.
      val resourceName = view.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: " + resourceName)
   }

   public override fun onDestroyView() {
      super.onDestroyView()
      binding = null
      // These view models are activity-scoped and outlive the view, so their state is reset here.
      serverViewModel.reset()
      loginViewModel.reset()
      transferViewModel.reset()
      fileViewModel.reset()
   }

   public override fun onPause() {
      super.onPause()
      System1.setKeepScreenOn(false)
      val state = ServerState.instance
      // Leaving the screen drops the session. The next onTick then shows the action button instead
      // of a user name.
      state.userName = ""
      state.userToken = ""
      state.locked = true
   }

   public override fun onStart() {
      super.onStart()
      (activity as AppCompatActivity).supportActionBar?.show()

      (activity as AppActivity).hideSecondaryBar()
      System1.setKeepScreenOn(true)
      val state = ServerState.instance
      val context = this.requireContext()
      // prepare() runs on every start, even when the server is already running.
      state.prepare()
      if (!state.isRunning) {
         // Base routes go ahead of the API routes in allRoutes.
         val baseRoutes = ServerState.webRoutes(context, "", "").toTypedArray()
         val apiRouteList = ArrayList<RouteHandler>()
         apiRouteList.addAll(
            arrayOf(
               RouteBuilder.bind("/api/login", HttpMethod.POST).to(WebRouteHandler(state, context, 4)),
               RouteBuilder.bind("/api/logout", HttpMethod.POST).to(WebRouteHandler(state, context, 7)),
               RouteBuilder.bind("/api/repository/album/list", HttpMethod.POST).to(WebRouteHandler(state, context, 8)),
               RouteBuilder.bind("/api/repository/file/list", HttpMethod.POST).to(WebRouteHandler(state, context, 9)),
               RouteBuilder.bind("/api/repository/file/get/thumb", HttpMethod.GET).to(WebRouteHandler(state, context, 10)),
               RouteBuilder.bind("/api/repository/file/get/data", HttpMethod.GET).to(WebRouteHandler(state, context, 11)),
               RouteBuilder.bind("/api/repository/file/get/download", HttpMethod.GET).to(WebRouteHandler(state, context, 0)),
               RouteBuilder.bind("/api/repository/file/upload/stream", HttpMethod.POST).to(WebRouteHandler(state, context, 1)),
               RouteBuilder.bind("/api/repository/timeline/list", HttpMethod.POST).to(WebRouteHandler(state, context, 2)),
               RouteBuilder.bind("/api/repository/file/get", HttpMethod.GET).to(WebRouteHandler(state, context, 3)),
               RouteBuilder.bind("/api/repository/file/upload/json", HttpMethod.POST).to(WebRouteHandler(state, context, 5)),
               RouteBuilder.bind("/api/repository/file/upload/file", HttpMethod.POST).to(WebRouteHandler(state, context, 6))
            )
         )
         val apiRoutes = apiRouteList.toTypedArray()

         // The combined router built here is not used further.
         RouteBuilder.combine(RouteMatchers.any, FunctionMatcher(DispatchFunction(9)))

         val allRoutes = baseRoutes + apiRoutes
         val routeList: List<Router> = listOf(*allRoutes)
         // A single router is used directly; two or more are wrapped in a RouteList.
         val router: Router = if (routeList.size == 1) {
            routeList.first()
         } else {
            RouteList(routeList)
         }

         var converter: ContentConverter = ContentTypeResolver(
            listOf(
               ContentType.JSON,
               ContentType.XML,
               ContentType.PLAIN,
               ContentType("application/javascript", emptyList())
            )
         )
         // Only debug builds add the cache handler and then the response filter. The filter ends
         // up as the outermost layer.
         if (BuildConfig.BUILD_TYPE == "debug") {
            val cacheHandler = CacheHandler(CachePolicy.standard)
            val cachedConverter = ContentPipeline(converter, cacheHandler)
            val responseFilter = ResponseFilterFactory()
            converter = ContentPipeline(cachedConverter, responseFilter)
         }

         val handler = RouteHandler(
            router.withConverter(converter),
            Handlers.wrap(converter, RouteBuilder.defaultFunction),
            Handlers.wrap(converter, RouteBuilder.fallbackFunction)
         )
         // Port 0 binds to a free port; the actual one is read back below.
         state.port = 0
         // Debug builds use a fixed port, so the address stays the same between runs.
         if (BuildConfig.BUILD_TYPE == "debug") {
            state.port = 8888
         }

         val config = SocketConfig(state.port)
         val server = WebServer(null, config, null, handler)
         state.server = server
         val bootstrap = ServerBootstrap()
         bootstrap
            .group(server.bossGroup, server.workerGroup)
            .channelFactory(ServerChannelFactory(15))
            .childHandler(WebSocketInitializer(null, handler))
            .option(ChannelOption.SO_BACKLOG, 1000)
            .childOption(ChannelOption.SO_KEEPALIVE, true)
         // sync() waits for the bind, so localAddress() already holds the real port. If the bind
         // fails, sync() throws and isRunning stays false, so the next onStart tries again.
         val channel: Channel = bootstrap.bind(config.port).sync().channel()
         server.address = channel.localAddress() as InetSocketAddress
         server.closeFuture = channel.closeFuture()
         state.isRunning = true
      }

      // First non-loopback IPv4 address of this device.
      var address: InetAddress? = null
      try {
         val networkInterfaces = NetworkInterface.getNetworkInterfaces()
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
         // On failure, address stays null and host becomes an empty string.
         e.printStackTrace()
      }

      state.host = address?.hostAddress ?: ""
      // A positive configured port is used as is, e.g. 8888 in debug. Port 0 is replaced by the
      // port the channel actually bound. Without a server, the port is 0.
      var port = 0
      val runningServer = state.server
      if (runningServer != null) {
         port = runningServer.config.port
         if (port <= 0) {
            port = runningServer.address.port
         }
      }
      state.port = port
   }

   public override fun onTick() {
      super.onTick()
      if (Repository.current != null) {
         val state = ServerState.instance
         (binding!!.addressView as TextView).text = "http://" + state.host + ":" + state.port
         // Visibility 0 is VISIBLE and 8 is GONE. Exactly one of the user name and the action
         // button is shown.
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
      // Without a current repository there is nothing to serve, so the screen closes itself.
      if (Repository.current != null) {
         if (DefaultSettingsRepository.instance.showAlternateIcon) {
            (binding!!.iconView as ImageView).setImageResource(2131230844)
         }

         (binding!!.actionButton as MaterialButton).setOnClickListener(ClickListenerAdapter(9, this))
         return
      }
      NavHostFragment.findNavController(this).popBackStack()
   }
}
