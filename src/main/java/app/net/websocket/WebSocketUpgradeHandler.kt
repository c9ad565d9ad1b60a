/*
 * Watches inbound messages for HTTP requests that ask for a WebSocket upgrade, and passes every
 * other message on unchanged. For an upgrade, it builds HttpRequestData from the method, URI,
 * headers and remote address and hands it to wsHandler. It then installs a handshake listener and
 * Netty's WebSocketServerProtocolHandler after itself and re-fires the request so the new handler
 * can perform the handshake.
 */
package app.net.websocket

import common.consume
import http.core.HttpRequestData
import http.core.RemoteAddress
import http.core.RequestFactory
import http.core.RequestMethod
import http.core.Uri
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpHeaderValues
import io.netty.handler.codec.http.HttpRequest
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolConfig
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler
import java.net.InetSocketAddress

class WebSocketUpgradeHandler(
  val wsHandler: (HttpRequestData) -> Any?
) : ChannelInboundHandlerAdapter() {

  override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
    if (msg !is HttpRequest) {
      ctx.fireChannelRead(msg)
      return
    }
    // Both headers must match, with the values compared case-insensitively; a request with only
    // one of them goes on as plain HTTP.
    val containEvents = msg.headers().containsValue(
        HttpHeaderNames.CONNECTION,
        HttpHeaderValues.UPGRADE,
        true
      ) && msg.headers().containsValue(
        HttpHeaderValues.UPGRADE,
        HttpHeaderValues.WEBSOCKET,
        true
      )
    if (!containEvents) {
      ctx.fireChannelRead(msg)
      return
    }
    // The cast relies on the channel having an IP socket address.
    val remoteAddress = ctx.channel().remoteAddress() as InetSocketAddress
    val requestData = (RequestFactory.create(
      RequestMethod.valueOf(msg.method().name()),
      Uri.parse(msg.uri())
    )
      .withHeaders(msg.headers().map { it.key to it.value }) as HttpRequestData)
      .copy(
        remote = RemoteAddress(
          address = remoteAddress.address.hostAddress,
          port = remoteAddress.port
        )
      )
    wsHandler(requestData).consume()
    // The path comes from the request's own URI, and checkStartsWith lets subpaths match; close
    // frames are passed on to later handlers.
    val config = WebSocketServerProtocolConfig.newBuilder()
      .handleCloseFrames(false)
      .websocketPath(requestData.uri.toString())
      .checkStartsWith(true)
      .build()
    ctx.pipeline().addAfter(ctx.name(), "handshakeListener", UnlockCallback())
    // Both handlers go in directly after this one, so this second insert ends up ahead of the
    // listener: this, then the protocol handler, then handshakeListener.
    ctx.pipeline().addAfter(
      ctx.name(), WebSocketServerProtocolHandler::class.java.name,
      WebSocketServerProtocolHandler(config)
    )
    // The original request is re-fired so the newly added protocol handler receives it and runs
    // the handshake.
    ctx.fireChannelRead(msg)
  }
}
