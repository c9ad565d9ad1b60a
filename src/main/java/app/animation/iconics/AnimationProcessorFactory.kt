/*
 * Builds an IconDrawable and attaches the animation processors named in the typed array's string
 * at index 0. applyAnimations either copies the given drawable or makes a new one, gives it an
 * AnimationCallback that holds this factory, and splits the string on "|" into tags. Each tag is
 * looked up in IconicsAnimations.processors and turned into a processor by reflection. The target
 * is then rewrapped as a ProcessorDrawable, and each processor is bound to it.
 */
package app.animation.iconics

import android.content.res.Resources
import android.content.res.TypedArray
import com.mikepenz.iconics.animation.IconicsAnimationProcessor
import java.lang.reflect.Modifier
import iconics.IconDrawable
import iconics.IconicsAnimations
import animated.ProcessorDrawable

class AnimationProcessorFactory(
  val res: Resources,
  val theme: Resources.Theme?,
  val typedArray: TypedArray,
  attrIndex3: Int,
  val widthAttr: Int,
  attrIndex5: Int,
  val heightAttr: Int,
  val paddingAttr: Int,
  val marginAttr: Int,
  attrIndex9: Int,
  attrIndex10: Int,
  attrIndex11: Int,
  attrIndex12: Int,
  attrIndex13: Int,
  attrIndex14: Int,
  val durationAttr: Int,
  val offsetAttr: Int,
  val repeatAttr: Int,
  val gravityAttr: Int,
  attrIndex19: Int,
  attrIndex20: Int
) {
   fun applyAnimations(
    drawable: IconDrawable?,
    mutate: Boolean
  ) : IconDrawable {
    // With mutate set, a non-null drawable is copied so the caller's instance stays unchanged; a
    // null drawable gives a fresh IconDrawable in either case.
    var target : IconDrawable = (if (mutate) drawable?.let { IconDrawable.copy(it, null, -1) } else drawable)
      ?: IconDrawable(res, theme)
    val callback = AnimationCallback(this)
    target.configure(callback)
    val animations = typedArray.getString(0)
    if (!animations.isNullOrBlank()) {
      // For "spin|pulse|" the split gives ["spin", "pulse", ""], and the trailing empty entry is
      // dropped; tags with no registered class map to null and are skipped.
      val processors = animations
        .split("\\|".toRegex())
        .dropLastWhile { it.isEmpty() }
        .mapNotNull { animationTag ->
          val processorClass = IconicsAnimations.processors[animationTag]
          if (processorClass == null) {
            null
          } else {
            try {
              // Reuse a static final INSTANCE when the class declares one, otherwise create a new instance
              val field = runCatching { processorClass.getField("INSTANCE") }.getOrNull()
              // A class that declares a static final INSTANCE field, as Kotlin object declarations
              // do, is reused as a shared instance; otherwise the no-argument constructor builds a
              // new one.
              if (field != null && Modifier.isFinal(field.modifiers) && Modifier.isStatic(field.modifiers)) {
                field.get(null) as IconicsAnimationProcessor
              } else {
                processorClass.newInstance() as IconicsAnimationProcessor
              }
            } catch (e: IllegalAccessException) {
              // Access and instantiation failures are logged and only that tag is dropped; other
              // exceptions from reflection propagate to the caller.
              IconicsAnimations.logger.log(
                IconicsAnimations.TAG,
                "Can't create processor for animation tag $animationTag",
                e
              )
              null
            } catch (e: InstantiationException) {
              IconicsAnimations.logger.log(
                IconicsAnimations.TAG,
                "Can't create processor for animation tag $animationTag",
                e
              )
              null
            }
          }
        }
      // The wrap happens whenever the string is not blank, even if every tag was unknown and
      // processors is empty.
      target = IconDrawable.copy(
        target,
        ProcessorDrawable(
          res = target.res,
          theme = target.theme
        ),
        -2
      ) as ProcessorDrawable
      for (processor in processors) {
        // Each processor is bound to the wrapped drawable before it is appended, in the order the
        // tags were written.
        processor.setDrawable(target)
        target.processors += processor
      }
    }
    return target
  }

  fun TypedArray.getDimensionOrNull(index: Int): Int? {
    // -1 is the not-found sentinel, so a stored size of -1 also comes back as null.
    val value =  getDimensionPixelSize(index, -1)
    return if(value != -1) return value else null
  }
}
