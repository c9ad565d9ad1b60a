/*
 * Clickable text span that runs an action when tapped and draws its text in a fixed colour with no
 * underline.
 */
package app.ads;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.dispatch.ThunkAction;

import kotlin.jvm.functions.Function0;

public final class LinkSpan extends ClickableSpan {
    public final Function0 action;
    public final int color;
    public final boolean underlined;

    public LinkSpan(ThunkAction thunkAction, int color) {
        this.action = thunkAction;
        this.color = color;
        this.underlined = false;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The superclass first applies the link colour and an underline; the next two lines
        // override both.
        super.updateDrawState(textPaint);
        textPaint.setColor(this.color);
        textPaint.setUnderlineText(this.underlined);
    }
}
