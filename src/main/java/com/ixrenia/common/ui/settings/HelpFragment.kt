package com.ixrenia.common.ui.settings

import android.os.Bundle
import android.support.v4.media.session.b_2
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.settings2.PeriodicUpdateTask
import app.sync2.AppConfig
import builders.ConfigBuilder
import com.fendavo.AppActivity
import configuration.MarkdownConfiguration
import document.DocumentNode
import document.MarkdownParser
import events.EventBus
import images.GlideImageTarget
import markdown.MarkdownPlugin
import markdown.ThemeBuilder
import node.RenderState
import parsing.ParseContext
import plugins.PluginRegistry
import provider.SpanProvider
import render.ActivityBinding
import resolver.DefaultImageSizeResolver
import resolver.ImageSizeResolver
import spans.SpanEntry
import spans.SpanFactories
import spans.SpanFactory
import spans.SpanOutput
import spans.SpannedBuilder
import util.CastHelper
import viewbinding.ViewBinding
import visitor.MarkdownVisitor
import java.util.ArrayDeque
import java.util.Collections

class HelpFragment : PeriodicUpdateTask() {
    var binding: ViewBinding? = null
    var title: String = ""
    var item: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(2131558481, container, false)
        var id = 2131362185
        val progressBar = b_2.k(root, 2131362185) as ProgressBar?
        if (progressBar != null) {
            id = 2131362186
            val textView = b_2.k(root, 2131362186) as TextView?
            if (textView != null) {
                val binding = ViewBinding(root as ConstraintLayout, progressBar, textView, 16)
                this.binding = binding
                return root
            }
        }
        // id holds the last view looked up, so the message names the first view that was missing.
        val name = root.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here; onViewCreated dereferences binding with !!, so it must run between
        // onCreateView and this call.
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).v()?.s0()
        (activity as AppActivity).hideSecondaryBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments become empty strings rather than null.
        this.title = arguments?.getString("title") ?: ""
        this.item = arguments?.getString("item") ?: ""
        (activity as AppCompatActivity).v()?.q0(this.title)
        val path = "help/" + this.item + ".md"
        // The item argument picks the asset; a missing argument asks for "help/.md", and open
        // throws IOException when no asset has that name.
        var markdownContent = requireContext().assets.open(path).bufferedReader().use { it.readText() }
        // The placeholder is replaced before parsing, so the app id is rendered as ordinary
        // markdown text.
        markdownContent = markdownContent.replace("\u79c1\u5bc6\u76f8\u518c\u76d2\u5b50", AppConfig.instance.appId)
        (binding!!.progressBar as ProgressBar).setVisibility(8)

        val context = requireContext()
        val plugins = ArrayList<MarkdownPlugin>(3)
        val bufferType = TextView.BufferType.SPANNABLE
        plugins.add(MarkdownPlugin())
        val firstContext = requireContext()
        val firstRequestManager = com.bumptech.glide.c_2.b(firstContext).c(firstContext)
        plugins.add(MarkdownPlugin(GlideImageTarget(firstRequestManager)))
        val secondContext = requireContext()
        val secondRequestManager = com.bumptech.glide.c_2.b(secondContext).c(secondContext)
        plugins.add(MarkdownPlugin(GlideImageTarget(secondRequestManager)))
        if (plugins.isEmpty()) {
            throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
        }

        // Order the plugins, failing on a cyclic dependency
        val orderedPlugins = ArrayList<MarkdownPlugin>(plugins.size)
        val visiting = HashSet<MarkdownPlugin>(3)
        for (plugin in plugins) {
            if (!orderedPlugins.contains(plugin)) {
                if (visiting.contains(plugin)) {
                    throw IllegalStateException("Cyclic dependency chain found: $visiting")
                }
                visiting.add(plugin)
                visiting.remove(plugin)
                if (!orderedPlugins.contains(plugin)) {
                    if (MarkdownPlugin::class.java.isAssignableFrom(plugin.javaClass)) {
                        // Every element is a MarkdownPlugin, so each goes to index 0 and the order
                        // ends up reversed from the order of adding.
                        orderedPlugins.add(0, plugin)
                        continue
                    }
                    orderedPlugins.add(plugin)
                }
            }
        }

        val blockParserFactories = ArrayList<Any?>()
        val delimiterProcessors = ArrayList<Any?>()
        val postProcessors = ArrayList<Any?>()
        val blockTypes: Set<Class<*>> = MarkdownParser.defaultBlockTypes

        // Theme dimensions in pixels, rounded from dp
        val density = context.resources.displayMetrics.density
        val theme = ThemeBuilder()
        // Converts dp to pixels and rounds half up: at density 2.75, 8 dp gives 22.5, which
        // becomes 22 px.
        theme.codeMargin = (8 * density + 0.5f).toInt()
        theme.blockMargin = (24 * density + 0.5f).toInt()
        val quoteWidth = (4 * density + 0.5f).toInt()
        theme.quoteWidth = quoteWidth
        val lineWidth = (1 * density + 0.5f).toInt()
        theme.lineWidth = lineWidth
        theme.breakHeight = lineWidth
        theme.bulletWidth = quoteWidth

        val configBuilder = ConfigBuilder(1)
        val nodeHandlers = SpanFactory(1)
        val spanFactories = SpanFactory(0)
        // Plugins configure the builder first; the defaults below only fill slots that no plugin
        // set.
        for (plugin in orderedPlugins) {
            plugin.configure(configBuilder)
            plugin.registerNodeHandlers(nodeHandlers)
            plugin.registerSpans(spanFactories)
        }
        val themeCopy = ThemeBuilder()
        themeCopy.blockMargin = theme.blockMargin
        themeCopy.quoteWidth = theme.quoteWidth
        themeCopy.lineWidth = theme.lineWidth
        themeCopy.codeMargin = theme.codeMargin
        themeCopy.breakHeight = theme.breakHeight
        themeCopy.bulletWidth = theme.bulletWidth
        // Factories are frozen only after every plugin has registered its spans.
        val spans = SpanFactories(Collections.unmodifiableMap(spanFactories.map))
        configBuilder.theme = themeCopy
        configBuilder.spanFactories = spans
        if (configBuilder.sizeResolver == null) {
            configBuilder.sizeResolver = DefaultImageSizeResolver()
        }
        if (configBuilder.eventBus == null) {
            configBuilder.eventBus = EventBus(13)
        }
        if (configBuilder.primaryProvider == null) {
            configBuilder.primaryProvider = SpanProvider(8)
        }
        if (configBuilder.secondaryProvider == null) {
            configBuilder.secondaryProvider = SpanProvider(12)
        }
        if (configBuilder.registry == null) {
            configBuilder.registry = PluginRegistry(12)
        }
        val configuration = MarkdownConfiguration()
        configuration.theme = configBuilder.theme as ThemeBuilder
        configuration.sizeResolver = configBuilder.sizeResolver as ImageSizeResolver
        configuration.eventBus = configBuilder.eventBus as EventBus
        configuration.primaryProvider = configBuilder.primaryProvider as SpanProvider
        configuration.secondaryProvider = configBuilder.secondaryProvider as SpanProvider
        configuration.registry = configBuilder.registry as PluginRegistry
        configuration.spanFactories = configBuilder.spanFactories as SpanFactories

        val blockFactories = ArrayList<Any?>()
        blockFactories.addAll(blockParserFactories)
        for (blockType in blockTypes) {
            blockFactories.add(MarkdownParser.factoriesByType[blockType])
        }
        val inlineParserFactory = com.bumptech.glide.d_2(17)
        val emptyContext = ParseContext(delimiterProcessors, Collections.emptyMap<Any, Any>())
        DocumentNode(emptyContext)
        val pluginList = Collections.unmodifiableList(orderedPlugins)
        val viewBinding = binding!!
        val parser = MarkdownParser(blockFactories, inlineParserFactory, delimiterProcessors)

        // Feed the text line by line; "\r\n", "\r" and "\n" all end a line
        var start = 0
        while (true) {
            val length = markdownContent.length
            var end = start
            while (true) {
                if (end >= length) {
                    end = -1
                    break
                }
                val ch = markdownContent[end]
                if (ch == '\n' || ch == '\r') {
                    break
                }
                end++
            }
            if (end == -1) {
                // Feeds the last line when it has no terminator. For "a\n", start reaches 2, which
                // equals the length, so no extra empty line is fed; empty content feeds nothing at
                // all.
                if (markdownContent.length > 0 && (start == 0 || start < markdownContent.length)) {
                    parser.parseLine(markdownContent.substring(start))
                }
                break
            }
            parser.parseLine(markdownContent.substring(start, end))
            start = end + 1
            // A "\r\n" pair counts as one break: for "a\r\nb" the break is at 1, start first
            // becomes 2, then skips the '\n' to 3, so no empty line is fed between "a" and "b".
            if (start < markdownContent.length && markdownContent[end] == '\r' && markdownContent[start] == '\n') {
                start = end + 2
            }
        }
        // The last open block must be closed before the inline pass, or its content is never
        // finalized.
        parser.closeBlock(parser.activeBlock)
        val inlineContext = DocumentNode(ParseContext(parser.processors, parser.references))
        for (blockVisitor in parser.visitors) {
            (blockVisitor as MarkdownVisitor).process(inlineContext)
        }
        val document = parser.root.block as RenderState
        val postIterator = postProcessors.iterator()
        if (postIterator.hasNext()) {
            CastHelper.fail(postIterator.next())
            throw NullPointerException()
        }

        val renderSpans = SpanFactory(2)
        val renderEvents = EventBus(8)
        val builder = SpannedBuilder()
        val handlers = Collections.unmodifiableMap(nodeHandlers.map)
        val renderer = ActivityBinding(configuration, renderSpans, builder, handlers, renderEvents, 1)
        renderer.render(document)
        val output = renderer.output as SpannedBuilder
        var spanned: SpannableStringBuilder = SpanOutput(output.text)
        // Spans are applied after the text is copied, so their start and end offsets index into
        // output.text.
        for (entry in output.spans as ArrayDeque<SpanEntry>) {
            spanned.setSpan(entry.what, entry.start, entry.end, entry.flags)
        }
        // Fall back to the raw text when rendering produced nothing
        if (TextUtils.isEmpty(spanned) && !TextUtils.isEmpty(markdownContent)) {
            spanned = SpannableStringBuilder(markdownContent)
        }
        val textView = viewBinding.textView as TextView
        // Plugins see the final spanned text, including the raw-text fallback, before it reaches
        // the view.
        for (plugin in pluginList) {
            plugin.beforeSetText(textView, spanned)
        }
        textView.setText(spanned, bufferType)
        // These run after setText so they work on the text the view now holds.
        for (plugin in pluginList) {
            plugin.afterSetText(textView)
        }
    }
}
